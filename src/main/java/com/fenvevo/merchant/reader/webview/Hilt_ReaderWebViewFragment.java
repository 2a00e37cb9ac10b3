/*
 * Base class for ReaderWebViewFragment that connects it to Hilt injection and gives it a
 * fragment-scoped context. Either onAttach overload builds the wrapped context if needed and then
 * injects. getContext and onGetLayoutInflater hand out wrappers, so code and inflated views see
 * the wrapped context instead of the host's. The component manager is created lazily under a lock
 * and returned by both componentManager and getFragmentComponentManager, and the injected flag
 * keeps repeated attaches from injecting twice.
 */
package com.fenvevo.merchant.reader.webview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider$Factory;
import androidx.savedstate.Recreator;

import bolts.Task$$ExternalSyntheticBUOutline0;

import com.fenvevo.core.base.activity.SumUpBaseFragment;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.android.flags.FragmentGetContextFix$FragmentGetContextFixEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.Objects;

public abstract class Hilt_ReaderWebViewFragment extends SumUpBaseFragment implements GeneratedComponentManager {
    /**
     * Wraps the host context; it stays null until the first attach and is then reused, so every
     * caller gets the same wrapper.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock;
    private boolean injected;

    public GeneratedComponentManager componentManager() {
        return getFragmentComponentManager();
    }

    public Hilt_ReaderWebViewFragment() {
        this.disableGetContextFix = false;
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    /**
     * Sets the same defaults as the no-argument constructor, but also passes the content layout id
     * to the superclass.
     */
    public Hilt_ReaderWebViewFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.disableGetContextFix = false;
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    private void initializeComponentContext() {
        // Built only once, so a later attach keeps the first wrapper; this is why
        // onAttach(Activity) checks that the host has not changed.
        if (this.componentContext == null) {
            Context context = super.getContext();
            // Throws NullPointerException if reached before the fragment is attached, because the
            // superclass context is null then.
            ViewComponentManager$FragmentContextWrapper wrapper = new ViewComponentManager$FragmentContextWrapper(Objects.requireNonNull(context));
            Recreator observer = new Recreator(wrapper, 4);
            wrapper.baseInflater = null;
            this.getLifecycle().addObserver(observer);
            this.componentContext = wrapper;
            EntryPointAccessors.fromApplication(super.getContext(), FragmentGetContextFix$FragmentGetContextFixEntryPoint.class);
            Task$$ExternalSyntheticBUOutline0.m();
        }
    }

    public final FragmentComponentManager getFragmentComponentManager() {
        // Double-checked locking: the outer check avoids the lock once the manager exists, and the
        // inner check stops two racing threads from each creating one.
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        this.getFragmentComponentManager().generatedComponent();
        throw null;
    }

    @Override
    public Context getContext() {
        // With the fix flag false, an unattached fragment reports null just as a plain fragment
        // does; otherwise the wrapper is created on demand and returned in place of the host
        // context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider$Factory getDefaultViewModelProviderFactory() {
        super.getDefaultViewModelProviderFactory();
        EntryPoints.get(this);
        throw new ClassCastException();
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ReaderWebViewFragment_GeneratedInjector) this.generatedComponent()).injectReaderWebViewFragment((ReaderWebViewFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Context context = this.componentContext;
        boolean sameContext = true;
        if (context != null) {
            // Unwrap to the underlying activity to compare with the one being attached
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }

            // Identity comparison: the setup and inject below run when no wrapper exists yet or
            // when it unwraps to this same activity; a different activity means the fragment
            // outlived its first host.
            if (context != activity) {
                sameContext = false;
            }
        }

        if (sameContext) {
            this.initializeComponentContext();
            this.inject();
            return;
        }
        Task$$ExternalSyntheticBUOutline0.m$1("onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Views inflated through the returned clone get the fragment wrapper as their context,
        // while the base inflater is kept on the wrapper; each call makes a new wrapper, unlike
        // the cached componentContext.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        Context context = inflater.getContext();
        ViewComponentManager$FragmentContextWrapper wrapper = new ViewComponentManager$FragmentContextWrapper(Objects.requireNonNull(context));
        Recreator observer = new Recreator(wrapper, 4);
        wrapper.baseInflater = inflater;
        this.getLifecycle().addObserver(observer);
        return inflater.cloneInContext(wrapper);
    }
}

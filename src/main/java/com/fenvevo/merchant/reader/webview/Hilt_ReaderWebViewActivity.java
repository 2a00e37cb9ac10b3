/*
 * Base class for ReaderWebViewActivity that connects it to Hilt dependency injection. The
 * constructor registers a context-available listener, so inject runs once the activity has a
 * context, and the injected flag stops later triggers from injecting a second time. A single
 * component manager is created lazily and returned by both componentManager and
 * getActivityComponentManager, and onCreate sets up the saved-state handle holder only after the
 * superclass has finished creating.
 */
package com.fenvevo.merchant.reader.webview;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.BackEventCompat$$ExternalSyntheticOutline0;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.compose.ui.node.UiApplier;
import androidx.lifecycle.ViewModelProvider$Factory;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.InitializerViewModelFactory;

import com.fenvevo.core.base.activity.SumUpBaseActivity;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager$ActivityRetainedComponentViewModel;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import okhttp3.internal.Util$$ExternalSyntheticLambda1;

public abstract class Hilt_ReaderWebViewActivity extends SumUpBaseActivity implements GeneratedComponentManager {
    /**
     * Volatile, so a thread that reads a non-null value also sees the fully built manager that was
     * created under the lock.
     */
    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder savedStateHandleHolder;
    private final Object componentManagerLock;
    /**
     * Set before the injector is called, so inject does its work at most once per instance.
     */
    private boolean injected;

    public GeneratedComponentManager componentManager() {
        return getActivityComponentManager();
    }

    public Hilt_ReaderWebViewActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor because the listener fires when the activity gains its
        // context, which is the earliest point at which injection can run.
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ReaderWebViewActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Skipped when the application is not a Hilt component manager, which leaves the holder
        // unset.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            ActivityRetainedComponentManager retainedComponentManager = this.getActivityComponentManager().activityRetainedComponentManager;
            Hilt_ReaderWebViewActivity viewModelStoreOwner = retainedComponentManager.viewModelStoreOwner;
            Hilt_ReaderWebViewActivity context = retainedComponentManager.context;
            InitializerViewModelFactory factory = new InitializerViewModelFactory(context, 1);
            ViewModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
            CreationExtras creationExtras = viewModelStoreOwner.getDefaultViewModelCreationExtras();
            UiApplier viewModelProvider = new UiApplier(viewModelStore, factory, creationExtras);
            KClass viewModelClass = Reflection.factory.getOrCreateKotlinClass(ActivityRetainedComponentManager$ActivityRetainedComponentViewModel.class);
            // The view model is stored under the default key prefix plus the class's qualified
            // name; a class without one, such as a local or anonymous class, takes the message
            // path below instead.
            String qualifiedName = viewModelClass.getQualifiedName();
            if (qualifiedName != null) {
                BackEventCompat$$ExternalSyntheticOutline0.m(viewModelProvider.getViewModel$lifecycle_viewmodel_release(viewModelClass,
                        "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName)));
                this.savedStateHandleHolder = null;
                throw null;
            }
            Util$$ExternalSyntheticLambda1.m$1("Local and anonymous classes can not be ViewModels");
        }
    }

    public final ActivityComponentManager getActivityComponentManager() {
        // Double-checked locking: the unsynchronized check keeps later calls lock-free, and the
        // second check inside the lock stops two threads that both saw null from building two
        // managers.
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

    /**
     * Called at most once per instance, from getActivityComponentManager while the lock is held; a
     * subclass can override it to supply a different manager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        this.getActivityComponentManager().generatedComponent();
        throw null;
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
            ((ReaderWebViewActivity_GeneratedInjector) this.generatedComponent()).injectReaderWebViewActivity((ReaderWebViewActivity) this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass is created first so the view model store and application are ready before
        // the holder is set up.
        super.onCreate(savedInstanceState);
        this.initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

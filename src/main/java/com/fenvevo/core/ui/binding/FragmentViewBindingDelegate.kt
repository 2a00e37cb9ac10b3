/*
 * Creates a fragment's view binding on first read, caches it, and drops it once the fragment's
 * view is destroyed. getValue builds the binding from the fragment's view, registers the inner
 * observer on the view lifecycle, and stores the result. The observer's onDestroy unregisters
 * itself and clears the cache, so a read after the view is recreated builds a fresh binding.
 */
package com.fenvevo.core.ui.binding

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    private val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    /**
     * Null before the first read and again after the view lifecycle is destroyed.
     */
    private var viewBinding: T? = null
    private val lifecycleObserver = BindingLifecycleObserver()

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return viewBinding ?: let {
            // requireView throws when the fragment has no view, so reads must happen while the
            // view exists.
            val view = thisRef.requireView()
            thisRef.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
            viewBindingFactory(view).also { viewBinding = it }
        }
    }

    inner class BindingLifecycleObserver : DefaultLifecycleObserver {

        private val mainHandler = Handler(Looper.getMainLooper())

        override fun onCreate(owner: LifecycleOwner) {
            /* Do nothing */
        }

        override fun onStart(owner: LifecycleOwner) {
            /* Do nothing */
        }

        override fun onResume(owner: LifecycleOwner) {
            /* Do nothing */
        }

        override fun onPause(owner: LifecycleOwner) {
            /* Do nothing */
        }

        override fun onStop(owner: LifecycleOwner) {
            /* Do nothing */
        }

        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            // Clearing is posted instead of done at once, so code running later in the same
            // main-thread pass can still read the cached binding.
            mainHandler.post {
                viewBinding = null
            }
        }
    }
}

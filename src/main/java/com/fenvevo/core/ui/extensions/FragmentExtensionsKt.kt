/*
 * Fragment helpers: a fragment manager lookup that tolerates detached states, and a factory for
 * the lifecycle-aware view binding delegate.
 */
package com.fenvevo.core.ui.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.fenvevo.core.ui.binding.FragmentViewBindingDelegate

val Fragment.safeParentFragmentManager: FragmentManager?
    get() = try {
        // Throws IllegalStateException when the fragment has no manager; this getter returns null
        // instead.
        parentFragmentManager
    } catch (error: IllegalStateException) {
        // Recreation situations might result in `IllegalStateException` thrown here.
        null
    }

fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T): FragmentViewBindingDelegate<T> {
    // Meant for use with by, so the binding is read through the delegate.
    return FragmentViewBindingDelegate(viewBindingFactory)
}

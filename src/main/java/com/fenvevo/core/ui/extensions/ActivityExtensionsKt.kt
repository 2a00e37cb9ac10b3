/*
 * Small helpers for activities: lazy intent extras, the navigation controller inside a fragment
 * container, LiveData observation tied to a lifecycle, and restarting with a new intent.
 */
package com.fenvevo.core.ui.extensions

import android.app.Activity
import android.content.Intent
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

inline fun <reified T> Activity.extra(key: String): Lazy<T> = lazy {
    // Read on first access; if the extra is missing and T is non-nullable, the cast throws.
    intent.extras?.get(key) as T
}

/**
 * Returns NavController when using fragment container view
 */
fun AppCompatActivity.getNavController(@IdRes id: Int): NavController {
    // Throws ClassCastException when the container holds no NavHostFragment.
    val navHostFragment = supportFragmentManager.findFragmentById(id) as NavHostFragment
    return navHostFragment.navController
}

inline fun <reified T> LifecycleOwner.observe(liveData: LiveData<T>, crossinline callback: (T) -> Unit) =
    liveData.observe(this, Observer { callback(it) })

/**
 * Recreates the activity with a new Intent
 */
fun Activity.recreateWithIntent(intent: Intent, overrideTransition: Boolean = true) {
    finish()
    startActivity(intent)
    if (overrideTransition) {
        // Zero animations make the swap look like an in-place reload.
        overridePendingTransition(0, 0)
    }
}

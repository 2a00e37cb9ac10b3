/*
 * Kotlin extension helpers for Android UI code: they switch view visibility and enabled state,
 * give a coroutine scope tied to a fragment's view lifecycle, check whether a dialog fragment is
 * on screen, hide the soft keyboard and show popup menus. The binding-based popup inflates a
 * ViewBinding, wraps its root in a focusable PopupWindow, and uses iterateRecursively to give each
 * leaf view a listener that calls onClick and then dismisses the window.
 */
package com.fenvevo.core.ui.extensions

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

fun View.invisible(invisible: Boolean) {
    if (invisible) {
        invisible()
    } else {
        visible()
    }
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.visible(isVisible: Boolean, hideCompletely: Boolean = false) {
    // isVisible takes priority; only when it is false does hideCompletely choose GONE over
    // INVISIBLE, so visible(false) gives INVISIBLE.
    visibility = if (isVisible) View.VISIBLE else if (hideCompletely) View.GONE else View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * The default is true, so hide() gives GONE, unlike visible(false).
 */
fun View.hide(completely: Boolean = true) {
    visibility = if (completely) View.GONE else View.INVISIBLE
}

fun View.enable(enable: Boolean) {
    isEnabled = enable
}

/**
 * viewLifecycleOwner throws when the fragment has no view, so use this only between onCreateView
 * and onDestroyView.
 */
val Fragment.viewScope: LifecycleCoroutineScope get() = viewLifecycleOwner.lifecycleScope

fun DialogFragment?.isShowing(): Boolean {
    val dialog = this?.dialog
    // A null receiver gives false, and a fragment that is being removed counts as not showing even
    // if its dialog is still visible.
    return this != null && dialog != null && dialog.isShowing && !this.isRemoving
}

fun View.hideKeyboard() {
    val service: InputMethodManager? =
        context.getSystemService(InputMethodManager::class.java)

    service?.hideSoftInputFromWindow(windowToken, 0)
}

@SuppressLint("ClickableViewAccessibility")
fun ViewGroup.hideKeyboardWhenTappingOn() {
    isClickable = true
    isFocusableInTouchMode = true

    // Focus moves to this group on each ACTION_DOWN, so a focused text field loses focus as the
    // keyboard closes; returning true consumes the touch.
    setOnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            v.hideKeyboard()
            this.requestFocus()
        }
        true
    }
}

inline fun <T : ViewBinding> View.showPopupMenu(
    noinline bindingInflater: (LayoutInflater) -> T,
    crossinline onInflate: T.() -> Unit = {},
    crossinline onClick: (view: View) -> Unit
) {
    val inflater = LayoutInflater.from(context)

    val binding = bindingInflater(inflater)
    binding.onInflate()

    binding.root.measure(WRAP_CONTENT, WRAP_CONTENT)
    val popupWindow = PopupWindow(binding.root, WRAP_CONTENT, WRAP_CONTENT, true)
    popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
    // The popup height is taken from the root's measured height.
    popupWindow.height = binding.root.measuredHeight
    popupWindow.elevation = 15f

    (binding.root as ViewGroup).iterateRecursively {
        it.setOnClickListener { view ->
            onClick(view)
            popupWindow.dismiss()
        }
    }
    popupWindow.setLayoutInScreenEnabled(true)
    popupWindow.showAsDropDown(this, 0, 0, Gravity.CENTER_VERTICAL or Gravity.START)
}

/**
 * The walk is depth-first; nested ViewGroups are descended into but never passed to action, and an
 * empty group does nothing.
 */
fun ViewGroup.iterateRecursively(action: (view: View) -> Unit) {
    for (i in 0 until childCount) {
        val view = getChildAt(i)

        when(view) {
            is ViewGroup -> view.iterateRecursively(action)
            else -> action(view)
        }
    }
}

fun View.showPopupMenu(
    menuItems: List<Pair<Int, Int>>,
    onClick: (itemId: Int) -> Unit,
) {
    val popup = PopupMenu(context, this)

    // Each pair is an item id and a title string resource.
    menuItems.forEach { (id, titleRes) ->
        (popup.menu as MenuBuilder).add(
            Menu.NONE, id, 1, titleRes,
        )
    }

    popup.apply {
        setOnMenuItemClickListener { menuItem ->
            onClick(menuItem.itemId)
            // Returning true marks the click as handled.
            return@setOnMenuItemClickListener true
        }
    }.show()
}

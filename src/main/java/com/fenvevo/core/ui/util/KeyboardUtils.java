/*
 * Shows and hides the soft keyboard through the system InputMethodManager. The view-based methods
 * wrap the target view in a RunnableWithArgument and post it to run 50 ms later on that view's
 * queue. The Context and IBinder variants act at once.
 */
package com.fenvevo.core.ui.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.fenvevo.android.logging.Log;

public class KeyboardUtils {

    public static void showKeyboard(View rootView) {
        RunnableWithArgument<View> showKeyboardRunnable = new RunnableWithArgument<View>(rootView) {

            @Override
            public void run() {
                View view = getArgument();
                view.requestFocus();
                InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if(manager != null){
                    manager.showSoftInput(view, 0);
                }
            }
        };
        // The focus request and the show call run 50 ms later on the view's message queue rather
        // than inside this call.
        rootView.postDelayed(showKeyboardRunnable, 50);

    }

    public static void showKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so calling this while the keyboard is already
        // showing can hide it.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * The token selects the window whose keyboard is hidden, typically from getWindowToken of a
     * view in it.
     */
    public static void hideKeyboard(IBinder windowToken, Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            View view = activity.getCurrentFocus();
            if (view == null) {
                // No focused view, fall back to the first child of the content view
                view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            }

            final InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (view != null && inputManager != null) {
                RunnableWithArgument<View> hideKeyboardRunnable = new RunnableWithArgument<View>(view) {
                    @Override
                    public void run() {
                        View view = getArgument();
                        // The window token is read when the runnable runs, not when it is posted;
                        // focus is cleared after hiding.
                        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        view.clearFocus();
                    }
                };
                view.postDelayed(hideKeyboardRunnable, 50);
            } else {
                Log.d("No Current Focus View available for an activity: " + activity);
            }
        }
    }

    /**
     * Holds one value, given at construction, that run() fetches through getArgument instead of
     * capturing a local.
     */
    public static abstract class RunnableWithArgument <T> implements Runnable {

        private T mArgument;

        public RunnableWithArgument(T argument) {
            mArgument = argument;
        }

        public T getArgument() {
            return mArgument;
        }
    }
}

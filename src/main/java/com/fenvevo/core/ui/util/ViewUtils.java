/*
 * Null-tolerant helpers for views: most TextView and View setters skip or log when the view is
 * missing. Labels are found by id under a root view and checked to be TextViews before use. Also
 * converts dp to pixels, applies text appearances and plays the shake animation.
 */
package com.fenvevo.core.ui.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.fenvevo.android.logging.Log;
import com.fenvevo.core.ui.R;

public class ViewUtils {

    public static void applyTextColorToTextView(TextView textView, int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    public static void applyTextColorToTextView(TextView textView, int textColorResId, Context context) {
        if (textView != null) {
            // The id is resolved to a color through the context's resources; the view's own
            // context is not used.
            textView.setTextColor(context.getResources().getColor(textColorResId));
        }
    }

    public static void setEnabled(View view, boolean isEnabled) {
        if (view != null) {
            view.setEnabled(isEnabled);
        } else {
            Log.e("setEnabled - view argument is null");
        }
    }

    public static <T extends View> void setLabel(T rootView, int labelId, CharSequence label) {
        TextView labelView = getTextView(rootView, labelId);
        if (labelView != null) {
            // A null label is shown as an empty string rather than passed to setText.
            labelView.setText(label != null ? label : getSafeString(null));
        } else {
            Log.e("setLabel - View not found via id: " + labelId);
        }
    }

    public static <T extends View> TextView getTextView(T rootView, int textViewResId) {
        // Returns null when the root is null, the id is not found, or the found view is not a
        // TextView.
        return rootView != null ? viewToTextView(rootView.findViewById(textViewResId)) : null;
    }

    public static TextView viewToTextView(View view) {
        if (view != null && view instanceof TextView) {
            return (TextView) view;
        }
        return null;
    }

    private static String getSafeString(String text) {
        return text != null ? text : "";
    }

    public static void applyTextStyle(TextView textView, int textStyle) {
        // textStyle is a style resource id; unlike the other setters there is no null check, so a
        // null textView throws.
        textView.setTextAppearance(textStyle);
    }

    public static int convertDpToPx(Context context, float dp) {
        // The cast truncates: 10 dp at density 2.625 gives 26.25, returned as 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void shakeView(View view) {
        Context context = view.getContext();
        // The shake animation resource is loaded anew on each call.
        Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
        view.startAnimation(shake);
    }

}

package com.fenvevo.merchant.reader.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/** Drawables in a colour of the current theme. */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /** The drawable, tinted with the colour that the context's theme gives the attribute (untinted when it gives none). */
    public static Drawable getColoredDrawable(Context context, @DrawableRes int drawableRes, @AttrRes int attr) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes).mutate();
        TypedValue color = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, color, true)) {
            drawable.setTint(color.data);
        }
        return drawable;
    }
}

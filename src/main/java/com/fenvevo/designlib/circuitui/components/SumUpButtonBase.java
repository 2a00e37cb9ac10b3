package com.fenvevo.designlib.circuitui.components;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.models.SumUpButtonType;

/** What the classic text and image buttons share: a type, a size and a destructive flag. */
public interface SumUpButtonBase {

    /** Button sizes; each has its text size in the theme (sumupButtonTextSize{Kilo,Giga,Tera}). */
    enum ButtonSize {
        KILO(R.attr.sumupButtonTextSizeKilo),
        GIGA(R.attr.sumupButtonTextSizeGiga),
        TERA(R.attr.sumupButtonTextSizeTera);

        @AttrRes
        public final int textSizeAttr;

        ButtonSize(@AttrRes int textSizeAttr) {
            this.textSizeAttr = textSizeAttr;
        }

        /** The `sumupButtonSize` attribute: 0 medium (GIGA), 1 small (KILO), 2 large (TERA). */
        @NonNull
        public static ButtonSize fromAttributeValue(int value) {
            return value == 1 ? KILO : value == 2 ? TERA : GIGA;
        }

        /** The theme's text size of this size in pixels; -1 when the theme sets none. */
        public float textSizePx(@NonNull Context context) {
            TypedArray a = context.obtainStyledAttributes(new int[] {textSizeAttr});
            try {
                return a.getDimension(0, -1f);
            } finally {
                a.recycle();
            }
        }
    }

    @NonNull
    SumUpButtonType getType();

    void setType(@NonNull SumUpButtonType type);

    @NonNull
    ButtonSize getSize();

    void setSize(@NonNull ButtonSize size);

    boolean isDestructive();

    void setDestructive(boolean destructive);
}

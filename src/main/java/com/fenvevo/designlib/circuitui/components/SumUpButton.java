/*
 * Keeps a button's type, size and destructive flag in fields and re-applies the visuals whenever
 * one of them changes. setType and setDestructive both rerun applyType, and setSize reruns
 * applySize. The constructor reads all three values from the layout and style attributes and then
 * applies both, so the button is styled before any setter runs.
 */
package com.fenvevo.designlib.circuitui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.models.IndexMappersKt;
import com.fenvevo.designlib.circuitui.models.SumUpButtonType;
import com.google.android.material.button.MaterialButton;

/**
 * The classic text button: its type picks the background and text colours (the destructive ones
 * when destructive), its size the text size. Layouts set them with the SumUpButton attributes.
 */
public class SumUpButton extends MaterialButton implements SumUpButtonBase {

    @NonNull
    private SumUpButtonType type = SumUpButtonType.PRIMARY;
    @NonNull
    private ButtonSize size = ButtonSize.GIGA;
    private boolean destructive;

    public SumUpButton(@NonNull Context context) {
        this(context, null);
    }

    public SumUpButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, com.google.android.material.R.attr.materialButtonStyle);
    }

    public SumUpButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing defStyleAttr lets a theme style supply these attributes. The finally block
        // recycles the TypedArray even if reading throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SumUpButton, defStyleAttr, 0);
        try {
            // A missing attribute reads as 0, which getButtonTypeFromIndex maps to a type and
            // fromAttributeValue maps to GIGA.
            type = IndexMappersKt.getButtonTypeFromIndex(a.getInt(R.styleable.SumUpButton_sumupButtonType, 0));
            size = ButtonSize.fromAttributeValue(a.getInt(R.styleable.SumUpButton_sumupButtonSize, 0));
            destructive = a.getBoolean(R.styleable.SumUpButton_sumupButtonIsDestructive, false);
        } finally {
            a.recycle();
        }
        // Zeroes the top and bottom insets that MaterialButton adds, so the background drawable
        // spans the full view height.
        setInsetTop(0);
        setInsetBottom(0);
        applyType();
        applySize();
    }

    @NonNull
    @Override
    public SumUpButtonType getType() {
        return type;
    }

    @Override
    public void setType(@NonNull SumUpButtonType type) {
        this.type = type;
        applyType();
    }

    @NonNull
    @Override
    public ButtonSize getSize() {
        return size;
    }

    @Override
    public void setSize(@NonNull ButtonSize size) {
        this.size = size;
        applySize();
    }

    @Override
    public boolean isDestructive() {
        return destructive;
    }

    @Override
    public void setDestructive(boolean destructive) {
        this.destructive = destructive;
        applyType();
    }

    private void applyType() {
        // The drawable replaces Material's own background, so its tint must go.
        setBackgroundTintList(null);
        // The destructive flag switches to the destructive drawable and colour of the same type
        // rather than to another type.
        setBackground(ContextCompat.getDrawable(getContext(), destructive ? type.getBackgroundDestructiveRes() : type.getBackgroundRes()));
        // One colour list tints both the text and the icon, so the two stay matched after every
        // type or destructive change.
        int textColorRes = destructive ? type.getTextColorDestructiveRes() : type.getTextColorRes();
        setTextColor(ContextCompat.getColorStateList(getContext(), textColorRes));
        setIconTint(ContextCompat.getColorStateList(getContext(), textColorRes));
    }

    private void applySize() {
        float px = size.textSizePx(getContext());
        // textSizePx returns -1 when the theme sets no size, so in that case the current text size
        // is kept.
        if (px > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
    }
}

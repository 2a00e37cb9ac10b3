/*
 * Lays out an icon and a text in a vertically centred horizontal row, inflated from a view
 * binding. setStyle reads the style's pill content colour and applies it to the text colour and as
 * a colour filter on the icon. The nested Icon enum pairs each layout attribute value with a
 * drawable, and setIcon shows that drawable or hides the icon for null. The constructor hides the
 * icon and applies the Neutral style.
 */
package com.fenvevo.designlib.circuitui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.databinding.SumupStatusLineBinding;
import com.fenvevo.designlib.circuitui.models.SumUpStatusStyle;
import com.fenvevo.designlib.circuitui.utils.ViewUtils;

/** A status line of a list item: an optional icon and a text, both in the colour of the style. */
public class SumUpStatusLine extends LinearLayout {

    /** The icons of a status line; attributeValue is the `sumupStatusLineIcon` enum value. */
    public enum Icon {
        /**
         * The values run 0 to 7 in declaration order, so each attributeValue equals its ordinal;
         * reordering entries leaves each entry's value unchanged.
         */
        Confirm(0, R.drawable.sumup_ic_confirm_16),
        Alert(1, R.drawable.sumup_ic_alert_16),
        Info(2, R.drawable.sumup_ic_info_16),
        Notify(3, R.drawable.sumup_ic_notify_16),
        PaidOut(4, R.drawable.sumup_ic_paid_out_16),
        Refunded(5, R.drawable.sumup_ic_refunded_16),
        Time(6, R.drawable.sumup_ic_time_16),
        Transit(7, R.drawable.sumup_ic_transit_16);

        private final int attributeValue;
        @DrawableRes
        private final int iconRes;

        Icon(int attributeValue, @DrawableRes int iconRes) {
            this.attributeValue = attributeValue;
            this.iconRes = iconRes;
        }

        public int getAttributeValue() {
            return attributeValue;
        }
    }

    private final SumupStatusLineBinding binding;
    @NonNull
    private SumUpStatusStyle style = SumUpStatusStyle.Neutral;

    public SumUpStatusLine(@NonNull Context context) {
        this(context, null);
    }

    public SumUpStatusLine(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The inflated children go straight into this LinearLayout, so they follow the orientation
        // and gravity set just above.
        binding = SumupStatusLineBinding.inflate(LayoutInflater.from(context), this);
        // Starts with no icon, so only the text shows until setIcon receives an icon.
        setIcon(null);
        setStyle(style);
    }

    /**
     * Casts the binding's text view so that callers get the plain TextView API.
     */
    private TextView textView() {
        return (TextView) binding.statusLineText;
    }

    @Nullable
    public CharSequence getText() {
        return textView().getText();
    }

    public void setText(@Nullable CharSequence text) {
        textView().setText(text);
    }

    @NonNull
    public SumUpStatusStyle getStyle() {
        return style;
    }

    /** Colours the text and the icon with the style's content colour. */
    public void setStyle(@NonNull SumUpStatusStyle style) {
        this.style = style;
        // Uses the pill content colour attribute, the same one the status pill uses outside the
        // brand-refresh theme.
        int color = ViewUtils.INSTANCE.getColorFromAttr(getContext(), style.getPillContentColor());
        textView().setTextColor(color);
        // The colour filter stays on the ImageView, so an icon set later with setIcon is tinted
        // the same way.
        binding.statusLineIcon.setColorFilter(color);
    }

    /** Shows the icon, or hides it for null. */
    public void setIcon(@Nullable Icon icon) {
        if (icon == null) {
            binding.statusLineIcon.setVisibility(View.GONE);
        } else {
            binding.statusLineIcon.setImageResource(icon.iconRes);
            binding.statusLineIcon.setVisibility(View.VISIBLE);
        }
    }
}

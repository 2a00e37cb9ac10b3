/*
 * Inflates a view binding into itself and drives every child through it. setToastStyle maps a
 * style to an icon, an icon tint and the background, border and content colours, then paints them.
 * The text setters hide a view whenever its text is null or empty, and the getters read back from
 * the views, so hidden texts read as null. The dismiss icon and the action text forward taps to
 * optional Kotlin function listeners that can be replaced at any time. The constructor clears all
 * three texts and applies the Neutral style before any caller touches the toast.
 */
package com.fenvevo.designlib.circuitui.components;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.databinding.SumupNotificationToastBinding;
import com.fenvevo.designlib.circuitui.models.SumUpNotificationToastStyle;
import com.fenvevo.designlib.circuitui.utils.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The classic notification toast: an icon and a background for its style, a title, a description
 * and an action text (each hidden while empty) and a dismiss icon.
 */
public class SumUpNotificationToast extends ConstraintLayout {

    /**
     * Created and attached to this layout in the constructor; every getter and setter goes through
     * it.
     */
    private final SumupNotificationToastBinding binding;
    @NonNull
    private SumUpNotificationToastStyle toastStyle = SumUpNotificationToastStyle.Neutral;
    /**
     * Reflects only the last setDismissIconVisibility call. Until one is made it reads true, and
     * the icon keeps the visibility the layout gives it.
     */
    private boolean dismissIconVisibility = true;
    /**
     * Both listeners are optional; a tap while one is null does nothing.
     */
    @Nullable
    private Function0<Unit> onDismissClickedListener;
    @Nullable
    private Function0<Unit> onActionTextClickedListener;

    public SumUpNotificationToast(@NonNull Context context) {
        this(context, null);
    }

    public SumUpNotificationToast(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = SumupNotificationToastBinding.inflate(LayoutInflater.from(context), this, true);
        binding.ivNotificationToastDismissIcon.setImageResource(R.drawable.sumup_ic_close_16);
        // The click handlers read the listener field at tap time, so a listener set after
        // construction still takes effect.
        binding.ivNotificationToastDismissIcon.setOnClickListener(v -> {
            if (onDismissClickedListener != null) onDismissClickedListener.invoke();
        });
        binding.tvNotificationToastAction.setOnClickListener(v -> {
            if (onActionTextClickedListener != null) onActionTextClickedListener.invoke();
        });
        // Null hides the title, description and action text until real text is set.
        setTitle(null);
        setDescription(null);
        setActionText(null);
        // Applies the Neutral default, so the icon and colours are in place before any caller
        // picks a style.
        setToastStyle(toastStyle);
    }

    @NonNull
    public SumUpNotificationToastStyle getToastStyle() {
        return toastStyle;
    }

    /** Sets the icon, its tint and the colours of the background, border and text. */
    public void setToastStyle(@NonNull SumUpNotificationToastStyle style) {
        toastStyle = style;
        @DrawableRes int icon;
        @AttrRes int iconColor;
        // Background and content default to the normal tokens; only the two OnStrong styles
        // override them.
        @AttrRes int background = R.attr.circuitUi_tokens_background_Normal;
        @AttrRes int border;
        @AttrRes int content = R.attr.circuitUi_tokens_foreground_Normal;
        switch (style) {
            case Confirm:
                icon = R.drawable.sumup_ic_confirm_24;
                iconColor = R.attr.circuitUi_tokens_foreground_Success;
                border = R.attr.circuitUi_tokens_border_Success;
                break;
            case Notify:
                icon = R.drawable.sumup_ic_notify_24;
                iconColor = R.attr.circuitUi_tokens_foreground_Warning;
                border = R.attr.circuitUi_tokens_border_Warning;
                break;
            case Alert:
                icon = R.drawable.sumup_ic_alert_24;
                iconColor = R.attr.circuitUi_tokens_foreground_Danger;
                border = R.attr.circuitUi_tokens_border_Danger;
                break;
            case NotifyOnStrong:
                icon = R.drawable.sumup_ic_notify_24;
                iconColor = R.attr.circuitUi_tokens_foreground_Warning;
                // On the strong styles the border gets the background's own colour, so no separate
                // outline shows.
                background = border = R.attr.circuitUi_tokens_background_Warning_OnStrong;
                content = R.attr.circuitUi_tokens_foreground_OnStrong;
                break;
            case AlertOnStrong:
                icon = R.drawable.sumup_ic_alert_24;
                iconColor = R.attr.circuitUi_tokens_foreground_Danger;
                background = border = R.attr.circuitUi_tokens_background_Danger_OnStrong;
                content = R.attr.circuitUi_tokens_foreground_OnStrong;
                break;
            // Neutral, and any value not listed above, gets the info icon with accent icon and
            // border colours.
            default:
                icon = R.drawable.sumup_ic_info_24;
                iconColor = R.attr.circuitUi_tokens_foreground_Accent;
                border = R.attr.circuitUi_tokens_border_Accent;
                break;
        }
        Context context = getContext();
        binding.ivNotificationToastIcon.setImageResource(icon);
        binding.ivNotificationToastIcon.setColorFilter(ViewUtils.INSTANCE.getColorFromAttr(context, iconColor));
        GradientDrawable shape = new GradientDrawable();
        // Each call builds a new GradientDrawable that replaces the previous background: the
        // corner radius comes from the Byte token and the stroke is 1dp in the border colour.
        shape.setCornerRadius(ViewUtils.INSTANCE.obtainDimenAttributeValueInPx(context, R.attr.circuitUi_tokens_corner_radius_Byte));
        shape.setColor(ViewUtils.INSTANCE.getColorFromAttr(context, background));
        shape.setStroke((int) ViewUtils.INSTANCE.dpToPx(getResources(), 1), ViewUtils.INSTANCE.getColorFromAttr(context, border));
        binding.getRoot().setBackground(shape);
        // The title, description, action text and dismiss icon share one content colour, so an
        // OnStrong style switches them all together.
        int contentColor = ViewUtils.INSTANCE.getColorFromAttr(context, content);
        binding.tvNotificationToastTitle.setTextColor(contentColor);
        binding.tvNotificationToastDescription.setTextColor(contentColor);
        binding.tvNotificationToastAction.setTextColor(contentColor);
        binding.ivNotificationToastDismissIcon.setColorFilter(contentColor);
    }

    @Nullable
    public String getTitle() {
        return textOf(binding.tvNotificationToastTitle);
    }

    public void setTitle(@Nullable String title) {
        show(binding.tvNotificationToastTitle, title);
    }

    @Nullable
    public String getDescription() {
        return textOf(binding.tvNotificationToastDescription);
    }

    public void setDescription(@Nullable String description) {
        show(binding.tvNotificationToastDescription, description);
    }

    @Nullable
    public String getActionText() {
        return textOf(binding.tvNotificationToastAction);
    }

    public void setActionText(@Nullable String actionText) {
        show(binding.tvNotificationToastAction, actionText);
    }

    public boolean getDismissIconVisibility() {
        return dismissIconVisibility;
    }

    public void setDismissIconVisibility(boolean visible) {
        dismissIconVisibility = visible;
        binding.ivNotificationToastDismissIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Nullable
    public Function0<Unit> getOnDismissClickedListener() {
        return onDismissClickedListener;
    }

    public void setOnDismissClickedListener(@Nullable Function0<Unit> listener) {
        onDismissClickedListener = listener;
    }

    @Nullable
    public Function0<Unit> getOnActionTextClickedListener() {
        return onActionTextClickedListener;
    }

    public void setOnActionTextClickedListener(@Nullable Function0<Unit> listener) {
        onActionTextClickedListener = listener;
    }

    @Nullable
    private static String textOf(TextView view) {
        // A hidden view reports null. For example, setTitle("") sets the view to GONE, so getTitle
        // then returns null rather than an empty string.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    private static void show(TextView view, @Nullable String text) {
        view.setText(text);
        // Null or empty text sets GONE, so the view takes no space; any other text makes it
        // VISIBLE.
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }
}

/*
 * Shows a stories dialog whose content is a Compose screen picked by template type: media stories
 * or solid-fill stories. The Builder gathers the settings, picks a dialog theme from the current
 * window width, and then constructs the dialog. While the dialog is open, it mirrors the system
 * touch-exploration state into Compose state, so the stories recompose when a screen reader is
 * switched on or off. An action click and a dismiss request both close the dialog, and closing it
 * runs the caller's dismiss callback.
 */
package com.fenvevo.designlib.circuitui.components.stories

import android.content.Context
import android.view.Window
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
import androidx.activity.ComponentDialog
import androidx.annotation.StyleRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
import androidx.window.layout.WindowMetricsCalculator
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.stories.compose.media.SumUpMediaStories
import com.fenvevo.designlib.circuitui.components.stories.compose.solid.SumUpSolidFillStories
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoriesTemplate
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.utils.window.WindowSize
import com.fenvevo.designlib.circuitui.utils.window.WindowWidthSize

/**
 * The private constructor means instances only come from Builder.build(). The class also acts as
 * its own touch-exploration listener.
 */
class SumUpStories private constructor(
    context: Context,
    @StyleRes themeResId: Int,
    template: SumUpStoriesTemplate?,
    isRepeatable: Boolean,
    onActionButtonClick: (() -> Unit)?,
    onDismiss: (() -> Unit)?,
) : ComponentDialog(context, themeResId), TouchExplorationStateChangeListener {
    private val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    /**
     * Holding this in Compose state lets the content lambda, which reads it, recompose on change.
     * It starts from the current system value and is written only by the listener callback.
     */
    internal var isTouchExplorationEnabled by
        mutableStateOf(accessibilityManager.isTouchExplorationEnabled)
        private set

    init {
        // The window feature must be requested before setContentView below. A dialog without a
        // window fails here with an IllegalStateException.
        window?.let { dialogWindow ->
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE)
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
            dialogWindow.setWindowAnimations(android.R.style.Animation_InputMethod)
        } ?: error("Dialog has no window")

        // The listener is registered when the dialog is constructed and removed in the dismiss
        // listener below, so each dismiss pairs with this registration.
        accessibilityManager.addTouchExplorationStateChangeListener(this)
        // The caller's onDismiss runs first, then the listener is unregistered.
        setOnDismissListener {
            onDismiss?.invoke()
            accessibilityManager.removeTouchExplorationStateChangeListener(this)
        }

        setContentView(
            ComposeView(context).apply {
                // Ties disposal of the composition to the lifecycle of the view tree that the
                // ComponentDialog provides.
                setViewCompositionStrategy(DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    OneDesignLanguageTheme {
                        // A null template falls to the else branch, which renders nothing inside
                        // the transparent window.
                        when (template) {
                            is SumUpStoriesTemplate.Media ->
                                SumUpMediaStories(
                                    template = template,
                                    isRepeatable = isRepeatable,
                                    isTouchExplorationEnabled = isTouchExplorationEnabled,
                                    onActionButtonClick = {
                                        onActionButtonClick?.invoke()
                                        dismiss()
                                    },
                                    onDismissRequest = { dismiss() },
                                )
                            is SumUpStoriesTemplate.SolidFill ->
                                SumUpSolidFillStories(
                                    fill = template,
                                    isRepeatable = isRepeatable,
                                    isTouchExplorationEnabled = isTouchExplorationEnabled,
                                    onActionButtonClick = {
                                        onActionButtonClick?.invoke()
                                        dismiss()
                                    },
                                    onDismissRequest = { dismiss() },
                                )
                            else -> {}
                        }
                    }
                }
            },
        )
    }

    /**
     * Called by the AccessibilityManager while registered; the assignment triggers recomposition
     * of the stories.
     */
    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        isTouchExplorationEnabled = enabled
    }

    /** Builder class for constructing [SumUpStories] instances. */
    class Builder(private val context: Context) {
        /**
         * All four settings start empty or false and are read only once, in build(). A template
         * that was never set reaches the dialog as null.
         */
        private var template by mutableStateOf<SumUpStoriesTemplate?>(null)
        private var isRepeatable by mutableStateOf(false)
        private var onActionButtonClick by mutableStateOf<(() -> Unit)?>(null)
        private var onDismiss by mutableStateOf<(() -> Unit)?>(null)

        /**
         * Recomputed on every access from the live window bounds and display density, so build()
         * sees the size at the moment it is called.
         */
        private val windowSize: WindowSize
            get() {
                val windowMetrics =
                    WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(context)
                return WindowSize.compute(
                    widthPx = windowMetrics.bounds.width(),
                    heightPx = windowMetrics.bounds.height(),
                    density = context.resources.displayMetrics.density,
                )
            }

        /** Sets the [SumUpStoriesTemplate] for the stories. */
        fun setTemplate(template: SumUpStoriesTemplate): Builder {
            this.template = template
            return this
        }

        /** Defines whether the stories should be repeatable or not */
        fun setRepeatable(isRepeatable: Boolean): Builder {
            this.isRepeatable = isRepeatable
            return this
        }

        /** Sets the listener for action button clicks in the stories. */
        fun setOnActionButtonClickListener(onClick: () -> Unit): Builder {
            this.onActionButtonClick = onClick
            return this
        }

        /** Sets the listener for when the stories dialog is dismissed. */
        fun setOnDismissListener(onDismiss: () -> Unit): Builder {
            this.onDismiss = onDismiss
            return this
        }

        /** Builds the [SumUpStories] instance with the configured parameters. */
        fun build(): SumUpStories {
            // For example, a width class of COMPACT selects the Compact style, and any other width
            // class selects the Expended one.
            val storiesTheme =
                if (windowSize.windowWidthSize == WindowWidthSize.COMPACT) {
                    R.style.SumUpStoriesDialog_Compact
                } else {
                    R.style.SumUpStoriesDialog_Expended
                }
            // Each call creates a new dialog from the current builder values, so one builder can
            // produce several dialogs.
            return SumUpStories(
                context = context,
                themeResId = storiesTheme,
                template = template,
                isRepeatable = isRepeatable,
                onActionButtonClick = onActionButtonClick,
                onDismiss = onDismiss,
            )
        }
    }
}

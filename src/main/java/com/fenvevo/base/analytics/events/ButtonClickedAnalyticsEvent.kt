/*
 * Builds the analytics event for a button tap, carrying the given description under a single
 * bundle key.
 */
package com.fenvevo.base.analytics.events

import android.os.Bundle
import com.fenvevo.base.analytics.util.AnalyticsEvent

public class ButtonClickedAnalyticsEvent(
    description: String,
) : AnalyticsEvent {

    override val name: String = EVENT_BUTTON_CLICKED

    /**
     * The bundle is filled once at construction, so params always reflects the description passed
     * to the constructor.
     */
    override val params: Bundle = Bundle().apply {
        putString(PARAM_BUTTON_DESCRIPTION, description)
    }

    private companion object {
        private const val EVENT_BUTTON_CLICKED = "button_clicked"
        private const val PARAM_BUTTON_DESCRIPTION = "button_description"
    }
}

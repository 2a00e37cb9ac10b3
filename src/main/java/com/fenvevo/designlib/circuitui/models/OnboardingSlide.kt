/*
 * Holds the image and three texts shown on one onboarding slide.
 */
package com.fenvevo.designlib.circuitui.models

import android.graphics.drawable.Drawable

data class OnboardingSlide(
    val image: Drawable,
    val title: String,
    val body: String,
    val buttonText: String,
)

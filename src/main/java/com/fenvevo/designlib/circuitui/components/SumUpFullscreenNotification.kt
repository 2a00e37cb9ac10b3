/*
 * Full-screen notification panel that inflates its own layout into itself. It then reads the
 * image, title, description and two button titles from styled attributes and applies them through
 * the same public setters that callers use later. Child views are looked up by id lazily, on first
 * use, which works because inflation runs first in init. A null title or description hides the
 * matching view as INVISIBLE. Button actions are never read from attributes and must be set in
 * code.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.fenvevo.designlib.circuitui.R

class SumUpFullscreenNotification(
    context: Context,
    attributes: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attributes, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null, 0)

    val imageView by lazy { findViewById<AppCompatImageView>(R.id.notification_image) }
    private val titleView by lazy { findViewById<TextView>(R.id.notification_title) }
    private val descriptionView by lazy { findViewById<TextView>(R.id.notification_description) }
    private val primaryButton by lazy { findViewById<SumUpButton>(R.id.notification_primary_button) }
    private val tertiaryButton by lazy { findViewById<SumUpButton>(R.id.notification_tertiary_button) }

    init {
        // Attaches the inflated children to this FrameLayout, and every lazy lookup above depends
        // on this running before any setter.
        inflate(context, R.layout.sumup_fullscreen_notification, this)
        val typedArray = context.theme.obtainStyledAttributes(attributes, R.styleable.SumUpFullscreenNotification, defStyleAttr, 0)
        try {
            setupImage(typedArray)
            setTitle(typedArray.getString(R.styleable.SumUpFullscreenNotification_sumupTitle))
            setDescription(typedArray.getString(R.styleable.SumUpFullscreenNotification_sumupDescription))
            setPrimaryButtonTitle(typedArray.getString(R.styleable.SumUpFullscreenNotification_sumupPrimaryButtonTitle))
            setTertiaryButtonTitle(typedArray.getString(R.styleable.SumUpFullscreenNotification_sumupTertiaryButtonTitle))
        } finally {
            typedArray.recycle()
        }
    }

    private fun setupImage(attributes: TypedArray) {
        val notificationImage = TypedValue()
        // If the attribute is absent, resourceId keeps TypedValue's initial 0, and that value is
        // passed to setImage unchanged.
        attributes.getValue(R.styleable.SumUpFullscreenNotification_sumupImage, notificationImage)
        setImage(notificationImage.resourceId)
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun setDescription(description: String?) {
        descriptionView.text = description
        // INVISIBLE rather than GONE, so the hidden view keeps its space and the layout does not
        // shift.
        descriptionView.visibility = if (description == null) View.INVISIBLE else View.VISIBLE
    }

    fun setImage(drawable: Int) {
        imageView.setImageResource(drawable)
    }

    fun setPrimaryButtonAction(action: () -> Unit) {
        // Each call replaces the previous listener, and the clicked View argument is dropped.
        primaryButton.setOnClickListener { action() }
    }

    fun setPrimaryButtonTitle(title: String?) {
        primaryButton.text = title
        primaryButton.visibility = if (title == null) View.INVISIBLE else View.VISIBLE
    }

    fun setTertiaryButtonAction(action: () -> Unit) {
        tertiaryButton.setOnClickListener { action() }
    }

    fun setTertiaryButtonTitle(title: String?) {
        tertiaryButton.text = title
        tertiaryButton.visibility = if (title == null) View.INVISIBLE else View.VISIBLE
    }
}

/*
 * Shows a sized, rounded image with a call-to-action icon and a progress overlay, all configured
 * from XML attributes. On construction it inflates its layout and reads the size, type and CTA
 * type. It then sizes the image, icon and overlay from the size, and rounds the corners from the
 * type and size together. Showing progress hides the icon and blocks clicks. Hiding progress
 * redraws the icon through the same routine that updateCTAIcon uses.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.extensions.getDimensionAsInt
import com.fenvevo.designlib.circuitui.models.SumUpImageInputCTAType
import com.fenvevo.designlib.circuitui.models.SumUpImageInputSize
import com.fenvevo.designlib.circuitui.models.SumUpImageInputType

public class SumUpImageInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, so each lookup runs only after init has inflated the layout that holds these children.
     */
    private val inputImageView by lazy { findViewById<ShapeableImageView>(R.id.iv_input) }
    private val actionIconImageView by lazy { findViewById<AppCompatImageView>(R.id.iv_cta) }
    private val progressView by lazy { findViewById<SumUpImageInputProgress>(R.id.progress) }

    private var imageInputType = SumUpImageInputType.OBJECT
    private var imageInputSize = SumUpImageInputSize.YOTTA
    private var imageInputCTAType = SumUpImageInputCTAType.ADD

    /**
     * The setter drives visibility and clickability, so assigning the same value again still
     * re-applies them.
     */
    public var isProgressVisible: Boolean = false
        set(value) {
            field = value
            when (value) {
                true -> {
                    progressView.visibility = VISIBLE
                    actionIconImageView.visibility = GONE
                    // Blocking clicks while progress shows keeps the click listener from firing;
                    // the false branch turns clicks back on.
                    isClickable = false
                }
                false -> {
                    progressView.visibility = GONE
                    // The field was already set to false above, so bindCTAIcon shows the icon
                    // unless the CTA type is NONE.
                    bindCTAIcon()
                    isClickable = true
                }
            }
        }

    init {
        inflate(context, R.layout.sumup_image_input, this)

        // The default style resource is 0, so defaults come only from defStyleAttr and the theme.
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SumUpImageInput,
            defStyleAttr,
            0,
        )

        // The finally block recycles the TypedArray even if reading the attributes throws.
        try {
            init(attributes)
        } finally {
            attributes.recycle()
        }
    }

    /**
     * The three enum fields must be read first, because the view setup steps and imageRadius all
     * depend on them.
     */
    private fun init(attributes: TypedArray) {
        updateImageInputSize(attributes)
        updateImageInputType(attributes)
        updateImageInputCTAType(attributes)
        initImageView(attributes)
        initCTAIcon()
        initProgressView()
    }

    private fun updateImageInputSize(attributes: TypedArray) {
        // The current value is the default, so a missing attribute keeps it. An integer matching
        // no enum entry returns early and also leaves the field unchanged.
        val attributeValue =
            attributes.getInt(R.styleable.SumUpImageInput_sumupImageInputSize, imageInputSize.attributeValue)
        imageInputSize = SumUpImageInputSize.values().firstOrNull {
            attributeValue == it.attributeValue
        } ?: return
    }

    private fun updateImageInputType(attributes: TypedArray) {
        val attributeValue =
            attributes.getInt(R.styleable.SumUpImageInput_sumupImageInputType, imageInputType.attributeValue)
        imageInputType = SumUpImageInputType.values().firstOrNull {
            attributeValue == it.attributeValue
        } ?: return
    }

    private fun updateImageInputCTAType(attributes: TypedArray) {
        val attributeValue =
            attributes.getInt(R.styleable.SumUpImageInput_sumupImageInputCTAType, imageInputCTAType.attributeValue)
        imageInputCTAType = SumUpImageInputCTAType.values().firstOrNull {
            attributeValue == it.attributeValue
        } ?: return
    }

    private fun initImageView(attributes: TypedArray) {
        // The progress overlay is sized from the same imageSize dimension, so the overlay and the
        // image match.
        val imageViewSize = context.getDimensionAsInt(imageInputSize.imageSize)
        // Without a sumupImage attribute, the placeholder for the current type is shown.
        val drawable = attributes.getResourceId(
            R.styleable.SumUpImageInput_sumupImage,
            imageInputType.placeholder,
        )

        inputImageView.apply {
            // Changes the layout params inflated from XML in place; this runs before the view is
            // first laid out.
            layoutParams.width = imageViewSize
            layoutParams.height = imageViewSize
            // Called without isCenterScaleType, so the initial image always uses FIT_XY.
            setImageInputResource(drawable)
            shapeAppearanceModel = imageShapeAppearanceModel
        }
    }

    private fun initCTAIcon() {
        val ctaSize = context.getDimensionAsInt(imageInputSize.iconSize)
        actionIconImageView.apply {
            layoutParams.width = ctaSize
            layoutParams.height = ctaSize
        }
        bindCTAIcon()
    }

    private fun initProgressView() {
        progressView.apply {
            val gradientDrawable =
                context.getDrawable(R.drawable.sumup_image_input_progress_overlay) as GradientDrawable
            // mutate() stops the corner radius change from reaching other users of the same
            // drawable resource.
            gradientDrawable.mutate()
            gradientDrawable.cornerRadius = imageRadius
            background = gradientDrawable
            val progressSize = context.getDimensionAsInt(imageInputSize.imageSize)
            layoutParams.width = progressSize
            layoutParams.height = progressSize
        }
    }

    private fun bindCTAIcon() {
        when (imageInputCTAType) {
            SumUpImageInputCTAType.NONE -> actionIconImageView.visibility = GONE
            else -> {
                // Checks isProgressVisible, so calling updateCTAIcon during progress keeps the
                // icon hidden.
                actionIconImageView.visibility = if (isProgressVisible) GONE else VISIBLE
                actionIconImageView.setImageResource(imageInputCTAType.drawable)
            }
        }
    }

    public val imageView: ImageView
        get() = inputImageView

    public fun setImageInputDrawable(drawable: Drawable, isCenterScaleType: Boolean = false) {
        inputImageView.apply {
            scaleType = if (isCenterScaleType) ImageView.ScaleType.CENTER else ImageView.ScaleType.FIT_XY
            setImageDrawable(drawable)
        }
    }

    public fun setImageInputResource(resourceId: Int, isCenterScaleType: Boolean = false) {
        inputImageView.apply {
            // The placeholder always uses FIT_XY. CENTER is used only for a non-placeholder
            // resource when it is requested.
            scaleType = if (resourceId != imageInputType.placeholder && isCenterScaleType)
                ImageView.ScaleType.CENTER else ImageView.ScaleType.FIT_XY
            setImageResource(resourceId)
        }
    }

    public fun setOnImageInputClickListener(listener: () -> Unit) {
        setOnClickListener { listener() }
    }

    public fun clearOnImageInputClickListeners() {
        // Swaps in an empty listener instead of removing it, so the view stays clickable.
        setOnClickListener { }
    }

    public fun resetImageInput() {
        // Leaves scaleType as it was; only the image is reset to the placeholder.
        inputImageView.setImageResource(imageInputType.placeholder)
    }

    public fun updateCTAIcon(sumUpImageInputCTAType: SumUpImageInputCTAType) {
        imageInputCTAType = sumUpImageInputCTAType
        bindCTAIcon()
    }

    /**
     * Builds a new model on each access from the view's current one, setting every corner to
     * imageRadius.
     */
    private val imageShapeAppearanceModel: ShapeAppearanceModel
        get() = inputImageView.shapeAppearanceModel.toBuilder()
            .setAllCornerSizes(imageRadius)
            .build()

    /**
     * For example, OBJECT with YOTTA uses the yotta object radius. Every other type uses an
     * identity radius, and every size other than YOTTA uses a giga radius.
     */
    private val imageRadius
        get() = when (imageInputType) {
            SumUpImageInputType.OBJECT -> if (imageInputSize == SumUpImageInputSize.YOTTA) {
                resources.getDimension(R.dimen.sumup_image_input_yotta_object_radius)
            } else {
                resources.getDimension(R.dimen.sumup_image_input_giga_object_radius)
            }
            else -> if (imageInputSize == SumUpImageInputSize.YOTTA) {
                resources.getDimension(R.dimen.sumup_image_input_yotta_identity_radius)
            } else {
                resources.getDimension(R.dimen.sumup_image_input_giga_identity_radius)
            }
        }
}

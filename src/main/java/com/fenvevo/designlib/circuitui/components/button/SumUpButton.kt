/*
 * Wraps the Compose SumUpButton in a classic Android View so it can be used from XML layouts and
 * view code. Each configurable value lives in its own Compose state. The init block fills these
 * states from the XML attributes, the public properties and View overrides write them, and Content
 * reads them, so any write makes the hosted composable recompose with the new value. Every state
 * uses neverEqualPolicy, so writing the value it already holds still counts as a change. Clicks on
 * the composable are routed back through the View's own click listener.
 */
package com.fenvevo.designlib.circuitui.components.button

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.button.compose.SumUpButton
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme

/**
 * The SumUp button component. It supports different sizes, prominences, icons and a loading state.
 *
 *  @property size The size of the button.
 *  @property prominence The prominence of the button.
 *  @property text [String] to display on the button.
 *  @property iconResId Vector resource to display as the button's icon.
 *  @property isLoading state to display a loader.
 *  @property isDestructed Whether the button is styled for a destructive action.
 *  @property navigationIconResId Vector resource to be shown as a leading navigation icon.
 *
 *  @see SumUpButtonSize
 *  @see SumUpButtonProminence
 */
public class SumUpButton @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    AbstractComposeView(context, attributes, defStyleAttr) {

    /**
     * Null when the XML gives no android:text, and a null text is passed to the composable as it
     * is.
     */
    private val textState = mutableStateOf<String?>(value = null, neverEqualPolicy())
    private fun getTextState() = textState.value
    private fun setTextState(text: String?) {
        textState.value = text
    }

    // Stays null until the constructor has run, as the View constructor may already call
    // setContentDescription.
    private var contentDescriptionState: MutableState<String>? = null

    /**
     * An empty string means no state description, and Content then adds no semantics for it.
     */
    private val stateDescriptionState = mutableStateOf("", neverEqualPolicy())
    private fun getStateDescriptionState() = stateDescriptionState.value
    private fun setStateDescriptionState(stateDescription: String) { stateDescriptionState.value = stateDescription }

    /**
     * Backs isEnabled and setEnabled below, which read and write only this state, so the enabled
     * flag the composable gets comes from here.
     */
    private val isEnabledState = mutableStateOf(value = true, neverEqualPolicy())
    private fun getEnabledState() = isEnabledState.value
    private fun setEnabledState(enabled: Boolean) { isEnabledState.value = enabled }

    private val isLoadingState = mutableStateOf(false, neverEqualPolicy())
    private fun getIsLoadingState() = isLoadingState.value

    private val isDestructedState = mutableStateOf(value = false, neverEqualPolicy())
    private fun getIsDestructedState() = isDestructedState.value

    private val sizeState = mutableStateOf<SumUpButtonSize>(SumUpButtonSize.Medium, neverEqualPolicy())
    private fun getSizeState() = sizeState.value

    private val prominenceState = mutableStateOf<SumUpButtonProminence>(SumUpButtonProminence.Primary, neverEqualPolicy())
    private fun getProminenceState() = prominenceState.value

    private val iconResIdState = mutableStateOf<Int?>(value = null, neverEqualPolicy())
    private fun getIconResIdState() = iconResIdState.value

    private val navigationIconResIdState = mutableStateOf<Int?>(null, neverEqualPolicy())
    private fun getNavigationIconResIdState() = navigationIconResIdState.value

    /**
     * Reads the XML attributes once and then releases the TypedArray, so every read must come
     * before recycle. Absent attributes fall back to text null, enabled true, not destructive,
     * both icons 0, and size and type index 0.
     */
    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attributes,
            R.styleable.SumUpButton,
            defStyleAttr,
            0,
        )
        setTextState(typedArray.getString(R.styleable.SumUpButton_android_text))
        setEnabledState(typedArray.getBoolean(R.styleable.SumUpButton_android_enabled, true))
        isDestructedState.value = typedArray.getBoolean(R.styleable.SumUpButton_sumupButtonIsDestructive, false)
        // Created here, after the View constructor has run, so it starts from whatever content
        // description that constructor already set, or from an empty string.
        contentDescriptionState = mutableStateOf(contentDescription?.toString() ?: "", neverEqualPolicy())
        // A missing icon attribute yields 0, which Content treats as no icon.
        iconResIdState.value = typedArray.getResourceId(R.styleable.SumUpButton_sumupButtonIcon, 0)
        navigationIconResIdState.value =
            typedArray.getResourceId(R.styleable.SumUpButton_sumupButtonNavigationIcon, 0)
        // Unknown indices fall back to the defaults in the mapping functions below.
        sizeState.value = mapButtonSizeAttribute(typedArray.getInt(R.styleable.SumUpButton_sumupButtonSize, 0))
        prominenceState.value = mapButtonStyleAttribute(typedArray.getInt(R.styleable.SumUpButton_sumupButtonType, 0))
        typedArray.recycle()
    }

    /** Sets the [text] attribute of the button. */
    public fun setText(@StringRes resId: Int) {
        // Stores the resolved string, not the resource id, so later reads of text return that
        // string.
        setTextState(context.resources.getString(resId))
    }

    override fun setContentDescription(contentDescription: CharSequence?) {
        super.setContentDescription(contentDescription)
        // The ?. skips the write when this runs during the View constructor, before the state
        // exists. Null becomes an empty string, which Content treats as no description.
        this.contentDescriptionState?.value = contentDescription?.toString() ?: ""
    }

    override fun setStateDescription(stateDescription: CharSequence?) {
        super.setStateDescription(stateDescription)
        setStateDescriptionState(stateDescription?.toString() ?: "")
    }

    /**
     * Maps the sumupButtonSize attribute index: 0 gives Medium, 1 Small and 2 Large. Any other
     * value, for example 5, also gives Medium.
     */
    private fun mapButtonSizeAttribute(buttonSize: Int): SumUpButtonSize {
        return when (buttonSize) {
            0 -> SumUpButtonSize.Medium
            1 -> SumUpButtonSize.Small
            2 -> SumUpButtonSize.Large
            else -> SumUpButtonSize.Medium
        }
    }

    /**
     * Maps the sumupButtonType attribute index: 0 gives Primary, 1 Secondary and 2 Tertiary. Any
     * other value, for example -1, gives Primary.
     */
    private fun mapButtonStyleAttribute(buttonStyle: Int): SumUpButtonProminence {
        return when (buttonStyle) {
            0 -> SumUpButtonProminence.Primary
            1 -> SumUpButtonProminence.Secondary
            2 -> SumUpButtonProminence.Tertiary
            else -> SumUpButtonProminence.Primary
        }
    }

    /**
     * Runs inside the theme and reads each state, which subscribes this composition to them, so
     * writes through the setters recompose it.
     */
    @Composable
    override fun Content() {
        OneDesignLanguageTheme {
            // A non-empty content description becomes a semantics entry on the button. An empty
            // string or a not-yet-created state leaves the modifier unchanged.
            val semantics: Modifier = contentDescriptionState?.let { contentDescription ->
                val value = contentDescription.value
                when {
                    value.isNotEmpty() -> Modifier.semantics(mergeDescendants = false) {
                        this.contentDescription = value
                    }
                    else -> Modifier
                }
            } ?: Modifier
            // Follows the same empty-means-absent rule for the state description. Both modifiers
            // are chained below, so each applies independently of the other.
            val stateSemantics: Modifier = stateDescriptionValue.takeIf { it.isNotEmpty() }
                ?.let { stateDescr ->
                    Modifier.semantics(mergeDescendants = false) {
                        this.stateDescription = stateDescr
                    }
                } ?: Modifier
            // Both resource id 0, as stored when the attribute is absent, and null give no icon.
            // Any other id is loaded as a vector image during composition.
            val iconResource = iconResId?.takeIf { it != 0 }?.let { resId ->
                ImageVector.vectorResource(resId)
            }
            val navigationIconResource = navigationIconResId?.takeIf { it != 0 }?.let { resId ->
                ImageVector.vectorResource(resId)
            }

            // onClick calls callOnClick, which invokes the OnClickListener set on this View, so
            // listeners registered the usual View way receive the composable's clicks.
            SumUpButton(
                onClick = { callOnClick() },
                modifier = semantics.then(stateSemantics),
                text = text,
                icon = iconResource,
                enabled = getEnabledState(),
                loading = isLoading,
                destructive = isDestructed,
                navigationIcon = navigationIconResource,
                size = size,
                prominence = prominence,
            )
        }
    }

    /**
     * Each property below reads or writes its state directly, so setting one from view code
     * updates the composable on the next recomposition.
     */
    public var size: SumUpButtonSize
        get() { return getSizeState() }
        set(value) { sizeState.value = value }

    public var prominence: SumUpButtonProminence
        get() { return getProminenceState() }
        set(value) { prominenceState.value = value }

    public var iconResId: Int?
        get() { return getIconResIdState() }
        set(value) { iconResIdState.value = value }

    public var text: String?
        get() { return getTextState() }
        set(value) = setTextState(value)

    /**
     * Private view of stateDescriptionState, read by Content to build the state semantics.
     */
    private var stateDescriptionValue: String
        get() { return getStateDescriptionState() }
        set(value) = setStateDescriptionState(value)

    public var isLoading: Boolean
        get() { return getIsLoadingState() }
        set(value) { isLoadingState.value = value }

    public var isDestructed: Boolean
        get() { return getIsDestructedState() }
        set(value) { isDestructedState.value = value }

    public var navigationIconResId: Int?
        get() { return getNavigationIconResIdState() }
        set(value) { navigationIconResIdState.value = value }

    /** Controls the enabled state of this view. */
    override fun isEnabled(): Boolean = getEnabledState()

    /** Controls the enabled state of this view. */
    override fun setEnabled(enabled: Boolean) {
        // Writes the Compose state that Content passes as enabled, and isEnabled reads that same
        // state.
        setEnabledState(enabled)
    }
}

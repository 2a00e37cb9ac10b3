/*
 * Wraps the SumUpTierIndicator composable in a classic View so it can be used from XML layouts.
 * The three properties are Compose state, so setting them after inflation recomposes Content. The
 * init block reads the XML attributes once and falls back to defaults when a value is missing or
 * out of range. Content then applies the theme and turns the stored Gravity int into a Compose
 * alignment for the current layout direction.
 */
package com.fenvevo.designlib.circuitui.components.tier

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.AttrRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.tier.compose.SumUpTierIndicator
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.util.toAlignment

class SumUpTierIndicator @JvmOverloads constructor(
  context: Context,
  attributes: AttributeSet? = null,
  @AttrRes defStyleAttr: Int = 0,
) : AbstractComposeView(context, attributes, defStyleAttr) {
  var size by mutableStateOf(SumUpTierIndicatorSize.M)

  var type: SumUpTierIndicatorType by mutableStateOf(SumUpTierIndicatorType.Plus)

  var gravity by mutableStateOf(Gravity.CENTER)

  init {
    // apply returns the TypedArray itself, so recycle runs only after every attribute has been
    // read.
    context.theme.obtainStyledAttributes(
      attributes,
      R.styleable.SumUpTierIndicator,
      defStyleAttr,
      0,
    ).apply {
      type = mapTierIndicatorTypeAttribute(getInt(R.styleable.SumUpTierIndicator_tierIndicatorType, -1))

      // The attribute value is used as the enum ordinal, so 2 gives L; the -1 for an absent
      // attribute, or any index past the last entry, falls back to M.
      size = SumUpTierIndicatorSize.entries.getOrElse(
        getInt(
          R.styleable.SumUpTierIndicator_tierIndicatorSize,
          -1,
        ),
      ) { _ ->
        SumUpTierIndicatorSize.M
      }

      // Passing the current value, Gravity.CENTER, as the default keeps centering when the
      // attribute is absent.
      gravity = getInt(R.styleable.SumUpTierIndicator_android_gravity, gravity)
    }.recycle()
  }

  @Composable
  override fun Content() {
    OneDesignLanguageTheme {
      SumUpTierIndicator(
        type = type,
        size = size,
        gravity = gravity.toAlignment(layoutDirection),
      )
    }
  }

  /**
   * Both 0 and any other value, including the -1 for an absent attribute, map to Plus.
   */
  private fun mapTierIndicatorTypeAttribute(value: Int) = when (value) {
    0 -> SumUpTierIndicatorType.Plus
    else -> SumUpTierIndicatorType.Plus
  }
}

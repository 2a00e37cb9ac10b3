package com.fenvevo.designlib.circuitui.components.tier

/**
 * Defines the size of the [SumUpTierIndicator]
 * Accepts [S], [M] and [L] sizes.
 */
enum class SumUpTierIndicatorSize {
  /**
   * Declaration order matters. The XML tierIndicatorSize value is read as this enum's ordinal, so
   * reordering changes how layouts map.
   */
  S,
  M,
  L,
}

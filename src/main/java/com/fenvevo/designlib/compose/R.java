package com.fenvevo.designlib.compose;

/**
 * A compile-time class for resource IDs.
 */
public final class R {
  private R() {
  }

  public static final class drawable {
    private drawable() {
    }

    public static int sumup_icon_fill_info = 2131231937;

    public static int sumup_tooltip_arrow = 2131232037;
  }
}

/*
 * Pairs each tab placement choice with its Material TabLayout gravity constant, read through
 * value.
 */
package com.fenvevo.designlib.circuitui.compose.component

import com.google.android.material.tabs.TabLayout

public enum class TabsGravity(public val value: Int) {
    Start(TabLayout.GRAVITY_START),
    Center(TabLayout.GRAVITY_CENTER)
}

/*
 * Keeps a private no-op () -> Unit callback for navigation clicks.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose

private val PageHeaderBarNavigationClick: () -> Unit = {}

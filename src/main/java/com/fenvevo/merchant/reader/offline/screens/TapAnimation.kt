package com.fenvevo.merchant.reader.offline.screens

import com.fenvevo.base.network.serverdriven.cube.model.Screen

/** The screen that asks for the card to be tapped when the reader starts the payment itself. */
object TapAnimation {
    @JvmStatic
    fun getScreen(): Screen = Screen().apply { type = Screen.Type.READ_CARD }
}

package com.fenvevo.txresult.success.model

/**
 * Names the three button arrangements: as defined in XML, horizontal, or vertical.
 */
enum class ButtonLayout {
    FROM_XML,
    HORIZONTAL,
    VERTICAL
}

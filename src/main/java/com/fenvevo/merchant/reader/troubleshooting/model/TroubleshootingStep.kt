package com.fenvevo.merchant.reader.troubleshooting.model

/** The troubleshooting screens, in the order they follow each other. */
enum class TroubleshootingStep {
    READER_SELECTION,
    READER_NOT_FOUND,
    BT_RESET_OPTION,
    BT_CONNECTION_FAILURE,
}

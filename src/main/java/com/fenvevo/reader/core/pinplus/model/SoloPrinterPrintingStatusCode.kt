package com.fenvevo.reader.core.pinplus.model

enum class SoloPrinterPrintingStatusCode(val status: Int) {
    OK(0),
    /** Also what a response too short for an endpoint status (-1) yields. */
    UNKNOWN(-1),
}

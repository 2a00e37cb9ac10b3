package com.fenvevo.reader.core.pinplus

/** One cart line on the reader's screen: text at the start and at the end of the row. */
data class LiveCartRow(val textStart: String, val textEnd: String)

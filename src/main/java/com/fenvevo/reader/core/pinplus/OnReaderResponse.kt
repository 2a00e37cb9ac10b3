/*
 * Callback for a command's answer; a lambda can implement it.
 */
package com.fenvevo.reader.core.pinplus

import com.fenvevo.reader.core.model.ReaderResponse

fun interface OnReaderResponse {
    fun onReaderResponse(response: ReaderResponse)
}

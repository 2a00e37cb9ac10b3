/*
 * Enumerates three error sound categories, cancelled, aborted and undefined, with no attached
 * data.
 */
package com.fenvevo.txresult.api.model

enum class ErrorSoundType {
    CANCELLED,
    ABORTED,
    UNDEFINED
}

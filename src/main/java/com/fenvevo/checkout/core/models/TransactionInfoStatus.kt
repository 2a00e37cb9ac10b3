/*
 * Two-state transaction outcome whose toString returns its string value instead of the enum name.
 */
package com.fenvevo.checkout.core.models

public enum class TransactionInfoStatus(public val value: String) {
    SUCCESSFUL("SUCCESSFUL"),
    FAILED("FAILED");

    override fun toString(): String {
        return this.value
    }

    public companion object {
        /**
         * Maps a boolean result: true gives SUCCESSFUL and false gives FAILED.
         */
        public fun from(isSuccess: Boolean): TransactionInfoStatus {
            return if (isSuccess) SUCCESSFUL else FAILED
        }
    }
}

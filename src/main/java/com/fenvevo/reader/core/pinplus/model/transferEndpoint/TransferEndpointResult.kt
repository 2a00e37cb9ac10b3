/*
 * Parses a constructed TLV reply about a transfer endpoint into one of two results. fromTlvObj
 * accepts only a constructed object and inspects its first child. A child tagged as endpoint
 * status becomes NoEndpointInfo, which holds the raw status bytes. Any other child must itself be
 * constructed, and it is scanned for the endpoint id, execution status and info data tags to build
 * TransferEndpointInfo. Input that cannot be parsed is logged and returns null.
 */
package com.fenvevo.reader.core.pinplus.model.transferEndpoint

import com.fenvevo.android.logging.Log
import com.fenvevo.reader.core.utils.HexUtils
import com.fenvevo.reader.core.utils.tlv.ConstructedObject
import com.fenvevo.reader.core.utils.tlv.TlvObj
import java.util.Objects

internal sealed class TransferEndpointResult {
    internal companion object {
        private const val TAG_ENDPOINT_STATUS = 0xC0

        private const val TAG_ENDPOINT_ID = 0xC1

        private const val TAG_EXECUTION_STATUS = 0xC2

        private const val TAG_ENDPOINT_INFO_DATA = 0xE2

        @JvmStatic
        fun fromTlvObj(tlvObj: TlvObj): TransferEndpointResult? {
            return when (tlvObj) {
                is ConstructedObject -> {
                    this.parseConstructedObjected(tlvObj)
                }

                else -> {
                    Log.i("Expecting transfer endpoint info TLV object, but got: $tlvObj")
                    null
                }
            }
        }

        private fun parseConstructedObjected(tlvObj: ConstructedObject): TransferEndpointResult? {
            // An empty constructed object yields null rather than a result.
            if (tlvObj.valueVector.isEmpty()) return null
            // Only the first child is inspected, and any further siblings are ignored.
            val endpointInfo = tlvObj.valueVector.first()
            if (endpointInfo.tagAsInteger == TAG_ENDPOINT_STATUS) {
                // requireNonNull throws if the status tag carries no value bytes, rather than
                // building a result with a null status.
                return NoEndpointInfo(Objects.requireNonNull(endpointInfo.valueBytes))
            }

            return parseEndpointInfo(endpointInfo)
        }

        private fun parseEndpointInfo(endpointInfo: TlvObj): TransferEndpointResult? {
            if (endpointInfo !is ConstructedObject) {
                Log.i("Expected a constructed object for transfer endpoint info, but got: $endpointInfo")
                return null
            }

            var endpointId: ByteArray? = null
            var executionStatus: ByteArray? = null
            var endpointInfoData: ByteArray? = null

            // Tags may appear in any order, a repeated tag keeps its last value, and unrecognized
            // tags are skipped.
            for (obj in endpointInfo.valueVector) {
                when (obj.tagAsInteger) {
                    TAG_ENDPOINT_ID -> {
                        endpointId = obj.valueBytes
                    }

                    TAG_EXECUTION_STATUS -> {
                        executionStatus = obj.valueBytes
                    }

                    TAG_ENDPOINT_INFO_DATA -> {
                        endpointInfoData = obj.valueBytes
                    }

                    else -> {
                    }
                }
            }

            // Any tag missing from the children leaves its field null, so even an empty container
            // yields a result.
            return TransferEndpointInfo(endpointId, executionStatus, endpointInfoData)
        }
    }

    data class NoEndpointInfo(
        val status: ByteArray,
    ) : TransferEndpointResult() {
        /**
         * Arrays are compared by content because the generated data-class equality would compare
         * references.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NoEndpointInfo) return false

            if (!status.contentEquals(other.status)) return false

            return true
        }

        override fun hashCode(): Int = status.contentHashCode()

        override fun toString(): String = "NoEndpointInfo(status=${status.contentToString()})"
    }

    data class TransferEndpointInfo(
        val endpointId: ByteArray?,
        val status: ByteArray?,
        val endpointInfo: ByteArray?,
    ) : TransferEndpointResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TransferEndpointInfo) return false

            // contentEquals on nullable arrays treats two nulls as equal, and null against
            // non-null as different.
            if (!endpointId.contentEquals(other.endpointId)) return false
            if (!status.contentEquals(other.status)) return false
            if (!endpointInfo.contentEquals(other.endpointInfo)) return false

            return true
        }

        override fun hashCode(): Int {
            // Null fields hash as zero and are combined with the usual multiplier of 31, so equal
            // contents give equal hashes.
            var result = endpointId?.contentHashCode() ?: 0
            result = 31 * result + (status?.contentHashCode() ?: 0)
            result = 31 * result + (endpointInfo?.contentHashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // Bytes are rendered through HexUtils instead of the default array identity string.
            val endpointIdStr = "endpointId = ${HexUtils.bsToString(endpointId)}, "
            val statusStr = "status =${HexUtils.bsToString(status)}, "
            val endpointInfoStr = "endpointInfo = ${HexUtils.bsToString(endpointInfo)}"
            return "TransferEndpointInfo($endpointIdStr$statusStr$endpointInfoStr)"
        }
    }
}

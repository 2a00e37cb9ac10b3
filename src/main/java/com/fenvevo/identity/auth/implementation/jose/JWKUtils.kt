package com.fenvevo.identity.auth.implementation.jose

import android.util.Base64
import java.math.BigInteger
import java.security.spec.EllipticCurve

internal object JWKUtils {
    /**
     * Encodes a coordinate for use in a JWK.
     *
     * @param curve      The elliptic curve.
     * @param coordinate The coordinate.
     *
     * @return The Base64URL encoded coordinate.
     */
    fun encodeCoordinate(
        curve: EllipticCurve,
        coordinate: BigInteger
    ): String {
        return Base64.encodeToString(
            toOctetString(coordinate, curve.field.fieldSize),
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        )
    }

    /**
     * Converts a big integer to octet string, left-padded with zeros to the desired length.
     *
     * @param coordinate       The big integer to convert.
     * @param desiredBitLength The desired bit length for encoding.
     *
     * @return The octet string.
     */
    fun toOctetString(
        coordinate: BigInteger,
        desiredBitLength: Int
    ): ByteArray {
        // Rounds bits up to whole bytes: a 256-bit field gives 32 bytes, and a 521-bit field gives
        // 66.
        val desiredByteLength = (desiredBitLength + 7) / 8
        val unsignedBytes = toUnsignedBytes(coordinate)
        // If we have the desired length, just return the calculated bytes.
        if (unsignedBytes.size >= desiredByteLength) {
            return unsignedBytes
        }
        val output = ByteArray(desiredByteLength)
        // Left-pads with zeros. A 31-byte coordinate is copied at offset 1 so output[0] stays
        // zero.
        unsignedBytes.copyInto(output, desiredByteLength - unsignedBytes.size)
        return output
    }

    /**
     * Converts a big integer to unsigned bytes.
     *
     * @param coordinate The big integer to convert.
     *
     * @return The bytes for the big integer.
     */
    fun toUnsignedBytes(coordinate: BigInteger): ByteArray {
        // Only strictly positive values pass; zero and negatives throw IllegalArgumentException.
        require(coordinate.signum() == 1) { "An elliptic curve coordinate must represent a positive or zero number" }
        val desiredBitLength = (coordinate.bitLength() + 7) / 8
        // Two's complement form adds a leading 0x00 when the top bit is set, e.g. 33 bytes for a
        // 256-bit value.
        val bigIntArray = coordinate.toByteArray()
        // We already have the desired length.
        if (bigIntArray.size == desiredBitLength) {
            return bigIntArray
        }
        val output = ByteArray(desiredBitLength)
        // Skips that sign byte. With 33 source bytes and 32 wanted, the copy starts at source
        // index 1 and destination index 0.
        val firstSignificantByteIndex = if (bigIntArray[0] == 0.toByte()) 1 else 0
        bigIntArray.copyInto(
            output,
            desiredBitLength - bigIntArray.size + 1,
            firstSignificantByteIndex
        )
        return output
    }
}

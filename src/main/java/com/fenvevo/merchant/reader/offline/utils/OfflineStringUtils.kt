/*
 * Compares four-part dotted version strings by packing each one into a single int and comparing
 * the ints, and only accepts a current version that matches the four-number shape.
 */
package com.fenvevo.merchant.reader.offline.utils

import java.util.regex.Pattern

object OfflineStringUtils {

    private const val SOFTWARE_VERSION_REGEX = "^\\d+\\.\\d+\\.\\d+\\.\\d+$"

    // Packs the four version components into one int, one byte per component.
    private fun convertSemanticVerToInt(semanticVersion: String): Int {
        val versionElements = semanticVersion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return versionElements[0].toInt().shl(24) +
            versionElements[1].toInt().shl(16) +
            versionElements[2].toInt().shl(8) +
            versionElements[3].toInt()
    }

    fun isGreaterOrEqualToSoftwareVersion(
        referenceVersion: String,
        currentVersion: String
    ): Boolean {
        val p = Pattern.compile(SOFTWARE_VERSION_REGEX)

        return p.matcher(currentVersion).matches() &&
            convertSemanticVerToInt(currentVersion) >= convertSemanticVerToInt(referenceVersion)
    }
}

package com.fenvevo.merchant.reader.util

object StringUtils {
    /**
     * Whether dotted [version] (e.g. "3.3.31.0") is at least [minimum], part by part as numbers; a
     * missing part counts as 0, and a missing or unreadable version is not.
     */
    @JvmStatic
    fun isGreaterOrEqualToSoftwareVersion(minimum: String, version: String?): Boolean {
        val have = version?.split('.')?.map { it.toIntOrNull() ?: return false } ?: return false
        val need = minimum.split('.').map { it.toInt() }
        for (i in 0 until maxOf(have.size, need.size)) {
            val diff = have.getOrElse(i) { 0 } - need.getOrElse(i) { 0 }
            if (diff != 0) return diff > 0
        }
        return true
    }
}

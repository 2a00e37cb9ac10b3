package com.fenvevo.merchant.reader.identitylib.util

import com.fenvevo.android.logging.Log
import java.util.regex.Pattern

object TokenUtils {

    /** Returns true if provided token is in a JWT format. eg. AAAA.BBBB.CCCC */
    @JvmStatic
    fun isJwtToken(token: String): Boolean {
        Log.v("isJwtToken() called")
        // Needs exactly three non-empty dot-separated parts of ASCII letters, digits, '_' or '-';
        // '=' padding fails.
        val pattern = Pattern.compile("^[\\w-]+\\.[\\w-]+\\.[\\w-]+$")
        val matcher = pattern.matcher(token)
        return matcher.matches()
    }
}

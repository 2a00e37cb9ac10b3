/*
 * Returns System.currentTimeMillis() through a class that callers receive by injection.
 */
package com.fenvevo.core.datetime.providers

import javax.inject.Inject

class TimestampProvider @Inject constructor() {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}

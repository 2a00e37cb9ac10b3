/*
 * Contract with two calls that take no arguments and return nothing; what they do is left to the
 * implementation.
 */
package com.fenvevo.base.analytics.tracking

interface UserPropertiesHandler {
    fun trackUserProperties()

    fun setSuperProperties()
}

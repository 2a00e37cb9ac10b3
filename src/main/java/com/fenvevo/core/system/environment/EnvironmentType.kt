/*
 * Coarse classification of the current environment, as returned by environmentType.
 */
package com.fenvevo.core.system.environment

enum class EnvironmentType {
    PRODUCTION,
    STAGING,
    THETA,
    CUSTOM,
}

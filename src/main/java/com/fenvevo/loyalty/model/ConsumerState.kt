/*
 * Enumerates the four states a consumer record can carry, from CREATED to ONBOARDED.
 */
package com.fenvevo.loyalty.model

enum class ConsumerState {
    CREATED,
    NEW,
    ONBOARDING,
    ONBOARDED
}

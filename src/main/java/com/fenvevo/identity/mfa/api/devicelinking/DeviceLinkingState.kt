package com.fenvevo.identity.mfa.api.devicelinking

/**
 * Represents the different states of device linking.
 * - [Unknown]: Can't determine the device linking state.
 * - [NoLinkedDevice]: No linked device.
 * - [HasLinkedDevice]: Device is already linked.
 */
sealed class DeviceLinkingState {

    /**
     *  Can't determine the device linking state
     */
    data object Unknown : DeviceLinkingState()

    /**
     * No linked device
     */
    data object NoLinkedDevice : DeviceLinkingState()

    /**
     * Device is already linked
     * @param linkedDevices - list of linked devices
     * @see [LinkedDevice]
     */
    data class HasLinkedDevice(
        val linkedDevices: List<LinkedDevice>,
    ) : DeviceLinkingState()

    /**
     * Checks if the current device is linked or not.
     */
    fun isCurrentDeviceLinked(
        deviceLinkingState: DeviceLinkingState,
    ): Boolean {
        /**
         * Reads the argument, not this instance. An empty linkedDevices list, Unknown and
         * NoLinkedDevice all give false.
         */
        return when (deviceLinkingState) {
            is HasLinkedDevice -> deviceLinkingState.linkedDevices.any { it.isCurrentDevice }
            else -> false
        }
    }
}

package com.fenvevo.merchant.reader.events

/** A Solo card reader on USB may be used (permission granted). */
class UsbConnectionEvent

class UsbConnectionFailedEvent(val reason: Reason) {
    enum class Reason { PERMISSION_DENIED, NO_USB_DEVICE, NO_SOLO_USB_DEVICE }
}

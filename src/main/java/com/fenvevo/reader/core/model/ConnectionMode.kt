package com.fenvevo.reader.core.model

/** How the phone reaches the card reader. */
enum class ConnectionMode { BLUETOOTH_SMART, CABLE }

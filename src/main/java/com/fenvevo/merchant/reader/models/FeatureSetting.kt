package com.fenvevo.merchant.reader.models

/** A merchant setting of the card reader, as the backend names it. */
enum class FeatureSetting { ON, OFF }

package com.fenvevo.base.analytics.observability

import com.fenvevo.observabilitylib.core.LogOwner

/**
 * Teams owning the signals of each area, attached to what they log.
 */
public object ObservabilityOwner {
    public val mobilePlatform: LogOwner = LogOwner(tribe = "mobile", squad = "platform", chat = "mobile-platform")
    public val hardwareKraken: LogOwner = LogOwner(tribe = "hardware", squad = "kraken", chat = "hardware-kraken")
    public val hardwareTethys: LogOwner = LogOwner(tribe = "hardware", squad = "tethys", chat = "hardware-tethys")
}

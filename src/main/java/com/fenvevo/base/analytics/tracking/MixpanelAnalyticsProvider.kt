package com.fenvevo.base.analytics.tracking

/**
 * Plain stand-in for the product-analytics service provider: analytics services are not rebuilt,
 * and nothing in the tree calls a member of it.
 */
class MixpanelAnalyticsProvider

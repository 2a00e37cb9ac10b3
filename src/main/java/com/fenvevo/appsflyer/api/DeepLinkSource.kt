/*
 * Two origins a DeepLinkContext can record: CONVERSION or DEEPLINK_LISTENER.
 */
package com.fenvevo.appsflyer.api

enum class DeepLinkSource {
    CONVERSION,
    DEEPLINK_LISTENER
}

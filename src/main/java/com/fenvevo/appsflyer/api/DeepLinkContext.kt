/*
 * Deep-link target data; toQueryString renders queryParams as key=value pairs.
 */
package com.fenvevo.appsflyer.api

data class DeepLinkContext(
    val screenName: String,
    val queryParams: Map<String, Any> = emptyMap(),
    val source: DeepLinkSource,
    val isDeferred: Boolean = false
) {
    fun toQueryString(): String {
        // Pairs are joined with & in the map's iteration order, so a=1 and b=x give a=1&b=x, and
        // an empty map gives an empty string.
        return queryParams.entries.joinToString("&") { (key, value) ->
            "$key=$value"
        }
    }
}

/*
 * Holds one content entry: an order number, a URL and a type string.
 */
package com.apple.vienna.v4.coreutil.model.network.response

data class LocalizedAssetsContentData(
    val order: Int,
    val url: String,
    val type: String,
)

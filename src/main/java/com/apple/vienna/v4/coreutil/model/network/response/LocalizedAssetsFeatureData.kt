/*
 * Groups ordered content entries under a feature name and a region string.
 */
package com.apple.vienna.v4.coreutil.model.network.response

data class LocalizedAssetsFeatureData(
    val name: String,
    val region: String,
    val content: List<LocalizedAssetsContentData>,
)

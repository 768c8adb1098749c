/*
 * Wraps a list of feature entries, each carrying its own content list.
 */
package com.apple.vienna.v4.coreutil.model.network.response

data class LocalizedAssetsData(val features: List<LocalizedAssetsFeatureData>)

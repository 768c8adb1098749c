/*
 * Room entity for a localized asset feature, keyed by its unique name and tagged with a region.
 */
package com.apple.vienna.v4.coreutil.model.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "localized_assets_features")
data class LocalizedAssetsFeature(
        @PrimaryKey val name: String,
        val region: String)

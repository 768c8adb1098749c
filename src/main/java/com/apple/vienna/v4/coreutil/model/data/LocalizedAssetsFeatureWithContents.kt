package com.apple.vienna.v4.coreutil.model.data

import androidx.room.Embedded
import androidx.room.Relation

/**
 *
 * This is a join mapping the one-to-many relationship of feature and contents from entities to model
 *
 *
 */

data class LocalizedAssetsFeatureWithContents(
        @Embedded val feature: LocalizedAssetsFeature,
        @Relation(parentColumn = "name", entityColumn = "featureName")
        val contents: List<LocalizedAssetsContent>)

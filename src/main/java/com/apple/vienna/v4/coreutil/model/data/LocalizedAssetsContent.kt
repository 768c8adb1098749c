/*
 * Room entity for one localized asset item in localized_assets_contents, linked to a
 * LocalizedAssetsFeature through featureName; deleting that feature also deletes its content rows.
 */
package com.apple.vienna.v4.coreutil.model.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(tableName = "localized_assets_contents", foreignKeys =
    [ForeignKey(
        entity = LocalizedAssetsFeature::class,
        parentColumns = arrayOf("name"),
        childColumns = arrayOf("featureName"),
        onDelete = ForeignKey.CASCADE)]
)
/**
 * An id of 0 lets Room generate the key on insert.
 */
data class LocalizedAssetsContent(
        val order: Int,
        val url: String,
        val type: String,
        @PrimaryKey(autoGenerate = true)
        var id: Long = 0,
        var featureName: String? = null,
        var active: Boolean = false)

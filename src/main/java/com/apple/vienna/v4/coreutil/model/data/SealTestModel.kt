/*
 * Holds one seal test reading for a product: its confidence and seal values.
 */
package com.apple.vienna.v4.coreutil.model.data

data class SealTestModel(
    val productId: Int,
    val confidence: Float,
    val seal: Float
)

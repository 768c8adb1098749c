/*
 * Two integer option codes, read from a stored property string with Gson.
 */
package com.apple.vienna.v5.data.models

data class EndCallControlV2Data(
    val endCallOption: Int,
    val muteOption: Int,
)

package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/** Compose's padding and test-tag modifiers under the names the carousel calls, sizes in dp. */
object ActionBar {
    @JvmStatic
    fun paddingAll(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /** Pads start, end and top; mask 7 marks the bottom as left at zero. */
    @JvmStatic
    fun paddingWithDefaults(modifier: Modifier, start: Float, end: Float, top: Float, mask: Int): Modifier =
        modifier.padding(start = start.dp, end = end.dp, top = top.dp)

    @JvmStatic
    fun testTag(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)
}

/*
 * Exposes Compose size modifiers as static functions for Java callers, turning each plain Float
 * into dp before chaining it onto the Modifier passed in.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Compose's size modifiers under the names the carousel calls, sizes in dp. */
object SizeModifiers {
    /**
     * One shared full-width Modifier that callers chain further.
     */
    @JvmField
    val fill: Modifier = Modifier.fillMaxWidth()

    /**
     * Sets only a ceiling: max 200f lets content be shorter than 200 dp, never taller.
     */
    @JvmStatic
    fun heightIn(modifier: Modifier, max: Float): Modifier = modifier.heightIn(max = max.dp)

    @JvmStatic
    fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    @JvmStatic
    fun widthIn(modifier: Modifier, max: Float): Modifier = modifier.widthIn(max = max.dp)

    @JvmStatic
    fun wrapContentSize(modifier: Modifier): Modifier = modifier.wrapContentSize()
}

package unnamed

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * Hands the Compose calls whose JVM names carry a value-class suffix (Color, Dp) on to the
 * library, for the Java screens that name them.
 */
object ComposeInterop {
    /** The carousel's backdrop behind each card. */
    @JvmField
    val backgroundColor: Long = Color(0xFF1C1C1E).value.toLong()

    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier =
        modifier.background(Color(color.toULong()), shape)
}

package unnamed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A Dp length as the Java screens box it: compared as Dp, read back as its value. */
class FloatFormatter private constructor(private val dp: Dp) : Comparable<FloatFormatter> {
    @JvmField
    val value: Float = dp.value

    override fun compareTo(other: FloatFormatter): Int = dp.compareTo(other.dp)

    companion object {
        @JvmStatic
        fun of(value: Float): FloatFormatter = FloatFormatter(value.dp)
    }
}

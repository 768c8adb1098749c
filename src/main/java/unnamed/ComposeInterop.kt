package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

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

    /** The carousel's text colour, readable on its backdrop. */
    @JvmField
    val textColor: Long = Color.White.value.toLong()

    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, onClick: () -> Unit): Modifier =
        modifier.clickable(enabled = enabled, onClick = onClick)

    // material3's Text as compiled (its JVM name carries the value-class suffix): text, modifier
    // and colour given, every other parameter left to its default through the default mask.
    private val textMethod: Method by lazy {
        val long = java.lang.Long.TYPE
        val int = Integer.TYPE
        Class.forName("androidx.compose.material3.TextKt").getMethod(
            "Text--4IGK_g", String::class.java, Modifier::class.java, long, long, FontStyle::class.java,
            FontWeight::class.java, FontFamily::class.java, long, TextDecoration::class.java, TextAlign::class.java,
            long, int, java.lang.Boolean.TYPE, int, int, Function1::class.java, TextStyle::class.java,
            Composer::class.java, int, int, int
        )
    }

    @JvmStatic
    fun text(text: String, modifier: Modifier, color: Long, composer: Composer) {
        try {
            textMethod.invoke(
                null, text, modifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 0x1FFF8
            )
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    // foundation's HorizontalPager as compiled (value-class suffix): state and page content
    // given, every other parameter left to its default through the default mask.
    private val pagerMethod: Method by lazy {
        val int = Integer.TYPE
        val boolean = java.lang.Boolean.TYPE
        Class.forName("androidx.compose.foundation.pager.PagerKt").methods.first {
            it.name == "HorizontalPager--8jOkeI" && it.parameterTypes.size == 19 && it.parameterTypes[4] == int &&
                it.parameterTypes[8] == boolean
        }
    }

    @JvmStatic
    fun horizontalPager(state: PagerState, pageContent: Function4<*, *, *, *, *>, composer: Composer) {
        try {
            pagerMethod.invoke(
                null, state, null, null, null, 0, 0f, null, null, false, false, null, null, null, null, pageContent,
                composer, 0, 0, 0x3FFE
            )
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
}

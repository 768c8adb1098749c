/*
 * Defers one of two calls until invoked, with classId choosing the call and the three untyped
 * fields as its arguments. Id 0 returns copyWithSettledProperty's result, and any other id returns
 * a ScopedSession's start result.
 */
package unnamed

import com.apple.vienna.v5.data.models.properties.BaseProperty

class ScopedCoroutine2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val classId: Int
) : suspend () -> Any? {

    /**
     * Generic types are erased, so the Function2 cast checks only the interface.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Any? {
        when (classId) {
            0 -> {
                return PropertyRepository2.copyWithSettledProperty(
                    first as PropertyRepository2,
                    second as BaseProperty,
                    third as Boolean
                )
            }

            else -> {
                val session = first as ScopedSession
                return session.start(
                    second as StartMode,
                    third as Function2<Any?, Any?, Any?>
                )
            }
        }
    }

}

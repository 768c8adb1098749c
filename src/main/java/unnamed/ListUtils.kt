package unnamed

/** Kotlin's collection functions under the name R8 gave them in the app's code. */
object ListUtils {
    @JvmStatic
    fun <T> pickElement(list: List<T>): T = list.first()
}

package unnamed

import kotlin.reflect.KClass

/**
 * R8 merged holders; kind 17 holds the class of a singleton object and hands out its instance
 * (SessionWatcher's target). flag is the second constructor value its callers pass.
 */
class TaggedHolder(private val kind: Int, private val flag: Boolean) {
    lateinit var value: KClass<*>

    /** The object's instance, read from the INSTANCE field Kotlin gives every object. */
    fun instance(): Any? = value.java.getField("INSTANCE").get(null)
}

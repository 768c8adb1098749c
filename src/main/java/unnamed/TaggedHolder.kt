package unnamed

import kotlin.reflect.KClass

/**
 * R8 merged holders; kind 17 holds the class of a singleton object and hands out its instance
 * (SessionWatcher's target). flag is the second constructor value its callers pass.
 */
class TaggedHolder(private val kind: Int, private val flag: Boolean) {
    lateinit var value: KClass<*>

    fun instance(): Any? = value.objectInstance
}

package unnamed

/** Kotlin's Ref.BooleanRef under the name these files give it: one boolean a lambda can change. */
class BooleanHolder {
    @JvmField
    var value = false
}

package unnamed

// One handler serving several roles; [kind] selects what [payload] holds. Kind 5 holds the Find My
// screen for its location-update receiver (TypedBroadcastReceiver kind 7); the other roles wait in
// ContentHandler.2.kt.
class ContentHandler {
    /**
     * kind is fixed at construction and decides which type payload holds. Each method casts
     * payload to its own role's type, so a call meant for another kind throws ClassCastException.
     */
    @JvmField
    val kind: Int
    @JvmField
    var payload: Any? = null

    /**
     * payload stays null here and must be assigned before any method that casts it.
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }
}

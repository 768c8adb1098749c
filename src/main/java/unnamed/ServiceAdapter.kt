package unnamed


class ServiceAdapter {
    @JvmField val classId: Int
    @JvmField var target: Any? = null
    constructor(classId: Int, target: Any?) {
        this.classId = classId
        this.target = target
    }

    /**
     * target stays null, so methods that cast it throw until it is assigned.
     */
    constructor(classId: Int) {
        this.classId = classId
    }
}

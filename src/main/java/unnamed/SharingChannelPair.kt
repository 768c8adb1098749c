package unnamed

/**
 * The two channels of a sharing session (Property of type SharingChannel). Its string form is
 * the one DeviceProperty.value reads back: the two names joined by ';'.
 */
class SharingChannelPair(val first: SharingChannelType, val second: SharingChannelType) {
    override fun toString(): String = "$first;$second"
}

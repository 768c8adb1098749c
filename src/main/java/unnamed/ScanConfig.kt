package unnamed

/** What the HRM timeout saves (runHrmTimeout): the device and its heart-rate sensor state from before the timeout. */
class ScanConfig(val deviceId: String, val hrmState: Int)

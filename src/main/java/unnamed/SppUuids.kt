package unnamed

import java.util.UUID

/** The Serial Port Profile's service record UUID (the one v4's BeatsDevice opens its RFCOMM socket on). */
object SppUuids {
    @JvmField
    val SERIAL_PORT: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
}

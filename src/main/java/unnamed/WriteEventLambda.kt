package unnamed

import java.io.OutputStream
import kotlinx.coroutines.runBlocking

/**
 * The output side that pairs with ConnectionEventLambda's input stream: kind 1 writes to a
 * BluetoothGattTransport (target), one byte per write.
 */
class WriteEventLambda(val kind: Int, val target: Any) : OutputStream() {
    override fun write(b: Int) {
        runBlocking { (target as BluetoothGattTransport).write(byteArrayOf(b.toByte())) }
    }
}

package unnamed

import android.util.Log

/**
 * What BeatsConnector.connectClient registers on its connect's continuation: a connect cancelled
 * while the client starts is logged against the connector (the connect's result is then dropped).
 */
class ConnectCancelHandler : (Throwable?) -> Unit {
    var connector: BeatsConnector? = null

    override fun invoke(cause: Throwable?) {
        Log.d("vienna_" + BeatsConnector::class.java.simpleName, "connect cancelled: " + cause?.message)
    }
}

package unnamed

import android.app.Activity
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

// Its OkHttp callback role (ContextualDelegate.requestStaticMap's map page) hands the body text to a ResultCallback.
class ServiceAdapter : Callback, Completion, ActionCallback {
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

    /** As the seal setup's Completion (classId 4, target the test sound): the result comes through the seal test listener. */
    override fun onSuccess() = Unit

    /** A seal setup the device refuses: the test sound is released (classId 4). */
    override fun onFailure() {
        if (this.classId == 4) {
            (this.target as android.media.MediaPlayer).release()
        }
    }

    /** The unattended-update card's skip answer (classId 7, target the carousel): the carousel's result is OK, and the answer true. */
    override fun onResult(callback: Function1<Any?, Any?>) {
        (this.target as Activity).setResult(-1)
        callback.invoke(true)
    }

    override fun onResponse(call: Call, response: Response) {
        // A response without a body never reaches the callback.
        val body = response.body ?: return
        val callback = this.target as ResultCallback
        // use closes the source even when reading throws.
        val text = body.use { it.string() }
        callback.onResult(text)
    }

    override fun onFailure(call: Call, e: IOException) {
        (this.target as ResultCallback).onError(1, e.message)
    }
}

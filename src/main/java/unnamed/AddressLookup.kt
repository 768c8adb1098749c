package unnamed

import android.content.res.Resources
import android.widget.TextView
import com.apple.vienna.mapkit.MapKit
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function4
import kotlinx.coroutines.CoroutineScope

// Resolves the address of a location through MapKit
class AddressLookup : CoroutineScope {

    @JvmField var resources: Resources? = null
    @JvmField var context: CoroutineContext? = null
    @JvmField var mapKit: MapKit? = null
    @JvmField var product: ProductFind? = null
    @JvmField var addressView: TextView? = null

    @JvmField var attempts: Int = 0
    @JvmField var maxAttempts: Int = 0
    @JvmField var handler: GeocoderResultHandler? = null
    // Formats the address (null when it could not be found) into the text view's text
    @JvmField var formatter: Function4<Any?, Any?, Any?, Any?, Any?>? = null

    /**
     * The scope context is the context field, which must be assigned before the lookup launches.
     */
    override val coroutineContext: CoroutineContext get() = context!!
}

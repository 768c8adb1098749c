package host

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.apple.bnd.R
import com.apple.vienna.v4.application.managers.BeatsDeviceApi
import com.apple.vienna.v4.application.managers.ConnectionManager
import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v4.interaction.presentation.screens.localizationcheck.FakeDeviceActivity
import com.apple.vienna.v5.data.models.DeviceWithProperties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppFlags
import unnamed.DebugFlags
import unnamed.ProductCatalog
import unnamed.PropertyRepository

/** The tests' way to a connected device: a fake device added and connected from the debug screens, as a developer does. */
object FakeDevices {
    /** Runs the main looper until done holds (polling for at most about twenty seconds). */
    @JvmStatic
    fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 1000) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Adds a fake device named name of the product in row productRow, connects it and waits until the app holds it. */
    @JvmStatic
    fun connect(app: Application, name: String, productRow: Int): BeatsDeviceApi {
        val activity = Robolectric.buildActivity(FakeDeviceActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.addDeviceButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.deviceNameEditText)!!.setText(name)
        val products = activity.findViewById<RecyclerView>(R.id.productRecyclerView)!!
        products.measure(0, 0)
        products.layout(0, 0, 1080, 1920)
        products.findViewHolderForAdapterPosition(productRow)!!.itemView.performClick()
        activity.findViewById<View>(R.id.connectionButton)!!.performClick()
        // the view model keeps the device on the IO dispatcher before it connects it
        val manager = ConnectionManager.getInstance(app) as ConnectionManager2
        idleUntil { manager.getConnectedDevice() != null }
        return manager.getConnectedDevice()!!
    }

    /** Undoes connect for the next test: no active device, no container, no kept devices. */
    @JvmStatic
    fun forget() {
        (ConnectionManager.getInstance(RuntimeEnvironment.getApplication()) as ConnectionManager2).activeDevice = null
        GlobalContext.stopKoin()
        ProductCatalog.cache.clear()
    }

    /** The device's record in the app's v5 property store, or null while none is stored. */
    @Suppress("UNCHECKED_CAST")
    fun stored(address: String): DeviceWithProperties? = runBlocking(Dispatchers.IO) {
        (GlobalContext.get().get<PropertyRepository>(PropertyRepository::class).observeProperties().first() as List<DeviceWithProperties>)
            .singleOrNull { it.bluetoothAddress == address }
    }
}

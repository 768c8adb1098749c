package unnamed

import android.content.Context
import com.apple.vienna.v4.application.managers.ConnectionManager
import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.java.KoinJavaComponent

/**
 * Kind 14 is the seal test presenter's connection-state provider (the lazy value ComponentFactory2
 * kind 18 sets): each connection event ConnectionManager2 announces, as a device holding its
 * CONNECTION_STATE property, the shape ConnectionStateCollector2 reads.
 */
class onClickListener3(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = { _: Any? ->
        val manager = ConnectionManager.getInstance(KoinJavaComponent.get<Context>(Context::class.java)) as ConnectionManager2
        (manager.connectionEvents() as Flow<Any?>).map { value ->
            val event = value as StateChangeEvent
            val address = event.device?.bluetoothAddress ?: ""
            UseCaseResult.Success(DeviceWithProperties(address, listOf(DeviceProperty(Property.CONNECTION_STATE, address, event.state))))
        }
    }
}

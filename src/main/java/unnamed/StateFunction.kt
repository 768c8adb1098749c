/*
 * Forwards each value to a chained next Transformer after a conversion chosen by the fixed integer
 * stage. The conversions unwrap UseCaseResult.Success data, filter by connection state or result
 * type, wrap BaseProperty values as DeviceProperty or DeviceWithProperties, or replace the value
 * with a constant. Each apply call makes at most one next.apply call, and some stages drop the
 * value by making none. next must be assigned before the first apply.
 */
package unnamed

import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.data.models.properties.BaseProperty
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult

/**
 * Maps or filters each incoming value according to [stage] and forwards the result to [next].
 */
class StateFunction(
    val stage: Int,
) : Transformer {
    /**
     * Reading this lateinit before it is assigned throws UninitializedPropertyAccessException, so
     * the chain must be wired before any value arrives.
     */
    lateinit var next: Transformer

    /**
     * Hard casts throw ClassCastException when a value of another type reaches a stage. Only the
     * as? casts turn a mismatch into null or a dropped value.
     */
    override suspend fun apply(value: Any?) {
        when (stage) {
            // A null property inside a Success is dropped rather than forwarded.
            22 -> ((value as UseCaseResult.Success<*>).data as DeviceProperty?)?.let { next.apply(it) }
            1 -> if (value is UseCaseResult.Fail) next.apply(value)
            // Only NOT_CONNECTED and INACTIVE pass; every other state is dropped.
            16 -> when ((value as DeviceStatus).state) {
                ConnectionState.NOT_CONNECTED, ConnectionState.INACTIVE -> next.apply(value)
                else -> null
            }
            // The incoming value is ignored and replaced with the constant false.
            15 -> next.apply(false)
            20 -> next.apply((value as UseCaseResult.Success<*>).data)
            8 -> {
                next.apply(value as DeviceGroup)
            }
            24 -> (value as? ConnectionToggleEvent)?.let { next.apply(it) }
            17 -> when (value as PairingResult) {
                is NotificationsEnabledState, is ErrorState -> next.apply(value)
                else -> null
            }
            12 -> next.apply((value as UseCaseResult.Success<*>).data)
            7 -> {
                // Null passes through unchanged; only non-null values are wrapped.
                if (value == null) {
                    next.apply(null)
                } else {
                    next.apply(
                        DeviceProperty(
                            value as BaseProperty,
                        )
                    )
                }
            }
            // The as? cast yields null instead of throwing when the property value is not a
            // PropertyValue.
            11 -> next.apply(((value as UseCaseResult.Success<*>).data as DeviceProperty?)?.value as? PropertyValue)
            23 -> when (value) {
                // Only presence is kept: null becomes DeviceAbsent and any other value becomes
                // DevicePresent.
                null -> next.apply(DeviceAbsent)
                else -> next.apply(DevicePresent)
            }
            14 -> next.apply((value as UseCaseResult.Success<*>).data)
            2 -> {
                // Each map key becomes the device key, with its properties wrapped in the same
                // order.
                next.apply((value as Map<String, Iterable<BaseProperty>>).map { entry ->
                    DeviceWithProperties(entry.key, entry.value.map {
                        DeviceProperty(
                            it
                        )
                    })
                })
            }
            // The address of the first property keys the whole list. An empty list or a null
            // address forwards null.
            5 -> {
                next.apply((value as List<BaseProperty>).let { properties ->
                    properties.firstOrNull()?.deviceBtAddress?.let { address ->
                        DeviceWithProperties(address, properties.map {
                            DeviceProperty(
                                it
                            )
                        })
                    }
                })
            }
            19 -> {
                next.apply(value as DeviceWithProperties)
            }
            6 -> {
                // groupBy keeps first-appearance order, so [a1, b1, a2] becomes [(a, [a1, a2]),
                // (b, [b1])].
                next.apply((value as List<BaseProperty>).groupBy { it.deviceBtAddress }
                    .map { entry -> DeviceWithProperties(entry.key, entry.value.map { DeviceProperty(it) }) })
            }
            4 -> {
                next.apply((value as List<BaseProperty>).map { DeviceProperty(it) })
            }
            // Null values are dropped here.
            25 -> value?.let { next.apply(it) }
            0 -> {
                when ((value as DeviceStatus).state) {
                    ConnectionState.NOT_CONNECTED, ConnectionState.INACTIVE -> next.apply(value)
                    else -> null
                }
            }
            9 -> {
                when ((value as DeviceStatus).state) {
                    // Only these four states pass; any other state is dropped.
                    ConnectionState.CONNECTED, ConnectionState.ACTIVE, ConnectionState.NOT_CONNECTED, ConnectionState.INACTIVE -> next.apply(
                        value
                    )
                    else -> null
                }
            }
            // The incoming value is ignored and replaced with the constant true.
            13 -> next.apply(true)
            18 -> next.apply((value as UseCaseResult.Success<*>).data)
            3 -> {
                next.apply((value as List<BaseProperty>).let { properties ->
                    properties.elementOrNull()?.deviceBtAddress?.let { address ->
                        DeviceWithProperties(address, properties.map {
                            DeviceProperty(it)
                        })
                    }
                })
            }
            // Forwards null when the property is missing or its value is not an Int.
            10 -> next.apply(((value as UseCaseResult.Success<*>).data as DeviceProperty?)?.value as? Int)
            21 -> value?.let {
                next.apply(
                    it
                )
            }
            26 -> next.apply(value as DeviceWithProperties)
            27 -> {
                next.apply(value as DeviceWithProperties)
            }
            28 -> next.apply(
                (value as DeviceProperty?)?.value as ConnectionState?
            )
            else -> next.apply(
                (value as DeviceProperty?)?.value as BeatsDevice.State?
            )
        }
    }
}

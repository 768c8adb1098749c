/*
 * Indexes a device's DeviceProperty objects by Property in a concurrent map. The map is filled
 * once from the constructor list, read through unchecked casts of DeviceProperty.value, and
 * changed only through updateProperty. That value is parsed from the stored string on every read.
 */
package com.apple.vienna.v5.data.models

import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import java.util.concurrent.ConcurrentHashMap

class DeviceWithProperties(
    val bluetoothAddress: String,
    listOfProperties: List<DeviceProperty>,
) {
    private val properties = ConcurrentHashMap<Property, DeviceProperty>()

    init {
        // When two entries share a name, the later one replaces the earlier, so the last duplicate
        // wins.
        listOfProperties.forEach { property ->
            properties[property.name] = property
        }
    }

    fun containsFeature(feature: BeatsDevice.Feature): Boolean {
        // A missing FEATURE_LIST gives an empty list. Each element is cast to Feature, so a
        // non-Feature element throws ClassCastException.
        val features = getValue<List<*>>(Property.FEATURE_LIST)?.map { it as BeatsDevice.Feature } ?: emptyList()
        return features.contains(feature)
    }

    fun getPropertiesAsList(): List<DeviceProperty> {
        return ArrayList<DeviceProperty>(properties.values)
    }

    fun getProperty(property: Property): DeviceProperty? {
        return properties[property]
    }

    fun <T : Any> getValue(property: Property, default: T): T {
        return getProperty(property)?.value as T? ?: default
    }

    fun <T : Any> getValue(property: Property): T? {
        return getProperty(property)?.value as T?
    }

    override fun toString(): String {
        return "{ device: $bluetoothAddress, properties:$properties }"
    }

    fun updateProperty(
        property: Property,
        newValue: Any?,
    ): DeviceProperty? {
        // Only keys already present change. An unknown key returns null and inserts nothing. A
        // null value removes the entry and returns the removed property. A non-null value stores a
        // copy holding that value.
        properties[property]?.let { existingProperty ->
            return if (newValue != null) {
                val newProperty = existingProperty.copy(rawValue = newValue)
                properties[property] = newProperty
                newProperty
            } else {
                properties.remove(property)
            }
        }
        return null
    }
}

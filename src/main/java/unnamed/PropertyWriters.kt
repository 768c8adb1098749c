package unnamed

import com.apple.vienna.v5.data.database.Property

/** The commands of the properties written to the device, by property. */
object PropertyWriters {
    @JvmField
    val registry = HashMap<Property, PropertyCommand>()
}

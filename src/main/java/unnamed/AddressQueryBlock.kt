package unnamed

import androidx.sqlite.SQLiteConnection

/** Kind 1: counts the stored properties of the device whose bluetooth address is id. */
class AddressQueryBlock(val kind: Int) : (SQLiteConnection) -> Any? {
    lateinit var id: String

    override fun invoke(connection: SQLiteConnection): Any? =
        connection.prepare("SELECT COUNT(*) FROM table_property_model WHERE bluetooth_address = ?").use { statement ->
            statement.bindText(1, id)
            if (statement.step()) statement.getLong(0) else 0L
        }
}

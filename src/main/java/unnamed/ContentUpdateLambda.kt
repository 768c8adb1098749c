package unnamed

import androidx.sqlite.SQLiteConnection

/** Writes url, type and active over the content row of a feature at an order; gives the number of rows changed. */
class ContentUpdateLambda : (SQLiteConnection) -> Any? {
    var url: String? = null
    var type: String? = null
    var active: Boolean = false
    var featureName: String? = null
    var order: Int = 0

    override fun invoke(connection: SQLiteConnection): Any? {
        connection.prepare("UPDATE localized_assets_contents SET url = ?, type = ?, active = ? WHERE featureName = ? AND `order` = ?").use {
            it.bindText(1, url!!)
            it.bindText(2, type!!)
            it.bindLong(3, if (active) 1L else 0L)
            it.bindText(4, featureName!!)
            it.bindLong(5, order.toLong())
            it.step()
        }
        return connection.prepare("SELECT changes()").use { it.step(); it.getLong(0).toInt() }
    }
}

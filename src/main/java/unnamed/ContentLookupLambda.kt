package unnamed

import androidx.sqlite.SQLiteConnection

/** R8 merged database blocks; kind 0 reads the content rows of a feature (capture1) at an order (capture2). */
class ContentLookupLambda(private val kind: Int) : (SQLiteConnection) -> Any? {
    var capture1: String? = null
    var capture2: Int = 0

    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        0 -> readContents(connection, "SELECT * FROM localized_assets_contents WHERE featureName = ? AND `order` = ?", capture1, capture2.toLong())
        else -> throw IllegalStateException("ContentLookupLambda kind $kind has not joined yet")
    }
}

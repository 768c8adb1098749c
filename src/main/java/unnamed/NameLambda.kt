package unnamed

import androidx.sqlite.SQLiteConnection
import com.apple.vienna.v4.coreutil.model.data.LocalizedAssetsContent

/**
 * R8 merged database blocks keyed by a feature name (capture1): kind 9 reads the feature's active
 * contents, kind 10 marks all of its contents inactive.
 */
class NameLambda(private val kind: Int) : (SQLiteConnection) -> Any? {
    var capture1: String? = null

    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        9 -> readContents(connection, "SELECT * FROM localized_assets_contents WHERE featureName = ? AND active = 1", capture1)
        10 -> connection.prepare("UPDATE localized_assets_contents SET active = 0 WHERE featureName = ?").use {
            it.bindText(1, capture1!!)
            it.step()
            Unit
        }
        else -> throw IllegalStateException("NameLambda kind $kind has not joined yet")
    }
}

/** The content rows a query gives, its first parameter bound to featureName and the rest to args. */
fun readContents(connection: SQLiteConnection, sql: String, featureName: String?, vararg args: Long): List<LocalizedAssetsContent> =
    connection.prepare(sql).use { statement ->
        statement.bindText(1, featureName ?: "")
        args.forEachIndexed { i, arg -> statement.bindLong(i + 2, arg) }
        val contents = ArrayList<LocalizedAssetsContent>()
        while (statement.step()) {
            contents.add(LocalizedAssetsContent(
                statement.getLong(statement.getColumnNames().indexOf("order")).toInt(),
                statement.getText(statement.getColumnNames().indexOf("url")),
                statement.getText(statement.getColumnNames().indexOf("type")),
                statement.getLong(statement.getColumnNames().indexOf("id")),
                featureName,
                statement.getLong(statement.getColumnNames().indexOf("active")) != 0L))
        }
        contents
    }

package unnamed

import android.content.Context
import com.apple.vienna.v4.application.repository.local.db.LocalizedAssetsRoomDatabase
import com.apple.vienna.v4.coreutil.model.data.LocalizedAssetsContent
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext
import kotlin.coroutines.Continuation

/**
 * R8 merged suspend blocks; [kind] selects the block. Kind 7 reads the cached localized media of a
 * screen (its RoutingMode id is the feature name): the active content rows, in their order.
 */
class TaskBlock(private val first: Any?, completion: Continuation<*>?, private val kind: Int) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            7 -> {
                val mode = first as RoutingMode
                val context = GlobalContext.get().get<Context>()
                val database = LocalizedAssetsRoomDatabase.getInstance(context)
                val contents = ArrayList<LocalizedAssetsContent>()
                database.query("SELECT * FROM localized_assets_contents WHERE featureName = ? AND active = 1 ORDER BY `order`", arrayOf(mode.id)).use { cursor ->
                    while (cursor.moveToNext()) {
                        contents.add(
                            LocalizedAssetsContent(
                                cursor.getInt(cursor.getColumnIndexOrThrow("order")),
                                cursor.getString(cursor.getColumnIndexOrThrow("url")),
                                cursor.getString(cursor.getColumnIndexOrThrow("type")),
                                cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                cursor.getString(cursor.getColumnIndexOrThrow("featureName")),
                                cursor.getInt(cursor.getColumnIndexOrThrow("active")) != 0
                            )
                        )
                    }
                }
                return contents
            }
            else -> throw IllegalStateException("TaskBlock kind $kind has not joined yet")
        }
    }
}

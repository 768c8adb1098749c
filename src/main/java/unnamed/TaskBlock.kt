/*
 * Runs one of two suspend jobs on the localized-assets database, chosen by kind. Kind 7 queries
 * the contents table for one screen's feature and builds LocalizedAssetsContent objects in their
 * stored order. Kind 9 joins features to their active contents, then downloads each missing file
 * on the IO dispatcher. The primary constructor fills only first, which kind 7 reads as a
 * RoutingMode; the secondary also sets second, which kind 9 reads as the target folder. Any other
 * kind throws IllegalStateException.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import com.apple.vienna.v4.application.repository.local.db.LocalizedAssetsRoomDatabase
import com.apple.vienna.v4.coreutil.model.data.LocalizedAssetsContent
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext
import kotlin.coroutines.Continuation

/**
 * R8 merged suspend blocks; [kind] selects the block. Kind 7 reads the cached localized media of a
 * screen (its RoutingMode id is the feature name): the active content rows, in their order. Kind 9
 * downloads the localized media the database names.
 */
class TaskBlock(private val first: Any?, completion: Continuation<*>?, private val kind: Int) : suspend (CoroutineScope) -> Any? {
    /**
     * Set only by the secondary constructor; kind 9 casts it to File.
     */
    private var second: Any? = null

    /** Kind 9's form: the localized-assets manager and the folder the media go to. */
    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Int) : this(first, completion, kind) {
        this.second = second
    }

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            7 -> {
                // The mode's id is bound as the featureName parameter of the query below.
                val mode = first as RoutingMode
                val context = GlobalContext.get().get<Context>()
                // The Context comes from Koin's global container, so Koin must be started before
                // this block runs.
                val database = LocalizedAssetsRoomDatabase.getInstance(context)
                val contents = ArrayList<LocalizedAssetsContent>()
                // use closes the cursor even when getColumnIndexOrThrow throws for a missing
                // column.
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
                // Empty when the feature has no active rows.
                return contents
            }
            9 -> {
                // Downloads each active content file that is not in the folder yet, under the last
                // segment of its url (where the screens look for it); gives, per feature, whether
                // a file of it was downloaded.
                val manager = first as LocalizedAssetsManager
                val folder = second as File
                val database = (manager.repositoryLazy.value as LocalizedAssetsRepository).dao.database
                // Room's performBlocking runs this statement read-only and outside a transaction,
                // blocking the calling coroutine's thread.
                val rows = performBlocking(database, true, false) { connection: SQLiteConnection ->
                    connection.prepare("SELECT localized_assets_features.name AS feature,localized_assets_contents.url AS url FROM localized_assets_features JOIN localized_assets_contents ON  localized_assets_features.name = localized_assets_contents.featureName AND localized_assets_contents.active = 1").use {
                        val pairs = ArrayList<Pair<String, String>>()
                        // Column 0 is the feature and column 1 the url, so a feature with two
                        // active contents gives two pairs.
                        while (it.step()) pairs.add(it.getText(0) to it.getText(1))
                        pairs
                    }
                } as List<Pair<String, String>>
                // A feature none of whose files downloaded is absent from the map rather than
                // mapped to false.
                val downloaded = HashMap<String, Boolean>()
                withContext(Dispatchers.IO) {
                    val client = OkHttpClient()
                    for ((feature, url) in rows) {
                        // A url with no path segment is skipped; two urls ending in the same
                        // segment share one file, so the second is skipped as already present.
                        val file = File(folder, Uri.parse(url).lastPathSegment ?: continue)
                        if (file.exists()) continue
                        try {
                            // A response that is not successful writes nothing and adds no map
                            // entry.
                            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                                if (response.isSuccessful) {
                                    file.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
                                    downloaded[feature] = true
                                }
                            }
                        } catch (e: IOException) {
                            // Deletes any partly written file so a later run retries it; only
                            // IOException is caught here.
                            file.delete()
                        }
                    }
                }
                return downloaded
            }
            else -> throw IllegalStateException("TaskBlock kind $kind has not joined yet")
        }
    }
}

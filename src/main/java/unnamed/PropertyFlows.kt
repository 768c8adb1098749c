package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import com.apple.vienna.v5.data.models.DeviceWithProperties
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

// The names DevicePropertyRepository gives to kotlinx-coroutines flow types and to Room's query
// helpers; each hands on to the library.

typealias DataFlow = Flow<Any?>

typealias ColdFlow = Flow<Any?>

typealias MappedFlow = Flow<List<DeviceWithProperties>>

typealias EventFlow = SharedFlow<Any?>

typealias MutableEventFlow = MutableSharedFlow<Any?>

typealias EventChannelFlow = SharedFlow<Any?>

typealias PropertyJob = Job

/** The Room query blocks of table_property_model, chosen by kind. */
typealias PropertyQueryBlock = PropertyQuery2

/** The Room DAO of the v5 database. */
typealias PropertyDatabase = PropertyRepository2

val PropertyRepository2.db: RoomDatabase get() = database

fun PropertyRepository2.observeDevice(address: String) = observeDeviceProperties(address)

/** A block that emits into the flow flowFrom builds. */
interface FlowBlock {
    suspend fun run(collector: FlowCollector<Any?>)
}

/** Turns each value of a flow into another. */
interface ValueMapper<R> {
    suspend fun map(value: Any?): R
}

fun flowFrom(block: FlowBlock): Flow<Any?> = flow { block.run(this) }

fun <R> mapFlow(flow: Flow<Any?>, mapper: ValueMapper<R>): Flow<R> = flow.map { mapper.map(it) }

fun <T> buffered(flow: Flow<T>, capacity: Int): Flow<T> = flow.buffer(capacity)

fun <T> distinctValues(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

fun createQueryFlow(
    db: RoomDatabase,
    inTransaction: Boolean,
    tables: Array<String>,
    block: (SQLiteConnection) -> Any?
): Flow<Any?> = createFlow(db, inTransaction, tables, block)

fun runQuery(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> Any?): Any? =
    performBlocking(db, isReadOnly, inTransaction, block)

suspend fun <T> awaitFirst(flow: Flow<T>): T = flow.first()

suspend fun waitMillis(millis: Long) = delay(millis)

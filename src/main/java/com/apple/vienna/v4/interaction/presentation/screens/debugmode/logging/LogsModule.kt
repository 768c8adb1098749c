/*
 * Koin definitions for logging: four singletons built on first lookup, and two view models whose
 * constructors receive those singletons by type through get().
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging

import androidx.room.Room
import com.apple.vienna.v4.application.repository.local.db.BeatsLogRoomDatabase
import com.apple.vienna.v4.application.repository.local.db.RoomDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The definitions the log screens and services look up (ControllerResolver, ViewModelResolver and the log data providers). */
val logsModule = module {
    single { LogsController(LogsFileStore(androidContext()), BeatsLogRoomDatabase.Companion().getInstance(androidContext()).beatsLogDao) }
    viewModel { LogsProviderViewModel(get()) }
    // The repository's Room database is built once, with the single, under the name
    // log_data_room_database.
    single { LogDataRepository(androidContext(), Room.databaseBuilder(androidContext(), RoomDb::class.java, "log_data_room_database").build()) }
    // An IO-dispatcher scope with no parent job; get() supplies the repository single above.
    single { LogDataManager(androidContext(), CoroutineScope(Dispatchers.IO), get()) }
    single { AccessChecker(AccessSettings()) }
    viewModel { LogDataProviderViewModel(get(), get()) }
}

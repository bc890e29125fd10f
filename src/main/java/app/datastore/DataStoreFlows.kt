package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map as mapFlow

/** The value [reader] takes from the preferences, again on every change. */
fun <T> DataStore<Preferences>.map(reader: (Preferences) -> T): Flow<T> = data.mapFlow { reader(it) }

/** Writes with [block] when collected, then emits Unit once. */
fun DataStore<Preferences>.editFlow(block: (MutablePreferences) -> Unit): Flow<Unit> = flow {
    edit { block(it) }
    emit(Unit)
}

/** Static form for Java callers. */
object DataStoreFlows {
    @JvmStatic fun editFlow(dataStore: DataStore<Preferences>, block: (MutablePreferences) -> Unit) = dataStore.editFlow(block)
}

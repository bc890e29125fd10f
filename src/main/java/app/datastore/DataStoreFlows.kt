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

// The names the callers write for the same two things.
fun <T> DataStore<Preferences>.readData(reader: (Preferences) -> T) = map(reader)
fun <T> DataStore<Preferences>.observeData(reader: (Preferences) -> T) = map(reader)
fun <T> DataStore<Preferences>.getValueFlow(reader: (Preferences) -> T) = map(reader)
fun <T> DataStore<Preferences>.readAsFlow(reader: (Preferences) -> T) = map(reader)
fun <T> observe(dataStore: DataStore<Preferences>, reader: (Preferences) -> T) = dataStore.map(reader)
fun <T> observeValue(dataStore: DataStore<Preferences>, reader: (Preferences) -> T) = dataStore.map(reader)
fun <T> observePreference(dataStore: DataStore<Preferences>, reader: (Preferences) -> T) = dataStore.map(reader)
fun DataStore<Preferences>.editData(block: (MutablePreferences) -> Unit) = editFlow(block)
fun DataStore<Preferences>.updateAsFlow(block: (MutablePreferences) -> Unit) = editFlow(block)
@JvmName("editFlowOf") fun editFlow(dataStore: DataStore<Preferences>, block: (MutablePreferences) -> Unit) = dataStore.editFlow(block)
fun editAsFlow(dataStore: DataStore<Preferences>, block: (MutablePreferences) -> Unit) = dataStore.editFlow(block)

/** Static forms for Java and for callers that write DataStoreFlows.x(...). */
object DataStoreFlows {
    @JvmStatic fun <T> read(dataStore: DataStore<Preferences>, reader: (Preferences) -> T) = dataStore.map(reader)
    @JvmStatic fun <T> readFlow(dataStore: DataStore<Preferences>, reader: (Preferences) -> T) = dataStore.map(reader)
    @JvmStatic fun <T> observe(dataStore: DataStore<Preferences>, reader: (Preferences) -> T) = dataStore.map(reader)
    @JvmStatic fun editFlow(dataStore: DataStore<Preferences>, block: (MutablePreferences) -> Unit) = dataStore.editFlow(block)
    @JvmStatic fun update(dataStore: DataStore<Preferences>, block: (MutablePreferences) -> Unit) = dataStore.editFlow(block)
    @JvmStatic fun updateAsFlow(dataStore: DataStore<Preferences>, block: (MutablePreferences) -> Unit) = dataStore.editFlow(block)
}

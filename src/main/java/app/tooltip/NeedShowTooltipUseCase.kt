package app.tooltip

import androidx.datastore.preferences.core.intPreferencesKey
import app.datastore.editFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.datastore.map
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class NeedShowTooltipUseCase(private val dataStore: DataStore<Preferences>) {

    companion object {
        val tooltipsKey: Preferences.Key<Int> = intPreferencesKey("key_tooltips_need_show")
    }

    fun observeNeedShow(mask: Int): Flow<Boolean> =
        dataStore.map(DefaultTooltipFlags)
            .flatMapConcat { flags ->
                val needShow = (flags and mask) > 0
                // once a tooltip is reported as shown, its bits are cleared in the store; the store's next value waits
                // until then (flatMapLatest would cancel the report when the edit makes the store emit)
                if (needShow) dataStore.editFlow(SetTooltipFlagsAction(this, flags, mask)).map { needShow }
                else flowOf(needShow)
            }
            .flowOn(kotlinx.coroutines.Dispatchers.IO)
}

package app.tooltip

import androidx.lifecycle.a0_2
import datastore.DataStoreUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import p0.h_2
import s0.d_2

class NeedShowTooltipUseCase(private val dataStore: h_2<d_2>) {

    companion object {
        val tooltipsKey: d_2.a_2<Int> = a0_2.q("key_tooltips_need_show")
    }

    fun observeNeedShow(mask: Int): Flow<Boolean> =
        DataStoreUtils.observe(dataStore, DefaultTooltipFlags)
            .flatMapLatest { flags ->
                val needShow = (flags and mask) > 0
                // once a tooltip is reported as shown, its bits are cleared in the store
                if (needShow) DataStoreUtils.update(dataStore, SetTooltipFlagsAction(this, flags, mask)).map { needShow }
                else flowOf(needShow)
            }
            .flowOn(hh.m0_2.c)
}

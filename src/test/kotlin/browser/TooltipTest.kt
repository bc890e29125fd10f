package browser

import app.tooltip.NeedShowTooltipUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** A tooltip is reported once: its bit is cleared as it is reported, the other tooltips' bits stay. */
@RunWith(RobolectricTestRunner::class)
class TooltipTest {
    @After
    fun stopKoin() = GlobalContext.stopKoin()

    @Test
    fun tooltipShowsOnceThenNotAgain() = runBlocking {
        val useCase = GlobalContext.get().get<NeedShowTooltipUseCase>()
        assertEquals(true, useCase.observeNeedShow(1).first())
        assertEquals(false, useCase.observeNeedShow(1).first())
        assertEquals(true, useCase.observeNeedShow(2).first())
    }
}

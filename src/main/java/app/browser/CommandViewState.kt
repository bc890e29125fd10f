package app.browser

import moxy.MvpView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

/**
 * A Moxy view state whose commands are given as lambdas: each call is queued under its tag and strategy, then applied
 * to the attached views (the same steps the hand-written Java view states take).
 */
open class CommandViewState<V : MvpView> : MvpViewState<V>() {

    protected fun command(tag: String, strategy: Class<out StateStrategy>, action: (V) -> Unit) {
        val command = object : ViewCommand<V>(tag, strategy) {
            override fun apply(mvpView: V) = action(mvpView)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(action)
        viewCommands.afterApply(command)
    }

    protected fun single(tag: String, action: (V) -> Unit) = command(tag, AddToEndSingleTagStrategy::class.java, action)

    protected fun once(tag: String, action: (V) -> Unit) = command(tag, OneExecutionStateStrategy::class.java, action)
}

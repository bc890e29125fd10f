package app.callbacks

import app.browser.BrowserFragment

/**
 * Runs BrowserFragment.showEmptyState on the UI thread: the local page server got a request it has no page for, so
 * no media will come from this page and the download button is hidden.
 */
class ShowEmptyStateRunnable(private val fragment: BrowserFragment) : Runnable {
    override fun run() {
        if (fragment.isAdded) fragment.setProgressVisible(false)
    }
}

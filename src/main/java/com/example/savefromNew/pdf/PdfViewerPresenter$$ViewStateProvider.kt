package com.example.savefromNew.pdf

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import pdf.PdfViewerViewState

/** Moxy looks this provider up by the presenter's name; it hands out a fresh PdfViewerViewState. */
class `PdfViewerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PdfViewerViewState()
}

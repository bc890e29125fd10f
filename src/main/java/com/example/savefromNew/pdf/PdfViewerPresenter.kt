/*
 * Moxy presenter with no logic of its own.
 */
package com.example.savefromNew.pdf

import moxy.MvpPresenter
import pdf.PdfViewerView

class PdfViewerPresenter :
    MvpPresenter<PdfViewerView>()

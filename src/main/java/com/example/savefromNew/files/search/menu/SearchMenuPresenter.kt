package com.example.savefromNew.files.search.menu

import android.os.Bundle
import app.files2.SearchMenuView
import com.example.savefromNew.files.FileItem
import moxy.MvpPresenter

class SearchMenuPresenter(bundle: Bundle) : MvpPresenter<SearchMenuView>() {

    /**
     * Null when the bundle has no item under this key.
     */
    val item: FileItem? = bundle.getParcelable("argument_item")
}

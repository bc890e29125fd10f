/*
 * Callable wrapper returning getFragmentParams for the held search fragment.
 */
package app.files.search

import app.view.helpers.getFragmentParams

class SearchViewStateProvider(private val view: SearchFragment) {
    operator fun invoke() = getFragmentParams(view)
}

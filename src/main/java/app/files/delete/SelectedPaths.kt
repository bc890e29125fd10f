package app.files.delete

import kotlinx.coroutines.flow.MutableStateFlow

/** Drops the given paths from the selection. */
fun MutableStateFlow<List<String>>.removeSelected(paths: List<String>) {
    value = value.filterNot { it in paths }
}

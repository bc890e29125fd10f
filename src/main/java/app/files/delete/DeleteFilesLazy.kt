package app.files.delete

import app.view.helpers.getFragmentParams

class DeleteFilesLazy(
    private val source: DeleteFileFragment
) : () -> DeleteFilesParams? {

    /**
     * Reads params on every invoke rather than caching, and may return null.
     */
    override fun invoke(): DeleteFilesParams? {
        return source.getFragmentParams<DeleteFilesParams>()
    }
}

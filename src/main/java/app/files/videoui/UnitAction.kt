package app.files.videoui

// Nothing to run once the videos are reloaded
object UnitAction : () -> Unit {
    /**
     * Does nothing; passed where loadVideos needs a callback.
     */
    override fun invoke() {
    }
}

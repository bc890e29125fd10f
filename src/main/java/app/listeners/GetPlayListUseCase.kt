package app.listeners

import app.filebrowser.FileListHolder

/**
 * Holds the file list whose entries supply durations when buildPlayList builds a playlist.
 */
class GetPlayListUseCase(val repository: FileListHolder)

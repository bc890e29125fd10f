package app.filebrowser2

// The names the presenter and the fragment write for the video rows and the layout type.
typealias LinearVideoItem = VideoLinearViewObject
typealias GridVideoItem = VideoGridViewObject
typealias ViewType = layout.pref.LayoutType

/** The "try conversion" card shown to non-subscribers inside the video list. */
object ConvertFeatureItem

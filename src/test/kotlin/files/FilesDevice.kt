package files

import android.os.Environment
import start.Device
import java.io.File

/** The storage root the app browses, and a way to reach the Files tab through the start with media put on storage. */
val storage: File get() = Environment.getExternalStorageDirectory()

/** Launches the app, passes the onboarding, puts [media] (name to folder, from src/test/resources/media) and opens the Files tab. */
fun Device.openFiles(vararg media: Pair<String, String>) {
    launch()
    var n = 0
    while (activity?.javaClass?.simpleName != "OnboardingActivity" && n++ < 60) settle()
    tap("btn_next")
    for ((name, folder) in media) putFile(File(Device::class.java.getResource("/media/$name")!!.toURI()).path, folder)
    choose("navigation_files")
    permission(true)
    // The storage notice, where it shows.
    runCatching { tap("button1") }
    choose("navigation_files")
    passTime(500)
    // The tooltips the app shows once over the tabs (the home screen's, the Files tab's): back closes each.
    n = 0
    while ("dialog:\n" in screen() && n++ < 10) back()
}

/** The visible texts among [names], in screen order. */
fun Device.shown(vararg names: String) = visibleTexts().filter { it in names }

/** Lets background listing or searching finish. */
fun Device.waitFor(text: String, present: Boolean = true) {
    var n = 0
    while ((text in visibleTexts()) != present && n++ < 20) passTime(300)
}

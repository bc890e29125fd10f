package start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start: `mvn -q test -Dtest=Start -Dsteps=FILE`. Launches the app's launcher with the intent the
 * steps file's `launch` line gives (or a plain launch), then plays the steps, printing the screen after each.
 *
 * Steps, one a line (# comments):
 *   launch [action=A] [data=URI] [type=MIME] [extra.KEY=VALUE ...]   start the launcher again, the app's data kept
 *   tap ID|TEXT   longpress ID|TEXT   doubletap ID|TEXT   type ID [TEXT] (none: emptied)   choose MENU_ITEM   back
 *   grant | deny  (the open permission request)   wait MILLIS   put LOCAL_FILE DEVICE_FOLDER   shot FILE.png
 *   serve LOCAL_FOLDER PORT (a server on 127.0.0.1)   setting NAME VALUE (a system property the stand-ins read)
 *   files DEVICE_FOLDER (list a folder of the device's storage)
 *   ads fill (the ad network has ads)   page [URL] (the shown web page goes to URL; prints its URL)
 *   signin EMAIL (the account picker answers)
 *   notifications (print them)   notification TITLE|TEXT  (tap it)   slow DIR PORT BYTES_PER_SECOND (serve a folder slowly)
 *   tab POSITION  (tap a tab of the tab bar on screen, 0 first)   swipe  (the pager on screen to its next page)
 *   web URL FILE (the network maps a page to a local file)
 *   load (finish the WebViews' page loads, run a local page's script, answer evaluateJavascript)   services   copy TEXT
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun run() {
        val device = Device()
        // The native runtime finds its NIO-buffer and FileDescriptor classes (JniConstants) once, on first use, through
        // a JNIEnv kept in a global that every caller overwrites: two threads at that first use (thumbnails decoded in
        // the background) abort the JVM ("JniConstants: Class not found"). A buffer copy here finds them first.
        android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4))
        val path = System.getProperty("steps").orEmpty()
        val steps = if (path.isBlank()) emptyList() else File(path).readLines().map { it.trim() }
            .filter { it.isNotEmpty() && !it.startsWith("#") }
        if (steps.firstOrNull()?.startsWith("launch") != true) step(device, "launch")
        steps.forEach { step(device, it) }
        if (steps.none { it.startsWith("shot") }) step(device, "shot target/start.png")
    }

    private fun step(device: Device, line: String) {
        val word = line.substringBefore(' ')
        val rest = line.substringAfter(' ', "")
        println("> $line")
        try {
            when (word) {
                "launch" -> {
                    val args = rest.split(' ').filter { '=' in it }.associate { it.substringBefore('=') to it.substringAfter('=') }
                    device.launch(args["action"], args["data"],
                        args.filterKeys { it.startsWith("extra.") }.mapKeys { it.key.removePrefix("extra.") }, args["type"])
                }
                "tap" -> device.tap(rest)
                "longpress" -> device.longPress(rest)
                "type" -> device.type(rest.substringBefore(' '), rest.substringAfter(' ', ""))
                "doubletap" -> device.doubleTap(rest)
                "choose" -> device.choose(rest)
                "back" -> device.back()
                "grant" -> device.permission(true)
                "deny" -> device.permission(false)
                "wait" -> device.passTime(rest.toLong())
                "put" -> device.putFile(rest.substringBefore(' '), rest.substringAfter(' '))
                "serve" -> device.serve(rest.substringBefore(' '), rest.substringAfter(' ').toInt())
                "files" -> println("$rest: ${device.files(rest)}")
                "setting" -> System.setProperty(rest.substringBefore(' '), rest.substringAfter(' '))
                "notifications" -> print(device.notifications())
                "notification" -> device.openNotification(rest)
                "slow" -> rest.split(' ').let { device.serveSlowly(it[0], it[1].toInt(), it[2].toInt()) }
                "tab" -> device.selectTab(rest.toInt())
                "swipe" -> device.swipe()
                "shot" -> { device.shot(rest); println("wrote $rest") }
                "web" -> device.webPages[rest.substringBefore(' ')] = File(rest.substringAfter(' '))
                "load" -> device.loadPages()
                "services" -> print(device.services())
                "copy" -> device.copy(rest)
                "ads" -> device.adsFill()
                "page" -> println(device.page(rest))
                "signin" -> println(device.signIn(rest))
                else -> error("unknown step '$word'")
            }
        } catch (e: Exception) {
            println("step failed: $e")
        }
        print(device.screen())
        if (device.log.isNotEmpty()) { print(device.log); device.log.clear() }
    }
}

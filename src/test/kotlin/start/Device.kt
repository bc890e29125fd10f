package start

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Does a device's part for the app under Robolectric: launches what the manifest names as launcher, follows the
 * activities the app starts, and plays user steps. It creates none of the app's classes by name.
 */
class Device {
    val app: Context = org.robolectric.RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    val log = StringBuilder()

    val activity: Activity?
        get() = controllers.lastOrNull { !it.get().isFinishing }?.get()

    fun launch(action: String? = null, data: String? = null, extras: Map<String, String> = emptyMap(), type: String? = null) {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        var info = app.packageManager.queryIntentActivities(main, 0).first().activityInfo
        val intent = Intent(action ?: Intent.ACTION_MAIN).setDataAndType(data?.let { Uri.parse(it) }, type)
        // An intent with an action goes to the activity whose filter takes it, as the system resolves it.
        if (action != null) app.packageManager.queryIntentActivities(Intent(intent).setPackage(app.packageName), 0).firstOrNull()?.let { info = it.activityInfo }
        intent.setComponent(ComponentName(app, info.name))
        if (action == null) intent.addCategory(Intent.CATEGORY_LAUNCHER)
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        // A plain launch starts the app anew, as after closing it: its activities finish first.
        if (action == null) controllers.forEach { it.get().finish() }
        start(intent)
        settle()
    }

    /** A new activity, or as the system does: CLEAR_TASK finishes the app's activities first; a running singleTask
     *  activity gets the intent through onNewIntent and the activities above it finish. */
    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent) {
        val info = app.packageManager.getActivityInfo(intent.component!!, 0)
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) controllers.forEach { it.get().finish() }
        val running = controllers.lastOrNull { it.get().javaClass.name == info.name && !it.get().isFinishing }
        if (running != null && info.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) {
            controllers.drop(controllers.indexOf(running) + 1).forEach { it.get().finish() }
            running.pause().newIntent(intent).resume()
        } else controllers += Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup()
    }

    /** Runs the main looper and the app's background work until the screen is quiet, following started activities. */
    fun settle(millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            followStarted()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end || (backgroundBusy() && System.currentTimeMillis() < end + 15000))
        shadowOf(Looper.getMainLooper()).idle()
        followStarted()
        controllers.filter { it.get().isFinishing }.forEach { runCatching { it.pause().stop().destroy() } }
        controllers.removeAll { it.get().isFinishing }
    }

    /** The app's background work (coroutine and Room/DataStore I/O threads) still runs: a loaded machine is slower. */
    private fun backgroundBusy() = Thread.getAllStackTraces().keys.any { t ->
        t.state == Thread.State.RUNNABLE && (t.name.startsWith("DefaultDispatcher-worker") || t.name.startsWith("arch_disk_io"))
    }

    /** Activities the app started that are not its own (an account picker, a browser), with the activity that asked. */
    private val outside = mutableListOf<Pair<Activity, Intent>>()

    private fun followStarted() {
        for (c in controllers.toList()) {
            while (true) {
                val next = shadowOf(c.get()).nextStartedActivity ?: break
                if (next.component?.packageName == app.packageName && app.packageManager.resolveActivity(next, 0) != null) start(next)
                else { outside += c.get() to next; log.append("started outside: $next ${next.extras?.let { b -> b.keySet().associateWith { b.get(it).let { v -> (v as? Array<*>)?.toList() ?: v } } }.orEmpty()}\n") }
            }
        }
        followServices()
    }

    fun passTime(millis: Long) {
        val before = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        wallClockOffset += maxOf(0L, millis - (System.currentTimeMillis() - before))
        fireDueAlarms()
        settle(minOf(millis, 3000))
    }

    private fun roots(): List<View> = listOfNotNull(activity?.window?.decorView) + dialogs().mapNotNull { it.window?.decorView }

    /** The dialogs on screen, the top one last: the activity's dialog fragments and the latest plain dialog. */
    private fun dialogs(): List<android.app.Dialog> {
        val act = activity ?: return emptyList()
        val dialogs = (act as? FragmentActivity)?.supportFragmentManager?.let { fm -> allFragments(fm) }
            ?.filterIsInstance<DialogFragment>()?.mapNotNull { it.dialog?.takeIf { d -> d.isShowing } }
            .orEmpty()
        val plain = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        return dialogs + listOfNotNull(plain).filter { it !in dialogs }
    }

    private fun allFragments(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
        fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    private fun shown(v: View): Boolean = v.isShown && v.width >= 0 && !covered(v)

    private fun idName(v: View): String =
        if (v.id == View.NO_ID) "" else runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("")

    fun find(target: String): View {
        val all = roots().reversed().flatMap { views(it) }.filter { shown(it) }
        return all.firstOrNull { idName(it) == target }
            ?: all.firstOrNull { it is TextView && it.text.toString().equals(target, true) }
            ?: all.firstOrNull { it.contentDescription?.toString().equals(target, true) }
            ?: error("no view '$target' on screen")
    }

    fun tap(target: String) {
        val v = find(target)
        if (!v.performClick()) clickableParent(v)?.performClick()
        settle()
    }

    private fun clickableParent(v: View): View? {
        var p: android.view.ViewParent? = v.parent
        while (p is View) { if (p.isClickable) return p; p = (p as android.view.ViewParent).getParent() }
        return null
    }

    fun longPress(target: String) { find(target).let { it.performLongClick() || clickableParent(it)?.performLongClick() == true }; settle() }

    fun type(target: String, text: String) {
        val v = find(target) as EditText
        v.requestFocus()
        v.setText(text)
        v.onEditorAction(if (v.imeOptions and EditorInfo.IME_MASK_ACTION != 0) v.imeOptions and EditorInfo.IME_MASK_ACTION else EditorInfo.IME_ACTION_DONE)
        // Enter too, unless the IME action already took the text (a real IME sends one or the other); to an emptied
        // field only the action
        if (text.isNotEmpty() && v.text.toString() == text) v.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        if (text.isNotEmpty() && v.text.toString() == text) v.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        settle()
    }

    /** Chooses a bottom-navigation item or an options/toolbar menu item by id name or title. */
    fun choose(item: String) {
        val act = activity ?: error("no activity")
        for (root in roots().reversed()) for (v in views(root)) {
            val menu = when (v) {
                is BottomNavigationView -> v.menu
                is androidx.appcompat.widget.Toolbar -> v.menu
                else -> null
            } ?: continue
            for (i in 0 until menu.size()) {
                val m = menu.getItem(i)
                val name = runCatching { act.resources.getResourceEntryName(m.itemId) }.getOrDefault("")
                if (name == item || m.title?.toString().equals(item, true)) {
                    if (v is BottomNavigationView) v.selectedItemId = m.itemId
                    else (v as androidx.appcompat.widget.Toolbar).menu.performIdentifierAction(m.itemId, 0)
                    settle(); return
                }
            }
        }
        error("no menu item '$item'")
    }

    /** The device's back: the top dialog of the activity on screen is closed first, else the activity hears it. */
    fun back() {
        val act = activity
        dialogs().lastOrNull { d -> generateSequence(d.context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it === act } }
            ?.onBackPressed() ?: act?.onBackPressed()
        settle()
    }

    fun permission(grant: Boolean) {
        val act = activity ?: error("no activity")
        val req = shadowOf(act).lastRequestedPermission ?: error("no permission request")
        if (grant) shadowOf(act.application).grantPermissions(*req.requestedPermissions)
        val result = IntArray(req.requestedPermissions.size) { if (grant) 0 else -1 }
        act.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, result)
        settle()
    }

    /** Copies a file of this machine into the device's external storage, under the given folder. */
    fun putFile(local: String, folder: String) {
        val dir = File(Environment.getExternalStorageDirectory(), folder).apply { mkdirs() }
        File(local).copyTo(File(dir, File(local).name), overwrite = true)
        for (kind in listOf("images", "audio", "video")) app.contentResolver.notifyChange(Uri.parse("content://media/external/$kind/media"), null)
    }

    fun shot(file: String) {
        val root = activity?.window?.decorView ?: return
        val bmp = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        roots().drop(1).forEach { d -> d.draw(Canvas(bmp)) }
        File(file).absoluteFile.parentFile?.mkdirs()
        File(file).outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** What the screen shows: the activity, the open dialog, and visible texts with their view id names. */
    fun screen(): String {
        val out = StringBuilder("screen: ${activity?.javaClass?.simpleName}\n")
        roots().forEachIndexed { i, root ->
            if (i > 0) out.append("dialog:\n")
            views(root).filter { shown(it) }.forEach { v ->
                val text = (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
                val name = idName(v)
                if (text != null || (name.isNotEmpty() && v.isClickable)) out.append("  ${name.ifEmpty { "-" }}: ${text ?: "[${v.javaClass.simpleName}]"}\n")
            }
        }
        return out.toString()
    }

    fun visibleTexts(): List<String> = roots().flatMap { views(it) }.filter { shown(it) }
        .mapNotNull { (it as? TextView)?.text?.toString() }

    /** Two taps at the view's middle as touch events, 150 ms apart, as a finger double-taps. */
    fun doubleTap(target: String) {
        val v = find(target)
        val t = android.os.SystemClock.uptimeMillis()
        for (down in listOf(t, t + 150)) for ((at, action) in listOf(down to MotionEvent.ACTION_DOWN, down + 50 to MotionEvent.ACTION_UP))
            MotionEvent.obtain(down, at, action, v.width / 2f, v.height / 2f, 0).let { v.dispatchTouchEvent(it); it.recycle() }
        settle()
    }

    fun tap(view: View) { view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0)); view.performClick(); settle() }

    // The web engine's part, which Robolectric's WebView lacks (browser tab). The device's network: `webPages` maps a
    // page URL to a local HTML file; pages on localhost/127.0.0.1 are fetched from there; other pages load empty.
    val webPages = mutableMapOf<String, File>()
    private val loadedPages = java.util.WeakHashMap<android.webkit.WebView, String>()
    /** Put in a loaded WebView's last headers: each loadUrl replaces it, so a load of the same URL again is seen too. */
    private val loadedMark: Map<String, String> = java.util.Collections.unmodifiableMap(HashMap())
    private val answered = java.util.Collections.newSetFromMap(java.util.WeakHashMap<Any, Boolean>())

    /** Serves a folder of this machine at http://127.0.0.1:PORT/ (e.g. the media a page links to). */
    fun serve(dir: String, port: Int) = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/") { ex ->
            val f = File(dir, ex.requestURI.path.removePrefix("/"))
            if (f.isFile) { ex.sendResponseHeaders(200, f.length()); ex.responseBody.use { o -> f.inputStream().use { it.copyTo(o) } } }
            else { ex.sendResponseHeaders(404, -1); ex.close() }
        }
        start()
    }

    private var wallClockOffset = 0L

    /** The alarm service's part: sends the alarms that have fallen due (wall-clock ones by the time passed). */
    private fun fireDueAlarms() {
        val alarms = shadowOf(app.getSystemService(android.app.AlarmManager::class.java))
        val now = System.currentTimeMillis() + wallClockOffset
        alarms.scheduledAlarms.filter { it.triggerAtMs <= if (it.type <= android.app.AlarmManager.RTC) now else android.os.SystemClock.elapsedRealtime() }
            .forEach { alarms.fireAlarm(it) }
    }

    /** What a folder of the device's storage holds (as a file manager or adb would list it). */
    fun files(folder: String): List<String> = File(Environment.getExternalStorageDirectory(), folder).list().orEmpty().sorted()

    /** The ad network has ads to show from now on (the IronSource stand-in reads this setting). */
    fun adsFill() { System.setProperty("ironsource.fill", "true") }

    /** The shown WebView goes to URL: its client hears the page start and finish. Without URL: the page it shows. */
    fun page(url: String): String {
        val wv = roots().reversed().flatMap { views(it) }.filter { shown(it) }.filterIsInstance<android.webkit.WebView>()
            .firstOrNull() ?: error("no web page on screen")
        if (url.isNotEmpty()) {
            wv.loadUrl(url)
            shadowOf(wv).webViewClient?.apply { onPageStarted(wv, url, null); onPageCommitVisible(wv, url); onPageFinished(wv, url) }
            settle(2000)
        }
        return "page: ${shadowOf(wv).lastLoadedUrl}"
    }

    /** The Google account picker that the app opened answers with the account EMAIL (empty: the user cancels). */
    fun signIn(email: String): String {
        val (act, request) = outside.lastOrNull { it.second.component?.className?.endsWith(".SignInHubActivity") == true }
            ?: error("no sign-in was asked for")
        outside.removeAll { it.second === request }
        val data = if (email.isEmpty()) null else Intent().putExtra("googleSignInAccount",
            com.google.android.gms.auth.api.signin.GoogleSignInAccount.fromAccount(android.accounts.Account(email, "com.google")))
        shadowOf(act).receiveResult(request, if (email.isEmpty()) Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
        settle(2000)
        return "toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}"
    }

    // Services the app starts: the system creates each once and hands it every start command (the started list is kept).
    private val runningServices = mutableMapOf<String, org.robolectric.android.controller.ServiceController<out android.app.Service>>()
    private var servicesFollowed = 0

    @Suppress("UNCHECKED_CAST")
    private fun followServices() {
        val started = shadowOf(app as android.app.Application).allStartedServices
        for (intent in started.drop(servicesFollowed)) {
            servicesFollowed++
            val name = intent.component?.className?.takeIf { intent.component?.packageName == app.packageName } ?: continue
            runCatching {
                val c = runningServices.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<android.app.Service>, intent).create() }
                c.withIntent(intent).startCommand(0, servicesFollowed)
            }.onFailure { log.append("service $name failed: $it\n") }
        }
    }

    /** The notifications on the status bar: id, title, text and progress. */
    fun notifications(): String = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications
        .joinToString("") { n -> val e = n.extras
            "  notification: ${e.getCharSequence("android.title")} | ${e.getCharSequence("android.text")}" +
                (if (e.getInt("android.progressMax") > 0) " | ${e.getInt("android.progress")}%" else "") + "\n" }

    /** Taps the notification whose title or text is [text]: its content intent is sent. */
    fun openNotification(text: String) {
        val n = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.lastOrNull { n ->
            listOf("android.title", "android.text").any { n.extras.getCharSequence(it)?.toString().equals(text, true) } }
            ?: error("no notification '$text'")
        n.contentIntent.send()
        settle()
    }

    // Each device has storage of its own: FileProvider's roots kept from an earlier test (Robolectric keeps statics) are dropped.
    init { androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() } }

    /** Serves a folder of this machine at http://127.0.0.1:PORT/ slowly, [bytesPerSecond] at most (a download that stays running). */
    fun serveSlowly(dir: String, port: Int, bytesPerSecond: Int) = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/") { ex ->
            val f = File(dir, ex.requestURI.path.removePrefix("/"))
            if (!f.isFile) { ex.sendResponseHeaders(404, -1); ex.close(); return@createContext }
            ex.sendResponseHeaders(200, f.length())
            runCatching { ex.responseBody.use { o -> f.readBytes().asList().chunked(maxOf(bytesPerSecond / 10, 1)).forEach { o.write(it.toByteArray()); o.flush(); Thread.sleep(100) } } }
        }
        executor = java.util.concurrent.Executors.newCachedThreadPool()
        start()
    }

    // The device's media store answers MediaStore queries from external storage (DeviceMediaStore).
    init { Robolectric.setupContentProvider(DeviceMediaStore::class.java, "media") }

    /** Taps the tab at [position] of the tab bar on screen (tabs that show only an icon). */
    fun selectTab(position: Int) {
        val tabs = roots().reversed().flatMap { views(it) }.filterIsInstance<com.google.android.material.tabs.TabLayout>().first { shown(it) }
        tabs.getTabAt(position)!!.select()
        settle()
    }


    /** A view under an opaque later sibling (e.g. a screen put over it in a container) is neither seen nor tapped. */
    private fun covered(v: View): Boolean {
        var child = v
        var p = v.parent
        while (p is ViewGroup) {
            for (i in p.indexOfChild(child) + 1 until p.childCount) {
                val s = p.getChildAt(i)
                if (s.left <= child.left && s.top <= child.top && s.right >= child.right && s.bottom >= child.bottom && opaque(s)) return true
            }
            child = p; p = p.parent
        }
        return false
    }

    private fun opaque(v: View): Boolean = v.visibility == View.VISIBLE && v.width > 0 &&
        ((v.background as? android.graphics.drawable.ColorDrawable)?.alpha == 255 || v is ViewGroup && (0 until v.childCount).map { v.getChildAt(it) }
            .any { it.left <= 0 && it.top <= 0 && it.right >= v.width && it.bottom >= v.height && opaque(it) })

    /** Swipes the pager on screen to its next page. */
    fun swipe() {
        val pager = roots().reversed().flatMap { views(it) }.filterIsInstance<androidx.viewpager2.widget.ViewPager2>().last { shown(it) }
        pager.setCurrentItem(pager.currentItem + 1, true)
        settle()
    }
    /** Finishes the page loads the app asked of its WebViews (progress 100, page finished; a local page's scripts run
     *  with the app's JS interfaces) and answers evaluateJavascript by running the script on the loaded page. */
    fun loadPages() {
        // until nothing new for 3 s: the app may still be asking its servers before it loads the next page
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() - quietSince < 3000) { if (loadRound()) quietSince = System.currentTimeMillis(); settle() }
    }

    private fun loadRound(): Boolean {
        var busy = false
        for (web in roots().flatMap { views(it) }.filterIsInstance<android.webkit.WebView>()) {
            val shadow = shadowOf(web)
            val url = shadow.lastLoadedUrl
            if (url != null && shadow.lastAdditionalHttpHeaders !== loadedMark) {
                org.robolectric.util.ReflectionHelpers.setField(shadow, "lastAdditionalHttpHeaders", loadedMark)
                val local = Uri.parse(url).host.let { it == "localhost" || it?.startsWith("127.") == true }
                val html = webPages[url]?.readText() ?: if (local) runCatching { java.net.URL(url).readText() }.getOrDefault("") else ""
                loadedPages[web] = html
                val provider = org.robolectric.util.ReflectionHelpers.getField<Any>(web, "mProvider")
                val type = Class.forName("android.webkit.WebViewProvider")
                if (provider !is Runnable)
                    org.robolectric.util.ReflectionHelpers.setField(web, "mProvider", java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type, Runnable::class.java)) { _, m, a ->
                        if (m.name == "getProgress") 100 else if (m.name == "run") null else m.invoke(provider, *(a ?: emptyArray())) })
                shadow.webViewClient?.onPageStarted(web, url, null)
                shadow.webChromeClient?.onProgressChanged(web, 100)
                if (local) runScripts(web, html, url)
                shadow.webViewClient?.onPageFinished(web, url)
                busy = true
            }
            val callback = shadow.lastEvaluatedJavascriptCallback
            if (callback != null && answered.add(callback)) {
                // a script that throws answers "null", as a WebView does
                callback.onReceiveValue(try { js { cx, scope ->
                    org.mozilla.javascript.ScriptableObject.putProperty(scope, "page", loadedPages[web].orEmpty()
                        .let { if ("<html" in it) it.substringAfter("<html").substringAfter('>').substringBeforeLast("</html>") else it })
                    cx.evaluateString(scope, "var document = {getElementsByTagName: function() { return [{innerHTML: String(page)}]; }};", "page", 1, null)
                    val result = cx.evaluateString(scope, shadow.lastEvaluatedJavascript, "script", 1, null)
                    (org.mozilla.javascript.NativeJSON.stringify(cx, scope, result, null, null) as? CharSequence)?.toString() ?: "null"
                } } catch (e: org.mozilla.javascript.RhinoException) { "null" })
                busy = true
            }
        }
        return busy
    }

    private fun runScripts(web: android.webkit.WebView, html: String, url: String) = js { cx, scope ->
        cx.evaluateString(scope, "var window = this, parent = this, self = this;", "page", 1, null)
        org.robolectric.util.ReflectionHelpers.getField<Map<String, Any>>(shadowOf(web), "javascriptInterfaces")
            .forEach { (name, obj) -> org.mozilla.javascript.ScriptableObject.putProperty(scope, name, org.mozilla.javascript.Context.javaToJS(obj, scope)) }
        val frames = Regex("""<iframe[^>]*src="([^"]+)"""").findAll(html).map { java.net.URI(url).resolve(it.groupValues[1]).toString() }
        for (page in listOf(html) + frames.map { runCatching { java.net.URL(it).readText() }.getOrDefault("") })
            Regex("""<script[^>]*>(.*?)</script>""", RegexOption.DOT_MATCHES_ALL).findAll(page)
                .forEach { cx.evaluateString(scope, it.groupValues[1], url, 1, null) }
    }

    private fun <T> js(block: (org.mozilla.javascript.Context, org.mozilla.javascript.Scriptable) -> T): T {
        val cx = org.mozilla.javascript.Context.enter()
        try { cx.optimizationLevel = -1; return block(cx, cx.initStandardObjects()) } finally { org.mozilla.javascript.Context.exit() }
    }

    /** The services the app started, with their extras. */
    val startedServices: List<Intent> get() = shadowOf(app as android.app.Application).allStartedServices
    fun services(): String = startedServices.joinToString("") { i ->
        "service: ${i.component?.className} ${i.extras?.let { b -> b.keySet().joinToString { "$it=${b.get(it)}" } }}\n" }

    /** The user copies a text (the clipboard holds it). */
    fun copy(text: String) = (app.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager)
        .setPrimaryClip(android.content.ClipData.newPlainText("text", text))
}

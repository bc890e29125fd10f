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

    fun launch(action: String? = null, data: String? = null, extras: Map<String, String> = emptyMap()) {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, 0).first().activityInfo
        val intent = Intent(action ?: Intent.ACTION_MAIN).setComponent(ComponentName(app, info.name))
        if (action == null) intent.addCategory(Intent.CATEGORY_LAUNCHER)
        data?.let { intent.data = Uri.parse(it) }
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        start(intent)
        settle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent) {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        controllers += Robolectric.buildActivity(cls, intent).setup()
    }

    /** Runs the main looper and the app's background work until the screen is quiet, following started activities. */
    fun settle(millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            followStarted()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
        followStarted()
        controllers.filter { it.get().isFinishing }.forEach { runCatching { it.pause().stop().destroy() } }
        controllers.removeAll { it.get().isFinishing }
    }

    private fun followStarted() {
        for (c in controllers.toList()) {
            while (true) {
                val next = shadowOf(c.get()).nextStartedActivity ?: break
                if (next.component?.packageName == app.packageName) start(next) else log.append("started outside: $next\n")
            }
        }
        startServices()
    }

    fun passTime(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        settle(minOf(millis, 3000))
    }

    private fun roots(): List<View> {
        val act = activity ?: return emptyList()
        val dialogs = (act as? FragmentActivity)?.supportFragmentManager?.let { fm -> allFragments(fm) }
            ?.filterIsInstance<DialogFragment>()?.mapNotNull { it.dialog?.takeIf { d -> d.isShowing }?.window?.decorView }
            .orEmpty()
        val plain = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        return listOfNotNull(act.window.decorView) + dialogs + listOfNotNull(plain).filter { it !in dialogs }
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
        v.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        v.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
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

    fun back() { activity?.onBackPressed(); settle() }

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

    fun tap(view: View) { view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0)); view.performClick(); settle() }

    // The device's media store answers MediaStore queries from external storage (DeviceMediaStore).
    init { Robolectric.setupContentProvider(DeviceMediaStore::class.java, "media") }

    /** Taps the tab at [position] of the tab bar on screen (tabs that show only an icon). */
    fun selectTab(position: Int) {
        val tabs = roots().reversed().flatMap { views(it) }.filterIsInstance<com.google.android.material.tabs.TabLayout>().first { shown(it) }
        tabs.getTabAt(position)!!.select()
        settle()
    }

    /** Runs the services the app started (create, then onStartCommand), as the system would. */
    private fun startServices() {
        while (true) {
            val next = shadowOf(app as android.app.Application).nextStartedService ?: break
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(next.component!!.className) as Class<android.app.Service>
            Robolectric.buildService(cls, next).create().startCommand(0, 1)
        }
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
}

package app.view.helpers

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.textfield.TextInputLayout
import e3.g_2
import j0.u_2
import j0.x_2
import java.net.MalformedURLException
import java.net.URL
import java.util.WeakHashMap
import mg.i_2

object ViewHelpers: g_2 {

    fun addBannerAd(layout: FrameLayout, adUnitId: String) {
        layout.context?.let {
            val request = AdRequest.Builder().build()
            val adView = AdView(it).also { view ->
                view.adSize = AdSize.BANNER
                view.adUnitId = adUnitId
                view.loadAd(request)
            }
            // Index 0 places the banner first in drawing order, so later children draw over it. It
            // is full width and only as tall as its content.
            layout.addView(adView, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * Missing arguments fall back to Bundle.EMPTY, so a parameter holder is always returned.
     */
    inline fun Fragment.getFragmentParams(): bj.a_2 = bj.a_2(i_2.g0(arrayOf<Any?>(arguments ?: Bundle.EMPTY)))

    fun Context.isPermissionGranted(permission: String): Boolean = a0.a_2.a(this, permission) == PackageManager.PERMISSION_GRANTED

    inline fun androidx.appcompat.app.c_2.getActivityParams(): bj.a_2 = bj.a_2(i_2.g0(arrayOf<Any?>(intent.extras ?: Bundle.EMPTY)))

    fun Context.getColorCompat(colorRes: Int): Int = a0.a_2.b(this, colorRes)

    fun Context.getDrawableCompat(resId: Int): Drawable? = g.a_2.b(this, resId)

    /**
     * "a.b.c" gives "c"; a string without a dot is returned whole.
     */
    fun String.getLastDomainPart(): String = split(".").lastOrNull().orEmpty()

    /**
     * "dir/clip.final.mp4" gives "clip.final"; a name without a dot comes back unchanged.
     */
    fun String.getFileNameWithoutExtension(): String = substringAfterLast("/").substringBeforeLast(".")

    /**
     * On a malformed URL the input itself is returned, so the result may not be a host.
     */
    fun getHost2(url: String): String {
        var host = url
        try {
            host = URL(url).host
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        return host
    }

    /**
     * content: Uris ask the resolver. All others guess from the extension in the string,
     * lowercased before lookup. The result is null when the type is unknown.
     */
    fun Uri.getMimeType(context: Context): String? = when (scheme) {
        ContentResolver.SCHEME_CONTENT -> context.contentResolver.getType(this)
        else -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(toString()).lowercase())
    }

    fun getTextValue(layout: TextInputLayout): String = layout.editText?.text?.toString().orEmpty()

    /**
     * Checks run in order and the first match wins, so a host containing both "google." and
     * "youtube" gives "search". "m.vk.com" gives "vk". An unmatched host is returned as it is.
     */
    fun String.getSourceName(): String = when (val host = getHost2(this)) {
        else -> when {
            host.contains("google.") || host.contains("yandex.") -> "search"
            host.contains("youtube") -> "youtube"
            host.contains("facebook") -> "facebook"
            host.contains("instagram") -> "instagram"
            host.contains("vimeo") -> "vimeo"
            host.contains("vk.com") -> "vk"
            host.contains("soundcloud") -> "soundcloud"
            host.contains("dailymotion") -> "dailymotion"
            host.contains("tiktok.com") -> "tiktok"
            host.contains("twitter") -> "twitter"
            else -> host
        }
    }

    fun hideKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Case is ignored but the bare extension is expected: "MP3" matches, ".mp3" does not.
     */
    fun String.isAudioFile(): Boolean = listOf("mp3", "m4a", "wav", "flac", "amr", "mid", "ogg").contains(this.lowercase())

    fun String.isFolder(): Boolean = lowercase() == "folder"

    fun String.isImageFile(): Boolean = listOf("jpg", "jpeg", "png", "gif", "webp").contains(this.lowercase())

    fun String.isMediaFile(): Boolean = isAudioFile() || isVideoFile() || isImageFile()

    fun String.isVideoFile(): Boolean = listOf("mp4", "3gp", "webm", "mkv").contains(lowercase())

    fun String.isVideoOrImage(): Boolean = isVideoFile() || isImageFile()

    fun setBackgroundTint(view: View, resId: Int) {
        val tint = ColorStateList.valueOf(view.context.getColorCompat(resId))
        val viewAnimators: WeakHashMap<View, x_2> = u_2.a
        u_2.g_2.q(view, tint)
    }

    fun setImageButtonTint(button: ImageButton, resId: Int) = button.setImageTintList(ColorStateList.valueOf(button.context.getColorCompat(resId)))

    /**
     * The cast throws if the view is not an AppCompatImageView.
     */
    fun setImageViewTint(view: ImageView, resId: Int) = (view as AppCompatImageView).setSupportImageTintList(ColorStateList.valueOf(view.context.getColorCompat(resId)))

    /**
     * An empty cursor yields an empty list. The cursor is left past its last row and is not
     * closed.
     */
    fun <T> Cursor.mapCursorToList(block: (Cursor) -> T): List<T> = mutableListOf<T>().apply {
        if (moveToFirst()) {
            do { add(block(this@mapCursorToList)) } while (moveToNext())
        }
    }

    override fun a(activity: Activity) {}
}

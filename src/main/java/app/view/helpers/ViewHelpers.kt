/*
 * Android UI and file helpers. They cover type tests on file extensions, turning URL hosts into
 * source labels, tinting, banner ads, cursor reading, content URIs, and Koin parameter holders
 * built from fragment arguments or intent extras. Each behavior is written once as a top-level
 * function. The one-line forms further down and the ViewHelpers object only forward to those, so
 * changes in behavior belong in the first definitions.
 */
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
import androidx.core.view.ViewCompat
import java.net.MalformedURLException
import java.net.URL
import java.io.File
import android.app.PendingIntent
import android.graphics.Outline
import android.os.Build
import android.view.ViewOutlineProvider
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.appcompat.content.res.AppCompatResources
import org.koin.core.parameter.ParametersHolder

// The helpers are top-level functions (Kotlin callers import them by name); ViewHelpers below
// forwards to them statically for the callers that write ViewHelpers.x(...) and for Java.

fun addBannerAd(layout: FrameLayout, adUnitId: String) {
    // Nothing is added when the layout has no context.
    layout.context?.let {
        val request = AdRequest.Builder().build()
        val adView = AdView(it).also { view ->
            view.adSize = AdSize.BANNER
            view.adUnitId = adUnitId
            view.loadAd(request)
        }
        // At index 0 the banner becomes the first child, so later children draw above it. It spans
        // the full width at its own height, and it begins loading before it is attached.
        layout.addView(adView, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }
}

/**
 * The fragment's arguments, or Bundle.EMPTY when it has none, become the single parameter, so a
 * definition reading the first parameter always receives a Bundle.
 */
fun Fragment.getFragmentParams(): ParametersHolder = ParametersHolder(arrayOf<Any?>(arguments ?: Bundle.EMPTY).toMutableList())

/**
 * Returns true only for PERMISSION_GRANTED; any other result gives false.
 */
fun Context.isPermissionGranted(permission: String): Boolean = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Same shape as getFragmentParams, but taken from the extras of the intent that started the
 * activity.
 */
fun AppCompatActivity.getActivityParams(): ParametersHolder = ParametersHolder(arrayOf<Any?>(intent.extras ?: Bundle.EMPTY).toMutableList())

fun Context.getColorCompat(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

fun Context.getDrawableCompat(resId: Int): Drawable? = AppCompatResources.getDrawable(this, resId)

fun String.getLastDomainPart(): String = split(".").lastOrNull().orEmpty()

/**
 * Cuts the path up to the last slash, then the last extension: "/a/b/clip.tar.gz" gives
 * "clip.tar". A name without a dot is returned whole.
 */
fun String.getFileNameWithoutExtension(): String = substringAfterLast("/").substringBeforeLast(".")

/**
 * Returns the URL's host, or the input unchanged when it can't be parsed. For example,
 * "example.com/x" has no scheme, so it comes back as is; the exception is only printed.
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
 * A content: URI asks the ContentResolver. Any other scheme guesses from the extension in the URI
 * text, lowercased so that "Clip.MP4" maps like "clip.mp4". The result is null when there is no
 * extension or the type is unknown.
 */
fun Uri.getMimeType(context: Context): String? = when (scheme) {
    ContentResolver.SCHEME_CONTENT -> context.contentResolver.getType(this)
    else -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(toString()).lowercase())
}

/**
 * Returns an empty string when the layout has no EditText or its text is null.
 */
fun getTextValue(layout: TextInputLayout): String = layout.editText?.text?.toString().orEmpty()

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

/**
 * Hides the soft keyboard for the window the view is attached to; flags 0 request no special
 * behavior.
 */
fun hideKeyboard(view: View) {
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * These tests take a bare extension and ignore case: "MP3" counts as audio, but ".mp3" and
 * "song.mp3" do not.
 */
fun String.isAudioFile(): Boolean = listOf("mp3", "m4a", "wav", "flac", "amr", "mid", "ogg").contains(this.lowercase())

fun String.isFolder(): Boolean = lowercase() == "folder"

fun String.isImageFile(): Boolean = listOf("jpg", "jpeg", "png", "gif", "webp").contains(this.lowercase())

/**
 * Combines the audio, video and image lists; "folder" is not a media file.
 */
fun String.isMediaFile(): Boolean = isAudioFile() || isVideoFile() || isImageFile()

fun String.isVideoFile(): Boolean = listOf("mp4", "3gp", "webm", "mkv").contains(lowercase())

fun String.isVideoOrImage(): Boolean = isVideoFile() || isImageFile()

fun setBackgroundTint(view: View, resId: Int) {
    // The resource resolves to a single color, which is used for every view state.
    val tint = ColorStateList.valueOf(view.context.getColorCompat(resId))
    ViewCompat.setBackgroundTintList(view, tint)
}

fun setImageButtonTint(button: ImageButton, resId: Int) = button.setImageTintList(ColorStateList.valueOf(button.context.getColorCompat(resId)))

/**
 * The view must be an AppCompatImageView, or the cast throws ClassCastException.
 */
fun setImageViewTint(view: ImageView, resId: Int) = (view as AppCompatImageView).setSupportImageTintList(ColorStateList.valueOf(view.context.getColorCompat(resId)))

/**
 * Reading starts from the first row, whatever the cursor's position. An empty cursor gives an
 * empty list. Afterwards the cursor sits past its last row and stays open for the caller to close.
 */
fun <T> Cursor.mapCursorToList(block: (Cursor) -> T): List<T> = mutableListOf<T>().apply {
    if (moveToFirst()) {
        do { add(block(this@mapCursorToList)) } while (moveToNext())
    }
}

// The same helpers in the other forms their callers write.
@JvmName("isAudioFileOf") fun isAudioFile(extension: String) = extension.isAudioFile()
@JvmName("isVideoFileOf") fun isVideoFile(extension: String) = extension.isVideoFile()
@JvmName("isImageFileOf") fun isImageFile(extension: String) = extension.isImageFile()
@JvmName("isFolderOf") fun isFolder(extension: String) = extension.isFolder()
@JvmName("isMediaFileOf") fun isMediaFile(extension: String) = extension.isMediaFile()
@JvmName("isVideoOrImageOf") fun isVideoOrImage(extension: String) = extension.isVideoOrImage()
@JvmName("getLastDomainPartOf") fun getLastDomainPart(s: String) = s.getLastDomainPart()
@JvmName("getFileNameWithoutExtensionOf") fun getFileNameWithoutExtension(s: String) = s.getFileNameWithoutExtension()
@JvmName("getSourceNameOf") fun getSourceName(url: String) = url.getSourceName()
val String.host: String get() = getHost2(this)
@JvmName("getColorCompatOf") fun getColorCompat(context: Context, colorRes: Int) = context.getColorCompat(colorRes)
@JvmName("getDrawableCompatOf") fun getDrawableCompat(context: Context, resId: Int) = context.getDrawableCompat(resId)
@JvmName("getMimeTypeOf") fun getMimeType(uri: Uri, context: Context) = uri.getMimeType(context)
@JvmName("hideKeyboardOf") fun View.hideKeyboard() = hideKeyboard(this)
@JvmName("setBackgroundTintOf") fun View.setBackgroundTint(resId: Int) = setBackgroundTint(this, resId)
@JvmName("setImageViewTintOf") fun ImageView.setImageViewTint(resId: Int) = setImageViewTint(this, resId)
/**
 * Unlike setImageViewTint, this uses the platform tint list and accepts any ImageView.
 */
fun ImageView.setIconTint(resId: Int) = setImageTintList(ColorStateList.valueOf(context.getColorCompat(resId)))
fun ImageButton.setButtonTint(resId: Int) = setImageButtonTint(this, resId)
@JvmName("addBannerAdOf") fun FrameLayout.addBannerAd(adUnitId: String) = addBannerAd(this, adUnitId)
/**
 * Same as addBannerAd under another name.
 */
fun FrameLayout.loadBanner(adUnitId: String) = addBannerAd(this, adUnitId)
@JvmName("getFragmentParamsOf") fun getFragmentParams(fragment: Fragment) = fragment.getFragmentParams()
fun Fragment.presenterParameters() = getFragmentParams()
@JvmName("presenterParametersOf") fun presenterParameters(fragment: Fragment) = fragment.getFragmentParams()
@JvmName("getActivityParamsOf") fun getActivityParams(activity: AppCompatActivity) = activity.getActivityParams()
/**
 * Same as mapCursorToList, with the block taking the cursor as its receiver.
 */
fun <T> Cursor.toList(block: Cursor.() -> T): List<T> = mapCursorToList(block)

/** A file's content: Uri through the app's FileProvider ("<package>.provider"). */
fun File.toContentUri(context: Context): Uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", this)
/**
 * FileProvider throws IllegalArgumentException when the file lies outside the paths configured for
 * that authority.
 */
@JvmName("toContentUriOf") fun toContentUri(file: File, context: Context) = file.toContentUri(context)
fun File.toUri(context: Context) = toContentUri(context)
fun File.toProviderUri(context: Context) = toContentUri(context)

/** Mutable PendingIntents are refused from Android 12 on. */
fun getPendingIntentFlag2(): Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT

/** The item preceded by the separator; callers drop the first separator. */
fun <T> T.expandItem(separator: Any): List<Any?> = listOf(separator, this)

/** Clips a view to a rectangle with rounded corners (8dp). */
class RoundedOutlineProvider(private val radiusDp: Float = 8f) : ViewOutlineProvider() {
    // The radius is converted from dp to pixels with the screen density: 8dp at density 2.75 gives
    // 22px. The rectangle covers the view's whole current size.
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radiusDp * view.resources.displayMetrics.density)
    }
}

/** Static forms for Java and for callers that write ViewHelpers.x(...). */
object ViewHelpers {
    /**
     * Each member forwards to the top-level helper of the same meaning; fragmentParameters is
     * another name for getFragmentParams.
     */
    @JvmStatic fun getSourceName(url: String) = url.getSourceName()
    @JvmStatic fun getTextValue(layout: TextInputLayout) = app.view.helpers.getTextValue(layout)
    @JvmStatic fun getLastDomainPart(s: String) = s.getLastDomainPart()
    @JvmStatic fun isPermissionGranted(context: Context, permission: String) = context.isPermissionGranted(permission)
    @JvmStatic fun isMediaFile(extension: String) = extension.isMediaFile()
    @JvmStatic fun isVideoFile(extension: String) = extension.isVideoFile()
    @JvmStatic fun isAudioFile(extension: String) = extension.isAudioFile()
    @JvmStatic fun isImageFile(extension: String) = extension.isImageFile()
    @JvmStatic fun isFolder(extension: String) = extension.isFolder()
    @JvmStatic fun isVideoOrImage(extension: String) = extension.isVideoOrImage()
    @JvmStatic fun setBackgroundTint(view: View, resId: Int) = app.view.helpers.setBackgroundTint(view, resId)
    @JvmStatic fun getColorCompat(context: Context, colorRes: Int) = context.getColorCompat(colorRes)
    @JvmStatic fun getMimeType(uri: Uri, context: Context) = uri.getMimeType(context)
    @JvmStatic fun getFragmentParams(fragment: Fragment) = fragment.getFragmentParams()
    @JvmStatic fun fragmentParameters(fragment: Fragment) = fragment.getFragmentParams()
    @JvmStatic fun getActivityParams(activity: AppCompatActivity) = activity.getActivityParams()

    // Glide's FrameWaiter.registerSelf, merged in here by the build that wrote this file; does nothing.
    fun a(activity: Activity) {}
}

/*
 * Switches the main screen between its three tab fragments and the media player, using fragment
 * transactions on MainActivity's supportFragmentManager. selectNavigationItem marks the menu item,
 * posts a fragment result for the browser and files tabs, logs an analytics event and calls
 * showFragment. showFragment hides every tab fragment, then shows, adds or recreates the chosen
 * one. The tags "files_tag", "browser_tag" and "downloads_tag" must match across
 * selectNavigationItem, showFragment's filter and createFragmentForTag.
 */
package app.lanverio

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.analytics.AnalyticsManager
import app.clipboard.HomeFragment
import app.downloads.DownloadsFragment
import app.filebrowser.FilesFragment
import app.player.control.MediaPlayerFragment
import com.example.savefromNew.R
import com.example.savefromNew.main.MainActivity
import org.koin.android.ext.android.get

object NavigationHelper {
    fun openMediaPlayer(activity: FragmentActivity, uri: String = "", path: String = "") {
        // The cast throws ClassCastException unless the activity is a MainActivity.
        val mainActivity = activity as MainActivity
        // A non-empty uri or path creates a new player fragment. With both empty, the player
        // fragment already tagged "MediaPlayerFragment" is reused, or the result is null if there
        // is none.
        val fragment = if (uri.isNotEmpty() || path.isNotEmpty()) {
            MediaPlayerFragment.newInstance(0, path, uri, true)
        } else {
            mainActivity.supportFragmentManager.findFragmentByTag("MediaPlayerFragment")
        }
        
        if (fragment != null) {
            showMediaPlayerFragment(mainActivity, fragment)
        } else {
            // With no player to show, all of the app's notifications are cancelled and the browser
            // tab opens. No navigationView is passed here, so no menu item gets checked.
            NotificationManagerCompat.from(mainActivity.applicationContext).cancelAll()
            selectNavigationItem(mainActivity, R.id.navigation_browser)
        }
    }

    fun showMediaPlayerFragment(activity: MainActivity, fragment: androidx.fragment.app.Fragment) {
        // The container is made visible before the replace so the player appears. A missing view
        // is skipped.
        val container = activity.findViewById<android.view.View>(R.id.fc_media_player_container)
        container?.visibility = android.view.View.VISIBLE
        
        // The back stack entry uses the same name as the tag, so Back pops the player transaction.
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.fc_media_player_container, fragment, "MediaPlayerFragment")
            .setReorderingAllowed(true)
            .addToBackStack("MediaPlayerFragment")
            .commit()
    }

    fun selectNavigationItem(activity: FragmentActivity, itemId: Int, navigationData: android.os.Bundle? = null, navigationView: com.google.android.material.bottomnavigation.BottomNavigationView? = null) {
        val analyticsManager = activity.get<AnalyticsManager>()
        
        // The menu item is checked only when a navigationView is passed.
        val item = navigationView?.menu?.findItem(itemId)
        item?.isChecked = true
        
        // An id other than these three changes nothing but the menu check.
        when (itemId) {
            R.id.navigation_browser -> {
                activity.supportFragmentManager.setFragmentResult("request_key_browser_bottom_navigation_changed", android.os.Bundle.EMPTY)
                showFragment(activity.supportFragmentManager, "browser_tag", navigationData)
                analyticsManager.logEvent("app_browser_click")
            }
            R.id.navigation_files -> {
                activity.supportFragmentManager.setFragmentResult("request_key_files_bottom_navigation_changed", android.os.Bundle.EMPTY)
                // Without write permission, write and read storage permissions are requested with
                // request code 1. The files tab is then neither shown nor logged in this call.
                if (androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    androidx.core.app.ActivityCompat.requestPermissions(activity, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE), 1)
                } else {
                    (activity as com.example.savefromNew.main.MainActivity).setVisibleFilesBadge(false)
                    showFragment(activity.supportFragmentManager, "files_tag", navigationData)
                    analyticsManager.logEvent("app_storage_click")
                }
            }
            R.id.navigation_downloads -> {
                showFragment(activity.supportFragmentManager, "downloads_tag", navigationData)
                analyticsManager.logEvent("app_downloads_click")
            }
        }
    }

    fun createFragmentForTag(tag: String, arguments: android.os.Bundle?): androidx.fragment.app.Fragment {
        // Any tag other than the three tab tags throws IllegalStateException.
        val fragment = when (tag) {
            "files_tag" -> FilesFragment()
            "browser_tag" -> HomeFragment()
            "downloads_tag" -> DownloadsFragment()
            else -> throw IllegalStateException("Fragment not found")
        }
        fragment.arguments = arguments
        return fragment
    }

    fun showFragment(fragmentManager: FragmentManager, tag: String, arguments: android.os.Bundle?) {
        fragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            // Every tab fragment is hidden first, so only the chosen one is left visible after
            // commit.
            fragmentManager.fragments.filter {
                it.tag in listOf("files_tag", "browser_tag", "downloads_tag")
            }.forEach { hide(it) }
            
            // With new arguments an existing fragment is recreated instead of just shown again
            fragmentManager.findFragmentByTag(tag)?.let {
                // If no fragment has this tag yet, the elvis branch adds a new one with the given
                // arguments, which may be null.
                if (arguments != null) {
                    remove(it)
                    add(R.id.fc_fragment_container, createFragmentForTag(tag, arguments), tag)
                } else {
                    show(it)
                }
            } ?: add(R.id.fc_fragment_container, createFragmentForTag(tag, arguments), tag)
        }.commit()
    }

    /**
     * The condition reduces to isLandscape. For example, isPortrait=false with isLandscape=true
     * gives SENSOR, while true/false and false/false both give PORTRAIT. A fragment not attached
     * to a MainActivity changes nothing.
     */
    fun setFragmentOrientation(fragment: androidx.fragment.app.Fragment, isPortrait: Boolean, isLandscape: Boolean) {
        (fragment.activity as? com.example.savefromNew.main.MainActivity)?.requestedOrientation =
            if ((!isPortrait || isLandscape) && (isPortrait || isLandscape)) {
                android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR
            } else {
                android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
    }
}

package main

import android.app.NotificationManager
import android.content.Intent
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Device
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class MainFlowsTest {
    private val device = Device()

    @After
    fun stopKoin() = org.koin.core.context.GlobalContext.stopKoin()

    @After
    fun noConfig() { System.clearProperty("remote.config") }

    private fun screen() = device.activity?.javaClass?.simpleName

    private fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done()) { assertTrue("waited for $what", System.currentTimeMillis() < end); device.settle(200) }
    }

    private fun throughOnboarding() {
        device.launch()
        until("onboarding") { screen() == "OnboardingActivity" }
        device.tap("btn_next")
    }

    private fun permissionAsked() = device.activity?.let { shadowOf(it).lastRequestedPermission } != null

    private val storage get() = File(Environment.getExternalStorageDirectory(), "DownloadHelper")

    @Test
    fun newerVersionOpensUpdateWhoseDownloadStartsTheInstaller() {
        val dir = Files.createTempDirectory("update").toFile()
        File(dir, "new.apk").writeText("the new version")
        val port = device.serve(dir.path, 0).address.port
        val config = File(dir, "config.properties")
        config.writeText("update_data={\"versionCode\":1411,\"url\":\"http://127.0.0.1:$port/new.apk\"}\n")
        System.setProperty("remote.config", config.path)
        throughOnboarding()
        until("the update screen") { screen() == "UpdateActivity" }
        device.tap("btn_update")
        device.permission(true)
        until("the installer") { "application/vnd.android.package-archive" in device.log }
        assertEquals("the new version", File(storage, "downloadHelper.apk").readText())
    }

    @Test
    fun grantCopiesTheSamples() {
        throughOnboarding()
        until("the storage request") { permissionAsked() }
        device.permission(true)
        until("the samples") { File(storage, "Sample Files/Sample video.mp4").isFile }
    }

    @Test
    fun denyShowsTheDialogWhoseOkGoesOnToTheBrowserTab() {
        throughOnboarding()
        until("the storage request") { permissionAsked() }
        device.permission(false)
        assertTrue(device.visibleTexts().any { it.startsWith("Storage access lets the app") })
        device.tap("OK")
        device.settle(1000)
        val fm = (device.activity as FragmentActivity).supportFragmentManager
        assertTrue(fm.findFragmentByTag("browser_tag")?.isVisible == true)
        assertTrue(!File(storage, "Sample Files").exists())
    }

    @Test
    fun sharedLinkOpensTheBrowserTabWithIt() {
        throughOnboarding()
        until("the storage request") { permissionAsked() }
        device.permission(true)
        device.launch(Intent.ACTION_SEND, extras = mapOf(Intent.EXTRA_TEXT to "https://example.com/page"), type = "text/plain")
        assertEquals("MainActivity", screen())
        val fm = (device.activity as FragmentActivity).supportFragmentManager
        until("the browser tab with the link") {
            fm.findFragmentByTag("browser_tag")?.arguments?.getString("argument_shared_link") == "https://example.com/page"
        }
    }

    @Test
    fun sevenDaysLaterTheReminderIsPosted() {
        throughOnboarding()
        until("the storage request") { permissionAsked() }
        val notifications = shadowOf(device.app.getSystemService(NotificationManager::class.java))
        device.passTime(7L * 24 * 3600 * 1000 - 60000)
        assertEquals(0, notifications.allNotifications.size)
        device.passTime(60000)
        assertEquals("channel_id_remind", notifications.allNotifications.single().channelId)
    }
}

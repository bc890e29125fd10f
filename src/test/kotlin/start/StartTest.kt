package start

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val device = Device()

    // Robolectric gives each test a new App, whose onCreate starts Koin again.
    @After
    fun stopKoin() = org.koin.core.context.GlobalContext.stopKoin()

    private fun screen() = device.activity?.javaClass?.simpleName

    private fun throughOnboarding() {
        device.launch()
        assertEquals("OnboardingActivity", screen())
        var taps = 0
        while (screen() == "OnboardingActivity" && taps++ < 10) device.tap("btn_next")
        assertEquals("MainActivity", screen())
    }

    @Test
    fun firstLaunchOpensOnboardingWhoseNextReachesMainAndLaterLaunchGoesStraightThere() {
        throughOnboarding()
        device.launch()
        assertEquals("MainActivity", screen())
    }

    @Test
    fun eachBottomNavigationItemShowsItsTab() {
        throughOnboarding()
        device.permission(true)
        for ((item, tag) in listOf("navigation_files" to "files_tag", "navigation_downloads" to "downloads_tag",
                "navigation_browser" to "browser_tag")) {
            device.choose(item)
            val shown = (device.activity as FragmentActivity).supportFragmentManager.findFragmentByTag(tag)
            assertTrue("$item shows $tag", shown != null && shown.isVisible)
        }
    }
}

/*
 * Drives the player screen as a passive view. Taps on the collapsed bar, the full-screen controls
 * and the double-tap seek zones go to MediaPlayerPresenter, which calls the PlayerView2 methods
 * back to set visibility, tints, text, orientation and system bars. The player sits in a
 * BottomSheetBehavior: collapsing the sheet pauses playback and clears child fragments, and
 * expanding it resumes playback. Two view bindings share one root view, one for the fragment
 * layout and one for the ExoPlayer control layout. The sheet methods do nothing until
 * onViewCreated has set bottomSheet.
 */
package app.player.control

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import app.backpress.BackPressFragment as BaseFragment
import app.tooltips.TooltipsDialog as BottomSheetMenuDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.databinding.ExoPlaybackControlViewBinding
import com.example.savefromNew.databinding.FragmentMediaPlayerBinding
import com.example.savefromNew.main.MainActivity
import com.example.savefromNew.player.MediaPlayerPresenter
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.RepeatModeUtil
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.speed.SpeedDialogFragment as BottomSheetDialogHolder
import app.view.helpers.addBannerAd
import app.view.helpers.getColorCompat
import app.view.helpers.setBackgroundTint
import app.view.helpers.setButtonTint
import app.view.helpers.setIconTint
import app.fragment.fragmentListener
import app.playermenu.PlayerMenuDialog
import moxy.ktx.moxyPresenter
import app.lanverio.BottomNavAnimatorListener
import app.lanverio.NavigationHelper as Navigator
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import app.playlist.PlayListFragment

class MediaPlayerFragment : BaseFragment(R.layout.fragment_media_player), PlayerView2 {

    /**
     * Created lazily on first access. Koin resolves it with a PresenterAction built around this
     * fragment as the definition parameters.
     */
    private val presenter by moxyPresenter {
        get<MediaPlayerPresenter>(parameters = PresenterAction(this@MediaPlayerFragment))
    }
    private val binding by viewBinding(FragmentMediaPlayerBinding::bind)
    /**
     * Binds the control layout against the same fragment view. Its nullable views exist in only
     * some variants of the layout, which is why every use below goes through ?.
     */
    private val controlBinding by viewBinding(ExoPlaybackControlViewBinding::bind)
    /**
     * Stays null until onViewCreated, so setMuted and showLoading leave the sheet unchanged if
     * they are called earlier.
     */
    private var bottomSheet: BottomSheetBehavior<ConstraintLayout>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        /* Bottom Sheet action */
        bottomSheet = BottomSheetBehavior.from(binding.clBehaviorRoot)
        // Callers collapse or expand the sheet, for example showLoading and setMuted, and this
        // callback ties playback to those sheet states.
        bottomSheet?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        presenter.pause()

                        // Remove child fragments (play list) if there are any
                        childFragmentManager.fragments.let { fragments ->
                            if (fragments.isNotEmpty()) {
                                // commitAllowingStateLoss lets the removal go through even if the
                                // sheet settles after the fragment's state was saved. A plain
                                // commit would throw in that case.
                                childFragmentManager.beginTransaction().apply {
                                    for (fragment in fragments) {
                                        remove(fragment)
                                    }
                                }.commitAllowingStateLoss()
                            }
                        }
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        presenter.onPlayClick()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        // Results posted under this request key are handed to a FragmentResultAdapter that wraps
        // the presenter.
        fragmentListener {
            requestKey("request_key_update_orientation")
            onResult(FragmentResultAdapter(presenter))
        }
    }

    override fun onStop() {
        super.onStop()
        // Playback keeps running past onStop when background listening is on. It is also left
        // alone while the fragment is being removed, because close is then already under way.
        if (!presenter.backgroundListening && !isRemoving) {
            presenter.close()
        }
    }

    override fun showSpeedMenu() {
        // Loads the presenter's artwork into the full-screen album image.
        presenter.loadArtwork(binding.ivAlbumImg)
    }

    override fun updateProgress() {
        // Only sets click listeners on the collapsed bar. Calling it again replaces them rather
        // than adding more.
        binding.apply {
            // Close player
            ivCollapsePlayerClose.setOnClickListener { presenter.close() }
            ivCollapsePlayerPause.setOnClickListener { presenter.pause() }
            ivCollapsePlayerResume.setOnClickListener { presenter.onPlayClick() }

            // Show full screen player
            clCollapsePlayer.setOnClickListener { presenter.onExpand() }
            // Next
            ibCollapsePlayerNext.setOnClickListener { presenter.playNext() }
        }
    }

    override fun showPlaying() {
        binding.apply {
            ivCollapsePlayerResume.visibility = View.GONE
            ivCollapsePlayerPause.visibility = View.VISIBLE
        }
    }

    override fun showPaused() {
        binding.apply {
            ivCollapsePlayerResume.visibility = View.VISIBLE
            ivCollapsePlayerPause.visibility = View.GONE
        }
    }

    /**
     * The flag only changes the tint of the landscape previous button: black when true, app_grey
     * when false.
     */
    override fun setFullscreen(isFullscreen: Boolean) {
        if (isFullscreen) {
            controlBinding.ibPlayerPreviousLand?.setButtonTint(R.color.black)
        } else {
            controlBinding.ibPlayerPreviousLand?.setButtonTint(R.color.app_grey)
        }
    }

    /**
     * The flag only changes the tint of the landscape next button: black when true, app_grey when
     * false.
     */
    override fun setScreenOn(isScreenOn: Boolean) {
        if (isScreenOn) {
            controlBinding.ibPlayerNextLand?.setButtonTint(R.color.black)
        } else {
            controlBinding.ibPlayerNextLand?.setButtonTint(R.color.app_grey)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // These calls go through the presenter's viewState, so they return to this fragment's own
        // setLoading, setSeekState and updateSystemUi. In landscape the banner is hidden unless
        // ad-free, setSeekState gets false as its isLandscape argument, and the system bars and
        // bottom bar are hidden. Portrait reverses all three.
        presenter.apply {
            when (newConfig.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    if (!isAdFree)
                        viewState.setLoading(false)
                    viewState.setSeekState(false, isAudioFile)
                    viewState.updateSystemUi(false, false)
                }
                Configuration.ORIENTATION_PORTRAIT -> {
                    if (!isAdFree)
                        viewState.setLoading(true)
                    viewState.setSeekState(true, isAudioFile)
                    viewState.updateSystemUi(true, isBottomBarVisible)
                }
            }
        }
    }

    /**
     * Sets click listeners for both layout variants. Buttons missing from the current variant are
     * skipped by ?.
     */
    override fun showMediaItem(exoPlayer: ExoPlayer) {
        binding.apply {
            ivCollapsePlayer.setOnClickListener { presenter.onCollapse() }
            ivClose.setOnClickListener { presenter.close() }
            // Next-track zone: opens the play queue under it (PlayListFragment shows the same title)
            clNextTrackZone.setOnClickListener { presenter.showPlayList() }

            // Button
            controlBinding.apply {
                ibPlayerPlayLand?.setOnClickListener { presenter.onPlayClick() }
                ibPlayerPauseLand?.setOnClickListener { presenter.pause() }
                ibPlayerNextLand?.setOnClickListener { presenter.playNext() }
                ibPlayerPreviousLand?.setOnClickListener { presenter.playPrevious() }
                ivVideoMenuLand?.setOnClickListener { presenter.showCurrentTitle() }
                ibVideoMenuPortrait?.setOnClickListener { presenter.showCurrentTitle() }
                tvVideoSpeedRateLand?.setOnClickListener { presenter.showSpeedMenu() }
                tvVideoSpeedRatePortrait?.setOnClickListener { presenter.showSpeedMenu() }
                ivAudioMenu?.setOnClickListener { presenter.showCurrentTitle() }
                exoPrev.setOnClickListener { presenter.playPrevious() }
                exoNext.setOnClickListener { presenter.playNext() }
            }

            // Player
            playerView.player = exoPlayer
            // Keep the controller shown until it is hidden explicitly
            playerView.controllerShowTimeoutMs = -1
            // The presenter receives the controller's visibility value each time it changes.
            playerView.setControllerVisibilityListener { presenter.setControllerVisibility(it) }
            // Banner
            flBannerContainer.addBannerAd(getString(R.string.admob_banner))
        }
    }

    override fun showTitle(title: String, audioArtist: String) {
        binding.tvVideoTitle.text = title
        controlBinding.apply {
            tvAudioArtist?.text = audioArtist
            tvAudioTitle?.text = title
            // isSelected is set so the single-line title can scroll as a marquee when it is too
            // long.
            tvAudioTitle?.isSelected = true
        }
    }

    /**
     * Fills the collapsed bar. showTitle fills the full-screen views instead.
     */
    override fun showDescription(title: String, artistName: String) {
        binding.apply {
            tvCollapsePlayerArtistName.text = artistName
            tvCollapsePlayerTitle.text = title
            tvCollapsePlayerTitle.isSelected = true
        }
    }

    override fun showPlaceholder() {
        // Loads the presenter's artwork into the collapsed bar's thumbnail.
        presenter.loadArtwork(binding.ivCollapsePlayerArt)
    }

    override fun setControlsState(show: Boolean, isAudio: Boolean, isGestureMode: Boolean) {
        binding.apply {
            clFullscreenPlayer.isVisible = show
            // The next-track zone needs all three flags. For example, show=true and isAudio=true
            // with isGestureMode=false leaves it hidden.
            clNextTrackZone.isVisible = show && isAudio && isGestureMode
        }
    }

    /**
     * True lets the sensor rotate the screen, and false locks it to portrait. Either way the sheet
     * is then expanded and the controller shown.
     */
    override fun setMuted(isMuted: Boolean) {
        (activity as? MainActivity)?.requestedOrientation = if (isMuted) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        bottomSheet?.let { bs ->
            bs.state = BottomSheetBehavior.STATE_EXPANDED
        }
        binding.playerView.showController()
    }

    override fun setSeekState(isLandscape: Boolean, isAudio: Boolean) {
        binding.apply {
            // A fresh pair of double-tap listeners is installed on each call, replacing the
            // previous ones. Each listener routes to the seek action that wraps the presenter.
            vPlayerRwnd.setOnTouchListener(
                DoubleTapTouchListener(
                    vPlayerRwnd,
                    ivRwnd,
                    SeekRewindAction(presenter),
                    playerView
                )
            )
            vPlayerFfwd.setOnTouchListener(
                DoubleTapTouchListener(
                    vPlayerFfwd,
                    ivFfwd,
                    SeekForwardAction(presenter),
                    playerView
                )
            )
        }

        // Background
        val backgroundColor = if (isLandscape) {
            // The chosen colour is not used here; it becomes tvVideoTitle's text colour at the end
            // of this method.
            controlBinding.clProgressZone?.background = null
            R.color.black
        } else {
            controlBinding.clProgressZone?.setBackgroundResource(R.drawable.bg_rounded_s)
            R.color.app_white
        }

        // Color
        val repeatColor = if (isLandscape) R.color.app_white else R.color.black

        // When isAudio is true and isLandscape is false, the presenter's quality selector is
        // closed.
        if (isAudio && !isLandscape) {
            presenter.closeQualitySelector()
        }
        if (isAudio) {
            binding.playerView.setRepeatToggleModes(RepeatModeUtil.REPEAT_TOGGLE_MODE_NONE)
            // With isAudio true, repeat toggling is turned off and repeatColor tints the player
            // background.
            binding.playerView.setBackgroundTint(repeatColor)
        } else {
            binding.playerView.setBackgroundTint(R.color.app_white)
        }

        // Bottom space
        controlBinding.portraitBottomMarginZone?.isVisible = isLandscape

        // Controller and menu button
        controlBinding.llLandscapeController?.isVisible = !isLandscape && isAudio
        controlBinding.ivVideoMenuLand?.isVisible = !isLandscape && isAudio
        controlBinding.tvVideoSpeedRateLand?.isVisible = !isLandscape && isAudio

        // This simplifies to isLandscape || !isAudio. For example, isLandscape=true and
        // isAudio=false give: landscape controller hidden, portrait controller shown, portrait
        // speed label hidden, audio info group shown, album image shown, video title hidden and
        // shuffle button shown.
        controlBinding.llPortraitController?.isVisible =
                !(!isLandscape && (isLandscape || isAudio))

        // Playback speed label and menu button
        controlBinding.apply {
            tvVideoSpeedRatePortrait?.isVisible = isLandscape && isAudio
            ibVideoMenuPortrait?.isVisible = isLandscape && isAudio
        }

        controlBinding.groupAudioInfo?.isVisible = !isAudio

        // Close button
        binding.ivCollapsePlayer.setIconTint(R.color.black)

        // Title and description
        binding.apply {
            tvVideoTitle.isVisible = isAudio
            ivAlbumImg.isVisible = !isAudio
            tvCollapsePlayerArtistName.isVisible = !isAudio
            ivCollapsePlayer.isVisible = isLandscape
        }

        // Shuffle button
        binding.playerView.setShowShuffleButton(!isAudio)

        // Next track Frame
        binding.clNextTrackZone.isGone = !isLandscape

        // context is null once the fragment is detached, and then the title colour is left as it
        // was.
        context?.let { binding.tvVideoTitle.setTextColor(it.getColorCompat(backgroundColor)) }
    }

    /**
     * Writes the same text to both speed labels, so whichever layout variant is showing stays
     * current.
     */
    override fun setSpeedText(speed: String) {
        controlBinding.apply {
            tvVideoSpeedRatePortrait?.text = speed
            tvVideoSpeedRateLand?.text = speed
        }
    }

    override fun hideErrorMessage() {
        // Shows a new BottomSheetDialogHolder on the parent fragment manager without a tag.
        BottomSheetDialogHolder().show(parentFragmentManager, null)
    }

    override fun updateSystemUi(isOn: Boolean, showBottomBar: Boolean) {
        // requireActivity throws IllegalStateException when the fragment is detached. The catch
        // only logs it, and the bottom-bar animation below still runs if an activity is present.
        try {
            val activity = requireActivity() as MainActivity
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowInsetsController =
                    WindowInsetsControllerCompat(activity.window, activity.window.decorView)

                if (isOn) {
                    // Setting decor-fits back to true restores the normal layout under the shown
                    // bars.
                    WindowCompat.setDecorFitsSystemWindows(activity.window, true)
                    windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
                } else {
                    windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
                    // The hidden bars come back briefly on a swipe from the edge, as the sticky
                    // immersive flags do below R.
                    windowInsetsController.systemBarsBehavior =
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } else {
                // Below R the legacy flags are used: VISIBLE clears them, while hiding combines
                // fullscreen, hide-navigation and sticky immersive.
                activity.window.decorView.systemUiVisibility = if (isOn) {
                    View.SYSTEM_UI_FLAG_VISIBLE
                } else {
                    View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        (activity as? MainActivity)?.let { mainActivity ->
            val bottomBar =
                mainActivity.findViewById<BottomNavigationView>(R.id.bottom_navigation_bar)
            // Showing moves the bar back to translation 0 over 300 ms. Hiding pushes it down by
            // its own height over 100 ms; for example, a bar 168 px tall slides 168 px off the
            // bottom edge. ViewPropertyAnimator starts on its own at the next frame, so no start
            // call is needed.
            val top = if (showBottomBar) 0f else bottomBar.height.toFloat()
            val duration = if (showBottomBar) 300L else 100L

            bottomBar.animate()
                .setListener(BottomNavAnimatorListener(showBottomBar, bottomBar))
                .translationY(top)
                .setDuration(duration)
        }
    }

    /**
     * The condition reduces to isFullscreen alone: true lets the sensor rotate, and false locks
     * portrait whatever isEnabled is.
     */
    override fun updateOrientation(isEnabled: Boolean, isFullscreen: Boolean) {
        (activity as? MainActivity)?.requestedOrientation =
            if ((!isEnabled || isFullscreen) && (isEnabled || isFullscreen)) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
    }

    override fun showProgress(visibility: Int, isMuted: Boolean, isScreenOn: Boolean) {
        binding.llVideoTopBar.visibility = visibility

        // For example, visibility INVISIBLE hides the top bar and sets the collapse button GONE
        // whatever isScreenOn is.
        binding.ivCollapsePlayer.isVisible = visibility == View.VISIBLE && isScreenOn
        // The title follows the top bar only when isMuted is true; otherwise it is always GONE.
        if (isMuted) {
            binding.tvVideoTitle.visibility = visibility
        } else {
            binding.tvVideoTitle.isGone = true
        }
    }

    override fun setLoading(isLoading: Boolean) {
        // The flag only toggles the banner container.
        binding.flBannerContainer.isVisible = isLoading
    }

    override fun showLoading() {
        // Collapsing the sheet below also fires the collapsed callback, which pauses playback and
        // removes any play list.
        Navigator.setFragmentOrientation(this, true, false)

        try {
            val main = (requireActivity() as MainActivity)
            val manager = main.supportFragmentManager
            // The browser tab is selected only when no fragment tagged browser_tag is present in
            // the activity's manager.
            if (manager.findFragmentByTag("browser_tag") == null) {
                Navigator.selectNavigationItem(main, R.id.navigation_browser)
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        bottomSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun showErrorMessage(title: String) {
        // Writes the title into the next-track zone.
        binding.tvNextTrackTitle.text = title
    }

    override fun showQualityMenu(path: String, qualityIndex: Int, isAudio: Boolean) {
        // Opened on the child manager, so it lives and is removed together with this fragment's
        // children.
        PlayerMenuDialog.newInstance(
            path,
            qualityIndex,
            isAudio,
            true
        ).show(childFragmentManager, null)
    }

    override fun resetPlayer() {
        // The empty result reaches listeners registered on this fragment's child manager under
        // that key.
        childFragmentManager.setFragmentResult("request_key_display_next_track", Bundle.EMPTY)
    }

    override fun dismiss() {
        // Shows BottomSheetMenuDialog with the argument 8 on the parent fragment manager.
        BottomSheetMenuDialog.newInstance(8).show(parentFragmentManager, null)
    }

    override fun close() {
        try {
            (requireActivity() as MainActivity).let { activity ->
                activity.findViewById<FragmentContainerView>(R.id.fc_media_player_container).isGone = true
                // Pops every back-stack entry down to and including the one named
                // MediaPlayerFragment.
                activity.supportFragmentManager.let { manager ->
                    manager.popBackStack("MediaPlayerFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    if (manager.findFragmentByTag("browser_tag") == null) {
                        Navigator.selectNavigationItem(activity, R.id.navigation_browser)
                    }
                }
            }
        } catch (e: IllegalStateException) {
            // activity as? yields null when the fragment is detached. The portrait request below
            // is then skipped rather than throwing.
            e.printStackTrace()
        }

        (activity as? MainActivity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun showPlayList() {
        // The play list goes into this fragment's child back stack. Collapsing the sheet removes
        // it through the callback.
        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out)
            replace(R.id.play_list_container, PlayListFragment())
            setReorderingAllowed(true)
            addToBackStack(null)
        }.commit()
    }

    /**
     * Every back press goes to presenter.close and is reported as handled.
     */
    override fun handleBackPress(): Boolean {
        presenter.close()
        return true
    }

    override fun setPlayPauseState(isVisible: Boolean, isPlaying: Boolean) {
        binding.apply {
            // Resume and pause are always opposite, so only one of the two buttons shows while the
            // bar is visible.
            clCollapsePlayer.isVisible = isVisible
            ivCollapsePlayerResume.isVisible = !isPlaying
            ivCollapsePlayerPause.isVisible = isPlaying
        }
    }

    /**
     * A true flag shows the landscape pause button, and a false flag shows the landscape play
     * button.
     */
    override fun showFullscreenButton(isAudioFile: Boolean) {
        controlBinding.apply {
            ibPlayerPlayLand?.isVisible = !isAudioFile
            ibPlayerPauseLand?.isVisible = isAudioFile
        }
    }

    companion object Factory {

        fun newInstance(position: Int, path: String, uri: String, isEnabled: Boolean) =
            MediaPlayerFragment().apply {
                // Any code reading these arguments must use the same string keys.
                arguments = bundleOf(
                    "player_argument_item_index" to position,
                    "player_argument_file_path" to path,
                    "player_argument_file_uri" to uri,
                    "argument_display_play_list" to isEnabled
                )
            }
    }
}

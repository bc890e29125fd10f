/*
 * Builds the onboarding pages for the current build flavor and steps a Moxy view through them one
 * at a time. onFirstViewAttach chooses three illustrated pages for the "fb" and "ig" flavors or
 * one logo page for any other, stores them in a PageState whose index starts at 0, and shows that
 * page. onNextClick then either advances the shared index and re-renders through showCurrentPage,
 * or on the last page closes onboarding.
 */
package com.example.savefromNew.onboarding

import android.content.Context
import androidx.annotation.DrawableRes
import com.example.savefromNew.BuildConfig
import com.example.savefromNew.R
import moxy.MvpPresenter
import views.OnBoardingView

class OnBoardingPresenter(
    private val context: Context
) : MvpPresenter<OnBoardingView>() {

    /**
     * Starts with no pages and gets real ones only in onFirstViewAttach, so showCurrentPage before
     * that indexes an empty list and throws.
     */
    var state = PageState(listOf())

    override fun onFirstViewAttach() {
        // Flavors other than "fb" and "ig" get one page with an empty subtitle, so there the first
        // Next click already finishes onboarding.
        state = PageState(
            if (BuildConfig.FLAVOR == "fb"
                || BuildConfig.FLAVOR == "ig"
            ) listOf(
                PageState.Page(
                    R.drawable.img_onboarding_one,
                    context.getString(R.string.onboarding_one_title),
                    context.getString(R.string.onboarding_one_subtitle),
                    context.getString(R.string.onboarding_one_button),
                ),
                PageState.Page(
                    R.drawable.img_onboarding_two,
                    context.getString(R.string.onboarding_two_title),
                    context.getString(R.string.onboarding_two_subtitle),
                    context.getString(R.string.onboarding_two_button),
                ),
                PageState.Page(
                    R.drawable.img_onboarding_three,
                    context.getString(R.string.onboarding_three_title),
                    context.getString(R.string.onboarding_three_subtitle),
                    context.getString(R.string.onboarding_three_button),
                )
            ) else listOf(
                PageState.Page(
                    R.drawable.img_logo,
                    context.getString(R.string.onboarding_logo_welcome),
                    "",
                    context.getString(R.string.onboarding_logo_button_next),
                )
            )
        )
        showCurrentPage()
    }

    class PageState(
        val pages: List<Page>,
    ) {
        /**
         * Zero-based position of the shown page, kept within 0..pages.lastIndex by onNextClick.
         */
        var index: Int = 0

        class Page(
            @param:DrawableRes val imageRes: Int,
            val title: String,
            val subtitle: String,
            val buttonText: String,
        )
    }

    /**
     * "Next": the last page finishes onboarding and opens the main screen; any other page advances
     * by one, never past the last (the body ClickDispatcher case 18 holds).
     */
    fun onNextClick() {
        if (state.pages.lastIndex == state.index) {
            viewState.finishScreen()
            viewState.openMainScreen()
        } else {
            // With three pages, index 1 becomes 2; the cap at lastIndex keeps the index in range.
            state.index = minOf(state.index + 1, state.pages.lastIndex)
            showCurrentPage()
        }
    }

    fun showCurrentPage() {
        state.pages[state.index].run {
            viewState.showPage(imageRes, title, subtitle, buttonText)
        }
    }

}

/*
 * Splash screen whose view commands are navigation. showLoading opens the main screen, showRetry
 * opens onboarding, and hideLoading finishes this activity. SplashPresenter decides which of these
 * to call.
 */
package com.example.savefromNew.splash

import android.content.Intent
import com.example.savefromNew.main.MainActivity
import com.example.savefromNew.onboarding.OnboardingActivity
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import app.navigation.LoadingView
import org.koin.android.ext.android.get

class SplashActivity : MvpAppCompatActivity(), LoadingView {

    /**
     * Koin builds the presenter, and Moxy retains it for this screen.
     */
    private val presenter by moxyPresenter {
        get<SplashPresenter>()
    }

    override fun showLoading() {
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun hideLoading() {
        finish()
    }

    override fun showRetry() {
        startActivity(Intent(this, OnboardingActivity::class.java))
    }
}

/*
 * Hosts the onboarding screen as the view for OnBoardingPresenter, which Koin supplies through
 * moxyPresenter. Next taps go to the presenter, and the page it picks comes back through showPage.
 * The presenter also decides when to leave, by calling finishScreen and then openMainScreen.
 */
package com.example.savefromNew.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.annotation.DrawableRes
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.databinding.ActivityOnboardingBinding
import com.example.savefromNew.main.MainActivity
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import views.OnBoardingView

class OnboardingActivity : MvpAppCompatActivity(R.layout.activity_onboarding), OnBoardingView {

    val presenter: OnBoardingPresenter by moxyPresenter { get<OnBoardingPresenter>() }

    private val binding: ActivityOnboardingBinding by viewBinding(ActivityOnboardingBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The tap only notifies the presenter; the new page and button label come back through
        // showPage.
        binding.btnNext.setOnClickListener {
            presenter.onNextClick()
        }
    }

    override fun showPage(
        @DrawableRes imageRes: Int,
        title: String,
        subTitle: String,
        buttonText: String,
    ) {
        // All four views are set on every call, so an empty subtitle also clears the text of an
        // earlier page.
        binding.run {
            tvTitle.text = title
            tvSubtitle.text = subTitle
            btnNext.text = buttonText
            ivImage.setImageResource(imageRes)
        }
    }

    override fun openMainScreen() {
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun finishScreen() {
        finish()
    }

}

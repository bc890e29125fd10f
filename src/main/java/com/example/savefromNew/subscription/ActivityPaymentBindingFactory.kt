package com.example.savefromNew.subscription

import androidx.activity.ComponentActivity
import by.kirich1409.viewbindingdelegate.internal.findRootView
import com.example.savefromNew.databinding.ActivityPaymentBinding

class ActivityPaymentBindingFactory : (ComponentActivity) -> ActivityPaymentBinding {

    /**
     * Binds to the activity's root view, so it needs the layout already set; PaymentActivity
     * passes it to the superclass constructor.
     */
    override fun invoke(activity: ComponentActivity): ActivityPaymentBinding {
        val view = findRootView(activity)
        // Throws NullPointerException("Missing required view with ID: ...") when a child view is absent
        return ActivityPaymentBinding.bind(view)
    }

}

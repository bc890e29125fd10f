/*
 * Builds ActivityMainBinding by hand from the activity's root view and serves as the viewBinder
 * for MainActivity's binding delegate. It looks up six required child views in a fixed order: the
 * bottom bar, two fragment containers, the copy-paste row and its two text views. Lookup stops at
 * the first view that is not found. That view's resource name is then reported in a
 * NullPointerException instead of returning a partly filled binding.
 */
package com.example.savefromNew.main

import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import android.widget.LinearLayout
import android.widget.TextView
import by.kirich1409.viewbindingdelegate.internal.findRootView
import com.example.savefromNew.R
import com.example.savefromNew.databinding.ActivityMainBinding
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivityBindingFactory : (ComponentActivity) -> ActivityMainBinding {
    override fun invoke(activity: ComponentActivity): ActivityMainBinding {
        val view = findRootView(activity)
        // id always holds the view being looked up; each else branch sets it to the one that
        // failed. For example, if fc_media_player_container is absent, id becomes id3 and the
        // message names that view.
        var id = R.id.bottom_navigation_bar
        val viewBindingAdapter = ViewBindings.findChildViewById<BottomNavigationView>(view, id)
        if (viewBindingAdapter != null) {
            val id2 = R.id.fc_fragment_container
            val viewBindingAdapter2 = ViewBindings.findChildViewById<FragmentContainerView>(view, id2)
            if (viewBindingAdapter2 != null) {
                val id3 = R.id.fc_media_player_container
                val viewBindingAdapter3 = ViewBindings.findChildViewById<FragmentContainerView>(view, id3)
                if (viewBindingAdapter3 != null) {
                    val id4 = R.id.ll_copy_paste
                    val viewBindingAdapter4 = ViewBindings.findChildViewById<LinearLayout>(view, id4)
                    if (viewBindingAdapter4 != null) {
                        val id5 = R.id.text_view_cancel_paste
                        val viewBindingAdapter5 = ViewBindings.findChildViewById<TextView>(view, id5)
                        if (viewBindingAdapter5 != null) {
                            val id6 = R.id.text_view_paste
                            val viewBindingAdapter6 = ViewBindings.findChildViewById<TextView>(view, id6)
                            if (viewBindingAdapter6 != null) {
                                // The root is cast to ConstraintLayout, so a layout with a
                                // different root type fails here with a ClassCastException
                                // instead.
                                return ActivityMainBinding(view as ConstraintLayout,
                                    viewBindingAdapter,
                                    viewBindingAdapter2,
                                    viewBindingAdapter3,
                                    viewBindingAdapter4,
                                    viewBindingAdapter5,
                                    viewBindingAdapter6
                                )
                            }
                            // Reached only when the first five views were found and the last one
                            // was not.
                            id = id6
                        } else {
                            id = id5
                        }
                    } else {
                        id = id4
                    }
                } else {
                    id = id3
                }
            } else {
                id = id2
            }
        }
        // getResourceName gives the full package:type/entry name, which is what the error message
        // shows.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

package us.zoom.proguard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import us.zoom.unite.logic.DefaultUniteUI

/**
 * The screen of a main-tab web app fragment: the default unite layout (title bar, progress, error page). A page
 * shown on the main screen's navigation is named by the navigation's top bar, so its own title bar stays hidden
 * there, as the events list's screen builds its title bar only outside the navigation.
 */
open class HybridFragmentCallback<F : Fragment>(fragment: F) : DefaultUniteUI<F>(fragment) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (NavigationUtils.findViewModel(fragment)?.isFragmentSelected(fragment) == true) {
            titleBarLayout?.visibility = View.GONE
        }
        return view
    }
}

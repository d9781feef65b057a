package us.zoom.proguard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * The unite logic of a web page whose content the native core drives by its module type (the media stream page,
 * module_type 8): the fragment forwards its lifecycle, and the page's web view is put in place together with the
 * fragment's view (no lazy load), loading the home URL the arguments name, else the one the core names.
 */
class ZmFragmentLifecycleHelper(fragment: Fragment) :
    HybridFragmentDelegate<Fragment>(fragment, HybridFragmentCallback(fragment)) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        executeBusinessForNavigate()
        return view
    }

    override fun getHomeUrl(): String? = super.getHomeUrl() ?: WebAppUrlProvider.getHomeUrl("mediaStream")
}

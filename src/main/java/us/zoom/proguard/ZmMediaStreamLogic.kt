package us.zoom.proguard

import us.zoom.zmsg.webapp.channelapp.ZmChannelAppFragment

/**
 * The unite logic of a channel app page: a web app (module type from the page's arguments, 36) whose
 * page is the app's routing URL (ZmChannelAppFragment.KEY_ROUTING_URL); the fragment forwards its
 * lifecycle and its lazy load puts the web view on screen and loads that URL.
 */
class ZmMediaStreamLogic(fragment: ZmChannelAppFragment) :
    HybridFragmentDelegate<ZmChannelAppFragment>(fragment, HybridFragmentCallback(fragment)) {

    override fun getUniteName(): String = UNITE_NAME

    override fun getHomeUrl(): String? =
        mAttachedFragment.arguments?.getString(ZmChannelAppFragment.KEY_ROUTING_URL)

    private companion object {
        const val UNITE_NAME = "ChannelApp"
    }
}

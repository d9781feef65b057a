package us.zoom.proguard

import android.view.View
import com.belrozo.videobox.ptapp.PTUI
import com.belrozo.videobox.view.meetinglist.banner.ZmMeetingListBillingBanner

/**
 * The meeting list's upgrade banner as its page holds it: the banner view (hidden until [show]) and its
 * subscription to the core's marketing banners (the free-trial and no-free-trial styles the web sends).
 */
class BillingBannerWrapper(val view: ZmMeetingListBillingBanner) {

    init {
        view.visibility = View.GONE
    }

    /** Hears the core's marketing banners from now on (until [unregisterListener]). */
    fun registerListener() {
        PTUI.getInstance().addMarketingBannerListener(view.mMobileMarketingBannerListener)
    }

    fun unregisterListener() {
        PTUI.getInstance().removeMarketingBannerListener(view.mMobileMarketingBannerListener)
    }

    /** Shows the banner in the style it holds now and reports it shown. */
    fun show() {
        if (view.visibility == View.VISIBLE) return
        view.visibility = View.VISIBLE
        view.refreshUi()
        view.reportBannerShown()
    }
}

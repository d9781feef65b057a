package us.zoom.proguard

import android.content.Context
import com.belrozo.videobox.view.meetinglist.banner.ZmMeetingListBillingBanner

/** Makes the meeting list's upgrade banner (see [BillingBannerWrapper]). */
class BillingBannerProvider {
    fun createBillingBanner(context: Context): BillingBannerWrapper =
        BillingBannerWrapper(ZmMeetingListBillingBanner(context))
}

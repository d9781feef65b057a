package us.zoom.proguard

import com.belrozo.videobox.ptapp.PTAppProtos.MobileMarketingBannerResponse

/** Hears the core's answer to ZmPTCommonApp.requestMobileMarketingBanner: the banners for each place they show. */
interface MarketingBannerListener {
    fun onMobileMarketingBannerUpdate(bannerResponse: MobileMarketingBannerResponse?)
}

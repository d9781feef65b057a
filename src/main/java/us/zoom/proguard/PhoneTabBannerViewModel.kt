package us.zoom.proguard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabBannerType

/**
 * The phone tab's banners: one of each type waits in the order added, the first one shows ([getBanners],
 * with its place "1/2" while others wait) and the banner area is visible while any waits ([getTopBanner]).
 */
class PhoneTabBannerViewModel : ViewModel() {
    private val queue = ArrayList<PhoneTabBanner>()
    private val shownBanner = MutableLiveData<PhoneTabBannerBean>()
    private val bannerVisible = MutableLiveData<Boolean>()

    fun getBanners(): LiveData<PhoneTabBannerBean> = shownBanner

    fun getTopBanner(): LiveData<Boolean> = bannerVisible

    /** Queues the banner; one of the same type already waiting is replaced in its place. */
    fun addBanner(banner: PhoneTabBanner?) {
        if (banner == null) {
            return
        }
        val index = queue.indexOfFirst { it.type == banner.type }
        if (index >= 0) {
            queue[index] = banner
        } else {
            queue.add(banner)
        }
        publish()
    }

    fun removeBanner(type: PhoneTabBannerType) {
        if (queue.removeAll { it.type == type }) {
            publish()
        }
    }

    fun hasBanner(type: PhoneTabBannerType): Boolean = queue.any { it.type == type }

    /** Queues the banner when [show], else takes its type away. */
    fun updateBanner(banner: PhoneTabBanner?, show: Boolean) {
        if (show) {
            addBanner(banner)
        } else if (banner?.type != null) {
            removeBanner(banner.type)
        }
    }

    /** Brings the waiting banner of this type to the front. */
    fun show(type: PhoneTabBannerType) {
        val index = queue.indexOfFirst { it.type == type }
        if (index > 0) {
            queue.add(0, queue.removeAt(index))
            publish()
        }
    }

    /** The shown banner was dismissed: it leaves the queue, its callback runs and the next one shows. */
    fun hide() {
        if (queue.isEmpty()) {
            return
        }
        val dismissed = queue.removeAt(0)
        publish()
        dismissed.callback?.run()
    }

    private fun publish() {
        val first = queue.firstOrNull()
        if (first != null) {
            shownBanner.value = first.toBean(if (queue.size > 1) "1/${queue.size}" else null)
        }
        bannerVisible.value = first != null
    }
}

/*
 * Plugs the revenue accelerator module into the app under a route path. It builds the tab
 * fragment, opens that fragment over the front activity for a URL, and checks URLs through the
 * account manager. Both fragment paths pass a bundle whose ZRA_SourceType is a SourceType ordinal:
 * MainTab for the tab and Chat for URL jumps. This lets the fragment tell where it was opened
 * from. createModule supplies no module, and onMessageReceived only logs.
 */
package us.zoom.revenueaccelerator

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import us.zoom.annotation.ZmRoute
import us.zoom.core.model.ZmMainboardType
import us.zoom.module.api.zra.IZRAService
import us.zoom.proguard.AccountManagerProvider
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessageEvent
import us.zoom.proguard.ZmModule
import us.zoom.revenueaccelerator.ui.ZoomRevenueAcceleratorFragment
import us.zoom.uicommon.activity.ZMActivity

@ZmRoute(path = "/zra/ZRAService", group = "zra", name = "IZRAService")
class ZRAServiceImpl : IZRAService {

    companion object {
        private const val TAG = "ZRAServiceImpl"
    }

    override fun createModule(mainboardType: ZmMainboardType): ZmModule? {
        Logger2.e(TAG, "createModule => ")
        return null
    }

    override fun <T> onMessageReceived(msg: MessageEvent<T>) {
        Logger2.e(TAG, "onMessageReceived => ")
    }

    override fun getModuleName(): String {
        return "MODULE_ZRA";
    }

    override fun getZRATabFragment(): Fragment {
        val bundle = Bundle().apply {
            // The ordinal is stored rather than the name, so reordering SourceType changes the
            // number the fragment reads.
            putInt("ZRA_SourceType", IZRAService.SourceType.MainTab.ordinal)
        }

        val zraFragment = ZoomRevenueAcceleratorFragment().apply {
            arguments = bundle
        }
        return zraFragment
    }

    override fun jumpToZRAFragmentWithUrl(url: String) {
        // With no activity in front, the URL is dropped and nothing opens.
        val activity = ZMActivity.getFrontActivity() ?: return
        val bundle = Bundle().apply {
            putInt("ZRA_SourceType", IZRAService.SourceType.Chat.ordinal)
            // ZRA_SourceUrl is set only on this path; the tab fragment gets no URL.
            putString("ZRA_SourceUrl", url)
        }
        SimpleActivity.show(
            activity,
            ZoomRevenueAcceleratorFragment::class.java.name,
            bundle,
            -1,
            3,
            false,
            1
        )
    }

    override fun isZRAUrlLink(url: String): Boolean {
        return AccountManagerProvider.getInstance().getAccountManager().isCheckIfZoomInternalNavigateURLAction(9, url)
    }
}

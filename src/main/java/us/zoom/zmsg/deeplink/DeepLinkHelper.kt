package us.zoom.zmsg.deeplink

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.proguard.ChannelSessionUtils
import us.zoom.proguard.DeepLinkProvider
import us.zoom.proguard.DeepLinkViewModelFactory
import us.zoom.proguard.MessengerInstance
import us.zoom.uicommon.activity.ZMActivity

/**
 * Joins a page to its [DeepLinkViewModel]: a share link's preview is shown through the page's showShareLink, a
 * channel joined through a link is opened and the page closed.
 */
object DeepLinkHelper {

    /** The page's activity-wide [DeepLinkViewModel] over the instance's repository from [provider]. */
    @JvmStatic
    fun createViewModel(fragment: Fragment, provider: DeepLinkProvider, inst: MessengerInstance): DeepLinkViewModel =
        ViewModelProvider(
            fragment.requireActivity(),
            DeepLinkViewModelFactory(provider.getRepository(inst), inst),
        )[DeepLinkViewModel::class.java]

    @JvmStatic
    fun bindViewModel(
        context: Context?,
        viewModel: DeepLinkViewModel?,
        owner: LifecycleOwner,
        fragmentManager: FragmentManager?,
        fragment: Fragment,
        inst: MessengerInstance,
        showShareLink: ((String, String, IMProtos.PrevewGroupInfo) -> Unit)?,
        close: () -> Unit,
    ) {
        if (context == null || viewModel == null) {
            return
        }
        viewModel.sharePreview.observe(owner) { preview ->
            if (preview != null && showShareLink != null) {
                showShareLink(preview.sessionId, preview.linkId, preview.info)
                viewModel.onSharePreviewShown()
            }
        }
        viewModel.joinedSession.observe(owner) { joined ->
            if (joined != null) {
                ChannelSessionUtils.openSession(inst, fragment.activity, joined.sessionId)
                viewModel.onSessionOpened()
                close()
            }
        }
    }

    /** The page is resumed (its activity is the front one): the model tells join failures over it. */
    @JvmStatic
    fun onFragmentResume(viewModel: DeepLinkViewModel?, owner: LifecycleOwner) {
        val activity = ZMActivity.getFrontActivity()
        if (viewModel != null && activity != null) {
            viewModel.resume(activity)
        }
    }

    @JvmStatic
    fun onFragmentPause(viewModel: DeepLinkViewModel?, owner: LifecycleOwner) {
        viewModel?.pause()
    }
}

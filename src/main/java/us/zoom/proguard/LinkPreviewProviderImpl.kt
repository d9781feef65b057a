/*
 * Redraws every row of the page when the link-preview core finishes crawling a message's link, or
 * successfully downloads an image or favicon for one of the request ids in reqIds. bind registers
 * the listener with the shared CrawlerLinkPreviewUI and removes it when the scope's lifecycle
 * owner is destroyed. Redraws reach the list through the fragment stored by super.bind.
 */
package us.zoom.proguard

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.component.features.chat.UI.fragment.MMCommonMsgFragment
import us.zoom.zmsg.fragment.comm.MMCommMsgListFragment
import us.zoom.zmsg.ptapp.callback.CrawlerLinkPreviewUI

/**
 * Draws the page's rows again when the core answers one of their link-preview requests ([reqIds]: the ids the rows'
 * requests got) - a crawled link, or a preview's image or favicon downloaded. It listens while the page's view lives.
 */
class LinkPreviewProviderImpl(
    private val reqIds: List<String>,
    messengerInst: MessengerInstance
) : MessageListHelperBase(), LinkPreviewProvider {

    private val linkListener = object : CrawlerLinkPreviewUI.SimpleCrawlerLinkPreviewUIListener() {
        override fun OnDownloadFavicon(result: Int, req_id: String?) {
            onAnswer(result, req_id)
        }

        override fun OnDownloadImage(result: Int, req_id: String?) {
            onAnswer(result, req_id)
        }

        override fun OnLinkCrawlResult(resp: IMProtos.CrawlLinkResponse?) {
            // Crawl results are not matched against reqIds: any response with a message guid
            // redraws, and a null response or empty guid is ignored.
            if (!resp?.msgGuid.isNullOrEmpty()) {
                redrawRows()
            }
        }
    }

    override fun bind(fragment: MMCommonMsgFragment, scope: ComponentScope) {
        super.bind(fragment, scope)
        CrawlerLinkPreviewUI.getInstance().addListener(linkListener)
        // Removing the listener on destroy stops answers from reaching this helper once its page
        // is gone.
        scope.lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                CrawlerLinkPreviewUI.getInstance().removeListener(linkListener)
            }
        })
    }

    override fun onPreAction(event: MessageEvent3) {}

    override fun onPostAction(event: MessageEvent3) {}

    private fun onAnswer(result: Int, reqId: String?) {
        // A download redraws only when its result is 0 and its id is in reqIds, so a success for
        // an id no row asked for does nothing.
        if (result == 0 && reqId != null && reqId in reqIds) {
            redrawRows()
        }
    }

    private fun redrawRows() {
        val page = fragment as? MMCommMsgListFragment ?: return
        // Once the page's view is destroyed, the answer is dropped instead of touching the
        // binding.
        if (page.view != null) {
            page.binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }
}

/*
 * Binds a chat message's link area: a file-attachment preview panel, a collapsible links panel and
 * the label that toggles it. bindView passes the container to bindLinkPreview. That method picks a
 * layout from whether css is hidden, whether the item has links, and whether it has a link preview
 * or card. It delegates the links case to LinkPreviewHelper and CollapsibleViewHelper. Every bind
 * also sets the message view's click to dismiss the preview.
 */
package us.zoom.zmsg.view.mm.message.area.impl.body.rich

import android.view.View
import android.widget.TextView
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.ChatMessageItem
import us.zoom.proguard.CollectionUtils
import us.zoom.proguard.LinkPreviewListener
import us.zoom.proguard.MessageCss
import us.zoom.proguard.ServiceHolder
import us.zoom.videomeetings.AppResources
import us.zoom.zmsg.view.AdaptWidthLinearLayout
import us.zoom.zmsg.view.mm.message.AbsDocsUIProxy
import us.zoom.zmsg.view.mm.message.LinkPreviewHelper

class LinkPreviewBodyBinder(
    val messageView: AbsDocsUIProxy
) : ServiceHolder<ChatMessageItem>(), LinkPreviewListener {

    private val linkPreviewHelper = LinkPreviewHelper(messageView)

    private fun runClick(function: (view: View) -> Unit, view: View) {
        function(view)
    }

    /**
     * Ignores the clicked view; runClick only invokes it with that view.
     */
    private val clickAction: (View) -> Unit = { _ ->
        messageView.dismissPreview()
    }

    override fun onContainerBound(container: View) {}

    override fun createView(): View? = linkPreviewHelper.createView()

    override fun bindView(container: View, data: ChatMessageItem, css: MessageCss): View? {
        bindLinkPreview(container, data, !css.isHidden)
        messageView.setOnClickListener(View.OnClickListener { runClick(clickAction, it) })
        return null
    }

    /**
     * Bind Link Preview Display or Preview Label
     *
     * @param container    The container that holds the link preview.
     * @param item         The chat message item.
     */
    private fun bindLinkPreview(container: View, item: ChatMessageItem, isCssShown: Boolean) {
        val isShowLinkPreview = item.hasLinkPreview() || item.hasLinkCard()
        val isEmptyLinks = CollectionUtils.isEmpty(item.links)

        val linkViewPreviewLabel =
            findView(container, AppResources.ViewIds.previewLabel) as TextView?
        val panelLinkPreview =
            findView(container, AppResources.ViewIds.panelLinkPreview) as AdaptWidthLinearLayout?
        val panelLinks =
            findView(container, AppResources.ViewIds.linksLayout) as AdaptWidthLinearLayout?

        if (ZmDeviceUtils.isTabletNew()) {
            // On tablets both panels are capped at the same template width resource.
            panelLinkPreview?.let {
                val maxWidth =
                    container.context.resources.getDimensionPixelSize(AppResources.dimen.zm_msg_template_width)
                panelLinkPreview.setMaximunWidth(maxWidth)
            }
            panelLinks?.let {
                val maxWidth =
                    container.context.resources.getDimensionPixelSize(AppResources.dimen.zm_msg_template_width)
                panelLinks.setMaximunWidth(maxWidth)
            }
        }

        // Without links or with css hidden, the label is hidden.
        if (!isCssShown || isEmptyLinks) {
            linkViewPreviewLabel?.let {
                it.visibility = View.GONE
                it.setOnClickListener(null)
            }
        }
        // With nothing to show or css hidden, both panels are emptied and hidden.
        if (!isCssShown || (isEmptyLinks && isShowLinkPreview.not())) {
            panelLinkPreview?.let {
                it.removeAllViews()
                it.visibility = View.GONE
            }
            panelLinks?.let {
                it.removeAllViews()
                it.visibility = View.GONE
            }
        } else {
            // With no links but a preview or card, only the attachment panel is rebuilt from the
            // item's file attachments and shown, while the links panel stays hidden.
            if (isEmptyLinks) {
                panelLinkPreview?.let {
                    it.removeAllViews()
                    linkPreviewHelper.bindAttachments(it, item.getFileAttachment())
                    it.visibility = View.VISIBLE
                }
                panelLinks?.let {
                    it.removeAllViews()
                    it.visibility = View.GONE
                }
            } else {
                // The helper fills both panels only when both were found. updatePreview then
                // decides from the child count and the shared record whether the links panel is
                // visible and which icon and text the label shows.
                if (panelLinkPreview != null && panelLinks != null) {
                    linkPreviewHelper.bindChildViews(
                        container.context,
                        item,
                        panelLinkPreview,
                        panelLinks,
                    )
                }
                CollapsibleViewHelper.updatePreview(
                    panelLinks,
                    linkViewPreviewLabel,
                    item.messageId,
                )
                // The listener is set on every bind, so it replaces any earlier one. It reads this
                // item's id and the panel's child count at tap time; for example, three links and
                // no entry store Expand and reveal the panel.
                linkViewPreviewLabel?.setOnClickListener {
                    CollapsibleViewHelper.getRecord().updateStatus(item.messageId, panelLinks?.childCount ?: 0)
                    CollapsibleViewHelper.updatePreview(panelLinks, linkViewPreviewLabel, item.messageId)
                }
                // Marks this message as most recently used so its toggle state outlives older ones
                // under the fifty-entry cap.
                CollapsibleViewHelper.getRecord().refreshOrder(item.messageId)
            }
        }
    }
}

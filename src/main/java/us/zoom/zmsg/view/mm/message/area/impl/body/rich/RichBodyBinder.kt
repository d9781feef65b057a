/*
 * Binds the rich body of a chat message: the template preview panels with their collapsible label,
 * then a file card, a playable video, an image grid, a file list and restricted files. bindView
 * runs these steps in order because later choices depend on earlier ones. A shown file card
 * suppresses the video and the file list, a video suppresses the file list, and the image layout
 * decides the file list's top margin. File-bearing views get this binder as their item click
 * listener, and the file callbacks forward to the message view's handlers.
 */
package us.zoom.zmsg.view.mm.message.area.impl.body.rich

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.ChatMessageItem
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.MessageContainerListener
import us.zoom.proguard.MessageCss
import us.zoom.proguard.MessageFileListener
import us.zoom.proguard.ServiceHolder
import us.zoom.videomeetings.AppResources
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.view.AdaptWidthLinearLayout
import us.zoom.zmsg.view.mm.message.AbsDocsUIProxy
import us.zoom.zmsg.view.mm.message.MessageMultiFileImprovementsLayout
import us.zoom.zmsg.view.mm.message.MessageMultiImageImprovementsLayout
import us.zoom.zmsg.view.mm.message.MessagePlayableVideoView
import us.zoom.zmsg.view.mm.message.MessageRestrictionFileImprovementsLayout
import us.zoom.zmsg.view.mm.message.MessageTemplateViewGroupHelper
import us.zoom.zmsg.view.mm.message.TemplateViewGroupHelper

class RichBodyBinder(val messageView: AbsDocsUIProxy): ServiceHolder<ChatMessageItem>(), MessageFileListener, MessageContainerListener {

    /**
     * Fills the template preview panels; bindPreviewSection calls it only when css is shown and
     * both panels were found.
     */
    private val templateHelper: TemplateViewGroupHelper = MessageTemplateViewGroupHelper(messageView)

    private fun runClick(function: (view: View) -> Unit, view: View) {
        function(view)
    }

    private val clickAction: (View) -> Unit = { _ ->
        messageView.dismissPreview()
    }

    /**
     * Sent files go to the same handler as downloaded ones, and opened files go to the same
     * handler as selected ones.
     */
    override fun onFileSent(file: MMZoomFile) {
        messageView.handleFileDownloaded(file)
    }

    override fun onFileDownloaded(file: MMZoomFile?) {
        messageView.handleFileDownloaded(file)
    }

    override fun onFileOpened(file: MMZoomFile?) {
        messageView.handleFileSelected(file)
    }

    override fun onFileSelected(file: MMZoomFile) {
        messageView.handleFileSelected(file)
    }

    override fun onContainerBound(container: View) {}

    /**
     * Binds the preview section, the file card, video, images, files and restricted files.
     * Files are only listed when neither a file card nor a video is shown, and get a top margin
     * when shown below the images.
     */
    override fun bindView(container: View, data: ChatMessageItem, css: MessageCss): View? {
        val isCssShown = !css.isHidden
        bindPreviewSection(container, isCssShown, data, css.isForwarded)

        // Bound before the click listener because a shown file card clears the message view's
        // click; without a card, a click dismisses the preview.
        val isFileCardShown = bindFileCard(container, data, isCssShown)
        messageView.setOnClickListener(
            if (!isFileCardShown) View.OnClickListener { runClick(clickAction, it) } else null
        )
        // A file card takes precedence over the video: whenever the card is shown, the video's
        // inflate condition is false.
        val isVideoViewShown = !isFileCardShown && data.hasVideo()
        val videoView = findOrInflate(
            container,
            AppResources.ViewIds.vsVideoView,
            shouldInflate = { isVideoViewShown }
        ) as MessagePlayableVideoView?
        videoView?.let { bindVideo(it, data) }

        // The image layout is kept in a variable because the file list below uses its visibility
        // for the top margin. Like the other layouts, it is bound only when it is visible after
        // lookup.
        val imageLayout = (findOrInflate(
            container,
            AppResources.ViewIds.multiImageLayout,
            shouldInflate = { isCssShown }
        ) as MessageMultiImageImprovementsLayout?)?.also { layout ->
            if (layout.visibility == View.VISIBLE) bindImages(layout, data)
        }

        (findOrInflate(
            container,
            AppResources.ViewIds.multiFileLayout,
            shouldInflate = { isCssShown && !isFileCardShown && !isVideoViewShown }
        ) as MessageMultiFileImprovementsLayout?)?.also { layout ->
            if (layout.visibility == View.VISIBLE) {
                bindFiles(layout, data)
                applyTopMargin(layout, imageLayout)
            }
        }

        (findOrInflate(
            container,
            AppResources.ViewIds.restrictionFileLayout,
            shouldInflate = { isCssShown }
        ) as MessageRestrictionFileImprovementsLayout?)?.also { layout ->
            if (layout.visibility == View.VISIBLE) bindRestrictedFiles(layout, data)
        }

        return null
    }


    private fun bindPreviewSection(
        container: View,
        isCssShown: Boolean,
        data: ChatMessageItem,
        isForwarded: Boolean
    ) {
        val previewLabel =
            findView(container, AppResources.ViewIds.previewLabel) as TextView?
        val panelLinkPreview =
            findView(container, AppResources.ViewIds.panelLinkPreview) as AdaptWidthLinearLayout?
        val panelLinks =
            findView(container, AppResources.ViewIds.linksLayout) as AdaptWidthLinearLayout?

        if (ZmDeviceUtils.isTabletNew()) {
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

        // Hidden css empties and hides both panels and the label, and drops the label's tap
        // listener so a hidden message cannot be toggled.
        if (!isCssShown) {
            panelLinkPreview?.let {
                it.removeAllViews()
                it.visibility = View.GONE
            }
            panelLinks?.let {
                it.removeAllViews()
                it.visibility = View.GONE
            }
            previewLabel?.let {
                it.setOnClickListener(null)
                it.visibility = View.GONE
            }
        } else {
            if (panelLinkPreview != null && panelLinks != null) {
                templateHelper.bindChildViews(
                    container.context,
                    data,
                    panelLinkPreview,
                    panelLinks,
                )
            }
            // Forwarded messages get no collapse handling: the links panel is emptied and hidden,
            // and the label is left as it was, including any listener from an earlier bind.
            if (!isForwarded) {
                CollapsibleViewHelper.updatePreview(
                    panelLinks,
                    previewLabel,
                    data.messageId,
                )
                // The tap toggles the shared record using the links panel's child count at tap
                // time and reapplies visibility. refreshOrder then marks the message as recently
                // used so its state is among the last evicted.
                previewLabel?.setOnClickListener {
                    CollapsibleViewHelper.getRecord().updateStatus(data.messageId, panelLinks?.childCount ?: 0)
                    CollapsibleViewHelper.updatePreview(panelLinks, previewLabel, data.messageId)
                }
                CollapsibleViewHelper.getRecord().refreshOrder(data.messageId)
            } else {
                panelLinks?.let {
                    it.removeAllViews()
                    it.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Returns true only when the card container is visible, is a
     * MessageMultiFileImprovementsLayout and is not gone after binding. It is inflated only when
     * css is shown and there is at least one file attachment, using the item's view inflater.
     */
    private fun bindFileCard(container: View, data: ChatMessageItem, isCssShown: Boolean): Boolean {
        val fileCardContainer = findOrInflate(
            container,
            AppResources.ViewIds.stubFileCardContainer,
            AppResources.ViewIds.inflatedFileCardContainer,
            { _: ViewStub ->
                data.uiContext.getViewInflater().inflateContainer(
                    container,
                    AppResources.ViewIds.stubFileCardContainer,
                    AppResources.ViewIds.inflatedFileCardContainer,
                )
            },
            { isCssShown && !data.getFileAttachment().isEmpty() }
        ) as LinearLayout?
        return fileCardContainer?.let { cardContainer ->
            if (cardContainer.visibility == View.VISIBLE) {
                bindLinearLayout(cardContainer, data)
            } else false
        } ?: false
    }

    /**
     * Each of these bind methods hands the item to the view and registers this binder as its click
     * listener, which routes file events to the message view.
     */
    private fun bindVideo(view: MessagePlayableVideoView, data: ChatMessageItem) {
        view.setMessageItem(data)
        view.setOnItemClickListener(this)
    }

    private fun bindImages(view: MessageMultiImageImprovementsLayout, data: ChatMessageItem) {
        view.setMessageItem(data)
        view.setOnItemClickListener(this)
    }

    private fun bindFiles(view: MessageMultiFileImprovementsLayout, data: ChatMessageItem) {
        view.setMessageItem(data)
        view.setOnItemClickListener(this)
    }

    private fun bindRestrictedFiles(
        view: MessageRestrictionFileImprovementsLayout,
        data: ChatMessageItem
    ) {
        view.setMessageItem(data)
        view.setOnItemClickListener(this)
    }

    /**
     * Any other LinearLayout is left unbound and reported as not shown, so the video and file list
     * may still appear.
     */
    private fun bindLinearLayout(view: LinearLayout, data: ChatMessageItem): Boolean {
        view.orientation = LinearLayout.VERTICAL
        return if (view is MessageMultiFileImprovementsLayout) {
            view.setMessageItem(data)
            view.setOnItemClickListener(this)
            // Visibility is read after setMessageItem, so the bound layout decides whether the
            // card counts as shown.
            view.visibility != View.GONE
        } else {
            false
        }
    }

    /**
     * A missing image layout skips the margin. When both views are visible, the top margin is set
     * to 2 dp converted to pixels; otherwise the existing margin is left unchanged.
     */
    private fun applyTopMargin(view: MessageMultiFileImprovementsLayout, imageLayout: View?) {
        imageLayout ?: return
        if (view.visibility == View.VISIBLE && imageLayout.visibility == View.VISIBLE) {
            (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = DisplayUtils.dpToPx(view.context, 2f)
            }
        }
    }
}

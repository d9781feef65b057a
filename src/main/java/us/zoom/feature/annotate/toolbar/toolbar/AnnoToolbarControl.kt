package us.zoom.feature.annotate.toolbar.toolbar

import android.content.Context
import com.belrozo.annotate.enums.AnnotateUIState
import com.belrozo.annotate.enums.ToolbarViewName
import com.belrozo.annotate.protos.AnnotationProtos
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.AnnoBizCallback
import us.zoom.proguard.AnnoManager
import us.zoom.proguard.AnnoToolbarCallback
import us.zoom.proguard.AnnoToolbarManager
import us.zoom.proguard.AnnoUIControlObserver
import us.zoom.proguard.AnnoUiControl
import us.zoom.proguard.DisplayUtils

/**
 * The annotation toolbar of one annotation instance over the core's toolbar (AnnoUiControl): the core hands it the
 * toolbar handle and its toolbar events (AnnoUIControlSink), the toolbar view's picks go back to the core.
 */
class AnnoToolbarControl(private val confInstType: Int) : AnnoToolbarCallback, AnnoBizCallback, AnnoUIControlObserver {

    private var toolHandle = 0L
    private var shareSourceId = 0L

    private val ui: AnnoUiControl
        get() = ZmMeetingSDKMgr.getNativeBridge().getAnnoUiControl()

    override fun onSetAnnoToolHandle(confInstType: Int, shareSourceId: Long, toolbarViewHandle: Long) {
        if (confInstType != this.confInstType) return
        toolHandle = toolbarViewHandle
        this.shareSourceId = shareSourceId
    }

    override fun onNotifyEvents(confInstType: Int, shareSourceId: Long, toolbarViewInfo: ByteArray?) {
        if (confInstType != this.confInstType || toolbarViewInfo == null) return
        val viewModel = AnnoToolbarManager.getInstance().getViewModel() ?: return
        viewModel.annoEventInfo.post(AnnotationProtos.AnnoEventInfo.parseFrom(toolbarViewInfo))
        // Paged content (a whiteboard) has page info: its more menu adds pages and shows their count.
        val pageInfo = ui.getAnnoPageInfo(toolHandle)
        viewModel.moreBtnVisible.post(pageInfo != null)
        pageInfo?.getOrNull(1)?.let { viewModel.updateWBPageNum.value = it }
    }

    /** The annotated share is this device's own. */
    override fun isPresenter(): Boolean {
        val sdk = ZmMeetingSDKMgr
        return sdk.getNativeBridge().getASShareSourceMgr()
            .isMyShareSource(sdk.config.confContext.currentConfInstInfo, shareSourceId)
    }

    override fun isLandscape() = DisplayUtils.isLandscape(null)

    /** The page info is {current page, page count}. */
    override fun isMultiPage() = (ui.getAnnoPageInfo(toolHandle)?.getOrNull(1) ?: 0) > 1

    override fun isToolbarItemVisible(name: ToolbarViewName) = when (name) {
        ToolbarViewName.saveBtn -> ui.canExport(toolHandle)
        else -> true
    }

    override fun isToolValid(tool: Int) = ui.isToolValid(toolHandle, tool)

    override fun getCurrentToolType() = ui.getCurrentTool(toolHandle)

    override fun setToolType(type: Int, byUser: Boolean) = ui.setAnnoTool(toolHandle, type)

    override fun getColor() = ui.getColor(toolHandle, getCurrentToolType())

    override fun setColor(color: Int) = ui.setColor(toolHandle, color)

    override fun getLineWidth() = ui.getLineWidth(toolHandle, getCurrentToolType())

    override fun setLineWidth(width: Int) = ui.setLineWidth(toolHandle, width)

    override fun undo() = ui.undo(toolHandle)

    override fun redo() = ui.redo(toolHandle)

    override fun onDelete(type: Int) = ui.clearDrawings(toolHandle, type)

    /** The annotation container writes it (its save request). */
    override fun saveAnnotation(context: Context) {
        AnnoManager.getInstance().getViewModel().saveAnnotation.value = null
    }

    /** The text tool's size, colour, bold and italic, for the annotation text box. */
    fun getTextMenuInfo(): AnnotationProtos.AnnoTextMenuInfo? = ui.getTextToolParams(toolHandle)

    override fun addWBPage() = ui.newPage(toolHandle)

    override fun onClickPoint() = ui.onEntryPointClick(toolHandle)

    override fun onClickClose() = ui.closeToolBar(toolHandle)

    override fun onToolbarShown() = ui.requestUpdateUIStatus(toolHandle)

    /** While the annotation is open and not paused by a save. */
    override fun canShowToolbar() = AnnoManager.getInstance().getBizApi()?.isActive() == true

    /** The annotation container hears what the toolbar is about to show. */
    override fun onShowBar() = beforeUiSwitch(AnnotateUIState.SHOW_BAR)

    override fun onShowPoint() = beforeUiSwitch(AnnotateUIState.SHOW_POINT)

    override fun onShowNone() = beforeUiSwitch(AnnotateUIState.SHOW_NONE)

    private fun beforeUiSwitch(state: AnnotateUIState) {
        AnnoManager.getInstance().getViewModel().beforeUISwitchState.value = state
    }
}

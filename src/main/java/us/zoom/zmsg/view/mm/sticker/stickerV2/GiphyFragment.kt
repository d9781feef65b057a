/*
 * Shows a GIF picker panel as a dialog fragment. onCreateView reads the chat flag, then buildViews
 * stacks a GiphyPreviewView above a fixed-height logo bar in a vertical LinearLayout, wiring in
 * whatever item, search and send listeners were stored before. When isTabletNew() is false,
 * onCreateDialog returns an expanded bottom sheet that cannot be dragged; otherwise it returns a
 * plain dialog, which onResume, updateTabletLayout and onKeyboardOpen size to a share of the
 * screen. A messenger listener, added in onViewCreated and removed in onDestroyView, turns search,
 * trending and download results into updates of the preview view.
 */
package us.zoom.zmsg.view.mm.sticker.stickerV2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.ChatContext2
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.ViewHost
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.view.GiphyPreviewView

/**
 * Abstract: messengerInst and chatOption are not declared here and are inherited, and a subclass
 * supplies any members of ViewHost or ChatContext2 that this class leaves open.
 */
abstract class GiphyFragment() : ZMDialogFragment(), ViewHost, ChatContext2 {

    private var rootLayout: LinearLayout? = null

    /**
     * Built anew by each buildViews call and null until onCreateView runs, so every use goes
     * through ?. and does nothing before then.
     */
    private var previewView: GiphyPreviewView? = null

    /**
     * Copied from chatOption in loadPreferences; it stays false until onCreateView, so
     * setPreviewHidden(false) shows nothing before that.
     */
    private var chatEnabled = false

    /**
     * Only stored here and reported through isSuppressed; nothing in this class acts on it.
     */
    private var suppressed = false

    /**
     * This listener and the next two are read only inside buildViews, so they must be set before
     * onCreateView; a later setter call only replaces the field and does not reach the preview
     * view already built.
     */
    private var itemClickListener: GiphyPreviewView.OnGiphyPreviewItemClickListener? = null

    private var sendClickListener: View.OnClickListener? = null

    private var searchListener: GiphyPreviewView.OnSearchListener? = null

    /**
     * Invoked last in dismiss, after super.dismiss and previewView.onDismiss.
     */
    private var dismissListener: (() -> Unit)? = null

    private var logoBar: LinearLayout? = null

    /**
     * A container owned by the caller; show and hide switch its visibility together with
     * rootLayout.
     */
    private var hostView: ViewGroup? = null

    private var keyboardHeight = 0

    override fun setDisallowControlActivityTouch(disallowControlActivityTouch: Boolean) {
        // no-op
    }

    fun setHostView(root: ViewGroup?) {
        hostView = root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // Registered here and removed in onDestroyView, so results reach previewView only while a
        // view exists.
        messengerInst.getMessengerUIListenerMgr().addListener(messengerListener)
        if (!ZmDeviceUtils.isTabletNew()) {
            val radius = resources.getDimension(R.dimen.zm_corner_smaller_size)
            if (radius > 0) {
                val bg = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(ContextCompat.getColor(requireContext(), R.color.zm_white))
                    // GradientDrawable reads the radii as x/y pairs for top-left, top-right,
                    // bottom-right and bottom-left, so only the two top corners are rounded.
                    cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
                }
                v.background = bg
                (v as? ViewGroup)?.let { group ->
                    group.clipChildren = true
                    group.clipToPadding = false
                }
                // The background alone does not clip children; the outline together with
                // clipToOutline trims child content to the rounded top corners too.
                v.outlineProvider = CornerOutlineProvider(radius)
                v.clipToOutline = true
            }
            // setupBottomSheet stops the sheet window from fitting system windows, so content
            // would run under the status bar; padding the top by the system-bar inset keeps it
            // below, and returning insets unchanged lets children still see them.
            ViewCompat.setOnApplyWindowInsetsListener(v) { view: View, insets: WindowInsetsCompat ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(0, systemBars.top, 0, 0)
                insets
            }
        }
    }

    fun buildViews(context: Context) {
        // A zero height with weight 1 gives the preview all vertical space left after the 48dp
        // logo bar, and the 50dp minimum is its floor.
        previewView = GiphyPreviewView(context, messengerInst).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0
            ).also { lp ->
                lp.weight = 1f
            }
            minimumHeight = DisplayUtils.dip2px(context, 50f)
        }
        logoBar = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dip2px(context, 48f)
            )
            contentDescription = context.getString(R.string.zm_accessibility_mm_logo_giphy_426208)
            gravity = 0x15
            orientation = LinearLayout.HORIZONTAL
            setPadding(
                0, 0,
                resources.getDimensionPixelOffset(us.zoom.videomeetings.R.dimen.zm_padding_normal_size),
                0
            )
            // The logo fills the bar height minus the vertical margins and keeps its aspect ratio;
            // it copies the bar's pressed and selected state for its state-aware background.
            val imageView = ImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    val margins =
                        resources.getDimensionPixelOffset(us.zoom.videomeetings.R.dimen.zm_margin_medium_plus)
                    setMargins(0, margins, 0, margins)
                }
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.FIT_CENTER
                setBackgroundResource(R.drawable.zm_mm_emoji_panle_type_bg)
                setImageResource(R.drawable.zm_mm_giphy_logo)
                isDuplicateParentStateEnabled = true
            }
            addView(imageView)
            setBackgroundColor(resources.getColor(R.color.zm_white))
        }
        // The send listener is skipped when none was set, while the search and item listeners are
        // passed even when null.
        previewView?.apply {
            // The dismiss button closes the whole dialog; dismissFromView ignores the view it
            // receives.
            setDismissButtonClickListener { dismissFromView(it) }
            setOnSearchListener(searchListener)
            sendClickListener?.let {
                setSendButtonClickListener(it)
            }
            setmGiphyPreviewItemClickListener(itemClickListener)
            refresh()
        }
        // The preview is added before the logo bar, so it sits above it, and the container id lets
        // other code find the root.
        rootLayout = LinearLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            id = R.id.container
            orientation = LinearLayout.VERTICAL
        }.also { root ->
            root.addView(previewView)
            logoBar?.let {
                root.addView(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs on every view creation, so chatEnabled reflects the chat option at that moment.
        loadPreferences()
        val context = requireContext()
        buildViews(context)
        return rootLayout
    }

    private fun loadPreferences() {
        chatEnabled = chatOption.isChatEnabled()
        // Reads the stored int under the key "keyboard_height", or 0 if none is stored.
        keyboardHeight = PreferenceUtil.readIntValue("keyboard_height", 0)
    }

    private fun setMatchParentHeight(bottomSheet: View) {
        val lp = bottomSheet.layoutParams
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = lp
    }

    fun setGiphyPreviewItemClickListener(
        giphyPreviewItemClickListener: GiphyPreviewView.OnGiphyPreviewItemClickListener
    ) {
        itemClickListener = giphyPreviewItemClickListener
    }

    fun setOnSearchListener(onSearchListener: GiphyPreviewView.OnSearchListener) {
        searchListener = onSearchListener
    }

    fun setOnSendClickListener(onSendClickListener: View.OnClickListener) {
        sendClickListener = onSendClickListener
    }

    fun isPreviewReady(): Boolean {
        // Reports false before buildViews has run.
        return previewView?.hasData() ?: false
    }

    fun isSuppressed(): Boolean {
        return suppressed
    }

    fun setSuppressed(value: Boolean) {
        suppressed = value
    }

    fun suppress() {
        suppressed = true
    }

    fun updateTabletLayout() {
        if (ZmDeviceUtils.isTabletNew()) {
            val metrics: DisplayMetrics = resources.displayMetrics
            val screenWidth = metrics.widthPixels
            val screenHeight = metrics.heightPixels
            // Landscape screens use 80% of the width and portrait ones 90%; for example, 2560x1600
            // gives 2048x1360, and 1600x2560 gives 1440x2176.
            val targetWidth = (screenWidth * if (screenWidth > screenHeight) 0.8 else 0.9).toInt()
            val targetHeight = (screenHeight * 0.85).toInt()
            if (targetWidth > 0 && targetHeight > 0) {
                // The dialog or its window may be null, for example before onCreateDialog; then
                // nothing is resized, though updateWidth below still runs.
                dialog?.window?.setLayout(targetWidth, targetHeight)
                dialog?.window?.setGravity(17)
                previewView?.updateWidth(targetWidth)
            }
        }
    }

    fun setPreviewVisibility(visibility: Int) {
        // Changes the preview's inner preview area through setPreviewVisible and gives the logo
        // bar the same value; setPreviewViewVisibility changes only the preview view itself.
        previewView?.setPreviewVisible(visibility)
        logoBar?.visibility = visibility
    }

    fun setPreviewViewVisibility(visibility: Int) {
        previewView?.visibility = visibility
    }

    fun setPreviewHidden(hide: Boolean) {
        // Hiding always works, but showing again needs chatEnabled, so with chat disabled both
        // views stay as they are.
        if (hide) {
            previewView?.visibility = View.GONE
            logoBar?.visibility = View.GONE
        } else if (chatEnabled) {
            previewView?.visibility = View.VISIBLE
            logoBar?.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        messengerInst.getMessengerUIListenerMgr().removeListener(messengerListener)
    }

    private fun dismissFromView(view: View?) {
        dismiss()
    }

    fun refreshPreview() {
        previewView?.refresh()
    }

    override fun onResume() {
        super.onResume()
        if (ZmDeviceUtils.isTabletNew()) {
            val metrics: DisplayMetrics = resources.displayMetrics
            val screenWidth = metrics.widthPixels
            val screenHeight = metrics.heightPixels
            // Same sizing as updateTabletLayout, repeated so the dialog is resized each time the
            // fragment resumes.
            val targetWidth = (screenWidth * if (screenWidth > screenHeight) 0.8 else 0.9).toInt()
            val targetHeight = (screenHeight * 0.85).toInt()
            if (targetWidth > 0 && targetHeight > 0) {
                dialog?.window?.setLayout(targetWidth, targetHeight)
                dialog?.window?.setGravity(17)
                previewView?.updateWidth(targetWidth)
            }
        }
        // resume is sent only to a visible preview, so a preview hidden through the setters is not
        // restarted.
        previewView?.let { view ->
            if (view.visibility == View.VISIBLE) {
                previewView?.resume()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setupBottomSheet runs from the show listener because the sheet view it looks up exists
        // only once the dialog is shown.
        if (!ZmDeviceUtils.isTabletNew()) {
            return BottomSheetDialog(
                requireContext(),
                com.google.android.material.R.style.Theme_Design_BottomSheetDialog
            ).apply {
                setOnShowListener { setupBottomSheet(it) }
            }
        }
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        val params = window?.attributes
        // The changed attributes are assigned back to the window so that it applies the new
        // gravity.
        params?.gravity = 48
        if (params != null) {
            dialog.window?.attributes = params
        }
        return dialog
    }

    override fun getRoot(): View? {
        return rootLayout
    }

    override fun isPanelShown(): Boolean {
        // isShown is true only when the root and all its ancestors are visible and attached, so a
        // GONE hostView also counts as not shown.
        return isAdded && rootLayout?.isShown == true
    }

    override fun onPanelClosed() {
        // no-op
    }

    override fun onKeyboardHeightChanged(keyboardHeightChanged: Int) {
        // no-op
    }

    fun onKeyboardOpen() {
        if (ZmDeviceUtils.isTabletNew()) {
            val metrics: DisplayMetrics = resources.displayMetrics
            val screenWidth = metrics.widthPixels
            val screenHeight = metrics.heightPixels
            val targetWidth = (screenWidth * if (screenWidth > screenHeight) 0.8 else 0.9).toInt()
            val rect = Rect()
            rootLayout?.getWindowVisibleDisplayFrame(rect)
            // The height comes from the visible frame rather than the screen; for example, top 0
            // and bottom 1200 give 1200. With rootLayout null the Rect stays all zeros, the height
            // is 0 and nothing is resized.
            val targetHeight = rect.bottom - rect.top
            if (targetWidth > 0 && targetHeight > 0) {
                dialog?.window?.setLayout(targetWidth, targetHeight)
                dialog?.window?.setGravity(17)
                previewView?.updateWidth(targetWidth)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (ZmDeviceUtils.isTabletNew()) {
            previewView?.handleConfigurationChanged()
        }
    }

    override fun show() {
        // Before the fragment is added, show and hide do nothing, even to hostView.
        if (isAdded) {
            hostView?.visibility = View.VISIBLE
            rootLayout?.visibility = View.VISIBLE
        }
    }

    override fun hide() {
        if (isAdded) {
            hostView?.visibility = View.GONE
            rootLayout?.visibility = View.GONE
        }
    }

    override fun hasData(): Boolean {
        return previewView?.hasData() ?: false
    }

    fun setDismissListener(onCustomDismissListener: (() -> Unit)?) {
        dismissListener = onCustomDismissListener
    }

    override fun dismiss() {
        // The dialog closes first, then the preview is told, then the custom listener runs.
        super.dismiss()
        previewView?.onDismiss()
        dismissListener?.invoke()
    }

    private val messengerListener: SimpleZoomMessengerUIListener =
        object : SimpleZoomMessengerUIListener() {
            override fun Indicate_DownloadGIFFromGiphyResultIml(
                result: Int,
                reqID: String?,
                url: String?,
                localPath: String?,
                sessionID: String?,
                giphyID: String?
            ) {
                super.Indicate_DownloadGIFFromGiphyResultIml(
                    result, reqID, url, localPath, sessionID,
                    giphyID
                )
                // Download results go straight to the preview; search and trending results go
                // through the fragment methods below.
                onDownloadResult(result, sessionID, giphyID)
            }

            override fun Indicate_GetGIFFromGiphyResultIml(
                result: Int,
                reqID: String?,
                giphyIds: List<String>?,
                msgStr: String?,
                sessionID: String?
            ) {
                super.Indicate_GetGIFFromGiphyResultIml(result, reqID, giphyIds, msgStr, sessionID)
                // Qualified with this@GiphyFragment because the plain name would call this
                // listener's own override again and recurse.
                this@GiphyFragment.Indicate_GetGIFFromGiphyResultIml(result, reqID, giphyIds, msgStr, sessionID)
            }

            override fun Indicate_GetHotGiphyInfoResult(
                result: Int,
                reqID: String?,
                giphyIds: List<String>?,
                msgStr: String?,
                sessionID: String?
            ) {
                super.Indicate_GetHotGiphyInfoResult(result, reqID, giphyIds, msgStr, sessionID)
                this@GiphyFragment.Indicate_GetHotGiphyInfoResult(result, reqID, giphyIds, msgStr, sessionID)
            }
        }

    fun onDownloadResult(result: Int, sessionID: String?, giphyID: String?) {
        previewView?.onDownloadResult(result, sessionID, giphyID)
    }

    fun Indicate_GetGIFFromGiphyResultIml(
        result: Int,
        reqID: String?,
        giphyIds: List<String?>?,
        msgStr: String?,
        sessionID: String?
    ) {
        // On any result other than 0, the preview gets load state 2 and its list is not changed.
        if (result == 0) {
            val items = ArrayList<IMProtos.GiphyMsgInfo>()
            giphyIds?.let { list ->
                for (id in list) {
                    // takeIf tests the id, not the messenger, so null or empty ids are skipped, as
                    // are ids for which getGiphyInfo returns null. For example, ids ["a", "", "b"]
                    // with info only for "a" yield one item. A null zoomMessenger leaves the list
                    // empty, but updateGiphyList still runs.
                    messengerInst.zoomMessenger?.takeIf {
                        !TextUtils.isEmpty(id)
                    }?.getGiphyInfo(id)?.let { items.add(it) }
                }
            }
            previewView?.updateGiphyList(messengerInst, sessionID, msgStr, items)
        } else {
            previewView?.setLoadState(2)
        }
    }

    fun Indicate_GetHotGiphyInfoResult(
        result: Int,
        reqID: String?,
        giphyIds: List<String?>?,
        msgStr: String?,
        sessionID: String?
    ) {
        // Trending results follow the same rules as search results: an empty or null id, or a null
        // getGiphyInfo, drops the entry, and a result other than 0 sets load state 2.
        if (result == 0) {
            val resultItems = ArrayList<IMProtos.GiphyMsgInfo>()
            giphyIds?.let { list ->
                for (id in list) {
                    messengerInst.zoomMessenger?.takeIf {
                        !TextUtils.isEmpty(id)
                    }?.getGiphyInfo(id)?.let { resultItems.add(it) }
                }
            }
            previewView?.updateGiphyList(messengerInst, sessionID, msgStr, resultItems)
        } else {
            previewView?.setLoadState(2)
        }
    }

    /**
     * The outline's bottom edge is pushed one radius below the view, so its bottom corners fall
     * outside the view; for example, a 1080x2000 view with radius 16 gets the rect 0,0,1080,2016.
     */
    private class CornerOutlineProvider(private val cornerRadius: Float) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // A negative radius is clamped to 0, which gives a plain rectangle.
            val radius = cornerRadius.coerceAtLeast(0f)
            // Extend the outline below the view so only the top corners are rounded
            outline.setRoundRect(0, 0, view.width, view.height + radius.toInt(), radius)
        }
    }

    companion object {
        const val TAG = "GiphyFragment"

        @JvmStatic
        private fun setupBottomSheet(dialog: DialogInterface) {
            // The cast assumes a BottomSheetDialog, and this method is registered only as the show
            // listener of one.
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet = bottomSheetDialog
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                // With skipCollapsed the sheet goes from expanded straight to hidden, and without
                // dragging it is closed only by code or the dialog itself.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
                behavior.isDraggable = false
                val lp = it.layoutParams
                // MATCH_PARENT makes the sheet fill the window height.
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.layoutParams = lp
                // A transparent sheet lets the rounded background set in onViewCreated show at the
                // corners.
                it.setBackgroundColor(Color.TRANSPARENT)
            }
            val window = bottomSheetDialog.window
            window?.let {
                // A failure here is only logged, and the sheet still shows with its default window
                // settings.
                try {
                    WindowCompat.setDecorFitsSystemWindows(it, false)
                    it.statusBarColor = Color.TRANSPARENT
                    val controller = WindowInsetsControllerCompat(it, it.decorView)
                    controller.isAppearanceLightStatusBars = true
                } catch (e: Exception) {
                    Logger2.error(TAG, "Failed to setup window insets: ${e.message}")
                }
            }
        }
    }
}

/*
 * Hosts a private sticker list inside a ViewStub and forwards sticker clicks and action results to
 * listeners. initViews must run first, because it sets the lateinit stub and StickerManager that
 * show, hide, getRoot, inflateStickerView and refreshStickers all use. Inflating the stub runs
 * setupStickerView. That fills the list from the manager, routes list clicks to clickListener and
 * installs an action listener that refreshes the stickers. notifyAction then sends each action
 * code to that listener, and the listener calls refreshStickers, which reloads the manager and
 * pushes its stickers back into the list.
 */
package us.zoom.zmsg.view.mm.sticker.stickerV2

import android.content.Context
import android.view.View
import android.view.ViewStub
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.ChatContext2
import us.zoom.proguard.StickerEvent
import us.zoom.proguard.StickerManager
import us.zoom.proguard.ViewHost
import us.zoom.videomeetings.R
import us.zoom.zmsg.view.mm.sticker.PrivateStickerListView

@StabilityInferred(parameters = 0)
abstract class PrivateStickerFragment : AnimationDialogFragment(), ViewHost, ChatContext2 {

    /**
     * Lateinit: touching it before initViews throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewStub : ViewStub;

    private lateinit var mStickerManager : StickerManager
    /**
     * Stays null until the stub is inflated, so everything that goes through it is skipped before
     * then.
     */
    private var stickerListView : PrivateStickerListView? = null
    private var actionListener : PrivateStickerActionListener? = null
    private var clickListener : PrivateStickerClickListener? = null

    /**
     * These defaults hold until updateChatEmojiSettings finds a non-null messenger.
     */
    private var selectedChatEmojiEnabled = false;
    private var  chatEmojiEnabled = true;

    interface PrivateStickerActionListener {
        fun onStickerResult(result: Int, stickerId: String?)
        fun onSourceFileResult(result: Int, srcFileId: String?, stickerId: String?)
        fun onRequestResult(reqId: String?, result: Int, stickerId: String?)
        fun onDone()
    }

    interface PrivateStickerClickListener {
        fun onClick(event: StickerEvent)
    }

    fun setOnClickPrivateStickerListener(listener: PrivateStickerClickListener) {
        clickListener = listener
    }

    fun setOnPrivateStickerActionListener(listener: PrivateStickerActionListener) {
        actionListener = listener
    }

    // Dispatches a sticker action result to the listener matching the action type
    fun notifyAction(action: Int, result: Int, stickerId: String?, reqId: String?, srcFileId: String?) {
        actionListener?.let {
            // Codes are matched exactly, not as bits: a combined value such as 3 (ACTION_STICKER
            // or ACTION_REQUEST) falls to else and nothing is dispatched; with no listener set,
            // every action is dropped.
            when (action) {
                ACTION_STICKER -> {
                    it.onStickerResult(result, stickerId)
                }
                ACTION_REQUEST -> {
                    it.onRequestResult(reqId, result, stickerId)
                }
                ACTION_SOURCE_FILE -> {
                    it.onSourceFileResult(result, srcFileId, stickerId)
                }
                ACTION_DONE -> {
                    it.onDone()
                }
                else -> return
            }
        }
    }

    fun onStickerRequestResult(req_id: String?, result: Int) {
        
    }

    /**
     * Must precede every other call that uses the stub or the manager.
     */
    fun initViews(context: Context) {
        mViewStub = ViewStub(context, R.layout.zm_private_sticker_list_stub)
        mStickerManager = StickerManager(context, getMessengerInst())
    }
    
    /**
     * Runs from the stub's inflate listener; it replaces any action listener registered earlier
     * through setOnPrivateStickerActionListener.
     */
    fun setupStickerView(panelView: View) {
        stickerListView = panelView.findViewById(R.id.privateStickerListView)

        stickerListView?.let {
            it.updateStickers(getMessengerInst(), mStickerManager.getStickers())

            it.setOnStickerClickListener { event ->
                clickListener?.onClick(event)
            }

            setOnPrivateStickerActionListener(object :PrivateStickerActionListener{
                override fun onStickerResult(result: Int, stickerId: String?) {
                    // Only a result of 0 triggers a refresh; any other result is ignored.
                    if(result== 0 ) {
                        refreshStickers()
                    }
                }

                override fun onSourceFileResult(result: Int, src_file_id: String?, stickerId: String?) {
                    if(result== 0 ) {
                        refreshStickers()
                    }
                }

                override fun onRequestResult(req_id: String?, result: Int, stickerId: String?) {
                    if(result== 0 ) {
                        refreshStickers()
                    }
                }

                // Refreshes unconditionally, since done carries no result code.
                override fun onDone() {
                    refreshStickers()
                }
            })
        }
    }

    override fun hide() {
        mViewStub.visibility = View.GONE
    }

    override fun show() {
        mViewStub.visibility = View.VISIBLE
    }

    override fun onKeyboardHeightChanged(height : Int) {

    }

    override fun hasData() = true

    override fun getRoot(): View {
        return mViewStub
    }

    /**
     * The listener is attached before inflate() so that setupStickerView runs during inflation;
     * ViewStub.inflate needs the stub to have a parent and works once, because the stub replaces
     * itself.
     */
    fun inflateStickerView() {
        mViewStub.setOnInflateListener { _, view -> setupStickerView(view) }
        mViewStub.inflate()
    }

    fun updateChatEmojiSettings() {
        val zoomMessenger = getMessengerInst().getZoomMessenger()
        // With a null messenger both flags keep their previous values.
        if (zoomMessenger != null) {
            chatEmojiEnabled = getMessengerInst().isChatEmojiEnabled()
            selectedChatEmojiEnabled = zoomMessenger.isSelectedChatEmojiEnabled()
        }
    }

    override fun refreshStickers() {
        val messengerInst = getMessengerInst()
        // The manager is refreshed first so that getStickers returns the reloaded set; before
        // inflation only the manager is refreshed.
        mStickerManager.refresh(messengerInst)
        stickerListView?.updateStickers(messengerInst, mStickerManager.getStickers())
    }

    override fun isPanelShown(): Boolean {
        // Reports false until the list exists.
        return stickerListView?.isShown ?: false
    }

    override fun setDisallowControlActivityTouch(disallowControlActivityTouch: Boolean) {

    }

    companion object {
        /**
         * Values are powers of two, but notifyAction compares them by equality.
         */
        const val ACTION_STICKER = 1
        const val ACTION_REQUEST = 2
        const val ACTION_SOURCE_FILE = 4
        const val ACTION_DONE = 8

        /**
         * Lets Java callers reach this on the class directly.
         */
        @JvmStatic
        fun getStickerFlags(context: Context): Int {
            return StickerManager.getStickerFlags(context)
        }
    }
}

/*
 * Supplies MMChatInputFragment's compose box with its parts: state handlers, action handlers,
 * panels and an input session mode, all wired to the fragment's views and to helpers shared within
 * this factory. Panels are built on the first getViewPanel request and kept in a map keyed by
 * ViewPanel, and releasePanels releases them. The view holder and the text menu controller are
 * built lazily on first use, so the fragment's views should exist by then. resolveSessionMode
 * picks a mode in a fixed priority order and keeps the caller's mode object when the mode is
 * unchanged. Nested builder subclasses send panel callbacks such as camera, file, sticker and
 * more-actions events back to fragment methods.
 */
package us.zoom.zmsg.fragment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.AppPanel
import us.zoom.proguard.BackPressHandler
import us.zoom.proguard.BasicActionHandler
import us.zoom.proguard.ChatDisableSessionMode
import us.zoom.proguard.ChatLogHelper
import us.zoom.proguard.CommonSessionMode
import us.zoom.proguard.ComposeActionHandler
import us.zoom.proguard.ComposeActionManager
import us.zoom.proguard.ComposeButtonActionHandler
import us.zoom.proguard.ComposePanel
import us.zoom.proguard.ComposeStateHandler
import us.zoom.proguard.DefaultSessionMode
import us.zoom.proguard.EmojiPanel
import us.zoom.proguard.EmojiPanelController
import us.zoom.proguard.EmptyComposePanel
import us.zoom.proguard.ErrorReporter
import us.zoom.proguard.GiphyActionHandler
import us.zoom.proguard.InputActiveActionHandler
import us.zoom.proguard.InputActiveStateHandler
import us.zoom.proguard.InputSessionMode
import us.zoom.proguard.InputTextActionHandler
import us.zoom.proguard.MentionPanel
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.MoreActionsPanel
import us.zoom.proguard.NavContext
import us.zoom.proguard.PanelDispatchActionHandler
import us.zoom.proguard.PanelDispatcher
import us.zoom.proguard.PanelInputActionHandler
import us.zoom.proguard.PanelLayoutStateHandler
import us.zoom.proguard.PanelViewHolder
import us.zoom.proguard.RobotSessionMode
import us.zoom.proguard.SessionActionInputHandler
import us.zoom.proguard.StickerEvent
import us.zoom.proguard.StickerSendHandler
import us.zoom.proguard.TextInputPanel
import us.zoom.proguard.TextMenuActionHandler
import us.zoom.proguard.TextMenuController
import us.zoom.proguard.TextMenuStatus
import us.zoom.proguard.TextMenusDispatchHandler
import us.zoom.proguard.TextMenusGroupHandler
import us.zoom.proguard.TextMenusGroupSyncHandler
import us.zoom.proguard.TextMenusSelectionHandler
import us.zoom.proguard.ViewPanelProvider
import us.zoom.proguard.ZoomRoomSessionMode
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.widget.view.ZMKeyboardDetector
import us.zoom.videomeetings.R
import us.zoom.zmsg.fragment.composebox.InputMode
import us.zoom.zmsg.fragment.composebox.ViewPanel
import us.zoom.zmsg.fragment.textmenu.TextMenuType
import us.zoom.zmsg.fragment.textmenu.TextMenusGroupView
import us.zoom.zmsg.fragment.textmenu.TextMenusView
import us.zoom.zmsg.view.CommandEditText
import us.zoom.zmsg.view.GiphyPreviewView
import us.zoom.zmsg.view.mm.sticker.stickerV2.GiphyFragment
import us.zoom.zmsg.view.mm.sticker.stickerV2.StickerInputViewFragment

/**
 * Many of the helpers and builders it creates, such as PanelInputHelper, KeyboardHelper, PanelHost
 * and the nested panel builders, receive this instance and reach the fragment through it.
 */
class ViewPanelFactory(
    private val fragment: MMChatInputFragment,
) : ViewPanelProvider {

    companion object {
        /**
         * Copies the fragment's buttons, layouts and edit text into a new PanelViewHolder. It is
         * only called through the lazy panelHolder, so those references are taken once, at first
         * access.
         */
        private fun MMChatInputFragment.buildPanelHolder(): PanelViewHolder {
            return PanelViewHolder()
                .setMoreButton(moreButton)
                .setSendButton(sendButton)
                .setEmojiButton(emojiButton)
                .setAudioButton(audioButton)
                .setGiphyButton(giphyButton)
                .setSendButtonLayout(sendButtonLayout)
                .setCameraButton(cameraButton)
                .setKeyboardToggle(keyboardToggle)
                .setInputPanelView(inputPanelView)
                .setInputLayout(inputLayout)
                .setInputEditText(inputEditText)
        }
    }

    /**
     * 面板缓存
     */
    private val panelCache: HashMap<ViewPanel, ComposePanel> = hashMapOf()

    /**
     * A single action manager: its action state feeds the Giphy handler, and the same instance is
     * handed to ComposeButtonActionHandler.
     */
    private val actionManager: ComposeActionManager = ComposeActionManager()

    /**
     * Shared by state handlers, action handlers, session modes and panels. It is also passed as
     * the TextMenuStatus for the text menu controller, and it answers the chat-enabled,
     * default-mode, lock, edit and quote checks used when choosing a mode.
     */
    private val panelInputHelper: PanelInputHelper = PanelInputHelper(this)

    /**
     * Returns two new handler instances on each call. They share the keyboard helper, panel host
     * and view holder with the rest of the factory.
     */
    override fun getStateHandlers(): List<ComposeStateHandler> {
        return listOf(
            InputActiveStateHandler(
                panelHost,
                keyboardHelper,
                panelHolder,
                textMenuController,
                panelInputHelper,
                fragment.inputActiveManager,
                object : EmojiPanelController {
                    // Reads fragment.emojiPanelController at call time, so a controller set on the
                    // fragment after this handler is built still gets the callback. With no
                    // controller the call does nothing.
                    override fun onInputActivated() {
                        fragment.emojiPanelController?.onInputActivated()
                    }
                }
            ),
            PanelLayoutStateHandler(keyboardHelper, fragment.moreActionRecyclerView, fragment.inputPanelView),
        )
    }

    /**
     * Builds fresh handler instances on every call, so each list holds objects separate from
     * earlier lists. Several handlers share the fragment's panel dispatcher and text menus group
     * view, and the Giphy handler comes first.
     */
    override fun getActionHandlers(): List<ComposeActionHandler> {
        return listOf(
            createGiphyPanel(),
            InputTextActionHandler(fragment.inputEditText),
            BasicActionHandler(),
            TextMenuActionHandler(textMenuController),
            PanelDispatchActionHandler(fragment.mPanelDispatcher, this),
            TextMenusGroupHandler(fragment.textMenusGroupView),
            TextMenusGroupSyncHandler(fragment.textMenusGroupView),
            InputActiveActionHandler(fragment.mPanelDispatcher, fragment.inputActiveManager),
            TextMenusSelectionHandler(fragment.textMenusGroupView),
            PanelInputActionHandler(panelInputHelper, fragment.textMenusGroupView),
            TextMenusDispatchHandler(fragment.textMenusGroupView, fragment.mPanelDispatcher),
            SessionActionInputHandler(fragment.inputEditText, sessionActionHandler),
            ComposeButtonActionHandler(
                fragment.mPanelDispatcher,
                this,
                fragment.inputEditText,
                fragment.keyboardToggle,
                fragment.inputActiveManager,
                actionManager
            )
        )
    }

    /**
     * Looks up the cache first. On a miss, createPanel builds the panel and stores it, so later
     * requests for the same ViewPanel return that same object.
     */
    override fun getViewPanel(viewPanel: ViewPanel): ComposePanel {
        return panelCache[viewPanel] ?: createPanel(viewPanel)
    }

    override fun releasePanels() {
        // Releases every cached panel, then destroys the text menu controller when it is non-null.
        panelCache.values.forEach { it.release() }
        textMenuController?.destroy()
    }

    /**
     * The checks run in priority order and the first match wins. For example, a robot session
     * gives Robot even when chat is disabled, and a Zoom Room contact gives ZoomRoom before
     * chat-enabled is tested. A null buddyMetaInfo skips the ZoomRoom case.
     */
    override fun resolveSessionMode(sessionMode: InputSessionMode?): InputSessionMode {
        val mode = when {
            fragment.isRobotSession() -> InputMode.Robot
            fragment.buddyMetaInfo?.isZoomRoomContact == true -> InputMode.ZoomRoom
            !panelInputHelper.isChatEnabled() -> InputMode.ChatDisable
            // Common is reached only when chat is enabled, default mode is not required, and some
            // input control is selected or active, input is locked, a message is being edited or
            // quoted, or a text menu toggle is selected.
            panelInputHelper.isDefaultModeRequired() || isCommonModeEligible -> InputMode.Default
            else -> InputMode.Common
        }

        // Keep the current session mode when the input mode did not change
        if (sessionMode != null && mode == sessionMode.mode) {
            return sessionMode
        }

        // A null sessionMode always leads to a new mode object here.
        return createSessionMode(mode)
    }

    /**
     * Each mode gets only the collaborators it uses. ZoomRoom gets the edit text and the session
     * action listener in place of the text menu controller. Common gets just the holder and the
     * controller.
     */
    private fun createSessionMode(mode: InputMode): InputSessionMode {
        return when (mode) {
            InputMode.Robot -> RobotSessionMode(panelHolder, textMenuController, panelInputHelper, panelHost)

            InputMode.ZoomRoom -> ZoomRoomSessionMode(panelHolder, fragment.inputEditText, sessionActionHandler)

            InputMode.ChatDisable -> ChatDisableSessionMode(panelHolder, textMenuController, panelHost)

            InputMode.Default -> DefaultSessionMode(panelHolder, textMenuController, panelInputHelper, panelHost)

            InputMode.Common -> CommonSessionMode(panelHolder, textMenuController)
        }
    }

    /**
     * Stores whatever it builds in panelCache before returning, including the EmptyComposePanel
     * fallbacks from the create helpers. A key that got an empty panel therefore keeps it for as
     * long as this factory lives.
     */
    private fun createPanel(viewPanel: ViewPanel): ComposePanel {
        val panel = when (viewPanel) {
            ViewPanel.TextInput -> {
                TextInputPanel(panelHolder, null, panelHost)
            }

            ViewPanel.MoreOptions -> {
                createMoreOptionsPanel()
            }

            ViewPanel.Emoji -> {
                createEmojiPanel()
            }

            ViewPanel.Voice -> {
                createVoicePanel()
            }

            ViewPanel.App -> {
                createAppPanel()
            }

            ViewPanel.Mention -> {
                // Needs only the edit text, which may still be null here.
                MentionPanel(fragment.inputEditText)
            }
        }
        return panel.also { panelCache[viewPanel] = it }
    }

    /**
     * Returns a GiphyActionHandler that is built anew on each getActionHandlers call and is not
     * cached. The anonymous subclass forwards item selection and show/hide events to the fragment.
     */
    private fun createGiphyPanel(): GiphyActionHandler {
        return object : GiphyActionHandler(panelHost, actionManager.getActionState(), keyboardHelper) {
            override fun onGiphyItemSelected(item: GiphyPreviewView.GiphyItem) {
                fragment.onGiphySelected(item)
            }

            override fun createGiphyFragment(): GiphyFragment {
                // Reuses the fragment's single Giphy fragment, and sets its host view and send
                // listener again each time a fragment is requested.
                return fragment.giphyFragment.apply {
                    setHostView(fragment.emojiContainer)
                    setOnSendClickListener(fragment.sendListener)
                }
            }

            override fun onPanelShown() {
                // Runs the base behaviour before the emoji controller hears of the change. With no
                // controller, only the base runs.
                super.onPanelShown()
                fragment.emojiPanelController?.onGiphyPanelShown()
            }

            override fun onPanelHidden() {
                super.onPanelHidden()
                fragment.emojiPanelController?.onGiphyPanelHidden()
            }
        }
    }

    /**
     * Both take this factory as their owner and are shared by handlers, session modes and panels.
     */
    private val keyboardHelper: KeyboardHelper = KeyboardHelper(this)
    private val panelHost: PanelHost = PanelHost(this)

    /**
     * Handed to the ZoomRoom mode and to SessionActionInputHandler. ShowSoftKeyboard opens the
     * keyboard only when the detector exists and reports the keyboard closed; a null detector
     * makes it a no-op, because null == false is false.
     */
    private val sessionActionHandler = object : SessionActionListener {
        override fun handleAction(action: SessionAction) {
            when (action) {
                SessionAction.ShowMoreMenus -> fragment.showMoreMenus(true)
                SessionAction.ShowSoftKeyboard -> if (fragment.keyboardDetector?.isKeyboardOpen() == false) {
                    fragment.showSoftKeyboard()
                }
            }
        }
    }

    /**
     * Returns null if any of the four views is missing. Since the lazy caches its first result, a
     * null controller stays null for this factory.
     */
    private fun createMenuStatusController(menuStatus: TextMenuStatus): TextMenuController? {
        val textMenusGroup = fragment.textMenusGroupView ?: return null
        val buttonHost = fragment.moreButton ?: return null
        val keyboardToggle = fragment.keyboardToggle ?: return null
        val inputEditText = fragment.inputEditText ?: return null
        return TextMenuPanel(menuStatus, textMenusGroup, buttonHost, keyboardToggle, inputEditText, this, panelHost, fragment.mPanelDispatcher, keyboardHelper).buildTextMenuController()
    }

    /**
     * Builder subclass that maps each text menu button to a fragment action. It holds the factory
     * so it can reach the fragment at click time.
     */
    private class TextMenuPanel(
        menuStatus: TextMenuStatus,
        textMenusGroup: TextMenusGroupView,
        buttonHost: View,
        keyboardToggle: View,
        inputEditText: CommandEditText,
        private val factory: ViewPanelFactory,
        host: PanelHost,
        menuHelper: PanelDispatcher,
        keyboardHelper: KeyboardHelper
    ) : TextMenuController.Builder(
        host,
        menuHelper,
        menuStatus,
        keyboardHelper,
        textMenusGroup,
        buttonHost,
        keyboardToggle,
        inputEditText
    ) {

        override fun onCameraClick() {
            factory.fragment.openCamera()
        }

        override fun onPhotoClick() {
            factory.fragment.openPhotoPicker()
        }

        override fun onFileClick() {
            factory.fragment.openFilePicker()
            // Logs the click after the picker opens, passing the messenger instance, whether
            // threadInfo is null, and a fixed true.
            ChatLogHelper.logMenuClick(
                factory.fragment.messengerInst,
                factory.fragment.threadInfo == null,
                true
            )
        }

        override fun onMoreClick() {
            // Does nothing when the fragment has no more button.
            factory.fragment.moreButton?.let {
                factory.fragment.onClickMore(it)
            }
        }

        override fun onEmojiClick() {
            factory.fragment.openEmojiPanel()
        }

        override fun onGiphyClick() {
            factory.fragment.openGiphyPanel()
        }

        override fun onScreenshotClick() {
            factory.fragment.openScreenshot()
        }

        override fun onVoiceClick() {
            factory.fragment.openVoiceInput()
        }

        override fun onCodeSnippetClick() {
            factory.fragment.openCodeSnippet()
        }
    }

    /**
     * Only a ZMActivity can toggle gesture finishing. Any other activity type is reported as a
     * ClassCastException without throwing, and a null activity, as with a detached fragment, is
     * skipped silently.
     */
    private fun applyFinishByGesture(disable: Boolean) {
        val activity = fragment.activity ?: return
        if (activity is ZMActivity) {
            activity.disableFinishActivityByGesture(disable)
            return
        }

        ErrorReporter.report(
            ClassCastException("MMChatInputFragment-> disableFinishActivityByGesture: $activity"),
        )
    }

    /**
     * Looks up the app panel container in the fragment's view when the panel is created. Both that
     * container and the edit text may be null and are passed on as they are.
     */
    private fun createAppPanel(): ComposePanel {
        return AppPanel(
            keyboardHelper,
            fragment,
            fragment.mSelectionHelper,
            fragment.mAppIntegrationHelper,
            fragment.mPanelDispatcher,
            fragment.view?.findViewById<ViewGroup>(R.id.appPanel),
            fragment.inputEditText
        )
    }

    /**
     * Falls back to an EmptyComposePanel when the emoji container or the edit text is missing.
     */
    private fun createEmojiPanel(): ComposePanel {
        val emojiContainer = fragment.emojiContainer ?: return EmptyComposePanel()
        val inputEditText = fragment.inputEditText ?: return EmptyComposePanel()
        return StickerPanel(
            emojiContainer,
            inputEditText,
            this,
            panelHost,
            fragment.mPanelDispatcher,
            fragment,
            panelInputHelper,
            keyboardHelper
        ).buildEmojiPanel()
    }

    /**
     * Needs both the more-actions list and the app view; if either is missing, the result is an
     * EmptyComposePanel.
     */
    private fun createMoreOptionsPanel(): ComposePanel {
        val moreActionRecyclerView = fragment.moreActionRecyclerView ?: return EmptyComposePanel()
        val moreActionAppView = fragment.moreActionAppView ?: return EmptyComposePanel()
        return MoreOptionsPanel(moreActionRecyclerView, moreActionAppView, this, panelHost, fragment.mPanelDispatcher, panelInputHelper).buildMoreActionsPanel()
    }

    /**
     * Needs three views; any missing one gives an EmptyComposePanel.
     */
    private fun createVoicePanel(): ComposePanel {
        val voiceTalkView = fragment.voiceTalkView ?: return EmptyComposePanel()
        val inputPanelView = fragment.inputPanelView ?: return EmptyComposePanel()
        val textMenusGroup = fragment.textMenusGroupView ?: return EmptyComposePanel()
        return VoicePanel(voiceTalkView, inputPanelView, textMenusGroup, this, panelHost).buildVoicePanel()
    }

    /**
     * Lazy, so the fragment's views are read on first use rather than while the factory is
     * constructed.
     */
    private val panelHolder: PanelViewHolder by lazy { fragment.buildPanelHolder() }

    private val textMenuControllerLazy = lazy {
        // Passes panelInputHelper as the TextMenuStatus the controller reads.
        return@lazy createMenuStatusController(panelInputHelper)
    }

    private val textMenuController: TextMenuController? by textMenuControllerLazy

    /**
     * Builder subclass for the emoji and sticker panel. Both selected stickers and sent stickers
     * end in fragment.handleStickerEvent.
     */
    private class StickerPanel(
        emojiChooser: FrameLayout,
        inputEditText: CommandEditText,
        private val factory: ViewPanelFactory,
        host: PanelHost,
        menuHelper: PanelDispatcher,
        backPressHandler: MMChatInputFragment,
        compatibilityHelper: PanelInputHelper,
        keyboardHelper: KeyboardHelper
    ) : EmojiPanel.Builder(host, menuHelper, backPressHandler, emojiChooser, inputEditText, compatibilityHelper, keyboardHelper) {

        /**
         * Returns the fragment itself, the same object passed to the builder constructor as
         * backPressHandler.
         */
        override fun getBackPressHandler(): BackPressHandler {
            return factory.fragment
        }

        override fun getKeyboardDetector(): ZMKeyboardDetector? {
            return factory.fragment.keyboardDetector
        }

        /**
         * Without a context or edit text, returns the fragment's sticker fragment with no send
         * handler set by this call. Otherwise it attaches a new StickerInputCallback each time it
         * is called.
         */
        override fun createStickerFragment(): StickerInputViewFragment {
            val fragment = factory.fragment.stickerInputViewFragment
            val context = factory.fragment.context
            val messageView = factory.fragment.inputEditText
            return if (context == null || messageView == null) {
                fragment
            } else {
                fragment.apply {
                    setStickerSendHandler(
                        StickerInputCallback(
                            context,
                            messageView,
                            factory,
                            factory.fragment.navContext,
                            factory.fragment.messengerInst
                        )
                    )
                }
            }
        }

        override fun onStickerSelected(data: StickerEvent) {
            factory.fragment.handleStickerEvent(data)
        }

        class StickerInputCallback(
            context: Context,
            messageView: CommandEditText,
            private val factory: ViewPanelFactory,
            navContext: NavContext,
            messengerInst: MessengerInstance
        ) : StickerSendHandler(context, navContext, messengerInst, messageView) {
            override fun onStickerSent(data: StickerEvent) {
                // Runs the base send first, then hands the same event to the fragment, just as
                // onStickerSelected does.
                super.onStickerSent(data)
                factory.fragment.handleStickerEvent(data)
            }
        }
    }

    /**
     * Builder subclass for the more-actions panel. The emoji controller and keyboard detector are
     * read from the fragment each time they are requested.
     */
    private class MoreOptionsPanel(
        rvMoreActionView: RecyclerView,
        rvMoreActionAppView: View,
        private val factory: ViewPanelFactory,
        host: PanelHost,
        menuHelper: PanelDispatcher,
        compatibilityHelper: PanelInputHelper
    ) : MoreActionsPanel.Builder(host, menuHelper, rvMoreActionView, rvMoreActionAppView, compatibilityHelper) {

        override fun getEmojiPanelController(): EmojiPanelController? {
            return factory.fragment.emojiPanelController
        }

        override fun provideKeyboardDetector(): ZMKeyboardDetector? {
            return factory.fragment.keyboardDetector
        }

        override fun onMoreActionsHidden() {
            factory.fragment.showMoreMenus(false)
            // The hidden and shown callbacks run the same three steps and differ only in the
            // showMoreMenus and finish-by-gesture flags.
            factory.fragment.refreshInputState(true)
            factory.applyFinishByGesture(false)
        }

        override fun onMoreActionsShown() {
            factory.fragment.showMoreMenus(true)
            factory.fragment.refreshInputState(true)
            // Passes true to disableFinishActivityByGesture while the panel is shown;
            // onMoreActionsHidden passes false.
            factory.applyFinishByGesture(true)
            // Announces the shown state only when accessibility is enabled for the more button's
            // context. A null button or context skips the announcement.
            if (factory.fragment.moreButton?.context?.let(AccessibilityUtils::isAccessibilityEnabled) == true) {
                AccessibilityUtils.announceForAccessibility(
                    factory.fragment.moreButton,
                    factory.fragment
                        .getString(R.string.zm_description_mm_more_btn_is_showed_115414),
                )
            }
        }
    }

    // True when no input control is active, which keeps the default input mode
    private val isCommonModeEligible: Boolean
        get() {
            // A selected more button, a selected keyboard toggle or active input each rule it out.
            if (fragment.moreButton?.isSelected == true || fragment.keyboardToggle?.isSelected == true || fragment.inputActiveManager.isInputActive()) {
                return false
            }

            // Locked input, or a message being edited or quoted, also rules it out.
            if (panelInputHelper.isInputLocked() || panelInputHelper.isEditingMessage() || panelInputHelper.isQuotingMessage()) {
                return false
            }

            // Otherwise every child of the text menus view must be unselected. A missing panel, a
            // view of another type, or a view with zero children all give true; with three
            // children and one selected, the result is false.
            return fragment.textMenusGroupView?.getPanel(TextMenuType.TextMenus)?.view.takeIf {
                it is TextMenusView
            }.let { it as TextMenusView? }?.let { textMenusView ->
                (0 until textMenusView.childCount).all {
                    val textMenuToggle = textMenusView.getChildAt(it)
                    textMenuToggle?.isSelected != true
                }
            } ?: true
        }

    /**
     * Requests that session modes and input handlers pass to the factory's SessionActionListener.
     */
    enum class SessionAction {
        ShowMoreMenus,
        ShowSoftKeyboard,
    }

    interface SessionActionListener {
        fun handleAction(action: SessionAction)
    }
}

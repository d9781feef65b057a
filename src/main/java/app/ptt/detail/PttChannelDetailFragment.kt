/*
 * Shows the detail screen of one push-to-talk channel and keeps it in step with the channel status
 * that CmmPttManager reports. The channel id comes from the arguments in onCreate, nested under
 * "arg_fragment_arguments" on tablets, or later from onRouteBundle. onCreate observes the view
 * model's LiveData and registers five listeners, and onDestroy removes all five. Almost every
 * event ends in updateUi, which reads the status again and switches between the pre-connected,
 * connecting, speaking and idle layouts. Clicks connect once permissions are granted, confirm
 * before leaving the channel, switch the audio output or toggle live captions.
 */
package app.ptt.detail

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import app.headset.AudioRouteController
import app.headset.HeadsetListener
import com.belrozo.videobox.confapp.qa.BundleBuilder
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.view.AvatarView
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.prism.toast.ZMPrismToast
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.AvatarUtils
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.HeadsetTestDialog
import us.zoom.proguard.Logger2
import us.zoom.proguard.PttChannelBean
import us.zoom.proguard.PttDetailViewModel
import us.zoom.proguard.ScreenUtils
import us.zoom.proguard.StringUtils
import us.zoom.proguard.ToastUtils
import us.zoom.proguard.FragmentRouteHandler
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.ZmPermissionUIUtils
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zphone.server.CallStateManager
import us.zoom.zphone.zpbx.ptt.CmmPttManager
import us.zoom.zphone.zpbx.ptt.IPTTServiceEventSinkUI
import us.zoom.zphone.zpbx.ptt.PttAudioManager
import us.zoom.zphone.zpbx.ptt.PttSwitchOutputAudioDialog
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.ui.p2t.PttLiveCaptionsView
import us.zoom.zphone.zpbx.ui.p2t.PttMicroPhoneView
import us.zoom.zphone.zpbx.ui.p2t.PttOtherTalkingView

/**
 * 声道详情页
 */
class PttChannelDetailFragment: ZMDialogFragment(), View.OnClickListener,
    PttMicroPhoneView.FingerListener, FragmentRouteHandler {
    /**
     * View references are filled by findViewById in onCreateView and are null before that, so
     * every access in this class goes through a safe call.
     */
    var titleLeftImage: ZMPrismImageView? = null
    var preConnectedLayout: View? = null
    var connectButton: ZMPrismButton? = null
    var otherSpeakingView: PttOtherTalkingView? = null
    var disconnectButton: ZMPrismButton? = null
    var micLayout: PttMicroPhoneView? = null
    var titleBar: View? = null
    var statusBar: View? = null
    var channelNameText: ZMPrismTextView? = null
    var titleCenter: View? = null
    var maskView: View? = null
    var audioSourceButton: ZMPrismButton? = null
    var memberListView: ZMPrismTextView? = null
    /**
     * Created lazily in onHeadsetStatusChanged, reused for as long as the fragment lives, then
     * dismissed and cleared in onDestroy.
     */
    var headsetDialog: HeadsetTestDialog? = null
    var transcriptButton: ZMPrismButton? = null
    var liveCaptionsView: PttLiveCaptionsView? = null
    var micAndSpeakerAvatarLayout: View? = null

    /**
     * Set in onCreate or replaced in onRouteBundle. While it is null or empty, updateUi shows only
     * the pre-connected state, and channel stays null.
     */
    var channelId: String? = null
    var channel: PttChannelBean? = null
    /**
     * Main-looper handler for the delayed permission retry. onDestroy drops its pending callbacks,
     * so a retry queued just before destruction does not run.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Scoped to this fragment through viewModels. Its LiveData streams are observed in onCreate.
     */
    val viewModel by viewModels<PttDetailViewModel>()

    // 监听频道更新
    val channelUpdateListener = object : CmmPttManager.SimpleOnChannelUpdateListener() {
        // Fetches the channel again before redrawing, so updateUi and the title read the current
        // name and caption settings rather than the snapshot taken in onCreate.
        override fun onChannelInfoUpdate() {
            channelId?.let { channel = CmmPttManager.getChannel(it) }
            updateUi()
        }

        // The parameter shadows the field, so the qualified this@ reference compares the event
        // with the channel on screen. Events for other channels are ignored.
        override fun onLiveCaptionOptionDisabled(channelId: String) {
            if (channelId == this@PttChannelDetailFragment.channelId) {
                resetLiveCaptions(this@PttChannelDetailFragment)
                updateLiveTranscriptButton()
            }
        }
    }

    // 音频路由变化的监听者
    val pttStateListener = object : HeadsetListener {
        // The flag is ignored. The icon is rebuilt from PttAudioManager's current audio type, so
        // it follows whatever route is actually active.
        override fun onBluetoothScoAudioStatus(on: Boolean) {
            updateAudioSourceIcon(PttAudioManager.getAudioType())
        }

        // Only the wired-headset flag is passed on. headsetConnected is not used by the handler.
        override fun onHeadsetStatusChanged(wiredHeadsetPlugged: Boolean, headsetConnected: Boolean) {
            onHeadsetStatusChanged(wiredHeadsetPlugged)
        }
    }

    // 数据服务的监听器
    val dataServiceListener = object : IDataServiceListenerUI.IDataServiceListenerAdapter() {
        // Closes the screen when the push-to-talk feature check fails after any option change,
        // whichever bits changed.
        override fun OnPBXFeatureOptionsChanged(changedBits: MutableList<PhoneProtos.CmmPBXFeatureOptionBit?>?) {
            if (!FeatureFlags2.isPttEnabled()) {
                dismiss()
            }
        }
    }

    // 监听PTT事件的监听器
    val pttEventSinkListener = object : IPTTServiceEventSinkUI.EmptyIP2TServiceEventSink() {
        // res, channelId and speechId are not checked, so any result, for any channel, only makes
        // the mic view re-read its state.
        override fun onGetMicResult(res: Int, channelId: String, speechId: Long) {
            micLayout?.updateMicState()
        }

        // Same as the get-mic result: the mic view re-reads its state whatever the outcome.
        override fun onReleaseMicResult(res: Int, channelId: String, speechId: Long) {
            micLayout?.updateMicState()
        }
    }

    // 音频输出源的监听者
    val audioOutputListener = object : PttAudioManager.PttAudioSourceTypeChangeListener {
        // curType uses the same codes that updateAudioSourceIcon maps to icons.
        override fun onAudioSourceTypeChanged(curType: Int) {
            updateAudioSourceIcon(curType)
        }
    }

    /**
     * On tablets the fragment does not finish itself. It posts a "fragment_route_close" result
     * under "route_action" on the type-1 fragment manager and returns, so the host closes it. If
     * that manager is null, nothing happens. On phones it finishes directly.
     */
    override fun dismiss() {
        //如果是平板，统一处理
        if (ZmDeviceUtils.isTabletNew(activity)) {
            val fmrTablet = getFragmentManagerByType(1)
            fmrTablet?.let {
                BundleBuilder.setFragmentResult(
                    it, "route_action",
                    "fragment_route_close", "tablet_phone_fragment_route"
                )
            }
            return
        }
        finishFragment(true)
    }

    /**
     * Cancelling redraws the screen instead of closing it.
     */
    override fun onCancel() {
        updateUi()
    }

    // 延迟处理权限申请结果
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The retry runs 500 ms later on the main handler. It fires only for request code 77, the
        // code requestPermissionsOrConnect uses, and only when every result is granted. An empty
        // result array or any denial does nothing. requestPermissionsOrConnect then checks again,
        // so it connects only if nothing is still missing.
        mainHandler.postDelayed({
            if (requestCode == 77 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                requestPermissionsOrConnect()
            }
        }, 500)
    }

    override fun onClick(v: View?) {
        // A null view is ignored. Otherwise the click is dispatched by view id.
        if (v == null) {
            return
        }

        when (v.id) {
            R.id.panelTitleLeft -> {
                dismiss()
            }

            R.id.connectBtn -> {
                requestPermissionsOrConnect()
            }

            // The confirmation dialog appears only when a channel is loaded, and the return ends
            // onClick either way.
            R.id.disconnect_button -> {
                //断开连接
                this@PttChannelDetailFragment.let { fragment ->
                    channel?.let {
                        val ctx = fragment.requireActivity()
                        //在这里弹出确认框
                        val builder = ZMPrismAlertDialogBuilder(ctx)
                        // The title is formatted with the channel name. The positive button uses
                        // the danger text color and always dismisses the screen, but it leaves the
                        // channel only when the channel reports it is active. Cancel just closes
                        // the dialog.
                        builder.setTitle(
                            fragment.getString(
                                R.string.zm_ptt_disconnect_channel_title_1035039,
                                it.channelName
                            )
                        )
                            .setMessage(fragment.getString(R.string.zm_ptt_disconnect_channel_content_1035039))
                            .setPositiveButton(
                                fragment.getString(R.string.zm_zr_meeting_end_disconnect_614541),
                                ColorStateList.valueOf(
                                    fragment.resources.getColor(
                                        R.color.zm_prism_basic_button_secondary_danger_text_color
                                    )
                                ),
                                { _: DialogInterface, _: Int ->
                                    if (it.isActive()) {
                                        //频道是打开状态，才断开连接，否则仅退出界面
                                        CmmPttManager.leaveChannel(it.channelId, true)
                                    }
                                    fragment.dismiss()
                                }
                            )
                            .setNegativeButton(
                                fragment.getString(R.string.zm_cmc_deeplink_btn_cancel_552125),
                                { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                            )
                            .setCancelable(true)
                            .show()

                    }
                    return
                }
            }

            // Clicks on the title center have no action.
            R.id.panelTitleCenter -> {
            }

            // If no Bluetooth audio is usable, a tap toggles the output. If Bluetooth is usable
            // and captions are off, the picker dialog opens. If captions are on, the picker opens
            // only when AudioRouteController reports Bluetooth connected; otherwise the output
            // toggles. Example: usable true, captions on, connected false gives toggleAudioSource.
            R.id.audioSourceImage -> {
                //检查是否有蓝牙设备（耳机，车机）
                val isBluetoothAudioUsable =
                    CallStateManager.getInstance().isBluetoothAudioUsable
                if (isBluetoothAudioUsable) {
                    if (CmmPttManager.isLiveCaptionOn()) {
                        if (AudioRouteController.getInstance().isBluetoothConnected) {
                            PttSwitchOutputAudioDialog.showDialog(getFragmentManagerByType(1));
                        } else {
                            PttAudioManager.toggleAudioSource()
                        }
                    } else {
                        //有蓝牙设备，弹出选择耳机的窗口
                        PttSwitchOutputAudioDialog.showDialog(getFragmentManagerByType(1));
                    }

                } else {
                    //没有的话，点击就切换出声设备
                    PttAudioManager.toggleAudioSource();
                }
            }

            R.id.transcript_button -> {
                channelId?.let { channelId ->
                    val visible = CmmPttManager.isCaptionsEnabled(channelId)
                    CmmPttManager.updateLiveCaptionOption(channelId, !visible)
                    CmmPttManager.setLiveCaptionVisible(channelId, !visible)
                    liveCaptionsView?.setVisibility(if (visible) View.GONE else View.VISIBLE)
                    transcriptButton?.setChecked(!visible)
                    if (visible) {
                        // 显示 Toast 关闭成功
                        context?.let {
                            val ctx = it
                            ZMPrismToast.make(
                                ctx, getString(R.string.zm_ptt_live_captions_disable_1035039),
                                -1
                            )
                                .setSentimentIcon(1)
                                .setTopMargin(DisplayUtils.dip2px(activity, 100f))
                                .show()
                        }

                        // Hidden captions are cleared, so turning them on again starts from an
                        // empty view.
                        liveCaptionsView?.clear()
                    } else {
                        // 无障碍播报开启成功
                        AccessibilityUtils.announce(
                            liveCaptionsView,
                            R.string.zm_ptt_live_captions_enabled_1035039
                        )
                        
                        // 在下一帧滚动，确保布局已完成
                        liveCaptionsView?.post {
                            // 自动滚动到底部（开始加载字幕内容）
                            liveCaptionsView?.scrollToBottom()
                        }
                    }
                    // Runs after the toggle so the button's tint, description and visibility match
                    // the new state.
                    updateLiveTranscriptButton()
                    Logger2.info("PTTChannelDetailFragment", "onClickTranscriptButton, isVisible: ${!visible}")
                }
            }
        }
    }

    // 检查权限，全部已授权则连接频道，否则申请权限
    fun requestPermissionsOrConnect() {
        // An empty list means every needed permission is held. Connecting also needs a non-empty
        // channel id and otherwise returns silently. Missing permissions are requested, and the
        // result comes back through onRequestPermissionsResult.
        val missingPermissions = ZmPermissionUIUtils.getPermissions(this)!!

        if (missingPermissions.isEmpty()) {
            if (StringUtils.isEmpty(channelId)) return
            viewModel.connect();

        } else {
            // Code 77 must match the check in onRequestPermissionsResult, or a granted request
            // would never reach the connect step.
            zm_requestPermissions(missingPermissions, 77)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablet routing nests the arguments one bundle deeper, so the id is read from
        // "arg_fragment_arguments" there and directly from the arguments on phones.
        channelId = if (ZmDeviceUtils.isTabletNew(activity)) {
            arguments?.getBundle("arg_fragment_arguments")?.getString("channel_id")
        } else {
            arguments?.getString("channel_id")
        }
        channelId?.let {
            channel = CmmPttManager.getChannel(it)
        }



        Logger2.info("PTTChannelDetailFragment", "onCreate, channelId:$channelId")
        // Observers are bound to the fragment's lifecycle, not the view's, so callbacks can arrive
        // while the views are null. The nullable fields absorb that. Most streams redraw the whole
        // screen. Member changes refresh only the member badge, captions push the sentence
        // straight into the captions view, and speaker changes refresh only the speaker view.
        viewModel.channelStatusChanged.observe(this) { updateUi() }
        viewModel.connectResult.observe(this) { updateUi() }
        viewModel.errorMessage.observe(this) { ToastUtils.showToast(it) }
        viewModel.channelDeleted.observe(this) { showDeletedByAdminDialog() }
        viewModel.talkingStatus.observe(this) { updateUi() }
        viewModel.memberChanged.observe(this) { updateMemberListIcon(CmmPttManager.getChannelStatus(channelId!!)) }
        viewModel.captionsChanged.observe(this) { liveCaptionsView?.setSentence(it) }
        viewModel.speakerChanged.observe(this) { updateOtherSpeakingView() }

        // 添加监听器
        IDataServiceListenerUI.instance.addListener(dataServiceListener)
        IPTTServiceEventSinkUI.getInstance().addListener(pttEventSinkListener)
        PttAudioManager.addAudioSourceListener(audioOutputListener)
        AudioRouteController.getInstance().addListener(pttStateListener)
        CmmPttManager.addChannelUpdateListener(channelUpdateListener)

    }

    override fun onResume() {
        super.onResume()
        // The icon is read again on every resume, so it shows the route in effect when the screen
        // returns.
        updateAudioSourceIcon(PttAudioManager.getAudioType())

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds each view to its field. The unfound ids stay null, and later safe calls skip them.
        val view: View =
            inflater.inflate(R.layout.zm_ptt_channel_detail_fragment, container, false)
        titleLeftImage = view.findViewById(R.id.panelTitleLeft)
        connectButton = view.findViewById(R.id.connectBtn)
        preConnectedLayout = view.findViewById(R.id.pre_connected_layout)
        otherSpeakingView = view.findViewById(R.id.other_speaking_layout)
        disconnectButton = view.findViewById(R.id.disconnect_button)
        micLayout = view.findViewById(R.id.mic_layout)
        titleBar = view.findViewById(R.id.panelTitleBar)
        statusBar = view.findViewById(R.id.detailStatusBar)
        audioSourceButton = view.findViewById(R.id.audioSourceImage)
        channelNameText = view.findViewById(R.id.channelNameTop)
        titleCenter = view.findViewById(R.id.panelTitleCenter)
        maskView = view.findViewById(R.id.mask)
        memberListView = view.findViewById(R.id.memberList)
        transcriptButton = view.findViewById(R.id.transcript_button)
        liveCaptionsView = view.findViewById(R.id.live_captions_view)
        micAndSpeakerAvatarLayout = view.findViewById(R.id.micAndSpeakerAvatarLayout)


        // Shows the channel loaded in onCreate. If none was found, the text is set from a null
        // name.
        channelNameText?.also {
            it.setText(channel?.channelName)
        }

        titleLeftImage?.setOnClickListener(this)
        connectButton?.setOnClickListener(this)
        disconnectButton?.setOnClickListener(this)
        // Finger events from the mic view come back to onSpeakStart.
        micLayout?.setFingerListener(this)
        audioSourceButton?.setOnClickListener(this)
        transcriptButton?.setOnClickListener(this)
        // The mic view is bound only when a channel id is known. onRouteBundle later sets the id if it
        // arrives then.
        channelId?.let { channelId ->
            micLayout?.bindChannel(channelId, this)
        }

        // 初始化界面
        updateUi()

        // 监听布局完成，根据 disconnectButton 和 micAndSpeakerLayout 的实际位置计算 liveCaptionsView 的最大高度
        view.viewTreeObserver.addOnGlobalLayoutListener { calculateAndSetLiveCaptionsMaxHeight() }

        // 设置状态栏颜色
        ScreenUtils.setStatusBarColor(
            requireContext(),
            resources.getColor(R.color.zm_white, null)
        )

        return view
    }

    /**
     * 根据断开按钮顶部和麦克风区域底部的位置计算实时字幕的最大高度
     */
    fun calculateAndSetLiveCaptionsMaxHeight() {
        // Any missing view ends the calculation. Zero heights mean the views are not yet measured,
        // so nothing is computed from their zero positions.
        val disconnectButton = disconnectButton ?: return
        val micAndSpeakerLayout = micAndSpeakerAvatarLayout ?: return
        val captionsView = liveCaptionsView ?: return
        if (disconnectButton.height == 0 || micAndSpeakerLayout.height == 0) {
            return
        }
        val disconnectButtonTop = disconnectButton.top
        val micAndSpeakerLayoutBottom = micAndSpeakerLayout.bottom
        // Free space is the gap between the mic-and-avatar area's bottom and the disconnect
        // button's top, less the small elevation size. Example: top 1500, bottom 900 and a 4 px
        // dimension give a max height of 596.
        val availableHeight = disconnectButtonTop - micAndSpeakerLayoutBottom
        val finalHeight =
            availableHeight - resources.getDimensionPixelSize(R.dimen.zm_elevation_small_size)
        // A gap of zero or less leaves the earlier max height in place and only logs a warning.
        if (finalHeight > 0) {
            captionsView.setMaxHeight(finalHeight)
            Logger2.info(
                "PTTChannelDetailFragment",
                "calculateAndSetLiveCaptionsMaxHeight: disconnectButtonTop=$disconnectButtonTop" +
                    ", micAndSpeakerLayoutBottom=$micAndSpeakerLayoutBottom" +
                    ", availableHeight=$availableHeight, finalHeight=$finalHeight"
            )
            return
        }
        Logger2.warn(
            "PTTChannelDetailFragment",
            "calculateAndSetLiveCaptionsMaxHeight: calculated height is not positive: $finalHeight"
        )
    }


    /**
     * Reads the channel status live from CmmPttManager on every call and sets each view's
     * visibility for that status. Without an id, only the pre-connected state is shown.
     */
    fun updateUi() {

        if (StringUtils.isEmpty(channelId)) {
            // 预连接状态
            showPreConnectedState()
            return
        }

        // Also refreshes the transcript button. The pair tells the branches below whether captions
        // are enabled and whether the caption entry exists for this channel.
        val transcriptButtonVisibleAndEntrance = updateLiveTranscriptButton()
        val isCaptionsVisible = transcriptButtonVisibleAndEntrance.first
        val isCaptionsEntranceVisible = transcriptButtonVisibleAndEntrance.second

        channelNameText?.also {
            it.setText(channel?.channelName)
        }
        //从PTT服务查询状态，更新界面
        val status = CmmPttManager.getChannelStatus(channelId!!)
        micLayout?.updateMicState()
        Logger2.info("PTTChannelDetailFragment", "updateUI,status:$status")
        //根据频道状态更新界面
        updateMemberListIcon(status)
        // Statuses 0, 6 and 7 get the pre-connected layout. Statuses 1 and 3 get the connecting
        // label. Status 2 shows disconnect and the speaker view. Status 4 is the full connected
        // screen. Status 5 only relabels disconnect. Any other value matches no branch, so only
        // the name, mic state, member icon and transcript button change.
        when (status) {
            0,
            6,
            7 -> {

                showPreConnectedState()
            }

            // While connecting, the connect button shows the connecting label and every
            // connected-state view, captions included, is hidden.
            1,
            3 -> {
                // 连接中
                preConnectedLayout?.run { visibility = View.VISIBLE }
                connectButton?.run { text = getString(R.string.zm_ptt_channel_connecting_570522) }
                otherSpeakingView?.run { visibility = View.GONE }
                micLayout?.run { visibility = View.GONE }
                memberListView?.run { visibility = View.GONE }
                statusBar?.run { visibility = View.GONE }
                disconnectButton?.run { visibility = View.GONE }
                liveCaptionsView?.run { visibility = View.GONE }
            }

            // Status 2 never shows the mic layout or member count. When nobody is talking, it
            // falls back to the pre-connected layout.
            2 -> {
                //启用断开按钮
                disconnectButton?.run { isEnabled = true }
                statusBar?.run { visibility = View.VISIBLE }
                disconnectButton?.run {
                    visibility = View.VISIBLE
                    text = getString(R.string.zm_btn_disconnect_voip)
                }
                if (CmmPttManager.talking) {
                    //其他人正在讲话
                    preConnectedLayout?.run { visibility = View.GONE }
                    otherSpeakingView?.run { visibility = View.VISIBLE }
                    liveCaptionsView?.run {
                        // Captions appear only when they are enabled and the channel offers the
                        // caption entry.
                        visibility = if (isCaptionsVisible && isCaptionsEntranceVisible) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                    //更新讲话人
                    updateOtherSpeakingView()
                } else {
                    //显示预连接界面
                    showPreConnectedState()
                }
            }

            // Status 4 is the only state that shows the member count and the mic. Who is talking
            // decides between the speaker view and the idle mic.
            4 -> {
                //启用断开按钮
                disconnectButton?.run { isEnabled = true }
                //显示右上角的频道成员数量
                memberListView?.run { visibility = View.VISIBLE }
                statusBar?.run { visibility = View.VISIBLE }
                disconnectButton?.run {
                    visibility = View.VISIBLE
                    text = getString(R.string.zm_btn_disconnect_voip)
                }
                liveCaptionsView?.run {
                    visibility = if (isCaptionsVisible && isCaptionsEntranceVisible) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                // 检查是否有人在讲话
                if (CmmPttManager.talking) {
                    // 有人在讲话 显示讲话状态布局
                    preConnectedLayout?.run { visibility = View.GONE }
                    micLayout?.run { visibility = View.GONE }
                    otherSpeakingView?.run { visibility = View.VISIBLE }
                    //更新讲话人
                    updateOtherSpeakingView()
                } else if (CmmPttManager.isMicPressed()) {
                    // 按下麦克风时保持当前界面
                } else {
                    preConnectedLayout?.run { visibility = View.GONE }
                    // 频道空闲
                    otherSpeakingView?.run { visibility = View.GONE }
                    micLayout?.run { visibility = View.VISIBLE }
                }
            }

            // Only the disconnect button is relabeled. Its enabled flag and the other views keep
            // whatever the previous status left.
            5 -> {
                disconnectButton?.run {
                    visibility = View.VISIBLE
                    setText(getString(R.string.zm_ptt_channel_dis_connecting_570522))
                }
            }
        }
    }

    /**
     * Hides every connected-state view. The connect label shows "connecting" while the view model
     * reports a connection in progress, so a redraw during a connect keeps that label.
     */
    fun showPreConnectedState() {
        preConnectedLayout?.run { visibility = View.VISIBLE }
        connectButton?.text = getString(R.string.zm_emergency_automation_connect_356516)
        if (viewModel.isConnecting()) {
            connectButton?.run { text = getString(R.string.zm_ptt_channel_connecting_570522) }
        } else {
            connectButton?.run { text = getString(R.string.zm_emergency_automation_connect_356516) }
        }
        otherSpeakingView?.run { visibility = View.GONE }
        micLayout?.run { visibility = View.GONE }
        memberListView?.run { visibility = View.GONE }
        statusBar?.run { visibility = View.GONE }
        disconnectButton?.run { visibility = View.GONE }
        liveCaptionsView?.run {
            visibility = View.GONE
        }
    }

    /**
     * Uses the messenger's buddy record for the current speaker's jid when the messenger and its
     * meta info exist. Otherwise it builds fallback avatar params from the speaker's user name.
     * The caption line always uses the user name.
     */
    fun updateOtherSpeakingView() {
        val zoomMessenger = ZoomMessengerHolder.getInstance().zoomMessenger
        val metaInfo = zoomMessenger?.let {
            ZmBuddyMetaInfo.fromZoomBuddy(
                it.getBuddyWithJID(CmmPttManager.currentSpeech?.speaker?.jid),
                ZoomMessengerHolder.getInstance()
            )
        }
        if (metaInfo != null) {
        otherSpeakingView?.avatarView?.setAvatarParams(AvatarUtils.getAvatarParams(metaInfo)) }
                else {
                otherSpeakingView?.avatarView?.run { setAvatarParams(AvatarView.Params(0, true)
                .build(CmmPttManager.currentSpeech?.speaker?.userName,  CmmPttManager.currentSpeech?.speaker?.userName))
                }
         }
        otherSpeakingView?.run {
            setOtherSpeakingNameTxt(
                getString(
                    R.string.zm_ptt_detail_other_speaking_570522,
                    CmmPttManager.currentSpeech?.speaker?.userName
                )
            )
        }
    }

    /**
     * The dialog's only button dismisses the whole screen, routing through the tablet or phone
     * path in dismiss.
     */
    fun showDeletedByAdminDialog() {
        ZMPrismAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.zm_ptt_deleted_by_admin_title_570522))
            .setMessage(getString(R.string.zm_ptt_deleted_by_admin_content_570522))
            .setPositiveButton(
                getString(R.string.zm_lobby_result_ok_335919),
                { _: DialogInterface, _: Int -> dismiss() })
            .show()
    }

    /**
     * When the local user starts speaking, the pre-connected and other-speaker layouts are hidden.
     * The mic view is left as it is.
     */
    override fun onSpeakStart() {
        preConnectedLayout?.run { visibility = View.GONE }
        otherSpeakingView?.run { visibility = View.GONE }
    }

    /**
     * Removes the same five listeners added in onCreate, drops queued permission retries and
     * dismisses any headset dialog still showing.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 移除监听器
        IDataServiceListenerUI.instance.removeListener(dataServiceListener)
        IPTTServiceEventSinkUI.getInstance().removeListener(pttEventSinkListener)
        PttAudioManager.removeAudioSourceListener(audioOutputListener)
        channel = null

        // 清理 Handler 中的延迟任务，避免内存泄漏
        mainHandler.removeCallbacksAndMessages(null)
        AudioRouteController.getInstance().removeListener(pttStateListener)
        headsetDialog?.dismiss()
        headsetDialog = null
        CmmPttManager.removeChannelUpdateListener(channelUpdateListener)
    }

    /**
     * The custom mic and captions views are released with the view hierarchy, while listeners stay
     * until onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        micLayout?.release()
        liveCaptionsView?.release()
    }

    /**
     * Ignored unless the fragment is resumed. The dialog is shown only when a wired headset is
     * plugged in and the feature is on. The dialog is reused, and the early return prevents
     * showing it twice. It opens without a drag handle and cannot be dragged.
     */
    fun onHeadsetStatusChanged(wiredHeadsetConnected: Boolean) {
        if (!isResumed) {
            return
        }
        Logger2.info(
            "PTTChannelDetailFragment",
            "onHeadsetStatusChanged, wiredHeadsetConnected:$wiredHeadsetConnected"
        )
        if (wiredHeadsetConnected && FeatureFlags2.isPttEnabled()) {
            //实例化，无则创建，有则直接使用
            headsetDialog = headsetDialog ?: HeadsetTestDialog(requireContext());
            val isShowingHeadsetDialog = headsetDialog?.isShowing ?: false
            if (isShowingHeadsetDialog) {
                return
            }
            //在这里弹出窗口提示有耳机接入了
            headsetDialog?.setDragHandleVisibility(View.GONE)
            headsetDialog?.behavior?.isDraggable = false
            headsetDialog?.show()
        }
    }

    /**
     * Acts only when the nested arguments carry a channel id. It then loads the channel in the
     * view model, refreshes the cached channel, passes the id to the mic view and redraws. Without
     * an id, the route bundle is ignored.
     */
    override fun onRouteBundle(bundle: Bundle) {
        val argumentsBundle: Bundle? = bundle?.getBundle("arg_fragment_arguments");
        argumentsBundle?.getString("channel_id")?.also {
            channelId = it
            //加载/更新频道
            viewModel.loadChannel(it)
            channelId?.let {  channelId ->
                channel = CmmPttManager.getChannel(channelId)
            }
            micLayout?.setChannelId(channelId)
            updateUi()
        }

    }

    companion object {
        /**
         * 重置实时字幕相关状态（隐藏容器、清空内容、更新按钮）
         */
        @JvmStatic
        fun resetLiveCaptions(fragment: PttChannelDetailFragment) {
            fragment.liveCaptionsView?.clear()
            fragment.liveCaptionsView?.visibility = View.GONE
            fragment.transcriptButton?.setChecked(false)
        }
    }

    /**
     * 更新成员列表图标
     */
    fun updateMemberListIcon(status: Int) {
        Logger2.info(
            "PTTChannelDetailFragment",
            "changeMemberListImage,channelStatus:$status,activeNum:${CmmPttManager.getChannelMemberCount(channelId)}"
        )
        if (status == 4) {
            //频道活动，加载频道成员图标
            val memberListIcon: Drawable =
                resources.getDrawable(R.drawable.zm_ptt_channel_detail_member_list_enable)
            // setCompoundDrawables draws using the drawable's bounds, so bounds are set to the
            // intrinsic size first. Without them the icon would not appear.
            memberListIcon.setBounds(
                0,
                0,
                memberListIcon.getIntrinsicWidth(),
                memberListIcon.getIntrinsicHeight()
            )
            //使用compoundDrawable属性的时候，记得先设置Drawable的bound
            (memberListView as? AppCompatTextView)?.setCompoundDrawables(
                memberListIcon,
                null,
                null,
                null
            )
            //设置数字
            val memberCount: Int = CmmPttManager.getChannelMemberCount(channelId)
            if (memberCount <= 0) {
                memberListView?.run { setText("") }
            } else {
                memberListView?.run { setText(memberCount.toString()) }
            }
            memberListView?.run { importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES }
            memberListView?.run {
                contentDescription = resources.getQuantityString(
                    R.plurals.zm_lbl_participant_184616,
                    memberCount,
                    memberCount
                )
            }
        } else {
            //其他状态，显示灰色的频道成员图标
            val memberListIcon: Drawable =
                resources.getDrawable(R.drawable.zm_ptt_channel_detail_member_list_disable)
            memberListIcon.setBounds(
                0,
                0,
                memberListIcon.getIntrinsicWidth(),
                memberListIcon.getIntrinsicHeight()
            )
            //使用compoundDrawable属性的时候，记得先设置Drawable的bound
            (memberListView as? AppCompatTextView)?.setCompoundDrawables(
                memberListIcon,
                null,
                null,
                null
            )
            memberListView?.run { setText("") }
            memberListView?.run { importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO }
        }
    }

    /**
     * 更新转写按钮
     * @return first 为字幕是否显示，second 为转写入口是否显示
     */
    fun updateLiveTranscriptButton(): Pair<Boolean, Boolean> {
        val isCaptionsVisible = CmmPttManager.isCaptionsEnabled(channelId)
        val isCaptionsEntranceVisible: Boolean =
            CmmPttManager.getChannel(channelId!!)?.isOriginalEnableCC ?: false
        Logger2.info(
            "PTTChannelDetailFragment",
            "updateLiveTranscriptButton isCaptionsVisible:$isCaptionsVisible, isCaptionsEntranceVisible:$isCaptionsEntranceVisible"
        )
        // 根据字幕的显示状态更新按钮状态
        if (isCaptionsVisible) {
            transcriptButton?.run { setIconTint(resources.getColorStateList(R.color.zm_v2_txt_action)) }
            transcriptButton?.run { contentDescription = getString(R.string.zm_btn_hide_captions_283773) }
        } else {
            transcriptButton?.run { setIconTint(resources.getColorStateList(R.color.zm_v2_txt_primary_color)) };
            transcriptButton?.also { it.contentDescription = getString(R.string.zm_btn_show_captions_283773) }
        }
        //设置按钮的可见状态
        transcriptButton?.run { visibility = if (isCaptionsEntranceVisible) View.VISIBLE else View.GONE }
        
        return Pair(isCaptionsVisible, isCaptionsEntranceVisible)
    }

    /**
     * 根据音频类型更新音频源图标和无障碍文本
     * @param audioType 音频类型
     */
    fun updateAudioSourceIcon(audioType: Int) {
        var imageConfig = R.drawable.zm_ptt_detail_speaker
        var descriptionId = getString(R.string.zm_description_btn_audio_source_speaker_phone)
        when (audioType) {
            1 -> {
                // 显示听筒图标
                imageConfig = R.drawable.zm_ptt_detail_earpiece
                descriptionId = getString(R.string.zm_description_btn_audio_source_ear_phone)
            }

            0 -> {
                // 显示外放图标
                imageConfig = R.drawable.zm_ptt_detail_speaker
                descriptionId = getString(R.string.zm_description_btn_audio_source_speaker_phone)
            }

            3 -> {
                // 显示蓝牙耳机图标
                imageConfig = R.drawable.zm_ptt_detail_bluetooth
                descriptionId = getString(R.string.zm_description_btn_audio_source_bluetooth)
            }

            2 -> {
                // 显示有线耳机图标
                imageConfig = R.drawable.zm_ptt_detail_wired
                descriptionId = getString(R.string.zm_description_btn_audio_source_wired)
            }

            else -> {
                //默认显示外放图标
                imageConfig = R.drawable.zm_ptt_detail_speaker
                descriptionId = getString(R.string.zm_description_btn_audio_source_speaker_phone)
            }
        }
        // 更新图标
        audioSourceButton?.setIconResource(imageConfig)
        // 更新无障碍文本
        audioSourceButton?.contentDescription = descriptionId
    }



}

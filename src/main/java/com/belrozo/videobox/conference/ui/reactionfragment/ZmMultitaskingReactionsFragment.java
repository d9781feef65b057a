/*
 * A reaction sheet for a multitasking container: the user sends emoji reactions, raises or lowers
 * a hand, and manages custom emojis. Each emoji pick goes to the first sender that applies:
 * dynamic emojis if enabled, then bullet emojis if allowed now, otherwise ReactionHelper. Custom
 * emojis on the dynamic path are first resolved to a local file, then sent as decoded GIF frames
 * or as a single bitmap. onViewCreated binds the views and registers conference, annotation and
 * Q&A observers that refresh the sending panel; onDestroy removes them. Adding a custom emoji runs
 * in order: permission request 149, image picker 150, preview screen.
 */
package com.belrozo.videobox.conference.ui.reactionfragment;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.belrozo.videobox.confapp.LiveStreamChannelItem;
import com.belrozo.videobox.confapp.meeting.reaction.DynamicEmojiHelper;
import com.belrozo.videobox.confapp.meeting.reaction.GifDecodeResult;
import com.belrozo.videobox.confapp.meeting.reaction.ReactionHelper;
import com.belrozo.videobox.confapp.meeting.reaction.ZmBaseEmojiReactionSendingPanel;
import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionMgr;
import com.belrozo.videobox.confapp.meeting.reactionew.ZmMultitaskingEmojiReactionSendingPanel;
import us.zoom.feature.qa.ZmAbsQAUIApi;
import us.zoom.feature.qa.QAUIApi;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.ui.container.control.scrollable.ZmReactionsMultitaskingTopbar;
import com.belrozo.videobox.conference.ui.emojinew.ZmMeetingMultitaskEmojiPanelView;
import com.belrozo.videobox.conference.ui.reaction.ZmBaseClientReactionSheet;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.emoji.EmojiParseHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.proguard.EmailOrLimitHelper;
import us.zoom.proguard.PollingStatusEvent;
import us.zoom.proguard.MultitaskingContent;
import us.zoom.proguard.MultitaskTopbarView;
import us.zoom.proguard.ChatMessagesEvent;
import us.zoom.proguard.ContentContainerCallback;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.proguard.LocaleUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.EmojiFileListener;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.SpanRange;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.FileOpener;
import us.zoom.proguard.VideoChangeEvent;
import us.zoom.proguard.EmojiItem;
import us.zoom.proguard.EmojiStatsHelper;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.RaiseHandTracker;
import us.zoom.proguard.MeetingConfigHelper;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.CustomEmojiLoader;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.EmojiSelectionListener;
import us.zoom.proguard.ConfSingleLiveDataRegistry;
import us.zoom.proguard.RaiseHandHelper;
import us.zoom.proguard.ConfContext2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.fragment.MeetingCustomEmojiPreviewFragment;
import us.zoom.zmeetingmsg.fragment.MeetingCustomEmojiSettingFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;

/**
 * Hosted through the MultitaskingContent contract. The container supplies a
 * ContentContainerCallback, asks for the topbar and content height, and reports state changes.
 * This class answers the emoji panel's clicks and the sending panel's selections.
 */
public class ZmMultitaskingReactionsFragment extends ZmBaseClientReactionSheet implements ZmBaseEmojiReactionSendingPanel.OnSelectListener, EmojiSelectionListener, MultitaskingContent, ZmMeetingMultitaskEmojiPanelView.EmojiPanelCallback {

    private static final String TAG = "ZmMultitaskingReactionsFragment";

    /**
     * Looked up by id in onViewCreated, so it is null before the view exists. Every use is
     * null-guarded. onDestroyView detaches its listener but keeps the reference.
     */
    @Nullable
    private ZmMultitaskingEmojiReactionSendingPanel sendingPanel;
    /**
     * Created only when the container calls onGetTopbarView, and cleared in onDestroyView. The
     * visibility helper below quietly does nothing while it is null.
     */
    @Nullable
    private ZmReactionsMultitaskingTopbar topbar;
    @Nullable
    private List<LiveStreamChannelItem> liveStreamChannels;
    /**
     * Parent of the full emoji picker. It is shown by updateEmojiViewVisibility and hidden again
     * when the container drops back to half screen.
     */
    @Nullable
    private View emojiViewParent;
    @Nullable
    private ZmMeetingMultitaskEmojiPanelView emojiPanelView;

    /**
     * Set by the container through setCallback. Every expand, close and ready call is skipped
     * while it is null.
     */
    @Nullable
    protected ContentContainerCallback callback;

    /**
     * Holds the conference command, live-data, UI-command and user-command observers registered in
     * the observe methods. onDestroy removes them all.
     */
    @NonNull
    private final ConfLiveDataRegistry confObservers = new ConfLiveDataRegistry();

    /**
     * Holds only the annotation-status observer. It is removed together with confObservers in
     * onDestroy.
     */
    @NonNull
    private ConfSingleLiveDataRegistry annotationObservers = new ConfSingleLiveDataRegistry();

    /**
     * Fallback sender, used only when dynamic emojis are off and bullet emojis are not allowed
     * right now.
     */
    @NonNull
    private final ReactionHelper reactionHelper = new ReactionHelper();


    /**
     * Kept so it can be unregistered from the QAUIApi singleton in onDestroy, and replaced without
     * piling up duplicates in registerQaListener.
     */
    @Nullable
    private ZmAbsQAUIApi.QAUIListener qaListener;

    /**
     * Null-safe wrapper. Before onViewCreated, or when the panel is missing from the layout, the
     * call does nothing.
     */
    private void setDynamicEmojiPanelVisible(boolean visible) {
        if (sendingPanel != null) {
            sendingPanel.setDynamicEmojiPanelVisibility(visible);
        }
    }

    private void setNormalEmojiPanelVisible(boolean visible) {
        if (sendingPanel != null) {
            sendingPanel.setNormalEmojiPanelVisibility(visible);
        }
    }

    private void setTopbarVisible(boolean visible) {
        if (topbar != null) {
            topbar.setVisible(visible);
        }
    }

    @Override
    public void initViews() {
    }

    @Override
    public void renderSheet(@NonNull Context rootView) {
    }


    @Override
    public int getLayoutRes() {
        return R.layout.zm_reaction_action_fragment_sheet;
    }

    /**
     * Many observers call this. It runs the base refresh first, then re-evaluates which panel
     * buttons are visible.
     */
    @Override
    public void updateSheet() {
        super.updateSheet();
        if (sendingPanel != null) {
            sendingPanel.refreshBtnVisibility();
        }
    }

    /**
     * Only a change to HALF_SCREEN is handled. It refreshes the sheet, collapses the full emoji
     * picker and hides the topbar. This undoes what onMoreEmojiClick shows on expansion. Every
     * other state is ignored.
     */
    @Override
    public void notifyContainerStateChanged(ZmMultitaskingContainerStateEnum newState) {
        if (newState == ZmMultitaskingContainerStateEnum.HALF_SCREEN) {
            updateSheet();
            hideEmojiViewParent();
            setTopbarVisible(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The value -1 is Activity.RESULT_OK. Request code 150 is the one passed to openImagePicker, so
        // only a successful image pick with a non-null URI opens the custom emoji preview.
        if (resultCode == -1 && requestCode == 150 && data != null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof ZMActivity) {
                Uri uri = data.getData();
                if (uri != null) {
                    MeetingCustomEmojiPreviewFragment.launch((ZMActivity) activity, uri);
                }
            }

        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {

    }

    /**
     * The observers and the Q&A listener are registered per view in onViewCreated but removed only
     * here, at fragment destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (qaListener != null) {
            QAUIApi.getInstance().removeListener(qaListener);
        }
        confObservers.removeObservers();
        annotationObservers.removeObservers();
    }

    /**
     * Detaching the listener stops the panel from calling back into this fragment after its view
     * is gone. The panel field itself is kept.
     */
    @Override
    public void onDestroyView() {
        if (sendingPanel != null) {
            sendingPanel.setListener(null);
        }
        topbar = null;
        super.onDestroyView();
    }

    @Override
    public MultitaskTopbarView onGetTopbarView(@NonNull Context context) {
        // A fresh topbar each time the container asks. The field then always points to the topbar
        // that was handed out last.
        topbar = new ZmReactionsMultitaskingTopbar(context);
        return topbar;
    }

    /**
     * Example: in HALF_SCREEN the container first switches to FULL_SCREEN. Then the emoji picker
     * visibility is recomputed, the compact panels are hidden and the topbar is shown. In any
     * other state only the panel reset runs.
     */
    @Override
    public void onMoreEmojiClick() {
        if (callback != null && callback.getMultitaskingState() == ZmMultitaskingContainerStateEnum.HALF_SCREEN) {
            callback.setContainerState(ZmMultitaskingContainerStateEnum.FULL_SCREEN);
        }
        resetEmojiPanelsAndShowTopbar();
    }

    /**
     * Returns true once the request has been handled and the container asked to close. The two
     * false returns dismiss the sheet without touching the container.
     */
    @Override
    public boolean onRaiseHand(boolean isRaised) {
        // If there is no own user or no activity, the sheet is dismissed and false is returned.
        // closeContainer is then not called.
        if (ConfContext2.getInstance().getUserList().getMyself() == null || getActivity() == null) {
            dismiss();
            return false;
        }
        if (!(getActivity() instanceof ZMActivity)) {
            // A host activity of the wrong type is reported rather than cast, so that the cast
            // below cannot throw.
            ErrorReporter.report(new ClassCastException("ZmBaseMoreActionSheet-> onRaiseHand: "
                    + getActivity()));
            dismiss();
            return false;
        }
        ZMActivity zmActivity = (ZMActivity) getActivity();
        if (isRaised) {
            // Raise-hand tracking happens only when the raise-hand request succeeds. Lowering the
            // hand is always tracked.
            boolean requestFail = !RaiseHandHelper.raiseHand();
            // A failed raise-hand request still closes the container and returns true. It just
            // isn't tracked.
            if (!requestFail) {
                RaiseHandTracker.trackRaiseHand();
            }
        } else {
            RaiseHandTracker.trackLowerHand();
        }
        if (callback != null) {
            callback.closeContainer();
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 149 && ZmPermissionUIUtils.isPermissionGranted(this)) {
            FileOpener.openImagePicker(this, R.string.zm_select_a_image, 150);
        }
    }

    @Override
    public void onResume() {
        // Signals the container that this content is ready for interaction each time the fragment
        // resumes, not just the first time.
        super.onResume();
        if (callback != null) {
            callback.onFragmentInteractionReady();
        }
    }

    @Override
    public void onSofKeyboardOpen() {
    }

    @Override
    public void onSoftKeyboardClosed() {
    }

    /**
     * The order matters. Views are bound first, then the listeners, and the observers are
     * registered last. This way the observer callbacks, which refresh sendingPanel, find it
     * already assigned.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sendingPanel = view.findViewById(R.id.reaction_emoji_sample_view);
        emojiViewParent = view.findViewById(R.id.emoji_view_parent);
        emojiPanelView = view.findViewById(R.id.emojiView);
        if (sendingPanel != null) {
            // When reactions are unavailable, the panel is hidden and never gets this fragment as
            // its listener, so it cannot trigger sends.
            if (isReactionsAvailable()) {
                sendingPanel.setVisibility(View.VISIBLE);
                sendingPanel.setListener(this);
            } else {
                sendingPanel.setVisibility(View.GONE);
            }
        }
        if (emojiPanelView != null) {
            emojiPanelView.setOnCommonEmojiClickListener(this);
            emojiPanelView.setICustomEmojiClickEvent(this);
        }
        // Runs on every view creation. Repeated views stack observers again, except the Q&A
        // listener, which registerQaListener replaces.
        registerObservers();
    }

    @Override
    public void setCallback(@Nullable ContentContainerCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean matchesTarget(@NonNull Object target) {
        // This content never claims any target the container offers.
        return false;
    }

    /**
     * Measures the sending panel and returns its height including vertical margins.
     */
    @Override
    public int getContentHeight() {
        // Measuring with AT_MOST and Integer.MAX_VALUE in both directions lets the panel take its
        // wrapped size. Example: a measured height of 120 plus a top and bottom margin of 8 each
        // gives 136. The cast assumes the parent layout supplies margin layout params.
        View view = sendingPanel;
        if (view == null) {
            return 0;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        sendingPanel.measure(View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST));
        return sendingPanel.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
    }

    private void toggleBulletEmojiView2(@NonNull ZMActivity hostActivity) {
        ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().toggleBulletEmojiView(hostActivity);
    }

    /**
     * Ignores disabled items and restricted items the locale check rejects. An accepted item goes
     * to the dynamic sender, then the bullet sender, then ReactionHelper. Custom emojis are
     * detected by category and sent by file id, standard ones by emoji text. The container is
     * closed after every accepted send.
     */
    @Override
    public void onCommonEmojiClick(EmojiItem emojiReactionItem) {
        CustomEmojiMgr ceMgr;
        Logger2.info("TAG", "onCommonEmojiClick 1 : " + emojiReactionItem.getEmoji() + ", " + emojiReactionItem.getName() + ", " + emojiReactionItem.getEmoji() + ", " + emojiReactionItem.getEmoji());

        if (emojiReactionItem.isDisabled()) return;

        // Disabled items are ignored above. Restricted items go through only when the region is
        // not limited and EmailOrLimitHelper is enabled. When an item is rejected, closeContainer is
        // not called.
        if (!emojiReactionItem.isRestricted() || (!LocaleUtils.isRestrictedLocale() && EmailOrLimitHelper.isFeatureEnabled())) {
            String emojiSkinLabel;
            // String.valueOf turns a null emoji into the text "null" rather than throwing. Skin
            // and label hold the same text here.
            String emojiSkin = String.valueOf(emojiReactionItem.getEmoji());
            String emojiLabel = String.valueOf(emojiReactionItem.getEmoji());
            // Custom emojis are recognised only by their category matching the CustomEmoji enum
            // name exactly.
            boolean isCEmoji = StringUtils.isSameString(emojiReactionItem.getCategory(), EmojiParseHandler.SpecialCategory.CustomEmoji.name());

            if (DynamicEmojiHelper.INSTANCE.getShouldSendDynamicEmojis()) {
                MeetingMessengerHolder mMgr = MeetingMessengerHolder.getInstance();
                // 动态表情
                ceMgr = mMgr.getCustomEmojiMgr();
                if (!isCEmoji) {
                    DynamicEmojiHelper.INSTANCE.sendDynamicEmoji(emojiSkin);
                } else {
                    // A custom emoji with no file id, or no CustomEmojiMgr, skips the send but
                    // still closes the container and records the stats below.
                    emojiSkinLabel = emojiReactionItem.getFileId();
                    if (ceMgr != null && emojiSkinLabel != null) {
                        // Registers file info for the id before asking the loader for a local
                        // path. The listener then receives that same id as loadType.
                        ceMgr.createCustomEmojiFileInfoByFileID(emojiSkinLabel);
                        // Asynchronous. The result may arrive after the container has closed, and
                        // it then calls back into this fragment instance.
                        CustomEmojiLoader.requestLocalPath(mMgr, this, emojiSkinLabel, new EmojiFileListener() {
                            @Override
                            public void onDestroy() {
                            }

                            @Override
                            public void onError(@NonNull String loadType, int resultCode) {
                                Logger2.info(TAG, "[onCommonEmojiClick], requestLocalPathAndFileTypeOfCustomEmoji failed, resultCode = " + resultCode);
                            }

                            @Override
                            public void onLoadStarted(@NonNull String loadType) {

                            }

                            @Override
                            public void onResult(@NonNull String loadType, @NonNull String localPath) {
                                MeetingMessengerHolder mMgr = MeetingMessengerHolder.getInstance();
                                MMFileContentMgr mmFileContentMgr = mMgr.getFileContentMgr();
                                if (mmFileContentMgr == null) {
                                    return;
                                }
                                ZoomFile zoomFile = mmFileContentMgr.getFileWithWebFileID(loadType);
                                if (zoomFile == null) {
                                    return;
                                }
                                int fileType = zoomFile.getFileType();
                                // Only the integer type is kept, so the file object can be
                                // released before the send starts.
                                mmFileContentMgr.destroyFileObject(zoomFile);
                                // Type 5 goes down the GIF frame path, and types 1 and 4 down the
                                // single-bitmap path. Any other type is dropped without a log.
                                if (fileType == 5) {
                                    sendGifFromPath(ZmMultitaskingReactionsFragment.this, localPath);
                                } else if ((fileType == 1) || (fileType == 4)) {
                                    sendBitmapFromUrl(ZmMultitaskingReactionsFragment.this, localPath);
                                }
                            }
                        });
                    }
                }
                // Recorded as soon as the send is started, even when the custom-emoji load is
                // still pending or later fails.
                EmojiStatsHelper.recordSend();
            } else if (ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().isBulletEmojiAllowdNow()) {
                if (isCEmoji) {
                    emojiSkinLabel = String.valueOf(emojiReactionItem.getFileId());
                    // The last argument tells the bullet sender what the first one holds: 2 for a
                    // custom-emoji file id, 1 for emoji text.
                    ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().sendBulletEmoji(emojiSkinLabel, emojiLabel, 2);
                } else {
                    emojiSkinLabel = String.valueOf(emojiReactionItem.getEmoji());
                    ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().sendBulletEmoji(emojiSkinLabel, emojiLabel, 1);
                }
                EmojiStatsHelper.recordSendDone();
            } else {
                if (isCEmoji) {
                    // 自定义表情
                    emojiSkinLabel = String.valueOf(emojiReactionItem.getFileId());
                    reactionHelper.sendEmojiReaction(emojiSkinLabel, 2);
                } else {
                    emojiSkinLabel = String.valueOf(emojiReactionItem.getEmoji());
                    reactionHelper.sendEmojiReaction(emojiSkinLabel, 1);
                }
                EmojiStatsHelper.recordSendDone();
            }
            // Reached only by items that passed the checks above. Rejected items leave the
            // container open.
            if (this.callback != null) {
                this.callback.closeContainer();
            }
        }
    }

    @Override
    public void onZoomEmojiClick(SpanRange spanRange) {
        Logger2.info("TAG", "onZoomEmojiClick");
    }

    @Override
    public void onSelectVideoEmojiReaction(int emojiSkinId, int emojiLabelId, boolean isSupportBulletEmoji) {
        if (DynamicEmojiHelper.INSTANCE.getShouldSendDynamicEmojis()) {
            DynamicEmojiHelper.INSTANCE.sendDynamicEmoji(emojiSkinId, emojiLabelId);
        } else if (ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().isBulletEmojiAllowdNow()) {
            ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().sendBulletEmoji(emojiSkinId, emojiLabelId);
        } else {
            if (isSupportBulletEmoji) {
                reactionHelper.sendNonVerbalFeedback(emojiSkinId);
            } else {
                reactionHelper.sendEmojiReaction(emojiSkinId, emojiLabelId);
            }
        }

        if (callback != null) {
            callback.closeContainer();
        }
    }

    @Override
    public void onSelectVideoEmojiReaction(String emojiSkinIdStr) {
        if (DynamicEmojiHelper.INSTANCE.getShouldSendDynamicEmojis()) {
            DynamicEmojiHelper.INSTANCE.sendDynamicEmoji(emojiSkinIdStr);
        } else if (ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().isBulletEmojiAllowdNow()) {
            ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().sendBulletEmoji(emojiSkinIdStr, "", 1);
        } else {
            reactionHelper.sendEmojiReaction(emojiSkinIdStr, 1);
        }

        if (callback != null) {
            callback.closeContainer();
        }
    }

    @Override
    public void onPanelFirstAction() {
        if (ZmPermissionUIUtils.checkAndRequestPermission(this, 149)) {
            FileOpener.openImagePicker(this, R.string.zm_select_a_image, 150);
        }
    }

    @Override
    public void onPanelSecondAction() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {
            MeetingCustomEmojiSettingFragment.launch((ZMActivity) activity);
        }
    }

    private void hideEmojiViewParent() {
        // Acts only on a visible parent. An already hidden view is left as it is.
        if (emojiViewParent != null && emojiViewParent.getVisibility() == View.VISIBLE) {
            emojiViewParent.setVisibility(View.GONE);
        }
    }

    /**
     * Annotation status changes trigger a full sheet refresh. A null value is reported and
     * ignored.
     */
    private void observeAnnotationStatus() {

        HashMap<ZmAnnotationLiveDataType, Observer> observerHashMap = new HashMap<>();

        observerHashMap.put(
                ZmAnnotationLiveDataType.ANNOTATE_STATUS_CHANGED,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean value) {
                        if (value == null) {
                            ErrorReporter.reportNull("ANNOTATE_STATUS_CHANGED");
                            return;
                        }
                        updateSheet();
                    }
                }
        );

        // Observers are bound to the lifecycle owner DisplayUtils returns for this fragment, and
        // also kept in the registry for removal.
        annotationObservers.addObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), observerHashMap);
    }

    /**
     * Observers keyed by numeric conference command ids. A null value is reported and skipped.
     * Otherwise each one refreshes the sheet, the reaction status or the buttons, depending on the
     * id.
     */
    private void observeRosterCommands() {

        SparseArray<Observer> observerHashMap = new SparseArray<>();

        observerHashMap.put(123, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNull("CMD_ROSTER_ATTRIBUTE_CHANGED_FORALL");
                    return;
                }
                refreshReactionStatus();
            }
        });

        observerHashMap.put(180, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNull("CMD_CONF_LIVE_TRANSCRIPTION_STATUS_CHANGED");
                    return;
                }
                // Transcription status changes refresh the sheet only while live transcription is
                // enabled.
                if (!ConfMeetingUtil.isLiveTranscriptionEnabled()) {
                    return;
                }
                updateSheet();
            }
        });

        // This observer only reports null values and changes nothing in the UI.
        observerHashMap.put(60, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNull("CMD_CONF_LOBBY_STATUS_CHANGED");
                }
            }
        });

        observerHashMap.put(
                35,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean value) {
                        if (value == null) {
                            ErrorReporter.reportNull("CMD_CONF_ALLOW_RAISE_HAND_STATUS_CHANGED");
                            return;
                        }
                        // Refreshes both the visibility and the enabled state of the panel
                        // buttons, which is more than updateSheet does for the panel.
                        refreshButtons();
                    }
                });

        observerHashMap.put(
                250,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean value) {
                        if (value == null) {
                            ErrorReporter.reportNull("CMD_CONF_ALLOW_WEBINAR_REACTION_STATUS_CHANGED");
                            return;
                        }
                        updateSheet();
                    }
                });

        confObservers.addConfCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), observerHashMap);
    }

    /**
     * Polling status changes and incoming chat messages each refresh the sheet. Null events are
     * reported instead.
     */
    private void observeConfLiveData() {
        HashMap<ZmConfLiveDataType, Observer> observerHashMap = new HashMap<>();
        observerHashMap.put(
                ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED,
                new Observer<PollingStatusEvent>() {
                    @Override
                    public void onChanged(@Nullable PollingStatusEvent value) {
                        if (value == null) {
                            ErrorReporter.reportNull("ON_POLLING_STATUS_CHANGED");
                            return;
                        }
                        updateSheet();
                    }
                }
        );

        observerHashMap.put(ZmConfLiveDataType.CHAT_MESSAGES_RECEIVED, new Observer<ChatMessagesEvent>() {
            @Override
            public void onChanged(@Nullable ChatMessagesEvent value) {
                if (value == null) {
                    ErrorReporter.reportNull("CHAT_MESSAGES_RECEIVED");
                    return;
                }
                updateSheet();
            }
        });

        confObservers.addConfLiveDataObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), observerHashMap);
    }

    /**
     * No null check here: every emission, including null, refreshes the sheet.
     */
    private void observeChatDeletion() {

        HashMap<ZmConfUICmdType, Observer> hashMap = new HashMap<>();

        hashMap.put(ZmConfUICmdType.CHAT_MESSAGE_DELETED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                updateSheet();
            }
        });

        confObservers.addConfUICmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), hashMap);
    }

    /**
     * User-level commands, keyed by numeric ids. Some refresh the whole sheet, some only the
     * panel's current status, and two re-validate dynamic emojis. A null event is reported, except
     * for id 13, which skips null silently.
     */
    private void observeMeetingStatusCmds() {
        SparseArray<Observer> observerHashMap = new SparseArray<>();
        observerHashMap.put(1, new Observer<ConfCmdEvent>() {

            @Override
            public void onChanged(@Nullable ConfCmdEvent value) {
                if (value == null) {
                    ErrorReporter.reportNull("CMD_HOST_CHANGED");
                    return;
                }
                updateSheet();
            }
        });
        observerHashMap.put(30, new Observer<ConfCmdEvent>() {

            @Override
            public void onChanged(@Nullable ConfCmdEvent value) {
                if (value == null) {
                    ErrorReporter.reportNull("CMD_BO_MODERATOR_CHANGED");
                    return;
                }
                updateSheet();
            }
        });

        observerHashMap.put(54, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@Nullable ConfCmdEvent value) {
                if (value == null) {
                    ErrorReporter.reportNull("CMD_USER_ASSIGNCOHOST");
                    return;
                }
                updateSheet();
            }
        });

        observerHashMap.put(44, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@Nullable ConfCmdEvent value) {
                if (value == null) {
                    ErrorReporter.reportNull("CMD_USER_RAISE_HAND");
                    return;
                }
                refreshReactionStatus();
            }
        });

        observerHashMap.put(45, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@Nullable ConfCmdEvent value) {
                if (value == null) {
                    ErrorReporter.reportNull("CMD_USER_LOWER_HAND");
                    return;
                }
                refreshReactionStatus();
            }
        });

        observerHashMap.put(49, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@Nullable ConfCmdEvent value) {
                if (value == null) {
                    ErrorReporter.reportNull("CMD_USER_FEEDBACK_CHANGED");
                    return;
                }
                refreshReactionStatus();
            }
        });

        observerHashMap.put(13, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(ConfCmdEvent value) {
                if (value != null && sendingPanel != null) {
                    sendingPanel.refreshDynamicEmojisValidation();
                }
            }
        });

        observerHashMap.put(5, new Observer<VideoChangeEvent>() {
            @Override
            public void onChanged(@Nullable VideoChangeEvent value) {
                if (value == null) {
                    ErrorReporter.reportNull("CMD_VIDEO_STATUS");
                    return;
                }
                if (sendingPanel != null) {
                    sendingPanel.refreshDynamicEmojisValidation();
                }
            }
        });

        // Registered as user commands, a different channel from the conference commands in
        // observeRosterCommands.
        confObservers.addUserCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), observerHashMap);
    }

    /**
     * Three outcomes. If the emoji panel is not allowed, the parent is hidden. If bullet emojis
     * are allowed, it is shown when the conference uses all emojis. Otherwise it is shown when
     * normal video emoji reactions are enabled and all emojis are in use.
     */
    private void updateEmojiViewVisibility() {
        if (!BOConfigHelper.isEmojiPanelAllowed()) {
            if (emojiViewParent != null) {
                emojiViewParent.setVisibility(View.GONE);
            }
            return;
        }
        // Inside this branch isAllowed is always true, so only useAllEmojis decides the
        // visibility.
        if (ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().isBulletEmojiAllowdNow()) {
            IDefaultConfContext context = ConfContext2.getInstance().getDefaultConfContext();
            boolean isAllowed = ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().isBulletEmojiAllowdNow();
            boolean useAllEmojis = context != null && context.isUseAllEmojis();
            if (emojiViewParent != null) {
                emojiViewParent.setVisibility((isAllowed && useAllEmojis) ? View.VISIBLE : View.GONE);
            }
        } else {
            IDefaultConfContext context = ConfContext2.getInstance().getDefaultConfContext();
            ZmEmojiReactionMgr emojiReactionMgr = ZmEmojiReactionMgr.getInstance();
            // If the conference context or manager is null, the current visibility is left
            // unchanged rather than hidden.
            if (emojiViewParent != null && context != null && emojiReactionMgr != null) {
                emojiViewParent.setVisibility((emojiReactionMgr.getVideoEmojiCtrl().isNormalVideoEmojiReactionEnabled()
                        && context.isUseAllEmojis()) ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Swaps the compact view for the full one. The picker visibility is decided first, then both
     * compact sub-panels are hidden and the topbar is shown.
     */
    private void resetEmojiPanelsAndShowTopbar() {
        updateEmojiViewVisibility();
        setDynamicEmojiPanelVisible(false);
        setNormalEmojiPanelVisible(false);
        setTopbarVisible(true);
    }

    /**
     * Called once per onViewCreated. All registrations use the fragment's current activity and
     * lifecycle owner.
     */
    private void registerObservers() {
        observeRosterCommands();
        observeConfLiveData();
        observeChatDeletion();
        observeMeetingStatusCmds();
        observeAnnotationStatus();
        registerQaListener();
    }

    /**
     * Removing the previous listener first keeps exactly one Q&A listener registered, even across
     * repeated view creation.
     */
    private void registerQaListener() {
        if (qaListener != null) {
            QAUIApi.getInstance().removeListener(qaListener);
        }
        qaListener = new ZmAbsQAUIApi.SimpleQAUIListener() {
            @Override
            public void onWebinarAttendeeRaisedHand(long userId) {
                refreshReactionStatus();
            }

            @Override
            public void onWebinarAttendeeLowerHand(long userId) {
                refreshReactionStatus();
            }
        };
        QAUIApi qaInstance = QAUIApi.getInstance();
        qaInstance.addListener(qaListener);
    }

    /**
     * Public so observers and the Q&A listener can refresh the hand and feedback state. It does
     * nothing without a panel.
     */
    public void refreshReactionStatus() {
        if (sendingPanel != null) {
            sendingPanel.updateCurrentStatus();
        }
    }


    public void refreshButtons() {
        if (sendingPanel != null) {
            sendingPanel.refreshBtnVisibility();
            sendingPanel.refreshBtnState();
        }
    }

    /**
     * Returns false when reactions are disabled by config. In multi-instance mode, availability
     * follows whether bullet emojis are allowed now. Otherwise it returns true.
     */
    private boolean isReactionsAvailable() {
        if (MeetingConfigHelper.getInstance().isReactionDisabled()) {
            return false;
        }
        if (ZmVideoMultiInstHelper.isMultiInstanceMode()) {
            return ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().isBulletEmojiAllowdNow();
        }
        return true;
    }

    /**
     * Static entry point that lets the anonymous file listener reach the private GIF sender on a
     * given fragment.
     */
    public static void sendGifFromPath(ZmMultitaskingReactionsFragment fragment, String filePath) {
        fragment.sendEmojiReactionWithGif(filePath);
    }

    /**
     * Static entry point to the private bitmap loader, used for the non-GIF custom emoji types.
     */
    public static void sendBitmapFromUrl(ZmMultitaskingReactionsFragment fragment, String filePath) {
        fragment.loadEmojiBitmap(filePath);
    }

    public static ZmMultitaskingEmojiReactionSendingPanel getSendingPanel(ZmMultitaskingReactionsFragment fragment) {
        return fragment.sendingPanel;
    }

    /**
     * Loads the file asynchronously with Glide and sends it as a one-frame dynamic emoji once the
     * bitmap is ready. Without a context nothing is loaded.
     */
    private void loadEmojiBitmap(@NonNull String filePath) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Glide.with(context)
                .asBitmap()
                .load(filePath)
                .into(new CustomTarget() {
                    public void sendBitmapEmoji(@NonNull Bitmap bitmap, @Nullable Transition transition) {
                        // Sends a mutable ARGB_8888 copy rather than the bitmap Glide returned.
                        Bitmap mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        ArrayList<Bitmap> bitmapFrameList = new ArrayList<>();
                        bitmapFrameList.add(mutableBitmap);
                        // A single frame goes with a one-entry delay array and a frame count of 1.
                        DynamicEmojiHelper.INSTANCE.sendDynamicEmoji(bitmapFrameList, new int[1], 1);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        sendBitmapEmoji((Bitmap) resource, transition);
                    }
                });
    }

    /**
     * Reads the whole file, decodes it into frames, and sends the result of extractFrames(100)
     * with its delays. After the attempt, both decode results have their bitmaps recycled and the
     * stream is closed on every path after it opened.
     */
    private void sendEmojiReactionWithGif(@NonNull String filePath) {
        GifDecodeResult result = null;
        GifDecodeResult result1 = null;
        // 传入gif文件，返回bitmap list和delay 时间
        InputStream inputStream = null;
        try {
            // If the file cannot be opened, the error is logged and the null stream below ends the
            // method without sending.
            inputStream = Files.newInputStream(Paths.get(filePath));
        } catch (Exception e) {
            Logger2.error(TAG, "[sendEmojiReactionWithGif], e=" + e);
        }

        if (inputStream == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            // The stream is already open here, so it is closed before the early return.
            closeQuietly(inputStream);
            return;
        }

        try {
            ByteBuffer gifBuffer = ByteBuffer.wrap(readAllBytes(inputStream));
            GifDecodeResult gifDecodeResult = DynamicEmojiHelper.INSTANCE.decodeGifToBitmapLists(context, gifBuffer);
            result = gifDecodeResult;
            GifDecodeResult delayList = gifDecodeResult.extractFrames(100);
            result1 = delayList;

            List<Bitmap> bitmapList = delayList.getBitmapList();
            int[] delays = delayList.getDelays();
            // A null delay array means nothing is sent. The frame count passed on is the number of
            // delays.
            if (delays != null) {
                DynamicEmojiHelper.INSTANCE.sendDynamicEmoji(bitmapList, delays, delays.length);
            }
        } catch (IOException e) {
            Logger2.error(TAG, "[sendEmojiReactionWithGif], e=" + e);
        } finally {
            if (result != null) {
                result.recycleBitmaps();
            }
            if (result1 != null) {
                result1.recycleBitmaps();
            }
            closeQuietly(inputStream);
        }
    }


    /**
     * 获取输入流里所有字节数组
     */
    private byte[] readAllBytes(InputStream inputStream) throws IOException {
        // Copies the stream in 1024-byte chunks until read returns -1. Example: a 2500-byte file
        // reads 1024, 1024 and 452 bytes. read may return fewer bytes than asked for, which is why
        // only nRead bytes are written.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int nRead;
        byte[] data = new byte[1024];

        while ((nRead = inputStream.read(data, 0, data.length)) != -1) {
            buffer.write(data, 0, nRead);
        }

        return buffer.toByteArray();
    }

    /**
     * Logs a close failure instead of throwing, so a close in a finally block cannot hide an
     * earlier exception.
     */
    private void closeQuietly(@NonNull InputStream inputStream) {
        try {
            inputStream.close();
        } catch (IOException e) {
            Logger2.error(TAG, "[closeQuietly], e=" + e);
        }
    }

}

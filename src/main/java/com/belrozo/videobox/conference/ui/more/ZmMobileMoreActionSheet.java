/*
 * A "more" action sheet that is shown and dismissed under one fixed tag and keeps its menu current
 * as conference events arrive. Each observe* override first runs the base version. It then builds
 * a map from event key to Observer and registers the map with a helper for the activity and this
 * sheet's lifecycle owner. Most observers report a null payload to ErrorReporter and otherwise
 * call updateIfExists. Two observers call rebuildMenu instead, which dismisses the sheet when the
 * conference state is not usable and otherwise refreshes the claim-host item.
 */
package com.belrozo.videobox.conference.ui.more;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmBaseMoreActionSheet;
import com.belrozo.videobox.conference.ui.dialog.ZmNewBOEndAllBORoomsDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewEndAllBORoomsDialog;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.HashMap;

import us.zoom.proguard.ChatMessagesEvent;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.FlagProvider;
import us.zoom.proguard.MeetingRoleHelper;
import us.zoom.proguard.PollingStatusEvent;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.videomeetings.AppResources;

public class ZmMobileMoreActionSheet extends ZmBaseMoreActionSheet {
    private static final String TAG = "ZmMobileMoreActionSheet";

    /**
     * Uses the same tag as showSheet, so it acts on whatever sheet showSheet added under that tag.
     */
    public static boolean dismissSheet(@Nullable FragmentManager fm) {
        return ZmBaseActionSheet.dismiss(fm, TAG);
    }

    /**
     * A new sheet is created only when shouldShow accepts the tag with no dismiss message. showNow
     * then adds it synchronously rather than queueing the transaction.
     */
    public static void showSheet(@NonNull FragmentManager fm) {
        if (ZmBaseActionSheet.shouldShow(fm, TAG, null)) {
            new ZmMobileMoreActionSheet().showNow(fm, TAG);
        }
    }

    @Override
    public void observeSecondaryLiveData() {
        super.observeSecondaryLiveData();
        // Keys are user-command ids handed to addUserCmdObservers. All three observers react the
        // same way and differ only in the label they report.
        SparseArray<Observer> observerMap = new SparseArray<>();
        observerMap.put(1, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@Nullable ConfCmdEvent confCmdEvent) {
                // A null event is reported under its command label and skips the refresh, so
                // nothing is redrawn for it.
                if (confCmdEvent == null) {
                    ErrorReporter.reportNull("CMD_HOST_CHANGED");
                    return;
                }
                updateIfExists();
            }
        });
        observerMap.put(30, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@Nullable ConfCmdEvent confCmdEvent) {
                if (confCmdEvent == null) {
                    ErrorReporter.reportNull("CMD_BO_MODERATOR_CHANGED");
                    return;
                }
                updateIfExists();
            }
        });
        observerMap.put(54, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@Nullable ConfCmdEvent confCmdEvent) {
                if (confCmdEvent == null) {
                    ErrorReporter.reportNull("CMD_USER_ASSIGNCOHOST");
                    return;
                }
                updateIfExists();
            }
        });

        // Registered only after the map is complete; all entries share the activity and the
        // lifecycle owner DisplayUtils resolves for this sheet.
        confLiveDataHelper.addUserCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(ZmMobileMoreActionSheet.this), observerMap);
    }

    @Override
    public void observeInterpretationStatus() {
        // Despite its name, this override registers polling, chat-received and record-status
        // observers on the conference live data.
        super.observeInterpretationStatus();
        HashMap<ZmConfLiveDataType, Observer> observerHashMap = new HashMap<>();
        observerHashMap.put(ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED, new Observer<PollingStatusEvent>() {
            @Override
            public void onChanged(@Nullable PollingStatusEvent pollStatus) {
                if (pollStatus == null) {
                    ErrorReporter.reportNull("ON_POLLING_STATUS_CHANGED");
                    return;
                }
                updateIfExists();
            }
        });

        observerHashMap.put(ZmConfLiveDataType.CHAT_MESSAGES_RECEIVED, new Observer<ChatMessagesEvent>() {
            @Override
            public void onChanged(@Nullable ChatMessagesEvent receivedResult) {
                if (null == receivedResult) {
                    ErrorReporter.reportNull("CHAT_MESSAGES_RECEIVED");
                    return;
                }
                updateIfExists();
            }
        });

        // The hide value is ignored, null included. This event rebuilds the menu through
        // rebuildMenu rather than calling updateIfExists.
        observerHashMap.put(ZmConfLiveDataType.CENTER_HIDE_RECORD_STATUS_VIEW,
                new Observer<Boolean>() {
            @Override 
            public void onChanged(Boolean hide) {
                ZmMobileMoreActionSheet.rebuildMenu(ZmMobileMoreActionSheet.this);
            }
        });

        confLiveDataHelper.addConfLiveDataObservers(getActivity(), DisplayUtils.getLifecycleOwner(ZmMobileMoreActionSheet.this), observerHashMap);
    }

    @Override
    public void observeLobbyAndResourceStatus() {
        super.observeLobbyAndResourceStatus();
        SparseArray<Observer> observerMap = new SparseArray<>();
        // These keys are conference-command ids, registered through addConfCmdObservers rather
        // than the user-command helper used above.
        observerMap.put(180, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean status) {
                if (status == null) {
                    ErrorReporter.reportNull("CMD_CONF_LIVE_TRANSCRIPTION_STATUS_CHANGED");
                    return;
                }
                // A non-null status change is dropped silently, with nothing reported, while live
                // transcription is disabled.
                if (!ConfMeetingUtil.isLiveTranscriptionEnabled()) {
                    return;
                }
                updateIfExists();
            }
        });

        // Unlike the previous observer, any non-null status here triggers a refresh, with no
        // feature check.
        observerMap.put(267, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean status) {
                if (status == null) {
                    ErrorReporter.reportNull("CMD_CONF_MEETING_QA_STATUS_CHANGED");
                    return;
                }
                updateIfExists();
            }
        });

        confLiveDataHelper.addConfCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(ZmMobileMoreActionSheet.this), observerMap);
    }

    @Override
    public void observeAnnotationLiveData() {
        super.observeAnnotationLiveData();
        HashMap<ZmAnnotationLiveDataType, Observer> observerHashMap = new HashMap<>();
        observerHashMap.put(ZmAnnotationLiveDataType.ANNOTATE_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean annoStatus) {
                if (annoStatus == null) {
                    ErrorReporter.reportNull("ANNOTATE_STATUS_CHANGED");
                    return;
                }
                updateIfExists();
            }
        });

        annotationLiveDataHelper.addObservers(getActivity(), DisplayUtils.getLifecycleOwner(ZmMobileMoreActionSheet.this), observerHashMap);
    }

    @Override
    public void observeCompanionStatus() {
        super.observeCompanionStatus();
        HashMap<ZmConfUICmdType, Observer> observerHashMap = new HashMap<>();
        // The talk id is not used; any change rebuilds the menu, including the dismiss checks in
        // rebuildMenuItems.
        observerHashMap.put(ZmConfUICmdType.MY_VIEW_ONLY_TALK_CHANGED,
                new Observer<Integer>() {
            @Override
            public void onChanged(Integer talkInstid) {
                ZmMobileMoreActionSheet.rebuildMenu(ZmMobileMoreActionSheet.this);
            }
        });
        observerHashMap.put(ZmConfUICmdType.CHAT_MESSAGE_DELETED,
                new Observer<Boolean>() {
            // No null check here: a refresh happens whatever delSuccess holds, null included.
            @Override public void onChanged(Boolean delSuccess) {
                updateIfExists();
            }
        });

        confLiveDataHelper.addConfUICmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(ZmMobileMoreActionSheet.this), observerHashMap);
    }

    @Override
    public void endAllBreakoutRooms() {
        // Both branches hand the same parent fragment manager to a showIfNeeded call; only the
        // dialog class differs by the new-breakout flag.
        if (MeetingRoleHelper.isNewBOEnabled()) {
            ZmNewBOEndAllBORoomsDialog.showIfNeeded(
                    getParentFragmentManager());
        } else {
            ZmNewEndAllBORoomsDialog.showIfNeeded(
                    getParentFragmentManager());
        }
    }

    @NonNull
    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * Static wrapper that the observers call; it only forwards to the private rebuildMenuItems.
     */
    public static void rebuildMenu(
            @NonNull ZmMobileMoreActionSheet actionSheet) {
        actionSheet.rebuildMenuItems();
    }

    /**
     * Checks run in a fixed order. The sheet dismisses itself if the join has not succeeded, if
     * there is no own user, or if there is no default conference status. For example, a null
     * getMyself() dismisses the sheet even when the join succeeded.
     */
    private void rebuildMenuItems() {
        if (!FlagProvider.INSTANCE.isConfJoinSucceeded()) {
            dismiss();
            return;
        }
        CmmUser myself = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getMyself();
        if (myself == null) {
            dismiss();
            return;
        }

        IDefaultConfStatus confStatusObj = ConfContext2.getInstance().getDefaultConfStatus();
        if (confStatusObj == null) {
            dismiss();
            return;
        }

        Context ctx = getContext();
        // Unlike the checks above, a missing context or menu adapter returns without dismissing,
        // leaving the sheet as it is.
        if (ctx == null || mMenuAdapter == null) {
            return;
        }

        // Only the claim-host item is refreshed on this path; other menu items are left as they
        // are.
        updateClaimHostItem(ctx, myself, confStatusObj);
    }

    @Override
    public boolean shouldShowSection() {
        // Fixed settings: sections always shown, the scrolling layout, and no extra height added.
        return true;
    }

    @Override
    public int onGetlayout() {
        return AppResources.layout.zm_scroll_more_action_sheet;
    }

    @Override
    public int getExtraHeight() {
        return 0;
    }

    /**
     * These overrides only call the base class and add no behavior of their own.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

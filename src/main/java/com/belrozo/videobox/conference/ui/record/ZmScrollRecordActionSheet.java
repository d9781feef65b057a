/*
 * Shows a recording-controls bottom sheet of the same base type, but keeps it current through
 * lifecycle-bound observers instead of registered handlers. onViewCreated builds five groups of
 * observers, keyed either by numeric command codes or by live-data and UI-command types. Each
 * group goes to confLiveDataRegistry or annotationLiveDataHelper together with the activity and a
 * lifecycle owner. Most observers report a null payload to ErrorReporter and otherwise call
 * refreshContent or refreshRecordItems. onDestroyView removes all observers from both registries
 * before the base teardown.
 */
package com.belrozo.videobox.conference.ui.record;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.HashMap;

import us.zoom.proguard.PollingStatus;
import us.zoom.proguard.ChatMessageInfo;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.ConfSingleLiveDataRegistry;

public class ZmScrollRecordActionSheet extends ZmBaseNewRecordActionSheet {
    /**
     * Fragment tag shared by show, canShow and isShowing; a sheet is found only by this exact
     * string.
     */
    private static final String TAG = "ZmScrollMoreActionSheet";

    /**
     * Creates a new sheet and commits it synchronously, only when canShow allows it for this TAG.
     */
    public static void show(@NonNull FragmentManager fragmentManager) {
        if (canShow(fragmentManager, TAG, null)) {
            new ZmScrollRecordActionSheet().showNow(fragmentManager, TAG);
        }
    }

    /**
     * Collects every cmd, live-data, UI-command and user-cmd observer added below, so
     * onDestroyView can drop them with one call.
     */
    @NonNull
    private final ConfLiveDataRegistry confLiveDataRegistry = new ConfLiveDataRegistry();

    /**
     * Separate registry that holds only the annotation observers. onDestroyView clears it with its
     * own removeObservers call.
     */
    @NonNull
    protected ConfSingleLiveDataRegistry annotationLiveDataHelper = new ConfSingleLiveDataRegistry();

    @Override
    public void onDestroyView() {
        // Both registries are cleared before the base teardown, mirroring onViewCreated, where
        // they are filled after the base setup.
        confLiveDataRegistry.removeObservers();
        annotationLiveDataHelper.removeObservers();
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every binder passes getActivity() and the owner from DisplayUtils.getLifecycleOwner, so
        // they run here once the view exists. They run again on each view recreation, because
        // onDestroyView clears both registries.
        bindCmdObservers();
        bindConfLiveDataObservers();
        bindUiCmdObservers();
        bindHostCmdObservers();
        bindAnnotationObservers();
    }

    public static boolean isShowing(@Nullable FragmentManager fragmentManager) {
        return fragmentManager != null && fragmentManager.findFragmentByTag(TAG) != null;
    }

    private void bindCmdObservers() {
        // Keys are conference command codes. The observers for 123, 60 and 35 only report a null
        // payload, while those for 98 and 180 also refresh the content.
        SparseArray<Observer> observerSparseArray = new SparseArray<Observer>();

        observerSparseArray.put(123,
                new Observer<Boolean>() {

                    @Override
                    public void onChanged(@Nullable Boolean result) {
                        if (result == null) {
                            ErrorReporter.report("CMD_ROSTER_ATTRIBUTE_CHANGED_FORALL");
                        }
                    }
                });

        observerSparseArray.put(98,
                new Observer<Boolean>() {

                    @Override
                    public void onChanged(@Nullable Boolean result) {
                        if (result == null) {
                            ErrorReporter.report("CMD_ROSTER_ATTRIBUTE_CHANGED_FORALL");
                        } else {
                            refreshContent();
                        }
                    }
                });

        // Code 180 refreshes only while ConfMeetingUtil reports live transcription enabled. Only
        // null is checked, so a false value still triggers the refresh when transcription is
        // enabled.
        observerSparseArray.put(180,
                new Observer<Boolean>() {

                    @Override
                    public void onChanged(@Nullable Boolean result) {
                        if (result == null) {
                            ErrorReporter.report("CMD_CONF_LIVE_TRANSCRIPTION_STATUS_CHANGED");
                        } else if(ConfMeetingUtil.isLiveTranscriptionEnabled()) {
                            refreshContent();
                        }
                    }
                });

        observerSparseArray.put(60,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean result) {
                        if (result == null) {
                            ErrorReporter.report("CMD_CONF_LOBBY_STATUS_CHANGED");
                        }
                    }
                });

        observerSparseArray.put(35,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean result) {
                        if (result == null) {
                            ErrorReporter.report("CMD_CONF_ALLOW_RAISE_HAND_STATUS_CHANGED");
                        }
                    }
                });

        // Registers the whole array in one call, with the activity and the lifecycle owner from
        // DisplayUtils, so the observers follow that owner's lifecycle.
        confLiveDataRegistry.addConfCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), observerSparseArray);
    }

    private void bindConfLiveDataObservers() {
        HashMap<ZmConfLiveDataType, Observer> confInnerObserver = new HashMap<>();

        // Polling status and received chat messages both refresh the whole content; a null payload
        // is reported and skips the refresh.
        confInnerObserver.put(ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED,
                new Observer<PollingStatus>() {

                    @Override
                    public void onChanged(@Nullable PollingStatus status) {
                        if (status == null) {
                            ErrorReporter.report("ON_POLLING_STATUS_CHANGED");
                            return;
                        }
                        refreshContent();
                    }
                });

        confInnerObserver.put(ZmConfLiveDataType.CHAT_MESSAGES_RECEIVED,
                new Observer<ChatMessageInfo>() {
                    @Override
                    public void onChanged(@Nullable ChatMessageInfo chatMessage) {
                        if (chatMessage == null) {
                            ErrorReporter.report("CHAT_MESSAGES_RECEIVED");
                            return;
                        }
                        refreshContent();
                    }
                });

        // No null check here: any emission, including null or false, refreshes only the record
        // items.
        confInnerObserver.put(ZmConfLiveDataType.CENTER_HIDE_RECORD_STATUS_VIEW,
                new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                refreshRecordItems();
            }
        });
        
        confLiveDataRegistry.addConfLiveDataObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), confInnerObserver);
    }

    private void bindUiCmdObservers() {
        HashMap<ZmConfUICmdType, Observer> confUiCmdInnerObserver = new HashMap<>();
        
        // UI-command observers ignore their payload: a view-only talk change refreshes just the
        // record items, while a deleted chat message refreshes the whole content.
        confUiCmdInnerObserver.put(ZmConfUICmdType.MY_VIEW_ONLY_TALK_CHANGED, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                refreshRecordItems();
            }
        });

        confUiCmdInnerObserver.put(ZmConfUICmdType.CHAT_MESSAGE_DELETED,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        refreshContent();
                    }
                });
        
        confLiveDataRegistry.addConfUICmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), confUiCmdInnerObserver);
    }

    private void bindAnnotationObservers() {
        HashMap<ZmAnnotationLiveDataType, Observer> annotationInnerObserver = new HashMap<>();
        // Annotation status goes through the separate annotationLiveDataHelper registry; a null
        // value is reported and nothing is refreshed.
        annotationInnerObserver.put(ZmAnnotationLiveDataType.ANNOTATE_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean result) {
                if (result == null) {
                    ErrorReporter.report("ANNOTATE_STATUS_CHANGED");
                    return;
                }
                refreshContent();
            }
        });

        annotationLiveDataHelper.addObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), annotationInnerObserver);
    }

    private void bindHostCmdObservers() {
        // Keys are user command codes. Codes 1, 30 and 54 refresh the content on a non-null event,
        // while 44, 45 and 49 only report a null event and do nothing otherwise.
        SparseArray<Observer> hostCmdObserverSparseArray = new SparseArray<Observer>();
        hostCmdObserverSparseArray.put(1,
                new Observer<ConfCmdEvent>() {

                    @Override
                    public void onChanged(@Nullable ConfCmdEvent confCmdEvent) {
                        if (confCmdEvent == null) {
                            ErrorReporter.report("CMD_HOST_CHANGED");
                            return;
                        }
                        refreshContent();
                    }
                });

        hostCmdObserverSparseArray.put(30,
                new Observer<ConfCmdEvent>() {
                    @Override
                    public void onChanged(@Nullable ConfCmdEvent confCmdEvent) {
                        if (confCmdEvent == null) {
                            ErrorReporter.report("CMD_BO_MODERATOR_CHANGED");
                            return;
                        }
                        refreshContent();
                    }
                });

        hostCmdObserverSparseArray.put(54,
                new Observer<ConfCmdEvent>() {

                    @Override
                    public void onChanged(@Nullable ConfCmdEvent confCmdEvent) {
                        if (confCmdEvent == null) {
                            ErrorReporter.report("CMD_USER_ASSIGNCOHOST");
                            return;
                        }
                        refreshContent();
                    }
                });


        hostCmdObserverSparseArray.put(44,
                new Observer<ConfCmdEvent>() {

                    @Override
                    public void onChanged(@Nullable ConfCmdEvent confCmdEvent) {
                        if (confCmdEvent == null) {
                            ErrorReporter.report("CMD_USER_RAISE_HAND");
                            return;
                        }
                    }
                });

        hostCmdObserverSparseArray.put(45,
                new Observer<ConfCmdEvent>() {

                    @Override
                    public void onChanged(@Nullable ConfCmdEvent confCmdEvent) {
                        if (confCmdEvent == null) {
                            ErrorReporter.report("CMD_USER_LOWER_HAND");
                            return;
                        }
                    }
                });

        hostCmdObserverSparseArray.put(49,
                new Observer<ConfCmdEvent>() {

                    @Override
                    public void onChanged(@Nullable ConfCmdEvent confCmdEvent) {
                        if (confCmdEvent == null) {
                            ErrorReporter.report("CMD_USER_FEEDBACK_CHANGED");
                            return;
                        }
                    }
                });

        // Handed to addUserCmdObservers rather than addConfCmdObservers, with the same activity
        // and lifecycle owner as the other groups.
        confLiveDataRegistry.addUserCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), hostCmdObserverSparseArray);
    }


}

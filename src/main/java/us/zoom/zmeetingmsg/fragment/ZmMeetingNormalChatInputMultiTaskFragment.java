/*
 * Chat input fragment for the multitasking container that connects meeting events to its handler
 * methods and controls the legal notice panel. After the parent's onActivityCreated runs,
 * setupObservers registers conference UI command observers, a deleted-messages live data observer
 * and, when the chat model is supported, a listener that forwards message changes and updates.
 * containerState is set through onContainerStateChanged, and together with the chat restriction
 * info it decides whether refreshLegalNotice shows the panel. unregisterChatListeners removes the
 * listener under the same support check that added it.
 */
package us.zoom.zmeetingmsg.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.proguard.AccountHelper;
import us.zoom.proguard.ChatMessageItem2;
import us.zoom.proguard.ChatMessagesDeletedEvent;
import us.zoom.proguard.ChatRestrictionInfo;
import us.zoom.proguard.CmaRegionChangeEvent;
import us.zoom.proguard.ConfStatusEvent;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingChatModelListener;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;
import us.zoom.videomeetings.R_2;
import us.zoom.zmsg.view.mm.MMSlashCommandPopupView;

public class ZmMeetingNormalChatInputMultiTaskFragment extends ZmMeetingNormalChatInputFragment {

    private static final String TAG96 = "ZmMeetingNormalChatInputMultiTaskFragment";

    // Current multitasking container state; the legal notice is hidden in half-screen state.
    protected ZmMultitaskingContainerStateEnum containerState = ZmMultitaskingContainerStateEnum.HALF_SCREEN;

    /**
     * Receives chat model callbacks once addChatModelListener registers it. A changed batch is
     * forwarded only when all of it is chat items, while single-message updates are always
     * forwarded.
     */
    private MeetingChatModelListener chatModelListener = new MeetingChatModelListener() {
        @Override
        public void onChatMessagesChanged(int sessionType, boolean isLastPage, int flags, @NonNull List<Object> items) {
            List<ChatMessageItem2> itemList = filterChatMessageItems(items);
            // Forwards only if every entry was a ChatMessageItem2. With 3 items of which 1 is
            // another type, the filtered size 2 differs from 3 and the whole batch is dropped. An
            // empty batch gives 0 == 0 and is still forwarded.
            if (itemList != null && itemList.size() == items.size()) {
                handleChatMessagesChanged(sessionType, isLastPage, flags, itemList);
            }
        }

        @Override
        public void onChatMessageUpdated(int sessionType, int flag, long refreshValue, int status) {
            handleChatMessageUpdated(sessionType, flag, refreshValue, status);
        }

        @NonNull
        private List<ChatMessageItem2> filterChatMessageItems(@NonNull List<Object> items) {
            ArrayList<ChatMessageItem2> chatMessageItems = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                Object item = items.get(i);
                if (item instanceof ChatMessageItem2) {
                    chatMessageItems.add((ChatMessageItem2) item);
                }
            }
            return chatMessageItems;
        }

        @Override
        public void onChatMessagesRemoved(int sessionType, boolean isLastPage, int flags, @NonNull List<Long> ids) {
            // Do nothing
        }
    };

    @NonNull
    private final Object liveDataToken = AccountHelper.Companion.getInstance().getLiveDataService().createLiveDataToken();

    @Override
    public void onKeyboardOpen() {
        if (!isAdded() || inputView == null) {
            return;
        }
        if (editText != null) {
            resetInputState();
            if (shouldShowPopup) {
                // A slash-command popup that is showing is dismissed now, then re-laid out and
                // shown again 50 ms later through the handler.
                if (slashCommandPopupView != null && slashCommandPopupView.isShowing()) {
                    slashCommandPopupView.dismiss();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The field is read again when the runnable runs, so a popup cleared
                            // during the delay is skipped. All three accessors return the same
                            // field.
                            if (getSlashCommandPopupView(ZmMeetingNormalChatInputMultiTaskFragment.this) != null) {
                                getSlashCommandPopupViewForShow(ZmMeetingNormalChatInputMultiTaskFragment.this).updateLayout();
                                getSlashCommandPopupViewForHide(ZmMeetingNormalChatInputMultiTaskFragment.this).showPopup();
                            }
                        }
                    }, 50);
                }
            }
        }
        updateInputLayout();
    }

    @Override
    public void onContainerStateChanged(ZmMultitaskingContainerStateEnum targetContainerState) {
        // The state is stored before the refresh because refreshLegalNotice reads containerState.
        containerState = targetContainerState;
        refreshLegalNotice();
    }

    /**
     * These static accessors are used from the delayed runnable in onKeyboardOpen. Each returns
     * this fragment's slashCommandPopupView.
     */
    public static MMSlashCommandPopupView getSlashCommandPopupView(ZmMeetingNormalChatInputMultiTaskFragment itm) {
        return itm.slashCommandPopupView;
    }

    public static MMSlashCommandPopupView getSlashCommandPopupViewForShow(ZmMeetingNormalChatInputMultiTaskFragment itm) {
        return itm.slashCommandPopupView;
    }

    public static MMSlashCommandPopupView getSlashCommandPopupViewForHide(ZmMeetingNormalChatInputMultiTaskFragment itm) {
        return itm.slashCommandPopupView;
    }

    /**
     * Observes only CHAT_MESSAGES_DELETED. A null event is reported through ErrorReporter instead
     * of being forwarded. Observation is tied to the token, the activity and the lifecycle owner
     * that DisplayUtils gives for this fragment.
     */
    private void registerChatMessageObservers() {
        HashMap<ZmConfLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfLiveDataType.CHAT_MESSAGES_DELETED, new Observer<ChatMessagesDeletedEvent>() {
            @Override
            public void onChanged(ChatMessagesDeletedEvent data) {
                if (data == null) {
                    ErrorReporter.report("CHAT_MESSAGES_DELETED");
                } else {
                    onChatMessagesDeleted(data);
                }
            }
        });
        AccountHelper.Companion.getInstance().getLiveDataService().observeLiveData(liveDataToken, getActivity(), DisplayUtils.getLifecycleOwner(this), hashMap);
    }

    private void registerConfUICmdObservers() {
        // The observer map comes from this helper call, which receives the tag and a message. The
        // two entries below are added to whatever map it returns.
        HashMap<ZmConfUICmdType, Observer> observers = com.google.android.gms.internal.mlkit_common.a.r(TAG96,
                "initConfUICmdLiveData: ", new Object[0]);

        // Status events are passed on without a null check, unlike the CMA region observer below.
        observers.put(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED, new Observer<ConfStatusEvent>() {
            @Override
            public void onChanged(ConfStatusEvent data) {
                Logger2.log(TAG96, "CONF_CMD_STATUS_CHANGED onChange");
                onConfStatusChanged(data);
            }
        });

        observers.put(ZmConfUICmdType.ON_CMA_REGION_STATUS_CHANGED, new Observer<CmaRegionChangeEvent>() {
            @Override
            public void onChanged(CmaRegionChangeEvent data) {
                Logger2.log(TAG96, "ZmCMARegionChangeEvent onchange ---CMA");
                // A null region event is reported and ignored. Otherwise the notice is refreshed
                // through sinkRefreshChatLegalNotice.
                if (data == null) {
                    ErrorReporter.report("ZmCMARegionChangeEvent");
                    return;
                } else {
                    sinkRefreshChatLegalNotice();
                }
            }
        });

        AccountHelper.Companion.getInstance().getLiveDataService().observeUICmdLiveData(liveDataToken, getActivity(), DisplayUtils.getLifecycleOwner(this), observers);
    }

    /**
     * Registers in this order: UI commands, then live data, then the chat model listener. It is
     * called from onActivityCreated.
     */
    private void setupObservers() {
        registerConfUICmdObservers();
        registerChatMessageObservers();
        addChatModelListener();
    }

    private void addChatModelListener() {
        // When no activity is attached, the listener is not added for this call.
        if (getActivity() == null) {
            return;
        }

        ChatRestrictionInfo restrictionModel = AccountHelper.Companion.getInstance().getChatRestrictionInfo();
        // Adding depends on isChatModelSupported. unregisterChatListeners checks the same flag
        // before removing, so the two calls match while the flag stays the same.
        if (restrictionModel.isChatModelSupported()) {
            restrictionModel.addMeetingChatModelListener(chatModelListener);
        }
    }

    @Override
    public void onInputCleared() {
    }

    @Override
    public void refreshLegalNotice() {
        if (legalNoticePanel == null) {
            return;
        }

        ChatRestrictionInfo restrictionModel = AccountHelper.Companion.getInstance().getChatRestrictionInfo();
        // When the notice is hidden by restriction, the panel is hidden.
        if (restrictionModel.isChatLegalNoticeHidden()) {
            legalNoticePanel.setVisibility(View.GONE);
            return;
        }

        boolean isHalfScreen = containerState == ZmMultitaskingContainerStateEnum.HALF_SCREEN;
        // false is passed here, while the subgroup fragment passes isSubgroup.
        String text = restrictionModel.getChatLegalBtnStr(false);
        if (isHalfScreen || StringUtils.isNullOrEmpty(text)) {
            legalNoticePanel.setVisibility(View.GONE);
        } else {
            legalNoticePanel.setVisibility(View.VISIBLE);
            legalNoticePanel.setLegalText(text);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The parent setup runs first, and the observers are registered after it.
        super.onActivityCreated(savedInstanceState);
        setupObservers();
    }

    @Override
    @NonNull
    public CharSequence getSendHint() {
        // Falls back to an empty string when the fragment is detached or has no context, which
        // keeps the @NonNull return.
        if (isAdded() && getContext() != null && getResources() != null) {
            Context context = getContext();
            return context.getResources().getText(R_2.string.zm_webinar_txt_attendee_send_hint_11380);
        } else {
            return "";
        }
    }

    @Override
    public void unregisterChatListeners() {
        // Mirrors addChatModelListener and removes the same listener instance under the same
        // support check.
        ChatRestrictionInfo restrictionModel = AccountHelper.Companion.getInstance().getChatRestrictionInfo();
        if (restrictionModel.isChatModelSupported()) {
            restrictionModel.removeMeetingChatModelListener(chatModelListener);
        }
    }

    @Override
    public void onClickEmojiButton() {
        Logger2.log(TAG96, "onClickBtnEmoji: ");
        // The emoji panel controller is hidden before the parent handles the click.
        if (emojiPanelController != null) {
            emojiPanelController.hidePanel();
        }
        super.onClickEmojiButton();
    }
}

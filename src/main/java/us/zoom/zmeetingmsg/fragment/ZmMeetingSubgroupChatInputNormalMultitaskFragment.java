/*
 * Subgroup chat input fragment for the multitasking container, following the same wiring as the
 * normal multitask input. onActivityCreated calls setupObservers after the parent setup, which
 * registers UI command and deleted-message observers under one live data token and adds a chat
 * model listener when the model is supported. onContainerStateChanged updates containerState and
 * refreshes the legal notice. The notice text is requested with isSubgroup rather than a fixed
 * value. unregisterChatListeners removes the listener under the same support check that added it.
 */
package us.zoom.zmeetingmsg.fragment;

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
import us.zoom.zmsg.view.mm.MMSlashCommandPopupView;

public class ZmMeetingSubgroupChatInputNormalMultitaskFragment extends MeetingSubgroupChatInputNormalFragment {

    private static final String TAG97 = "ZmMeetingSubgroupChatInputNormalMultitaskFragment";

    /**
     * Forwards chat model callbacks. A changed batch is passed on only when every element is a
     * chat item, and updates are passed on directly.
     */
    private MeetingChatModelListener chatModelListener = new MeetingChatModelListener() {
        @Override
        public void onChatMessagesChanged(int sessionType, boolean isLastPage, int flags, @NonNull List<Object> items) {
            List<ChatMessageItem2> itemList = filterChatMessageItems(items);
            // Compares sizes to reject mixed batches. For example, 4 items with one foreign entry
            // filter to 3, and nothing is forwarded. An empty list still passes, because 0 equals
            // 0.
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


    /**
     * Like the ForShow and ForHide accessors, this returns the same slashCommandPopupView field.
     * The delayed runnable in onKeyboardOpen uses them.
     */
    public static MMSlashCommandPopupView getSlashCommandPopupView(ZmMeetingSubgroupChatInputNormalMultitaskFragment itm) {
        return itm.slashCommandPopupView;
    }

    @Override
    public void onContainerStateChanged(ZmMultitaskingContainerStateEnum targetContainerState) {
        // containerState must be set before refreshLegalNotice, which reads it.
        containerState = targetContainerState;
        refreshLegalNotice();
    }

    /**
     * Called once from onActivityCreated. It registers UI command observers, then live data
     * observers, then the chat model listener.
     */
    private void setupObservers() {
        registerConfUICmdObservers();
        registerChatMessageObservers();
        addChatModelListener();
    }

    private void addChatModelListener() {
        // Skips adding the listener when the fragment has no activity.
        if (getActivity() == null) {
            return;
        }

        ChatRestrictionInfo restrictionModel = AccountHelper.Companion.getInstance().getChatRestrictionInfo();
        // unregisterChatListeners checks the same isChatModelSupported flag before removing.
        if (restrictionModel.isChatModelSupported()) {
            restrictionModel.addMeetingChatModelListener(chatModelListener);
        }
    }

    public static MMSlashCommandPopupView getSlashCommandPopupViewForShow(ZmMeetingSubgroupChatInputNormalMultitaskFragment itm) {
        return itm.slashCommandPopupView;
    }

    public static MMSlashCommandPopupView getSlashCommandPopupViewForHide(ZmMeetingSubgroupChatInputNormalMultitaskFragment itm) {
        return itm.slashCommandPopupView;
    }

    /**
     * Only deletions are observed here. A null event goes to ErrorReporter, and a non-null event
     * goes to onChatMessagesDeleted.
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
        // The map returned by this helper call, which takes the tag and a message, receives the
        // two observers below.
        HashMap<ZmConfUICmdType, Observer> observers = com.google.android.gms.internal.mlkit_common.a.r(TAG97,
                "initConfUICmdLiveData: ", new Object[0]);

        observers.put(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED, new Observer<ConfStatusEvent>() {
            @Override
            public void onChanged(ConfStatusEvent data) {
                Logger2.log(TAG97, "CONF_CMD_STATUS_CHANGED onChange");
                // The status event is forwarded as received, including null.
                onConfStatusChanged(data);
            }
        });

        observers.put(ZmConfUICmdType.ON_CMA_REGION_STATUS_CHANGED, new Observer<CmaRegionChangeEvent>() {
            @Override
            public void onChanged(CmaRegionChangeEvent data) {
                Logger2.log(TAG97, "ZmCMARegionChangeEvent onchange ---CMA");
                // A null event is reported and dropped. A non-null event triggers
                // sinkRefreshChatLegalNotice.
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

    @Override
    public void onClickEmojiButton() {
        Logger2.log(TAG97, "onClickBtnEmoji: ");
        // Hides the emoji panel controller first, then lets the parent handle the click.
        if (emojiPanelController != null) {
            emojiPanelController.hidePanel();
        }
        super.onClickEmojiButton();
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
        // The subgroup flag selects which legal string is returned.
        String text = restrictionModel.getChatLegalBtnStr(isSubgroup);
        if (isHalfScreen || StringUtils.isNullOrEmpty(text)) {
            legalNoticePanel.setVisibility(View.GONE);
        } else {
            legalNoticePanel.setVisibility(View.VISIBLE);
            legalNoticePanel.setLegalText(text);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The observers are registered only after the parent's onActivityCreated completes.
        super.onActivityCreated(savedInstanceState);
        setupObservers();
    }

    @Override
    public void unregisterChatListeners() {
        ChatRestrictionInfo restrictionModel = AccountHelper.Companion.getInstance().getChatRestrictionInfo();
        if (restrictionModel.isChatModelSupported()) {
            restrictionModel.removeMeetingChatModelListener(chatModelListener);
        }
    }



    @Override
    public void onKeyboardOpen() {
        // A detached fragment or a missing input view skips all work, including updateInputLayout.
        if (!isAdded() || inputView == null) {
            return;
        }
        if (editText != null) {
            resetInputState();
            if (shouldShowPopup) {
                // A showing popup is dismissed and then reshown after a 50 ms delay, after
                // updateLayout is called on it.
                if (slashCommandPopupView != null && slashCommandPopupView.isShowing()) {
                    slashCommandPopupView.dismiss();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the field again at run time, so a popup cleared during the
                            // delay is not touched.
                            if (getSlashCommandPopupView(ZmMeetingSubgroupChatInputNormalMultitaskFragment.this) != null) {
                                getSlashCommandPopupViewForShow(ZmMeetingSubgroupChatInputNormalMultitaskFragment.this).updateLayout();
                                getSlashCommandPopupViewForHide(ZmMeetingSubgroupChatInputNormalMultitaskFragment.this).showPopup();
                            }
                        }
                    }, 50);
                }
            }
        }
        updateInputLayout();
    }

}

/*
 * Shows the messages held under one chat message of a meeting (found by session id and message
 * id), loading them from local storage when present and otherwise asking the messenger for pages
 * of PAGE_SIZE items. onCreateView reads the ids and topic from the arguments, sets up the list,
 * and puts off the first load until the RecyclerView's first global layout. It also registers a
 * messenger listener, which onDestroyView removes. Each sync request's id is kept in syncRequestId
 * so that only the matching response is applied: a response with an empty last value replaces the
 * list, and any other appends to it. Reaching the last item while scrolling asks for the next
 * page, and pull-to-refresh repeats the local load.
 */
package us.zoom.zmsg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.ChatContext2;
import us.zoom.proguard.MessageItem;
import us.zoom.proguard.MessageListAdapter;
import us.zoom.proguard.MessageSyncContext;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMEllipsisTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.proguard.ChatMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public abstract class MeetingChatMessageListFragment extends ZMDialogFragment
  implements View.OnClickListener, ChatContext2 {
  /**
   * Number of items asked for in each sync request, for the first page and for each following page
   * alike.
   */
  private static final int PAGE_SIZE = 30;

  @Nullable
  private View titleBar;
  @Nullable
  private View backButton;
  @Nullable
  private View closeButton;
  @Nullable
  private ZMEllipsisTextView titleText;
  @Nullable
  private SwipeRefreshLayout refreshLayout;
  @Nullable
  private RecyclerView recyclerView;
  @Nullable
  private String sessionId;
  @Nullable
  private String messageId;
  @Nullable
  private String meetingId;
  @Nullable
  private String meetingTopic;
  /**
   * Id of the sync request still awaiting a response. MCC_OnSyncMessage drops responses whose id
   * differs and then clears this field, and loadLocalMessages reports a pending load only while it
   * is non-empty.
   */
  @Nullable
  private String syncRequestId;
  @Nullable
  private MessageListAdapter listAdapter;

  /**
   * Checks for load-more on every scroll state change, so a page can be requested when scrolling
   * starts, settles or stops at the bottom.
   */
  @NonNull
  private RecyclerView.OnScrollListener scrollListener =
      new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
          super.onScrollStateChanged(recyclerView, newState);
          checkLoadMore(recyclerView);
        }
      };

  /**
   * Forwards sync responses to the fragment's own handler; it is added in onCreateView and removed
   * in onDestroyView.
   */
  @NonNull
  private IZoomMessengerUIListener messengerListener =
      new SimpleZoomMessengerUIListener() {
        @Override
        public void MCC_OnSyncMessage(
            @Nullable String reqId, ZMsgProtos.MCCSyncMessageResp response) {
          MeetingChatMessageListFragment.this.MCC_OnSyncMessage(reqId, response);
        }
      };

  /**
   * Returns false if any id, the messenger, the session or the message is missing, or if the sync
   * context is in state 1. Otherwise it returns whether a sync request id is held. Callers use
   * this result to keep the refresh spinner on. When local items exist, no request is sent, so
   * true then means only that an earlier request's id is still held.
   */
  public boolean loadLocalMessages() {
    if (StringUtils.isEmpty(messageId)) {
      return false;
    }

    ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
    if (zoomMessenger == null) {
      return false;
    }

    ZoomChatSession zoomChatSession = zoomMessenger.findSessionById(sessionId);
    if (zoomChatSession == null) {
      return false;
    }

    ChatMessage message = zoomChatSession.getMessageById(messageId);
    if (message == null) {
      return false;
    }

    List<MessageItem> localData = message.MCCGetMessageVec();
    if (!CollectionUtils.isEmpty(localData)) {
      if (listAdapter != null) {
        listAdapter.setData(localData);
      }
    } else {
      MessageSyncContext ctx = message.MCCGetMessageSyncCtx();
      // Same state check as in requestSyncMessages: in state 1 no further request is sent, and the
      // false result lets the caller stop the spinner.
      if (ctx != null && ctx.syncState == 1) {
        return false;
      }

      // No local messages yet: request the first page from the server.
      syncRequestId =
          zoomMessenger.MCCSyncMessage(
              ZMsgProtos.MCCSyncMessageParam.newBuilder()
                  .setSessionId(sessionId)
                  .setMessageId(messageId)
                  .setMeetingId(meetingId)
                  .setPageSize(PAGE_SIZE)
                  .build());
    }

    return !StringUtils.isEmpty(syncRequestId);
  }

  @Override
  public void dismiss() {
    finishFragment(true);
  }

  @Override
  public void onClick(View view) {
    // The back button gets this listener on every device, the close button only on tablets, and
    // both dismiss.
    if (view == backButton || view == closeButton) {
      dismiss();
    }
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View root =
        inflater.inflate(
            AppResources.layout.zm_meeting_chat_list_fragment, container, false);
    // Without arguments all four fields stay null, so loadLocalMessages stops at its first check
    // and returns false.
    Bundle arguments = getArguments();
    if (arguments != null) {
      sessionId = arguments.getString("sessionID");
      messageId = arguments.getString("messageID");
      meetingId = arguments.getString("meetingID");
      meetingTopic = arguments.getString("meetingTopic");
    }

    titleBar = root.findViewById(AppResources.ViewIds.panelTitleBar);
    backButton = root.findViewById(AppResources.ViewIds.btnBack);
    closeButton = root.findViewById(AppResources.ViewIds.btnClose);
    titleText = root.findViewById(AppResources.ViewIds.txtTitle);

    refreshLayout = root.findViewById(AppResources.ViewIds.swipeRefreshLayout);
    recyclerView = root.findViewById(AppResources.ViewIds.recyclerView);
    if (refreshLayout != null) {
      // Pull-to-refresh repeats the local load. The spinner stays on only if a request id is held,
      // and MCC_OnSyncMessage turns it off once that response arrives.
      refreshLayout.setOnRefreshListener(() -> stopRefreshIfIdle());
    }

    if (recyclerView != null) {
      LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
      recyclerView.setLayoutManager(layoutManager);
      recyclerView
          .getViewTreeObserver()
          .addOnGlobalLayoutListener(
              new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                  // The listener removes itself so the first load runs once, after the list has
                  // been laid out.
                  recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                  boolean loading = loadLocalMessages();
                  if (refreshLayout != null) {
                    refreshLayout.setRefreshing(loading);
                  }
                }
              });
      recyclerView.addOnScrollListener(scrollListener);

      listAdapter = new MessageListAdapter(getContext(), getMessengerInst(), getNavContext());
      recyclerView.setAdapter(listAdapter);
    }

    // On tablets the title bar turns white, the title uses the primary text colour, the close
    // button is shown and the back button is hidden.
    if (ZmDeviceUtils.isTabletNew(getContext())) {
      if (titleBar != null) {
        titleBar.setBackgroundColor(getResources().getColor(AppResources.color.zm_white));
      }

      if (titleText != null) {
        titleText.setTextColor(getResources().getColor(AppResources.color.zm_v2_txt_primary));
      }

      if (closeButton != null) {
        closeButton.setOnClickListener(this);
        closeButton.setVisibility(View.VISIBLE);
      }

      if (backButton != null) {
        backButton.setVisibility(View.GONE);
      }
    }

    // Set on every device, even though the back button is hidden on tablets.
    if (backButton != null) {
      backButton.setOnClickListener(this);
    }

    if (titleText != null) {
      titleText.setText(meetingTopic);
    }

    // Must stay paired with the removal in onDestroyView, or responses would reach a fragment
    // whose views are gone.
    getMessengerInst().getMessengerUIListenerMgr().addListener(messengerListener);

    return root;
  }

  @Override
  public void onDestroyView() {
    getMessengerInst().getMessengerUIListenerMgr().removeListener(messengerListener);
    super.onDestroyView();
  }

  /**
   * Called only from the refresh layout's own listener, so refreshLayout is set when this runs.
   * The spinner is turned off at once when no sync is pending.
   */
  private void stopRefreshIfIdle() {
    boolean syncing = loadLocalMessages();
    if (!syncing) {
      refreshLayout.setRefreshing(false);
    }
  }

  /**
   * Asks for the next page only when the message's sync context exists, reports hasMore and is not
   * in state 1. Its lastValue is passed so the server continues from that point, and
   * MCC_OnSyncMessage appends the result when that value is non-empty.
   */
  private void requestSyncMessages() {
    if (StringUtils.isEmpty(messageId)) {
      return;
    }

    ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
    if (zoomMessenger == null) {
      return;
    }

    ZoomChatSession zoomChatSession = zoomMessenger.findSessionById(sessionId);
    if (zoomChatSession == null) {
      return;
    }

    ChatMessage message = zoomChatSession.getMessageById(messageId);
    if (message == null) {
      return;
    }

    MessageSyncContext messageSyncContext = message.MCCGetMessageSyncCtx();
    if (messageSyncContext == null
        || !messageSyncContext.hasMore
        || messageSyncContext.syncState == 1) {
      return;
    }

    // Continue from the last synced position.
    syncRequestId =
        zoomMessenger.MCCSyncMessage(
            ZMsgProtos.MCCSyncMessageParam.newBuilder()
                .setSessionId(sessionId)
                .setMessageId(messageId)
                .setMeetingId(meetingId)
                .setPageSize(PAGE_SIZE)
                .setLastValue(messageSyncContext.lastValue)
                .build());
  }

  /**
   * Skips null input and responses to any request other than the latest one, clears the pending
   * id, turns off the spinner, converts each result into a MessageItem, then replaces or extends
   * the adapter's data depending on the request's last value.
   */
  private void MCC_OnSyncMessage(
      @Nullable String reqId, @Nullable ZMsgProtos.MCCSyncMessageResp response) {
    if (reqId == null || response == null) {
      return;
    }

    if (!StringUtils.isSameString(reqId, syncRequestId)) {
      return;
    }
    // Clearing the id means a repeated delivery with the same id is ignored, and loadLocalMessages
    // returns false until a new request is sent.
    syncRequestId = null;

    ZMsgProtos.MCCSyncMessageParam requestParam = response.getReqParam();
    if (requestParam == null) {
      return;
    }

    if (refreshLayout != null) {
      refreshLayout.setRefreshing(false);
    }

    // A null or empty result list produces an empty list, which on a first page clears the
    // adapter.
    ArrayList<MessageItem> messages = new ArrayList<>();
    List<ZMsgProtos.MCCMessageInfo> resultList = response.getResultList();
    if (!CollectionUtils.isEmpty(resultList)) {
      for (ZMsgProtos.MCCMessageInfo info : resultList) {
        MessageItem item = MessageItem.fromMessageInfo(info);
        messages.add(item);
      }
    }
    if (listAdapter != null) {
      // An empty last value marks the first page, which replaces the list.
      if (StringUtils.isEmpty(requestParam.getLastValue())) {
        listAdapter.setData(messages);
      } else {
        listAdapter.addAll(messages);
      }
    }
  }

  /**
   * Requests a page only when the last item is visible. With 30 items, 10 child views and last
   * visible position 29, the check 29 < 29 fails, so a request is made; at position 25 it returns.
   * It also returns with no child views or with fewer items than child views. The cast relies on
   * the LinearLayoutManager installed in onCreateView.
   */
  private void checkLoadMore(@NonNull RecyclerView recyclerView) {
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    if (layoutManager == null) {
      return;
    }

    // Load the next page once the last item is visible.
    int lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    if (layoutManager.getChildCount() <= 0
        || layoutManager.getItemCount() < layoutManager.getChildCount()
        || lastPosition < layoutManager.getItemCount() - 1) {
      return;
    }

    requestSyncMessages();
  }

}

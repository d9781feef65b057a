/*
 * Shows the comments of one chat thread as a vertical list, loading them page by page from the
 * thread data provider and keeping an adapter and its comment index in step with messenger events.
 * initialize binds the session and thread. loadComments issues the first backward (history, dir 1)
 * and forward (recent, dir 2) page requests and registers each with the request tracker. The
 * asynchronous results that reach onGetCommentData are matched against those requests and turned
 * into display items by updateComments, which also picks the scroll position. When the loaded
 * window may not reach the newest comment, reaching the end of the list pages forward. A handler
 * held by weak reference runs queued scrolls and a once-a-second sender-name refresh until the
 * view detaches.
 */
package us.zoom.component.features.chat.UI.comments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.material3.a3_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import com.google.protobuf.GeneratedMessageLite;
import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView;
import us.zoom.component.features.chat.UI.model.ThreadUnreadInfo;
import us.zoom.component.features.chat.UI.thread.MMContentMessageAnchorInfo;
import us.zoom.proguard.PageLoadListener;
import us.zoom.proguard.ChatMessageData;
import us.zoom.proguard.UiCallback;
import us.zoom.proguard.BuddyNameUtils;
import us.zoom.proguard.ZoomMessengerContext;
import us.zoom.proguard.CommentIndex;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ChatMessage;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.SingleTapListener;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Subclasses can override createAdapter, needShowUnreadMark, onCommentsUpdated and onScrollIdle.
 * Most event callbacks below (file transfers, reactions, edits, pins, thread events) have empty
 * bodies here, so they have no effect unless a subclass overrides them.
 */
public class MMCommentsRecyclerView extends RecyclerView {
    private static final String TAG = "MMCommentsRecyclerView";
    /**
     * loadMoreComments asks for PAGE_SIZE + 1 = 21 ids per page. The unread-jump path in
     * loadCommentsImpl and onConnectReturn is taken only when more than PAGE_SIZE * 2 = 40
     * comments are unread, and the normal first page is capped at that same 40.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Records the outstanding request for each direction. isLoading and isRequestPending read it,
     * and clearAllData and onConnectReturn reset it before new first-page requests are issued.
     */
    @NonNull
    private final CommentReqTracker requestTracker = new CommentReqTracker();
    @NonNull
    private final HashMap<String, String> messageIdMap = new HashMap<>();
    protected String sessionId;
    /**
     * Despite its name, this task only triggers a full adapter refresh. refreshAdapter(false)
     * removes any earlier copy and posts it again with a 500 ms delay, so a burst of calls
     * collapses into one refresh.
     */
    @NonNull
    private final Runnable scrollToBottomTask = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter adapter = MMCommentsRecyclerView.this.commentsAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };
    @NonNull
    private final Runnable loadMoreTask = this::loadMoreRecentComments;
    @NonNull
    private final CommentHandler handler = new CommentHandler(this);
    /**
     * Cleared by onConnectReturn when the connect result is nonzero.
     */
    @NonNull
    private final Set<String> pendingMsgIds = new HashSet<>();
    @NonNull
    private final Set<String> reservedIds = new HashSet<>();
    /**
     * Sender JIDs whose buddy data changed, added by addUpdatedBuddyJid. The handler's screen-name
     * pass rewrites sender names for matching items and then empties the set.
     */
    @NonNull
    private final Set<String> pendingJids = new HashSet<>();
    /**
     * Set when a history page comes back with state bit 8 while the connection is not good. The
     * next matched result with callback type 2 asks the session API to reset the read time once
     * and clears the flag.
     */
    private boolean pulledBeforeLogin;
    /**
     * Set by the setter or by a successful onConnectReturn. parseThreadData4ThreadId stops
     * retrying the thread-id lookup only when this is true and two or more attempts have been
     * counted.
     */
    private boolean allowFinishActivity;
    @Nullable
    private PageLoadListener pageLoadListener;
    @Nullable
    private ParentFragmentCallback parentFragment;
    /**
     * While set, loads center on the anchor comment instead of the unread position or the latest
     * page. addNewComment ignores live comments, and onConnectReturn returns without reloading.
     */
    @Nullable
    private MMContentMessageAnchorInfo anchorInfo;
    private boolean isResumed;
    /**
     * Starts at 1. Each isPullingNew load checks it and increments it: count 1 passes and becomes
     * 2, count 2 passes and becomes 3, and count 3 is refused with firstPageFailed set. This
     * allows two automatic retries. Any load without isPullingNew resets the count to 1.
     */
    private int retryCount = 1;
    private LinearLayoutManager layoutManager;
    @Nullable
    private UiCallback uiCallback;
    /**
     * Set when a dirty history page ends in sync error or when the automatic retry limit is hit.
     * While it is true, loadMoreComments starts a cold first-page reload instead of paging.
     */
    private boolean firstPageFailed = false;
    @Nullable
    private ZmBuddyMetaInfo buddyMetaInfo;
    private boolean isShowing;
    @Nullable
    private ChatMessageData threadItem;
    @Nullable
    private String myJid;
    /**
     * Latest matched forward result. After a dirty history page causes the adapter to be cleared,
     * updateComments replays this result so the recent items it carried are rebuilt.
     */
    @Nullable
    private IMProtos.CommentDataResult pendingForwardResult = null;
    /**
     * Latest matched backward result. tryPullDownToLoadMessages checks its callback type and
     * direction bit before it schedules a forward page.
     */
    @Nullable
    private IMProtos.CommentDataResult pendingBackwardResult = null;
    /**
     * When false, scrollToBottom queues nothing. loadMoreComments sets it back to true through
     * setScrollToBottomRequestEnabled.
     */
    protected boolean scrollToBottomEnabled = true;
    public CommentsAdapter commentsAdapter;
    /**
     * Kept when a forward result ends in sync error (state 16) and no callback is still pending
     * for that direction. While the connection is good, loadMoreComments pages from this result's
     * start comment rather than the last loaded item. A ready result (state 1) clears it.
     */
    @Nullable
    private IMProtos.CommentDataResult latestResult;
    /**
     * Backward counterpart of latestResult, with the same rules, used when paging history.
     */
    @Nullable
    private IMProtos.CommentDataResult earliestResult;
    /**
     * Set when a history page comes back in any state other than ready (1). The next backward
     * result that is ready or carries the sync-error bit clears the adapter and rebuilds the list
     * from fresh results.
     */
    private boolean historyDirty = false;
    /**
     * Non-null while a thread-id lookup is in flight. It blocks a second lookup in
     * loadCommentsImpl and makes isLoading report true.
     */
    @Nullable
    private IMProtos.ThreadDataResult pendingThreadData = null;
    @Nullable
    private ThreadUnreadInfo unreadInfo;
    /**
     * Copied from the comment index in initialize. When it is 1 and a thread item exists,
     * onConnectReturn clears the thread's unread comment count.
     */
    private int threadSortType;
    /**
     * markSelected compares item server times against these values. While it is null, no item is
     * marked.
     */
    private Set<Long> selectedIds;
    private boolean pullDownScheduled = false;
    /**
     * Server time of the thread root. When threadId is empty, it is used to look the id up, and a
     * value of 0 makes loadCommentsImpl give up at once.
     */
    private long threadSvrId;
    /**
     * When set, updateComments scrolls to this message through traversalNewMessages instead of the
     * tracked anchor. loadCommentsImpl also uses it to request the recent rather than the history
     * direction from a start comment, and updateUnreadInfo does nothing without it.
     */
    @Nullable
    private String notificationMsgId;
    @Nullable
    private SingleTapListener singleTapListener;
    @Nullable
    private String threadId;
    /**
     * True when the loaded window may not reach the newest comment. While it is set, a scroll that
     * settles with the last item fully visible loads a forward page. It is cleared once the
     * provider reports no more recent comments after the last loaded one.
     */
    private boolean localMsgDirty;
    /**
     * Counts failed thread-id resolutions. Together with allowFinishActivity, it ends the retry
     * loop in parseThreadData4ThreadId at two attempts.
     */
    private int threadSyncAttempts = 0;
    /**
     * Set from isGroup in initialize and passed into every ChatMessageData.create call.
     */
    private boolean threadMode = false;
    @Nullable
    private GestureDetector gestureDetector;

    private void setIsLocalMsgDirty(boolean isLocalMsgDirty) {
        this.localMsgDirty = isLocalMsgDirty;
    }

    public MMCommentsRecyclerView(@NonNull Context context) {
        super(context);
        setupViews();
    }

    public MMCommentsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public MMCommentsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void setupViews() {
        // Item animations are turned off, so the frequent notifyDataSetChanged calls redraw rows
        // without change animations.
        setItemAnimator(null);

        // This runs inside the constructor, before initialize, so sessionId is still null when the
        // adapter is created. A subclass override runs before the subclass's own fields are
        // initialized.
        this.commentsAdapter = createAdapter();
        this.layoutManager = new LinearLayoutManager(getContext()) {
            // Makes onFirstLayoutCompleted fire only for the first completed layout of this layout
            // manager.
            private boolean layoutCompleted;

            @NonNull
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // Default item parameters make each row full width and as tall as its content.
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                if (!layoutCompleted) {
                    layoutCompleted = true;
                    UiCallback callback = uiCallback;
                    if (callback != null) {
                        callback.onFirstLayoutCompleted();
                    }
                }
            }
        };
        setLayoutManager(layoutManager);

        // If the current user is not available, setup stops here. No scroll listener or tap
        // detector is installed, and myJid stays null, so updateComments skips every result.
        ZoomBuddy zoomBuddy2 = ZoomMessenger.getInstance().getMyself();
        if (zoomBuddy2 == null) {
            return;
        }
        myJid = zoomBuddy2.getJid();

        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only state changes matter here; paging and keyboard hiding are decided in
                // handleScrollStateChanged.
                handleScrollStateChanged(newState);
            }
        });

        // Fed from dispatchTouchEvent. A single tap notifies the listener and falls through to the
        // default return value, so it does not claim the gesture.
        this.gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                SingleTapListener listener = singleTapListener;
                if (listener != null) {
                    listener.onSingleTap();
                }

                return super.onSingleTapUp(e);
            }
        });
    }

    /**
     * Tracks the last request issued in each direction (1 history, 2 recent). requestsByDir holds
     * the pending callback count used by isPending and match. pendingByDir holds the same ReqInfo
     * objects for isSameRequest duplicate checks, and an entry is dropped there once its server
     * (xms) callback arrives.
     */
    public static class CommentReqTracker {
        @NonNull
        private final SparseArray<ReqInfo> requestsByDir = new SparseArray<>();
        @NonNull
        private final SparseArray<ReqInfo> pendingByDir = new SparseArray<>();

        public void clearRequests() {
            requestsByDir.clear();
        }

        public void clearPendingRequests() {
            pendingByDir.clear();
        }

        /**
         * Registers a request with no anchor message id.
         */
        public void updateReqInfo(IMProtos.CommentDataResult aDataResult, int aReqCount) {
            updateReqInfo(aDataResult, null, aReqCount);
        }

        /**
         * True while the request in that direction still awaits at least one of its db or xms
         * callbacks. A direction that was never registered reports false.
         */
        public boolean isPending(int aDir) {
            ReqInfo reqInfo = requestsByDir.get(aDir);
            return reqInfo != null && reqInfo.pendingCount > 0;
        }

        /**
         * Results in direction 0 are ignored. The existing ReqInfo for the direction is reused and
         * reset, so a new request replaces the old one, and callbacks carrying the old ids stop
         * matching. Example: a db id and an xms id both present give pendingCount 2; only a db id
         * gives 1; both empty give 0, so the direction is not pending at all.
         */
        public void updateReqInfo(@Nullable IMProtos.CommentDataResult tmpDataResult, @Nullable String aCallbackAnchorMid, int aReqCount) {
            if (tmpDataResult != null) {
                int dir = tmpDataResult.getDir();
                String dbReqId = tmpDataResult.getDbReqId();
                String xmsReqId = tmpDataResult.getXmsReqId();
                Logger2.debug(TAG,
                    androidx.appcompat.widget.a.t(new StringBuilder("updateReqInfo: Dir = ").append(dir)
                        .append(", DbReqId = ").append(dbReqId).append(", XmsReqId = "), xmsReqId, ", anchorMsgId = ", aCallbackAnchorMid));

                if (tmpDataResult.getDir() == 0) {
                    return;
                }

                ReqInfo reqInfo = requestsByDir.get(tmpDataResult.getDir());

                if (reqInfo == null) {
                    reqInfo = new ReqInfo();
                }
                requestsByDir.put(tmpDataResult.getDir(), reqInfo);
                reqInfo.pendingCount = 0;
                reqInfo.dataResult = tmpDataResult;
                reqInfo.anchorMsgId = aCallbackAnchorMid;
                reqInfo.pageSize = aReqCount;

                // The same object sits in both arrays, so the decrement done in match is seen
                // through either one.
                pendingByDir.put(tmpDataResult.getDir(), reqInfo);

                // one pending callback for each of the db and xms requests
                if (!TextUtils.isEmpty(tmpDataResult.getDbReqId())) {
                    reqInfo.pendingCount++;
                }
                if (!TextUtils.isEmpty(tmpDataResult.getXmsReqId())) {
                    reqInfo.pendingCount++;
                }
            }
        }

        /**
         * Returns the stored request when the given result shares its nonempty db id or nonempty
         * xms id. updateComments adds that request's comment ids to the index.
         */
        @Nullable
        public IMProtos.CommentDataResult getMatchedRequest(@Nullable IMProtos.CommentDataResult aDataResult) {
            if (aDataResult == null) {
                return null;
            }

            ReqInfo reqInfo = requestsByDir.get(aDataResult.getDir());

            if (reqInfo == null) {
                return null;
            }

            // Two empty ids never match. A result is accepted only through a nonempty db id or a
            // nonempty xms id that equals the stored one.
            if (!(!TextUtils.isEmpty(aDataResult.getDbReqId())
                && TextUtils.equals(aDataResult.getDbReqId(), reqInfo.dataResult.getDbReqId()))
                && !(!TextUtils.isEmpty(aDataResult.getXmsReqId())
                && TextUtils.equals(aDataResult.getXmsReqId(), reqInfo.dataResult.getXmsReqId()))) {
                return null;
            }
            return reqInfo.dataResult;
        }

        /**
         * Returns the anchor recorded for the result's direction without checking request ids.
         * updateComments passes it to scrollAnchorMsgPosition.
         */
        @Nullable
        public String getAnchorMsgId(@Nullable IMProtos.CommentDataResult aDataResult) {
            if (aDataResult == null) {
                return null;
            }
            ReqInfo reqInfo = requestsByDir.get(aDataResult.getDir());
            if (reqInfo == null) {
                return null;
            }

            return reqInfo.anchorMsgId;
        }

        /**
         * Returns the request for the direction only if it went to the server, meaning its xms id
         * is not empty.
         */
        @Nullable
        public IMProtos.CommentDataResult getXmsRequest(int aDir) {
            ReqInfo reqInfo = requestsByDir.get(aDir);
            if (reqInfo == null) {
                return null;
            }

            if (!TextUtils.isEmpty(reqInfo.dataResult.getXmsReqId())) {
                return reqInfo.dataResult;
            }
            return null;
        }

        /**
         * Compares against pendingByDir, whose entry lasts until the xms callback arrives. It
         * returns true only when a server request is still outstanding and every parameter,
         * including the page size stored at registration, is equal. loadCommentsImpl then skips
         * issuing an identical request.
         */
        public boolean isSameRequest(
            int aDir,
            @Nullable String channel,
            int pageSize,
            @Nullable String threadId,
            long threadIdSvrT,
            @Nullable String startCommentId,
            long startCommentTime
        ) {
            ReqInfo reqInfo = pendingByDir.get(aDir);
            if (reqInfo == null) {
                return false;
            }

            if (reqInfo.dataResult == null) {
                return false;
            }

            return TextUtils.equals(channel, reqInfo.dataResult.getChannel())
                && TextUtils.equals(threadId, reqInfo.dataResult.getThreadId())
                && pageSize == reqInfo.pageSize
                && threadIdSvrT == reqInfo.dataResult.getThreadSvrT()
                && TextUtils.equals(startCommentId, reqInfo.dataResult.getStartComment())
                && startCommentTime == reqInfo.dataResult.getStartSvrT()
                && !TextUtils.isEmpty(reqInfo.dataResult.getXmsReqId());
        }

        /**
         * Consumes one pending callback for the result's direction. It returns false for null
         * results, unknown directions and stale ids, and handleCommentDataResult then drops the
         * result.
         */
        public boolean match(@Nullable IMProtos.CommentDataResult aDataResult) {
            if (aDataResult == null) {
                return false;
            }

            ReqInfo reqInfo = requestsByDir.get(aDataResult.getDir());
            if (reqInfo == null) {
                Logger2.warn(
                    TAG,
                    "[CommentReqInfo::match] result[dir=%d], info is null.",
                    aDataResult.getDir()
                );
                return false;
            }

            if (reqInfo.dataResult != null) {
                Logger2.info(
                    TAG,
                    "[CommentReqInfo::match] result[dir=%d,dbReqId=%s,xmsReqId=%s], info[dbReqInfo=%s,xmsReqId=%s]",
                    aDataResult.getDir(),
                    aDataResult.getDbReqId(),
                    aDataResult.getXmsReqId(),
                    reqInfo.dataResult.getDbReqId(),
                    reqInfo.dataResult.getXmsReqId()
                );
            }

            if (!(!TextUtils.isEmpty(aDataResult.getDbReqId())
                && TextUtils.equals(aDataResult.getDbReqId(), reqInfo.dataResult.getDbReqId()))
                && !(!TextUtils.isEmpty(aDataResult.getXmsReqId())
                && TextUtils.equals(aDataResult.getXmsReqId(), reqInfo.dataResult.getXmsReqId()))) {
                return false;
            }

            // After both the db and xms callbacks arrive, the count reaches 0 and isPending
            // reports false. A repeated callback drives it below zero, which isPending also reads
            // as idle.
            reqInfo.pendingCount--;

            ReqInfo reqPendingInfo = pendingByDir.get(aDataResult.getDir());
            // The xms callback ends the duplicate-check window. Storing null has the same effect
            // as removal for the get calls above.
            if (reqPendingInfo != null && TextUtils.equals(reqPendingInfo.dataResult.getXmsReqId(), aDataResult.getXmsReqId())) {
                pendingByDir.put(aDataResult.getDir(), null);
            }
            return true;
        }

        /**
         * Per-direction request state: outstanding callback count, requested page length, anchor
         * to scroll to once results arrive, and the request result itself.
         */
        public static class ReqInfo {
            int pendingCount;
            int pageSize;
            @Nullable
            String anchorMsgId;
            IMProtos.CommentDataResult dataResult;
        }
    }

    /**
     * Jumps to a notification's message. It first tries the id as a message id; on success it
     * cancels queued bottom scrolls and reports focus and highlight. Otherwise it parses the id as
     * a server time, and if that also fails it forces a bottom scroll. It returns true only for a
     * hit by id, and an empty id does nothing.
     */
    private boolean traversalNewMessages(@NonNull String messageId) {
        UiCallback callback = this.uiCallback;
        if (!StringUtils.isEmpty(messageId)) {
            // The new-message marker is not a real comment, so it is not set as the highlighted
            // anchor.
            if (!"MSGID_NEW_MSG_MARK_ID".equals(messageId)) {
                this.commentsAdapter.setAnchorMessageId(messageId);
            }
            if (scrollToMessage(messageId)) {
                Logger2.debug(TAG, "[traversalNewMessages] scroll preAnchor action ok.");
                // A bottom scroll still queued on the handler would otherwise run after this jump
                // and undo it.
                stopScrollToBottom();
                if (callback != null) {
                    callback.onMessageFocused(messageId);
                    callback.onMessageHighlighted(messageId);
                }
                return true;
            }
            // A non-numeric id leaves the value at 0. Example: "12345" parses and is tried as a
            // server time, while "abc" goes straight to the forced bottom scroll.
            long longValue = 0L;
            try {
                longValue = Long.parseLong(messageId);
            } catch (Exception ignored) {
            }
            if (longValue == 0L || !scrollToServerTime(longValue)) {
                scrollToBottom(true);
            }
            if (callback != null) {
                // The jump result is reported even when only the fallback scroll happened.
                callback.onJumpResult(null, false, true);
            }
        }
        return false;
    }

    @Nullable
    public ChatMessageData findMessageItem(@Nullable String aMessageId) {
        return commentsAdapter.findMessageItem(aMessageId);
    }

    /**
     * @return 3 if nothing is visible, -1 if not found, 1 above, 2 below, 0 visible
     */
    public int getMessageVisibleState(@Nullable String aMessageId) {
        if (layoutManager.findFirstVisibleItemPosition() == RecyclerView.NO_POSITION) {
            return 3;
        }

        int tmpIndex = commentsAdapter.findPosition(aMessageId);
        if (tmpIndex == -1) {
            return -1;
        }

        // The visible range includes partially shown rows, so a row that is cut off at either edge
        // reports 0.
        if (tmpIndex < layoutManager.findFirstVisibleItemPosition()) {
            return 1;
        } else if (tmpIndex > layoutManager.findLastVisibleItemPosition()) {
            return 2;
        }
        return 0;
    }

    /**
     * Example: with 30 items, itemCount - 5 = 25, so this is true once position 26 or later is
     * visible, meaning one of the last four rows.
     */
    public boolean isNearBottom() {
        int bottomPos = layoutManager.findLastVisibleItemPosition();
        return layoutManager.getItemCount() - 5 < bottomPos;
    }

    public boolean hasVisibleItems() {
        return this.layoutManager.findFirstVisibleItemPosition() != RecyclerView.NO_POSITION;
    }

    public boolean isLoading() {
        // Counts either paging direction waiting on callbacks and a thread-id lookup in flight.
        return requestTracker.isPending(1) || requestTracker.isPending(2) || pendingThreadData != null;
    }

    public boolean isLocalMsgDirty() {
        return this.localMsgDirty;
    }

    public boolean isAtBottom() {
        // Also true when the content is shorter than the view and cannot scroll at all.
        return !canScrollVertically(1);
    }

    /**
     * Holds the view weakly so queued messages do not keep a detached list alive. Every branch
     * returns if the view has been collected. The time-label and read-state messages have empty
     * handlers.
     */
    public static class CommentHandler extends Handler {
        static final int MSG_SCROLL_TO_BOTTOM = 1;
        static final int MSG_UPDATE_SCREEN_NAME = 2;
        static final int MSG_UPDATE_TIME_LABELS = 3;
        static final int MSG_UPDATE_READ_STATE = 4;
        private final WeakReference<MMCommentsRecyclerView> viewRef;

        public CommentHandler(@NonNull MMCommentsRecyclerView aView) {
            this.viewRef = new WeakReference<>(aView);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_SCROLL_TO_BOTTOM:
                    scrollToBottom(msg.arg1 != 0);
                    break;
                case MSG_UPDATE_SCREEN_NAME:
                    updateScreenNames();
                    break;
                case MSG_UPDATE_TIME_LABELS:
                    updateTimeLabels();
                    break;
                case MSG_UPDATE_READ_STATE:
                    updateReadState();
                    break;
            }
        }

        /**
         * Force jumps to the last position. Otherwise it scrolls only when the last visible row is
         * within four of the end. Example: with 30 items (end index 29), last visible 25 gives 4 <
         * 5 and scrolls, while 24 gives 5 and does not.
         */
        private void scrollToBottom(boolean force) {
            MMCommentsRecyclerView view = viewRef.get();
            if (view == null) {
                return;
            }

            final int endIndex = view.commentsAdapter.getItemCount() - 1;
            if (force) {
                view.scrollToPosition(endIndex);
            } else if (endIndex - view.layoutManager.findLastVisibleItemPosition() < 5) {
                view.scrollToPosition(endIndex);
            }
        }

        /**
         * Reschedules itself every second once onAttachedToWindow starts it, and runs until detach
         * clears the queue. When the view is hidden or no JIDs are pending, it only reschedules.
         * If any pending sender has no buddy yet, the pass stops and the set is kept for the next
         * try.
         */
        private void updateScreenNames() {
            MMCommentsRecyclerView view = viewRef.get();
            if (view == null) {
                return;
            }

            if (!view.isShown() || view.pendingJids.isEmpty()) {
                sendEmptyMessageDelayed(MSG_UPDATE_SCREEN_NAME, 1000);
                return;
            }

            final int size = view.commentsAdapter.getItemCount();

            boolean needRefresh = false;
            for (int i = 0; i < size; i++) {
                ChatMessageData messageItem = view.commentsAdapter.getItem(i);
                if (messageItem != null) {
                    if (view.pendingJids.contains(messageItem.senderJid)) {
                        ZoomBuddy zoomBuddy2 = ZoomMessenger.getInstance()
                            .getBuddyWithJID(messageItem.senderJid);
                        if (zoomBuddy2 == null) {
                            sendEmptyMessageDelayed(MSG_UPDATE_SCREEN_NAME, 1000);
                            return;
                        }
                        Logger2.info(TAG, "update screen name, jid=%s", messageItem.senderJid);
                        // The session's buddy meta info is passed only for group items; other
                        // items get null.
                        messageItem.senderName = (BuddyNameUtils.getDisplayName(
                            zoomBuddy2,
                            messageItem.isGroup ? view.buddyMetaInfo : null, null
                        ));
                        needRefresh = true;
                    }
                }
            }
            // The set is emptied only after a full pass in which every pending sender resolved.
            view.pendingJids.clear();

            // The list is refreshed only while resumed. Otherwise the new names show up the next
            // time rows are bound.
            if (view.isResumed && needRefresh) {
                Logger2.info(TAG, "update list, ");
                view.commentsAdapter.notifyDataSetChanged();
            }
            sendEmptyMessageDelayed(MSG_UPDATE_SCREEN_NAME, 1000);
        }

        private void updateTimeLabels() {
        }

        private void updateReadState() {
        }
    }

    /**
     * Adds with validation and a soft bottom scroll.
     */
    public void addMessageById(@Nullable final String aMessageId) {
        addMessageById(aMessageId, true);
    }

    public void onScrollToMessage(@Nullable String anchorItemGuid) {
    }

    public boolean needShowUnreadMark() {
        return false;
    }

    /**
     * Run from loadMoreTask. The scheduled flag is cleared first so later pull-downs can queue it
     * again. The loading footer stays only if the forward request is still waiting on callbacks.
     */
    private void loadMoreRecentComments() {
        pullDownScheduled = false;
        loadMoreComments(2);
        if (isRequestPending(2)) {
            commentsAdapter.showLoadingFooter();
            commentsAdapter.notifyDataSetChanged();
        } else {
            commentsAdapter.hideLoadingFooter();
        }
        updateLoadingState();
    }

    /**
     * Rebuilds an item by local message id through updateMessageItem. Messages that are neither
     * loaded nor the thread root are ignored there.
     */
    private void refreshMessageImpl(@Nullable String aMessageId) {
        ZoomChatSession session = ZoomMessenger.getInstance().getSessionById(sessionId);
        if (session == null) {
            return;
        }

        ChatMessage msg = session.getMessageById(aMessageId);
        if (msg == null) {
            return;
        }

        updateMessageItem(msg);
    }

    public void onThreadEvent(int aWhat, @Nullable String aThreadId) {
    }

    public void onFileTransferStarted(@Nullable CharSequence aJid, String aFileId) {
    }

    public void onFileTransferFinished(@Nullable CharSequence aJid, String aFileId) {
    }

    public void onFileTransferFailed(@Nullable CharSequence aJid, @Nullable String aFileId) {
    }

    public void onMessagesChanged() {
    }

    public void onMessageItemChanged(@Nullable ChatMessageData aMessage) {
    }

    /**
     * Returns true and refreshes the whole list when the id is a loaded comment or the thread
     * root. An empty id or missing index returns false.
     */
    public boolean refreshIfContains(@Nullable String aMessageId) {
        CommentIndex index = this.commentsAdapter.getCommentIndex();
        if (TextUtils.isEmpty(aMessageId) || index == null) {
            return false;
        }

        if (index.findMessageById(aMessageId) != null) {
            notifyDataChanged();
            return true;
        }

        if (refreshThreadItem(aMessageId)) {
            notifyDataChanged();
            return true;
        }

        return false;
    }

    /**
     * Matches only the thread root id. If both ids are null, TextUtils.equals treats them as equal
     * and the thread item is refreshed.
     */
    private boolean refreshThreadItem(@Nullable String addMessageItemGuid) {
        if (!TextUtils.equals(addMessageItemGuid, threadId)) {
            return false;
        }
        commentsAdapter.refreshThreadItem();
        return true;
    }

    public boolean isCommentHistoryReady() {
        return commentsAdapter.isCommentHistoryReady();
    }

    public void addUpdatedBuddyJid(@Nullable String jid) {
        // The next handler pass, at most about a second later, applies the new name to matching
        // rows.
        pendingJids.add(jid);
    }

    /**
     * Scans the last ten positions. Example: with 25 items, it checks positions 24 down to 15. A
     * match queues a soft bottom scroll, which moves only if the user is already near the end.
     */
    public void scrollToBottomIfRecent(@NonNull String aNotificationId) {
        for (int i = 1; i <= 10; i++) {
            final int pos = commentsAdapter.getItemCount() - i;
            if (pos >= 0) {
                ChatMessageData comment = commentsAdapter.getItem(pos);
                if (comment != null && StringUtils.isSameString(comment.messageId, aNotificationId)) {
                    scrollToBottom(false);
                }
            }
        }
    }

    public boolean scrollToMessage(@Nullable final String aMessageId) {
        return scrollToMessage(aMessageId, false);
    }

    public void onThreadMessageEvent(int aWhat, String aThreadId, @Nullable String aMessageId) {
    }

    public void onMessageStateChanged(@Nullable String aMessageId) {
    }

    public void onMessageDeleted(@Nullable String aMessageId) {
    }

    public void onMessageRevoked(@NonNull String aMessageId) {
    }

    public void onMessageEdited(@Nullable String aMessageId) {
    }

    /**
     * Adds or replaces the item with validation, then refreshes only its row. Returns false when
     * the adapter did not keep the item or cannot place it.
     */
    public boolean updateItem(@NonNull ChatMessageData item) {
        CommentsAdapter adapter = commentsAdapter;
        if (adapter == null) {
            return false;
        }
        adapter.addOrUpdateItem(item, true);
        if (findMessageItem(item.messageId) == null) {
            return false;
        }
        int pos = commentsAdapter.findPosition(item.messageId);
        if (pos == -1) {
            return false;
        }
        commentsAdapter.notifyItemChanged(pos);
        return true;
    }

    /**
     * Scans the laid-out range, so a partly shown row counts as visible.
     */
    public boolean isMessageVisible(@Nullable String aMessageId) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        for (int i = first; i <= last; i++) {
            ChatMessageData msg = commentsAdapter.getItem(i);
            if (msg != null && TextUtils.equals(msg.messageId, aMessageId)) {
                return true;
            }
        }
        return false;
    }

    public void onE2EMessageEvent(int aResult, @Nullable String aSessionId, @Nullable String aMessageId,
        @Nullable String aThreadId, @Nullable String aReqId, @Nullable String aExtra) {
    }

    public void onMessageIdChanged(@Nullable String oldMsgId, @Nullable String newMsgId) {
    }

    public void onFileDownloaded(@Nullable String aJid, @Nullable String aFileId) {
    }

    public void onFileUploaded(@Nullable String aJid, @Nullable String aFileId) {
    }

    public void onFileDeleted(@Nullable String aJid, String aFileId) {
    }

    public void onWhiteboardPreviewInfoUpdated(@Nullable ZMsgProtos.WhiteboardPreviewInfo info, int aErrorCode) {
    }

    public void onReactionAdded(@Nullable String aSessionId, @Nullable String aMessageId, long aServerTime, int aCount) {
    }

    public void onReactionRemoved(@Nullable String aSessionId, @Nullable String aMessageId, long aServerTime, int aCount) {
    }

    /**
     * Called from the constructor through setupViews, so an override must not depend on initialize
     * having run.
     */
    public CommentsAdapter createAdapter() {
        return new CommentsAdapter(getContext(), sessionId);
    }

    /**
     * Returns the next row only when both the given message and the next row are marked as
     * continuations.
     */
    public ChatMessageData getNextContinuousItem(@Nullable ChatMessageData aMessage) {
        if (aMessage == null || !aMessage.isContinuation) {
            return null;
        }

        CommentsAdapter adapter = commentsAdapter;
        if (adapter == null) {
            return null;
        }

        int pos = adapter.findPosition(aMessage.messageId);
        if (pos < 0) {
            return null;
        }

        ChatMessageData result = commentsAdapter.getItem(pos + 1);
        if (result != null && result.isContinuation) {
            return result;
        }
        return null;
    }

    /**
     * Checks only attached child views. It returns false as soon as a visible E2E item is missing
     * from the session or its state is outside the four listed values. Non-E2E rows are ignored,
     * so an empty list returns true.
     */
    public boolean areVisibleE2EMessagesReady() {
        ZoomChatSession session = ZoomMessenger.getInstance().getSessionById(sessionId);
        if (session == null) {
            return false;
        }

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AbsMessageView) {
                ChatMessageData data = ((AbsMessageView) child).getMessageItem();
                if (data != null && data.isE2EMessage) {
                    ChatMessage msg = session.getMessageById(data.messageId);
                    if (msg == null) {
                        return false;
                    }
                    int state = msg.getMessageState();
                    if (state != 7 && state != 4 && state != 1 && state != 2) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public boolean isDataEmpty() {
        return commentsAdapter.isDataEmpty();
    }

    /**
     * fromRequest true reports whether a load request was issued (onLoadRequested). False reports
     * whether an asynchronous result was accepted (onLoadFinished).
     */
    private void notifyPageLoad(boolean fromRequest, boolean success) {
        PageLoadListener listener = this.pageLoadListener;
        if (listener == null) {
            return;
        }

        if (fromRequest) {
            listener.onLoadRequested(success);
        } else {
            listener.onLoadFinished(success);
        }
    }

    private void prepareMessageItem(@Nullable ChatMessageData message) {
    }

    public void onFileTransferCanceled(@Nullable CharSequence aJid, @Nullable String aFileId) {
    }

    /**
     * The scroll is queued rather than run at once, so scrollToMessage, scrollToServerTime and
     * stopScrollToBottom can still cancel it before it runs.
     */
    public void scrollToBottom(boolean force) {
        if (scrollToBottomEnabled) {
            handler.obtainMessage(CommentHandler.MSG_SCROLL_TO_BOTTOM, force ? 1 : 0, 0)
                .sendToTarget();
        }
    }

    /**
     * Only sets the flag on a server-time match and never clears it. The loop stops at the first
     * match.
     */
    public void markSelected(@NonNull ChatMessageData aMessage) {
        Set<Long> ids = selectedIds;
        if (ids != null) {
            for (Long selectedId : ids) {
                if (aMessage.serverSideTime == selectedId.longValue()) {
                    aMessage.isSelected = true;
                    break;
                }
            }
        }
    }

    public void onMessageVisible(@Nullable String aSessionId, @Nullable String aMessageId) {
    }

    /**
     * Same return codes as getMessageVisibleState, but the lookup is by server time through the
     * comment index. A missing index also yields -1.
     */
    public int getMessageVisibleStateByTime(long aSvrT) {
        if (layoutManager.findFirstVisibleItemPosition() == RecyclerView.NO_POSITION) {
            return 3;
        }

        CommentIndex index = commentsAdapter.getCommentIndex();
        if (index == null) {
            return -1;
        }

        int pos = index.indexOfServerTime(aSvrT);
        if (pos == -1) {
            return -1;
        }

        if (pos < layoutManager.findFirstVisibleItemPosition()) {
            return 1;
        } else if (pos > layoutManager.findLastVisibleItemPosition()) {
            return 2;
        }
        return 0;
    }

    public void onControlMessage(@Nullable final String aSessionId, final @Nullable String aMessageId, final int aControlMsgType) {
    }

    /**
     * Works only for rows that are on screen and have a bound holder. Each row's view is treated
     * as an AbsMessageView.
     */
    @Nullable
    public Rect getMessageLocationOnScreen(@NonNull ChatMessageData aMessage) {
        final RecyclerView.LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) manager;
            int first = lm.findFirstVisibleItemPosition();
            int last = lm.findLastVisibleItemPosition();
            for (int i = first; i <= last; i++) {
                final ChatMessageData msg = commentsAdapter.getItem(i);
                if (msg != null && StringUtils.isSameString(msg.messageId, aMessage.messageId)) {
                    RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(i);
                    if (holder != null) {
                        return ((AbsMessageView) holder.itemView).getMessageLocationOnScreen();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Rebinds a single row when the message is loaded, and does nothing when it is not.
     */
    public void refreshItem(@NonNull ChatMessageData message) {
        CommentsAdapter adapter = commentsAdapter;
        if (adapter != null) {
            int index = adapter.findPosition(message.messageId);
            if (index != -1) {
                commentsAdapter.notifyItemChanged(index);
            }
        }
    }

    public void onFileProgress(@Nullable final String aFileId, @Nullable final String aMessageId, final int aPercentage, final int aCompletedSize, final int aBitsPerSecond) {
    }

    @Nullable
    public ChatMessageData updateMessageItem(@Nullable ChatMessage aMessage) {
        return updateMessageItem(aMessage, true);
    }

    public void onIndicatorStatusChanged(@Nullable String aMsgID, @Nullable String aSessionId,
        long aMsgSvrTime, int aIndicatorStatus) {
    }

    /**
     * With validation on, messages that are neither loaded nor the thread root are ignored, and
     * new messages are only added with validation off. It returns null when the thread data
     * provider is missing or the item cannot be built. Every successful call refreshes the whole
     * list.
     */
    @Nullable
    public ChatMessageData updateMessageItem(@Nullable ChatMessage aMessage, boolean aIsNeedValidate) {
        if (aMessage == null) {
            return null;
        }

        if (commentsAdapter.findMessageItem(aMessage.getMessageId()) == null
            && !TextUtils.equals(aMessage.getMessageId(), threadId)
            && aIsNeedValidate) {
            return null;
        }
        ZoomMessengerContext context = ZoomMessengerContext.INSTANCE;
        if (ZoomMessenger.getInstance().getThreadDataProvider() == null) {
            return null;
        }

        // The reaction flag is decided per message by the conference module's chat option, and is
        // false when there is no conference module.
        boolean notifyMsg = context.getConfModule() != null
            && context.getConfModule().getChatOption().isAddReactionEnabled(aMessage);

        final ChatMessageData messageItem =
            ChatMessageData.create(
                aMessage,
                sessionId,
                threadMode,
                notifyMsg,
                getContext(),
                null,
                aMessage.isComment()
            );
        if (messageItem == null) {
            return null;
        }

        commentsAdapter.addOrUpdateItem(messageItem, aIsNeedValidate);
        commentsAdapter.notifyDataSetChanged();

        return messageItem;
    }

    /**
     * Places the matching row 100 dp from the top and cancels any queued bottom scroll that would
     * otherwise override it.
     */
    public boolean scrollToServerTime(long aServerTime) {
        CommentIndex index = commentsAdapter.getCommentIndex();
        if (index == null) {
            return false;
        }

        int pos = index.indexOfServerTime(aServerTime);
        if (pos != -1) {
            handler.removeMessages(CommentHandler.MSG_SCROLL_TO_BOTTOM);
            layoutManager.scrollToPositionWithOffset(pos, DisplayUtils.dip2px(getContext(), 100.0f));
            return true;
        }

        return false;
    }

    public void onFileProgressWithSize(@Nullable String aFileId, @Nullable String aMessageId, long aCompletedSize,
        int aPercentage, long aTotalSize, long aBitsPerSecond) {
    }

    public boolean isLastItemVisible() {
        // A partly shown last row counts. With an empty list, -1 >= -1 holds, so this returns
        // true.
        return layoutManager.findLastVisibleItemPosition() >= commentsAdapter.getItemCount() - 1;
    }

    public void onEmojiReactionChanged(@NonNull String aThreadId, @NonNull String aJid, @Nullable CharSequence aDisPlayName, @NonNull String aMsgId, @NonNull String aEmojiId) {
    }

    /**
     * Adds with a soft bottom scroll after the update.
     */
    public void addMessageById(@Nullable final String aMsgID, final boolean aIsNeedValidate) {
        addMessageById(aMsgID, aIsNeedValidate, true);
    }

    public void onMessageFlagChanged(@Nullable String aJid, @Nullable String aMID, @Nullable String aMsgGuid, @Nullable String aThrId, int aFlag) {
    }

    /**
     * Both paths cancel a pending delayed refresh. The delayed path waits 500 ms, so repeated
     * calls coalesce into one refresh.
     */
    public void refreshAdapter(boolean immediately) {
        if (immediately) {
            handler.removeCallbacks(scrollToBottomTask);
            commentsAdapter.notifyDataSetChanged();
        } else {
            handler.removeCallbacks(scrollToBottomTask);
            handler.postDelayed(scrollToBottomTask, 500);
        }
    }

    public void onMessageServerIdChanged(@Nullable String aJid, @Nullable String oldMsgId, @Nullable String newMsgId,
        @Nullable String oldMsgServerId, @Nullable String newMsgServerId, int aResult) {
    }

    /**
     * True only when the last visible position is the final item and that row's bottom edge is at
     * or below the list's measured height.
     */
    public boolean isLastItemFullyShown() {
        layoutManager.findFirstVisibleItemPosition();
        int lastPos = layoutManager.findLastVisibleItemPosition();
        int itemCount = layoutManager.getItemCount();
        int measuredHeight = getMeasuredHeight();
        View view = layoutManager.findViewByPosition(lastPos);
        return view != null && view.getBottom() >= measuredHeight && lastPos == itemCount - 1;
    }

    public void onMessagePinChanged(@Nullable String aJid, @Nullable String aMid, @Nullable String aMsgGuid, @Nullable String aThrId, boolean aPinned) {
    }

    public void onFilesDeleted(final @Nullable String aJid, final @Nullable String aMid, @Nullable List<String> aFileIDs, boolean aIsGroupMessage) {
    }

    public void onMessageItemUpdated(@Nullable ChatMessageData message, boolean aEnforceUpdate) {
    }

    public boolean containsServerTime(long messageSvrTime) {
        CommentsAdapter adapter = commentsAdapter;
        if (adapter == null) {
            return false;
        }
        return adapter.containsServerTime(messageSvrTime);
    }

    public boolean isRequestPending(int aDir) {
        return requestTracker.isPending(aDir);
    }

    /**
     * Looks the message up by its XMPP guid, unlike refreshMessageImpl, which uses the local
     * message id.
     */
    public void addMessageById(@Nullable final String aMessageId, boolean aIsNeedValidate, boolean aScrollToBottom) {
        ZoomChatSession session = ZoomMessenger.getInstance().getSessionById(sessionId);
        if (session == null) {
            return;
        }
        ChatMessage msg = session.getMessageByXMPPGuid(aMessageId);
        if (msg == null) {
            return;
        }
        updateMessageItem(msg, aIsNeedValidate);
        if (aScrollToBottom) {
            scrollToBottom(false);
        }
    }

    /**
     * Looks the message up in this view's own session, not the session id passed in, and rebuilds
     * it only if it is a loaded E2E item.
     */
    public void onE2EMessageStateChanged(@Nullable String aSessionId, @Nullable String aMessageId, int aState) {
        ZoomChatSession session = ZoomMessenger.getInstance().getSessionById(sessionId);
        if (session == null) {
            return;
        }
        ChatMessage msg = session.getMessageById(aMessageId);
        if (msg == null) {
            return;
        }
        ChatMessageData item = commentsAdapter.findMessageItem(aMessageId);
        if (item != null && item.isE2EMessage) {
            updateMessageItem(msg);
        }
    }

    /**
     * Reloads after a reconnect. Nothing happens while an anchor jump is set, and a failed result
     * only clears pendingMsgIds. Otherwise the tracker and list are reset, an optional recent page
     * is requested from the read time, and then a history page from the caller's start comment.
     */
    public void onConnectReturn(int aResult, @Nullable String startCommentId, long startCommentTime) {
        if (anchorInfo != null) {
            return;
        }
        if (aResult != 0) {
            pendingMsgIds.clear();
            return;
        }
        Logger2.info(TAG, "onConnectReturn loadComments");
        // Once a connection has succeeded, the thread-id retry loop may give up after two
        // attempts.
        if (!allowFinishActivity) {
            allowFinishActivity = true;
        }
        ZoomMessengerContext context = ZoomMessengerContext.INSTANCE;
        ThreadDataProvider ds = ZoomMessenger.getInstance().getThreadDataProvider();
        if (ds == null) {
            return;
        }
        // Resetting before the new requests makes callbacks for the old request ids stop matching,
        // so they cannot add items to the emptied list.
        requestTracker.clearRequests();
        requestTracker.clearPendingRequests();
        commentsAdapter.clearData();
        MMContentMessageAnchorInfo info = anchorInfo;
        String nullText = "null";
        if (info == null) {
            boolean isUnreadMessage = needShowUnreadMark();
            ThreadUnreadInfo unread = unreadInfo;
            IMProtos.CommentDataResult recentResult;
            // Example: a nonzero read time with 41 unread (41 > 40) and the unread mark shown
            // requests the recent page from the read time. With 40 unread, no recent request is
            // made.
            if (unread != null && unread.readTime != 0L && unread.unreadCount > PAGE_SIZE * 2 && isUnreadMessage) {
                Logger2.debug(TAG,
                    "[onConnectReturn]loadComments , start call getCommentData1, mThreadId = " + threadId
                        + ",mThreadSvr = " + threadSvrId);
                recentResult = ds.getCommentData(sessionId, PAGE_SIZE, threadId, threadSvrId, "", unreadInfo.readTime, 2, false);
                Logger2.debug(TAG,
                    new StringBuilder("[onConnectReturn]loadComments , start call getCommentData1, recentResult = ")
                        .append(recentResult != null ? recentResult.toString() : nullText).toString());
                setIsLocalMsgDirty(true);
            } else {
                recentResult = null;
            }
            // The anchor marker makes updateComments scroll to the new-comment mark once the
            // result arrives.
            String anchorMsgId = isUnreadMessage ? "MSGID_NEW_comment_MARK_ID" : "";
            if (recentResult != null) {
                requestTracker.updateReqInfo(recentResult, anchorMsgId, PAGE_SIZE);
                updateComments(recentResult, false);
            }
            UiCallback callback = uiCallback;
            if (callback != null) {
                ThreadUnreadInfo currentUnread = unreadInfo;
                // The unread mark id is chosen only when a read time is known. The two marker ids
                // are swapped depending on needShowUnreadMark.
                if (currentUnread != null && currentUnread.readTime != 0L) {
                    if (isUnreadMessage) {
                        callback.setUnreadMarkId("LAST_MSG_MARK_MSGID");
                    } else {
                        callback.setUnreadMarkId("MSGID_NEW_comment_MARK_ID");
                    }
                }
            }
        } else {
            // Validates the anchor, which needs a thread id and either a comment id or a send
            // time. The thread time is 0 when the thread root is stored locally and the anchor's
            // thread server time otherwise. The results of these two requests are only logged
            // here.
            String thrId = info.getThrId();
            String msgGuid = anchorInfo.getMsgGuid();
            long sendTime = anchorInfo.getSendTime();
            if (TextUtils.isEmpty(thrId) || TextUtils.isEmpty(msgGuid) && sendTime == 0L) {
                Logger2.warn(TAG,
                    "[onConnectReturn]jump to comment failed , thread:%s, comment:%s", thrId, msgGuid);
                return;
            }
            long anchorThreadTime;
            if (ds.getMessagePtr(sessionId, threadId) != null) {
                anchorThreadTime = 0L;
            } else {
                anchorThreadTime = anchorInfo.getThrSvr();
            }
            if (ds.getMessagePtr(sessionId, msgGuid) == null) {
                Logger2.debug(TAG,
                    "[onConnectReturn]loadComments , start call getCommentData3, mThreadId = " + threadId
                        + ",mThreadSvr = " + threadSvrId);
                GeneratedMessageLite lite = ds.getCommentData(sessionId, PAGE_SIZE, thrId, anchorThreadTime, "", anchorInfo.getSendTime(), 2, false);
                Logger2.debug(TAG,
                    new StringBuilder("[onConnectReturn]loadComments , start call getCommentData3, recentResult = ")
                        .append(lite != null ? lite.toString() : nullText).toString());
            } else {
                Logger2.debug(TAG,
                    "[onConnectReturn]loadComments , start call getCommentData4, mThreadId = " + threadId
                        + ",mThreadSvr = " + threadSvrId);
                GeneratedMessageLite lite = ds.getCommentData(sessionId, PAGE_SIZE, thrId, anchorThreadTime, msgGuid, anchorInfo.getSendTime(), 2, false);
                Logger2.debug(TAG,
                    new StringBuilder("[onConnectReturn]loadComments , start call getCommentData4, recentResult = ")
                        .append(lite != null ? lite.toString() : nullText).toString());
            }
        }
        // The history request is always made on this path, and its anchor is recorded as "0".
        IMProtos.CommentDataResult historyResult = ds.getCommentData(sessionId, PAGE_SIZE, threadId, threadSvrId, startCommentId, startCommentTime, 1, false);
        if (historyResult == null) {
            Logger2.debug(TAG, "[onConnectReturn] loadComments failed");
            return;
        }
        Logger2.debug(TAG, "[onConnectReturn] historyResult=" + historyResult);
        // A history page that is not ready makes the next ready or sync-error history result
        // rebuild the list.
        if (historyResult.getCurrState() != 1L) {
            historyDirty = true;
        }
        requestTracker.updateReqInfo(historyResult, "0", PAGE_SIZE);
        updateComments(historyResult, true);
        // Sort type 1 with a known thread item clears the thread's unread comment count, using the
        // thread's server time.
        if (threadSortType == 1 && threadItem != null) {
            ZoomChatSession session = ZoomMessenger.getInstance().getSessionById(sessionId);
            if (session != null) {
                ZmMessageSDKMgr.INSTANCE.getChatDataSource().getChatSessionApi().cleanUnreadCommentsForThread(sessionId, threadItem.serverSideTime);
            }
        }
    }

    /**
     * Checks only attached rows and returns true at the first E2E item not yet decrypted.
     */
    public boolean hasMessagesNeedingDecrypt() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AbsMessageView) {
                ChatMessageData data = ((AbsMessageView) child).getMessageItem();
                if (data != null && data.isE2EMessage && !data.isDecrypted) {
                    return true;
                }
            }
        }
        return false;
    }

    public void removeMessageByServerTime(long serverTime) {
        this.commentsAdapter.removeItemByServerTime(serverTime);
        onMessagesChanged();
    }

    /**
     * For an undecrypted E2E item, asks for a decode and sets state 3 first. Error code 0 copies
     * the decoded body and state from the session. Code 37 shows the decrypting placeholder text
     * and sets the message type by sender (1 for others, 0 for self). Any other code leaves state
     * 3 and the old text.
     */
    public void updateE2EMessageState(@Nullable ChatMessageData messageItem) {
        if (messageItem != null) {
            ArrayList<ChatMessageData> list = new ArrayList<>();
            list.add(messageItem);
            for (ChatMessageData item : list) {
                if (item.isE2EMessage && !item.isDecrypted) {
                    ZoomMessengerContext context = ZoomMessengerContext.INSTANCE;
                    int errorCode = ZmMessageSDKMgr.INSTANCE.getMessageProvider().getMessengerApi().e2eTryDecodeMessage(sessionId, item.messageId);
                    item.messageState = 3;
                    if (errorCode == 0) {
                        ZoomChatSession session = ZoomMessenger.getInstance().getSessionById(sessionId);
                        if (session != null) {
                            ChatMessage data = session.getMessageById(item.messageId);
                            if (data != null) {
                                item.messageText = data.getBody();
                                item.messageState = data.getMessageState();
                            }
                        }
                    } else if (errorCode == 37) {
                        item.messageText = getContext().getResources().getString(AppResources.string.zm_msg_e2e_message_decrypting);
                        if (!item.isFromSelf()) {
                            item.messageType = 1;
                        } else {
                            item.messageType = 0;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when no index is attached or no item has that server time.
     */
    @Nullable
    public ChatMessageData getMessageByServerTime(long serverTime) {
        CommentIndex index = commentsAdapter.getCommentIndex();
        if (index == null) {
            return null;
        }
        return index.findByServerTime(serverTime);
    }

    /**
     * Resolves threadId from threadSvrId after a thread data result. It acts only while a lookup
     * is pending and the id is still unknown. If the result lists thread ids and the session has a
     * message at threadSvrId, that message's id is adopted and comments are reloaded. Otherwise
     * one attempt is counted and a new lookup is started.
     */
    private boolean parseThreadData4ThreadId(@Nullable IMProtos.ThreadDataResult dataResult) {
        Logger2.info(TAG, "parseThreadData4ThreadId for %d, get thread Id %s", threadSvrId, threadId);
        if (dataResult == null || pendingThreadData == null || !TextUtils.isEmpty(threadId)) {
            return false;
        }
        if (dataResult.getThreadIdsCount() > 0) {
            ThreadDataProvider ds = ZoomMessenger.getInstance().getThreadDataProvider();
            if (ds == null) {
                return false;
            }
            ChatMessage msg = new ZoomChatSession(sessionId).getMessageByServerTime(threadSvrId, true);
            if (msg != null) {
                threadId = msg.getMessageId();
                Logger2.info(TAG, "OnGetThreadData for %d, get thread Id %s", threadSvrId, threadId);
                // threadId is already set, so this reload takes the normal path even though
                // pendingThreadData is cleared only afterwards.
                loadComments(false);
                pendingThreadData = null;
                return true;
            }
        }
        if (dataResult.getCurrState() == 1L) {
            Logger2.info(TAG, "OnGetThreadData for %d, THREAD_CACHE_STATE_READY", threadSvrId);
            threadSyncAttempts++;
        } else if (dataResult.getCurrState() == 2L) {
            Logger2.info(TAG, "OnGetThreadData for %d, THREAD_CACHE_STATE_DIRTY_PAGE", threadSvrId);
            threadSyncAttempts++;
        } else if (dataResult.getCurrState() == 16L) {
            Logger2.info(TAG, "OnGetThreadData for %d, THREAD_CACHE_STATE_SYNC_ERROR", threadSvrId);
            threadSyncAttempts++;
        } else if (dataResult.getCurrState() == 0L) {
            Logger2.info(TAG, "OnGetThreadData for %d, THREAD_CACHE_STATE_NOT_SET", threadSvrId);
            threadSyncAttempts++;
        } else if ((dataResult.getCurrState() & 4L) != 0L || (dataResult.getCurrState() & 8L) != 0L) {
            return false;
        } else {
            Logger2.info(TAG, "OnGetThreadData for %d, other case", threadSvrId);
            threadSyncAttempts++;
        }
        // After two attempts with finishing allowed, it gives up and returns false.
        // pendingThreadData stays set, so loadCommentsImpl will not start another lookup.
        if (threadSyncAttempts >= 2 && allowFinishActivity) {
            Logger2.error(
                TAG,
                "OnGetThreadData for %d session id : %s, can not sync thread, exit UI",
                threadSvrId,
                sessionId
            );
            return false;
        }
        // Cleared so loadCommentsImpl can issue a fresh lookup. The retry is skipped while the
        // connection is not good, and onStart=true skips it if comments are already loaded.
        pendingThreadData = null;
        Logger2.info(TAG, "OnGetThreadData for %d session id : %s, failed first time, sync again ", threadSvrId, sessionId);
        if (ZoomMessenger.getInstance().isConnectionGood()) {
            loadComments(true);
        }
        return true;
    }

    public void onMessageUpdated(boolean aSuccess, @Nullable ChatMessage aMessage, @Nullable String aMessageId) {
        CommentIndex index = commentsAdapter.getCommentIndex();
        // refreshThreadItem runs only when the id is not a loaded comment, and it refreshes the
        // thread item even if the list is hidden. The full refresh and soft bottom scroll need
        // success and a visible list.
        if (index != null && aSuccess && (index.findMessageById(aMessageId) != null || refreshThreadItem(aMessageId)) && isShowing) {
            commentsAdapter.notifyDataSetChanged();
            if (aMessage != null) {
                scrollToBottom(false);
            }
        }
    }

    /**
     * Must run before any load, because loads, lookups and updates all read sessionId and the
     * index set here. For non-group sessions, the session id is used as the buddy JID to build
     * buddy meta info. A new index replaces any earlier one, and the adapter is attached last.
     */
    public void initialize(@NonNull String sessionId, @Nullable ChatMessageData threadItem, boolean isGroup,
        @Nullable String threadId, long threadSvrId) {
        this.sessionId = sessionId;
        threadMode = isGroup;
        this.threadId = threadId;
        this.threadSvrId = threadSvrId;
        if (!isGroup) {
            buddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(ZoomMessenger.getInstance().getBuddyWithJID(sessionId), null);
        }
        this.threadItem = threadItem;
        commentsAdapter.setCommentIndex(new CommentIndex(sessionId));
        commentsAdapter.setThreadItem(threadItem);
        CommentIndex index = commentsAdapter.getCommentIndex();
        if (index != null) {
            threadSortType = index.sortType;
        }
        updateE2EMessageState(threadItem);
        setAdapter(commentsAdapter);
    }

    /**
     * Handles one asynchronous page result. A result that does not match a tracked request returns
     * false and changes nothing. A matched one updates the pending results, remembered sync-error
     * results, footer and history spinner, then rebuilds items with validation and auto scrolling.
     */
    public boolean handleCommentDataResult(@Nullable IMProtos.CommentDataResult aDataResult) {
        if (aDataResult == null) {
            return false;
        }
        if (!requestTracker.match(aDataResult)) {
            return false;
        }

        if (aDataResult.getDir() == 2) {
            pendingForwardResult = aDataResult;
        } else if (aDataResult.getDir() == 1) {
            pendingBackwardResult = aDataResult;
        }

        // Callback type 2 after a pull made before login triggers a one-time read-time reset for
        // the session.
        if (pulledBeforeLogin && aDataResult.getCallbackType() == 2) {
            ZoomChatSession session = ZoomMessenger.getInstance().getSessionById(sessionId);
            if (session != null) {
                Logger2.info(TAG, "pulled msg before xmpp login, need resetReadedTimeOnPreXmppLoginMessageDrag");
                ZmMessageSDKMgr.INSTANCE.getChatDataSource().getChatSessionApi().resetReadedTimeOnPreXmppLoginMessageDrag(sessionId);
                pulledBeforeLogin = false;
            }
        }

        // A sync-error result is kept only once no callback is left for its direction. Example: db
        // then xms callbacks give a count of 1 after the db one, so it is not kept, and 0 after
        // the xms one, so it is kept.
        if (aDataResult.getCurrState() == 16L && !requestTracker.isPending(aDataResult.getDir())) {
            if (aDataResult.getDir() == 1) {
                earliestResult = aDataResult;
            } else if (aDataResult.getDir() == 2) {
                latestResult = aDataResult;
            }
        } else if (aDataResult.getCurrState() == 1L) {
            if (aDataResult.getDir() == 1) {
                earliestResult = null;
            } else if (aDataResult.getDir() == 2) {
                latestResult = null;
            }
        }

        if (!isRequestPending(2)) {
            commentsAdapter.hideLoadingFooter();
        }

        // The history spinner is hidden when the backward page is ready or carries the sync-error
        // bit 0x10.
        if (aDataResult.getDir() == 1
            && (aDataResult.getCurrState() == 1L || (aDataResult.getCurrState() & 0x10L) != 0L)) {
            commentsAdapter.setShowHistoryLoading(false);
        }

        updateUnreadInfo(aDataResult, true, true);
        updateComments(aDataResult, true, true);
        updateLoadingState();
        return true;
    }

    @Nullable
    public ChatMessageData addNewComment(ChatMessage message) {
        return addNewComment(message, false);
    }

    /**
     * Handles a newly arrived comment. It is ignored during an anchor jump, when the provider or
     * session is missing, or when the message has no thread id. Only comments of this thread are
     * added, with validation off so they enter the list even though they were not loaded before.
     */
    @Nullable
    public ChatMessageData addNewComment(@Nullable ChatMessage message, boolean includeThread) {
        if (anchorInfo != null) {
            return null;
        }

        if (message == null) {
            return null;
        }

        ZoomMessengerContext context = ZoomMessengerContext.INSTANCE;
        if (ZoomMessenger.getInstance().getThreadDataProvider() == null) {
            return null;
        }

        if (ZoomMessenger.getInstance().getSessionById(sessionId) == null) {
            return null;
        }

        String messageThreadId = message.getThreadID();
        if (TextUtils.isEmpty(messageThreadId)) {
            return null;
        }

        if (message.isComment() && TextUtils.equals(messageThreadId, this.threadId)) {
            return updateMessageItem(message, false);
        }
        return null;
    }

    @Nullable
    public List<ChatMessageData> getVisibleItems(boolean includeSubItems) {
        // Collects rows in the laid-out range, including partly shown ones, and skips positions
        // with no item.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (layoutManager == null) {
            return null;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        ArrayList<ChatMessageData> list = new ArrayList<>();
        for (int i = first; i <= last; i++) {
            ChatMessageData msg = commentsAdapter.getItem(i);
            if (msg != null) {
                list.add(msg);
            }
        }
        return list;
    }

    /**
     * Accepts the result only while a lookup is pending and threadId is empty, and only when it
     * shares a nonempty db or xms id with the pending lookup request.
     */
    public void onGetThreadData(@Nullable IMProtos.ThreadDataResult aThreadData) {
        Logger2.info(TAG, "OnGetThreadData for threadId: %s", threadId);
        if (aThreadData != null && pendingThreadData != null && TextUtils.isEmpty(threadId)) {
            if (!TextUtils.isEmpty(aThreadData.getDbReqId()) && TextUtils.equals(aThreadData.getDbReqId(), pendingThreadData.getDbReqId())
                || !TextUtils.isEmpty(aThreadData.getXmsReqId())
                && TextUtils.equals(aThreadData.getXmsReqId(), pendingThreadData.getXmsReqId())) {
                Logger2.info(TAG, "OnGetThreadData for %d", threadSvrId);
                parseThreadData4ThreadId(aThreadData);
            }
            return;
        }
        Logger2.info(TAG, "[OnGetThreadData] break;");
    }

    public void loadComments(boolean onStart) {
        loadComments(onStart, false, null);
    }

    /**
     * Returns true when requests were issued or a thread id was resolved. There are three paths:
     * with no thread id, a thread lookup is started; with no anchor, an unread-position or normal
     * first page is loaded; with an anchor, pages are loaded around the anchor comment. Each
     * issued result is registered with the tracker and then shown from any cached data.
     */
    private boolean loadCommentsImpl(boolean onStart,
        boolean isCold,
        @Nullable String targetMid,
        @Nullable String startCommentId,
        long startCommentTime,
        boolean isPullingNew) {
        Logger2.debug(TAG, "[loadCommentsImpl] , mThreadId = " + threadId);
        long anchorThreadTime = 0L;

        // Without a thread id, comments cannot be requested, so the id is looked up from
        // threadSvrId first. An in-flight lookup or a zero server time stops here.
        if (TextUtils.isEmpty(threadId)) {
            if (threadSvrId == 0L) {
                return false;
            }
            if (pendingThreadData != null) {
                return false;
            }

            ThreadDataProvider threadDataService = ZoomMessenger.getInstance().getThreadDataProvider();
            if (threadDataService == null) {
                return false;
            }
            IMProtos.ThreadDataResult threadData = threadDataService.getThreadData(sessionId, 1, "", threadSvrId, 1);
            pendingThreadData = threadData;
            if (threadData == null) {
                Logger2.error(TAG, "loadComments , but getThreadData null");
                return false;
            }
            return parseThreadData4ThreadId(threadData);
        }

        // Example: the first automatic retry sees 1 and stores 2, the second sees 2 and stores 3,
        // and the third sees 3 and is refused with firstPageFailed set.
        if (isPullingNew) {
            int count = this.retryCount;
            if (count > 2) {
                Logger2.error(TAG, "loadComments from auto retry, more than 2 ");
                firstPageFailed = true;
                return false;
            }
            this.retryCount = count + 1;
        } else {
            retryCount = 1;
        }

        // On start, an already populated list is not reloaded.
        if (onStart && !commentsAdapter.isDataEmpty()) {
            return false;
        }

        ZoomMessengerContext context = ZoomMessengerContext.INSTANCE;
        ThreadDataProvider ds = ZoomMessenger.getInstance().getThreadDataProvider();
        if (ds == null) {
            return false;
        }
        if (ZoomMessenger.getInstance().getSessionById(sessionId) == null) {
            return false;
        }

        MMContentMessageAnchorInfo info = anchorInfo;
        String nullText = "null";
        if (info == null) {
            boolean isUnreadMessage = needShowUnreadMark();
            ThreadUnreadInfo unread;
            IMProtos.CommentDataResult historyResult;
            IMProtos.CommentDataResult recentResult;
            boolean historyValid;
            boolean recentValid;
            int pageLength;

            // Unread jump: not a cold load, a known read time, more than 40 unread, and either the
            // unread mark is shown or the target is the new-comment marker. Both directions are
            // requested around the start comment if one was given with a time, and otherwise
            // around the read time.
            if (!isCold
                && (unread = unreadInfo) != null
                && unread.readTime != 0L
                && unread.unreadCount > PAGE_SIZE * 2
                && (isUnreadMessage || TextUtils.equals(targetMid, "MSGID_NEW_comment_MARK_ID"))
            ) {
                if (!StringUtils.isEmpty(startCommentId) && startCommentTime != 0L) {
                    StringBuilder builder = new StringBuilder("loadComments , start call getCommentData1, mThreadId = ");
                    builder.append(threadId);
                    builder.append(",mThreadSvr = ");
                    a3_2.w(threadSvrId, ",startCommentId=", startCommentId, builder);
                    Logger2.debug(TAG, a3_2.k(startCommentTime, ",startCommentTime=", builder));
                    recentResult = ds.getCommentData(sessionId, PAGE_SIZE, threadId, threadSvrId, startCommentId, startCommentTime, 2, false);
                    historyResult = ds.getCommentData(sessionId, PAGE_SIZE, threadId, threadSvrId, startCommentId, startCommentTime, 1, false);
                } else {
                    Logger2.debug(TAG,
                        "loadComments , start call getCommentData1, mThreadId = " + threadId + ",mThreadSvr = " + threadSvrId);
                    recentResult = ds.getCommentData(sessionId, PAGE_SIZE, threadId, threadSvrId, "", unreadInfo.readTime, 2, false);
                    historyResult = ds.getCommentData(sessionId, PAGE_SIZE, threadId, threadSvrId, "", unreadInfo.readTime, 1, false);
                }
                Logger2.debug(TAG,
                    com.google.android.gms.internal.mlkit_common.a.p(TAG,
                        new StringBuilder("loadComments , start call getCommentData1, recentResult = ")
                            .append(recentResult == null ? "null" : recentResult.toString()).toString(),
                        "loadComments , start call getCommentData1, historyResult = ", new Object[0])
                        .append(historyResult != null ? historyResult.toString() : nullText).toString());
                // The list and tracker are cleared after the requests are made but before they are
                // registered below, so their results land in an empty list.
                clearAllData();
                historyValid = true;
                setIsLocalMsgDirty(true);
                recentValid = true;
                pageLength = PAGE_SIZE;
            } else {
                // Example: 7 unread gives max(8, 20) = 20, 30 unread gives 31, and 60 unread gives
                // 61, which is capped to 40.
                ThreadUnreadInfo currentUnread = unreadInfo;
                if (currentUnread != null) {
                    pageLength = Math.max(currentUnread.unreadCount + 1, PAGE_SIZE);
                } else {
                    pageLength = PAGE_SIZE;
                }
                if (pageLength > PAGE_SIZE * 2) {
                    pageLength = PAGE_SIZE * 2;
                }

                StringBuilder builder = new StringBuilder("loadComments , start call getCommentData2, mThreadId = ");
                builder.append(threadId);
                builder.append(",mThreadSvr = ");
                a3_2.w(threadSvrId, ",startCommentId=", startCommentId, builder);
                Logger2.debug(TAG, a3_2.k(startCommentTime, ",startCommentTime=", builder));
                boolean isStartCommentIdEmpty = StringUtils.isEmpty(startCommentId);
                recentResult = null;

                // With a start comment, a notification id requests the recent direction from it,
                // and otherwise the history direction. Either one is skipped when an identical
                // server request is still outstanding.
                if (!isStartCommentIdEmpty && startCommentTime != 0L) {
                    if (!TextUtils.isEmpty(notificationMsgId)) {
                        if (!requestTracker.isSameRequest(2, sessionId, PAGE_SIZE, threadId, threadSvrId, startCommentId, startCommentTime)) {
                            recentResult = ds.getCommentData(sessionId, pageLength, threadId, threadSvrId, startCommentId, startCommentTime, 2, false);
                            clearAllData();
                            recentValid = true;
                            historyValid = true;
                            historyResult = null;
                        } else {
                            Logger2.debug(TAG, "loadComments , invalid calling getCommentData2 recent");
                            recentValid = false;
                            historyResult = null;
                            historyValid = true;
                        }
                    } else if (requestTracker.isSameRequest(1, sessionId, PAGE_SIZE, threadId, threadSvrId, startCommentId, startCommentTime)) {
                        Logger2.debug(TAG, "loadComments , invalid calling getCommentData2 history");
                        historyValid = false;
                        historyResult = null;
                        recentValid = true;
                    } else {
                        historyResult = ds.getCommentData(sessionId, pageLength, threadId, threadSvrId, startCommentId, startCommentTime, 1, false);
                        clearAllData();
                        recentValid = true;
                        historyValid = true;
                    }
                    // A window that starts at a given comment may not reach the newest one, so
                    // forward paging stays enabled.
                    setIsLocalMsgDirty(true);
                } else {
                    // With no start comment, history is requested from the newest end (empty id,
                    // time 0), so the window already reaches the latest comment.
                    historyResult = ds.getCommentData(sessionId, pageLength, threadId, threadSvrId, "", 0L, 1, false);
                    clearAllData();
                    setIsLocalMsgDirty(false);
                    recentValid = true;
                    historyValid = true;
                }

                Logger2.debug(TAG,
                    com.google.android.gms.internal.mlkit_common.a.p(TAG,
                        new StringBuilder("loadComments , start call getCommentData2, recentResult = ")
                            .append(recentResult == null ? "null" : recentResult.toString()).toString(),
                        "loadComments , start call getCommentData2, historyResult = ", new Object[0])
                        .append(historyResult != null ? historyResult.toString() : nullText).toString());
            }

            if (historyResult != null) {
                if (historyResult.getCurrState() != 1L) {
                    historyDirty = true;
                }
                // Bit 8 set while offline marks the pull as made before login.
                // handleCommentDataResult later resets the read time once.
                if ((historyResult.getCurrState() & 8L) == 8L && !ZoomMessenger.getInstance().isConnectionGood()) {
                    Logger2.info(TAG, "set isPulledMsgBeforeLogin");
                    pulledBeforeLogin = true;
                }
            }

            if (recentResult == null && historyResult == null) {
                Logger2.warn(TAG, "jump to comment failed , thread:%s", threadId);
                return false;
            }

            // Cold loads anchor to the last-message marker, unread loads to the new-comment
            // marker, and other loads have no anchor, which makes scrollAnchorMsgPosition go to
            // the bottom.
            String anchorMsgId;
            if (isCold) {
                anchorMsgId = "LAST_MSG_MARK_MSGID";
            } else if (isUnreadMessage) {
                anchorMsgId = "MSGID_NEW_comment_MARK_ID";
            } else {
                anchorMsgId = "";
            }

            // A skipped duplicate leaves its valid flag false and is not re-registered.
            // updateComments without validation ignores any result still waiting on a db callback,
            // so only results served at once from cache appear now.
            if (recentResult != null && recentValid) {
                requestTracker.updateReqInfo(recentResult, anchorMsgId, pageLength);
                updateComments(recentResult, false);
            }

            if (historyResult != null && historyValid) {
                requestTracker.updateReqInfo(historyResult, anchorMsgId, pageLength);
                updateComments(historyResult, false);
            }

            UiCallback callback = uiCallback;
            if (callback != null) {
                ThreadUnreadInfo currentUnread = unreadInfo;
                if (currentUnread != null && currentUnread.readTime != 0L) {
                    if (isUnreadMessage) {
                        callback.setUnreadMarkId("LAST_MSG_MARK_MSGID");
                    } else {
                        callback.setUnreadMarkId("MSGID_NEW_comment_MARK_ID");
                    }
                }
            }
        } else {
            final String anchorThreadId = info.getThrId();
            String commentId = anchorInfo.getMsgGuid();
            final long commentTime = anchorInfo.getSendTime();
            // Operator precedence makes this isEmpty(thread) || (isEmpty(comment) && time == 0). A
            // thread id plus either a comment id or a send time is enough.
            if (TextUtils.isEmpty(anchorThreadId)
                || TextUtils.isEmpty(commentId)
                && commentTime == 0L) {
                Logger2.warn(TAG,
                    "jump to comment failed , thread:%s, comment:%s",
                    anchorThreadId,
                    commentId
                );
                return false;
            }

            // The thread server time is sent only when the thread root is not stored locally;
            // otherwise it stays 0.
            if (ds.getMessagePtr(sessionId, threadId) == null) {
                anchorThreadTime = anchorInfo.getThrSvr();
            }

            IMProtos.CommentDataResult recentResult;
            IMProtos.CommentDataResult historyResult;
            // When the anchor comment is not local, both pages are requested by send time alone
            // with an empty comment id.
            if (ds.getMessagePtr(sessionId, commentId) == null) {
                Logger2.debug(TAG,
                    "loadComments , start call getCommentData3, mThreadId = " + threadId + ",mThreadSvr = " + threadSvrId);
                recentResult = ds.getCommentData(sessionId, PAGE_SIZE, anchorThreadId, anchorThreadTime, "", anchorInfo.getSendTime(), 2, false);
                historyResult = ds.getCommentData(sessionId, PAGE_SIZE, anchorThreadId, anchorThreadTime, "", anchorInfo.getSendTime(), 1, false);
                Logger2.debug(TAG,
                    com.google.android.gms.internal.mlkit_common.a.p(TAG,
                        new StringBuilder("loadComments , start call getCommentData3, recentResult = ")
                            .append(recentResult == null ? "null" : recentResult.toString()).toString(),
                        "loadComments , start call getCommentData3, historyResult = ", new Object[0])
                        .append(historyResult != null ? historyResult.toString() : nullText).toString());
            } else {
                Logger2.debug(TAG,
                    "loadComments , start call getCommentData4, mThreadId = " + threadId + ",mThreadSvr = " + threadSvrId);
                recentResult = ds.getCommentData(sessionId, PAGE_SIZE, anchorThreadId, anchorThreadTime, commentId, anchorInfo.getSendTime(), 2, false);
                historyResult = ds.getCommentData(sessionId, PAGE_SIZE, anchorThreadId, anchorThreadTime, commentId, anchorInfo.getSendTime(), 1, false);
                Logger2.debug(TAG,
                    com.google.android.gms.internal.mlkit_common.a.p(TAG,
                        new StringBuilder("loadComments , start call getCommentData4, recentResult = ")
                            .append(recentResult == null ? "null" : recentResult.toString()).toString(),
                        "loadComments , start call getCommentData4, historyResult = ", new Object[0])
                        .append(historyResult != null ? historyResult.toString() : nullText).toString());
            }

            if (historyResult == null && recentResult == null) {
                Logger2.error(TAG, "loadComments for jump failed");
                return false;
            }

            // The anchor falls back to the send time as text, which scrollAnchorMsgPosition parses
            // as a server time. Example: send time 98765 becomes the anchor "98765".
            if (TextUtils.isEmpty(commentId)) {
                commentId = "" + anchorInfo.getSendTime();
            }

            if (historyResult != null) {
                requestTracker.updateReqInfo(historyResult, commentId, PAGE_SIZE);
                updateComments(historyResult, false);
            }

            if (recentResult != null) {
                requestTracker.updateReqInfo(recentResult, commentId, PAGE_SIZE);
                updateComments(recentResult, false);
            }
        }

        return true;
    }

    /**
     * Entry point for asynchronous comment results. The listener is told whether the result was
     * accepted.
     */
    public boolean onGetCommentData(@Nullable IMProtos.CommentDataResult aCommentDataResult) {
        boolean handled = handleCommentDataResult(aCommentDataResult);
        Logger2.debug(TAG, "OnGetCommentData: result = [" + aCommentDataResult + "]");
        notifyPageLoad(false, handled);
        return handled;
    }

    public void loadComments(boolean onStart, boolean isCold) {
        loadComments(onStart, isCold, null);
    }

    public void loadComments(boolean onStart, boolean isCold, @Nullable String targetMid) {
        loadComments(onStart, isCold, targetMid, false);
    }

    public void loadComments(boolean onStart, boolean isCold, @Nullable String targetMid, boolean isPullingNew) {
        loadComments(onStart, isCold, targetMid, null, isPullingNew);
    }

    public void loadComments(boolean onStart,
        boolean isCold,
        @Nullable String targetMid,
        @Nullable String startCommentId,
        boolean isPullingNew) {
        loadComments(onStart, isCold, targetMid, startCommentId, 0L, isPullingNew);
    }

    /**
     * Signals the load start, runs loadCommentsImpl, then reports whether any request was issued.
     */
    public void loadComments(boolean onStart,
        boolean isCold,
        @Nullable String targetMid,
        @Nullable String startCommentId,
        long startCommentTime,
        boolean isPullingNew) {
        notifyPageLoadStart();
        boolean result = loadCommentsImpl(onStart,
            isCold,
            targetMid,
            startCommentId,
            startCommentTime,
            isPullingNew);
        Logger2.debug(TAG, "loadComments result: " + result);
        notifyPageLoad(true, result);
    }

    /**
     * Runs only with a notification id, a known thread server time and a non-blank session. It
     * fills unread data only when none is known or the read time is 0. It prefers the per-thread
     * comment state matching threadSvrId, and falls back to the session's read time, leaving the
     * count untouched, only when no states are listed.
     */
    private void updateUnreadInfo(@Nullable IMProtos.CommentDataResult recentRequest,
        boolean aResult,
        boolean anchorPos) {
        if (recentRequest == null || threadSvrId == 0L || StringUtils.isBlank(sessionId)
            || StringUtils.isEmpty(notificationMsgId)) {
            return;
        }

        ZoomChatSession session = ZoomMessenger.getInstance().getSessionById(sessionId);
        if (session == null) {
            return;
        }

        ThreadUnreadInfo info = unreadInfo;
        if (info == null || info.readTime == 0L) {
            IMProtos.ThrCommentStates states = session.getThrCommentStates();
            if (states != null && !CollectionUtils.isEmpty(states.getStatesList())) {
                for (IMProtos.ThrCommentState state : states.getStatesList()) {
                    if (state.getThrT() == threadSvrId) {
                        if (unreadInfo == null) {
                            unreadInfo = new ThreadUnreadInfo();
                        }
                        unreadInfo.readTime = state.getReadTime();
                        unreadInfo.unreadCount = (int) state.getUnreadCommentCount();

                        setUnreadInfo(unreadInfo);
                        return;
                    }
                }
            } else {
                long readTimestamp = ZmMessageSDKMgr.INSTANCE.getChatDataSource().getChatSessionApi().getReadedMsgTime(sessionId);
                if (readTimestamp > 0L) {
                    if (unreadInfo == null) {
                        unreadInfo = new ThreadUnreadInfo();
                    }
                    ThreadUnreadInfo current = unreadInfo;
                    current.readTime = readTimestamp;

                    setUnreadInfo(current);
                }
            }
        }
    }

    /**
     * Only the first tracker array is cleared, so isSameRequest still sees outstanding server
     * requests. pendingBackwardResult and earliestResult are kept.
     */
    private void clearAllData() {
        Logger2.debug(TAG, "[clearAllData] clear adapter's data");
        commentsAdapter.clearData();
        pendingForwardResult = null;
        latestResult = null;
        requestTracker.clearRequests();
    }

    /**
     * Shorthand without auto scrolling.
     */
    private void updateComments(IMProtos.CommentDataResult aDataResult, boolean aIsNeedValidate) {
        updateComments(aDataResult, aIsNeedValidate, false);
    }

    /**
     * For an empty anchor, the list is forced to the bottom. Otherwise it tries the anchor as a
     * message id, then the new-comment marker rule, then the anchor as a server time, and finally
     * the bottom. A hit by id cancels any queued bottom scroll.
     */
    private void scrollAnchorMsgPosition(@Nullable String preAnchor, boolean autoScrolling) {
        Logger2.debug(TAG, "[scrollAnchorMsgPosition] preAnchor=" + preAnchor);
        if (StringUtils.isEmpty(preAnchor)) {
            boolean needScrollToMessage;
            if (autoScrolling ? !TextUtils.isEmpty(preAnchor) && needShowUnreadMark() : !TextUtils.isEmpty(preAnchor)) {
                needScrollToMessage = true;
            } else {
                needScrollToMessage = false;
            }
            Logger2.debug(TAG,
                "[scrollAnchorMsgPosition] needScrollToMessage=" + needScrollToMessage);
            if (needScrollToMessage) {
                scrollToMessage(preAnchor);
                return;
            }
            scrollToBottom(true);
            return;
        }
        if (!scrollToMessage(preAnchor)) {
            // The new-comment marker with complete history and at least one unread comment scrolls
            // to adapter position 1.
            if (TextUtils.equals(preAnchor, "MSGID_NEW_comment_MARK_ID") && commentsAdapter.isCommentHistoryReady()) {
                ThreadUnreadInfo info = unreadInfo;
                if (info != null && info.unreadCount > 0) {
                    scrollToPosition(1);
                    return;
                }
            }
            long serverTime = 0L;
            try {
                serverTime = Long.parseLong(preAnchor);
            } catch (Exception ignored) {
            }
            if (serverTime == 0L || !scrollToServerTime(serverTime)) {
                scrollToBottom(true);
            }
            return;
        }
        Logger2.debug(TAG, "[scrollAnchorMsgPosition] preAnchor is ok");
        stopScrollToBottom();
    }

    /**
     * Uses the passed session id for the lookup and acts only on messages already in the list.
     */
    public void onMessageChangedInSession(int aEntryId, @Nullable String aThreadId, @Nullable String aSessionId, @Nullable String aMessageId) {
        if (commentsAdapter.findMessageItem(aMessageId) == null) {
            return;
        }
        ZoomChatSession session = ZoomMessenger.getInstance().getSessionById(aSessionId);
        if (session == null) {
            return;
        }
        final ChatMessage msg = session.getMessageById(aMessageId);
        if (msg == null) {
            return;
        }
        updateMessageItem(msg);
    }

    /**
     * A margin of 0 resets the bottom margin of every visible row. A nonzero margin is applied
     * only to the given message's row, and the loop stops there.
     */
    public void setItemBottomMargin(@NonNull ChatMessageData message, int bottomMargin) {
        RecyclerView.LayoutManager manager = getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        for (int i = first; i <= last; i++) {
            if (bottomMargin == 0) {
                RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    final View itemView = holder.itemView;
                    ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                    params.bottomMargin = bottomMargin;
                    itemView.setLayoutParams(params);
                }
            } else {
                ChatMessageData msg = commentsAdapter.getItem(i);
                if (msg != null && StringUtils.isSameString(msg.messageId, message.messageId)) {
                    RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(i);
                    if (holder != null) {
                        final View itemView = holder.itemView;
                        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                        params.bottomMargin = bottomMargin;
                        itemView.setLayoutParams(params);
                        return;
                    }
                }
            }
        }
    }

    public void refreshMessageItem(@Nullable ChatMessageData aMessage) {
        if (aMessage == null) {
            return;
        }
        refreshMessage(aMessage.messageId);
    }

    public void refreshMessage(@Nullable String aMsgId) {
        refreshMessageImpl(aMsgId);
    }

    /**
     * Pages in one direction from the first or last loaded comment. It returns true only when the
     * provider reports nothing more that way, and false otherwise, including when a request was
     * issued. Unknown directions and any outstanding request are rejected. After a first-page
     * failure, it starts a cold reload instead.
     */
    public boolean loadMoreComments(int aDir) {
        Logger2.info(TAG,
            androidx.appcompat.widget.a.f(aDir, "[loadMoreComments] start load more comments, dir="));
        if (aDir != 2 && aDir != 1) {
            return false;
        }
        if (isRequestPending(2) || isRequestPending(1)) {
            return false;
        }
        if (firstPageFailed) {
            Logger2.info(TAG, "loadMoreComments , load first page when dirty");
            loadComments(false, true, null);
            return false;
        }

        ZoomMessengerContext context = ZoomMessengerContext.INSTANCE;
        ThreadDataProvider ds = ZoomMessenger.getInstance().getThreadDataProvider();
        if (ds == null) {
            return false;
        }

        ChatMessageData anchorItem;
        if (aDir == 1) {
            anchorItem = commentsAdapter.getFirstComment();
        } else {
            anchorItem = commentsAdapter.getLastComment();
        }

        if (anchorItem == null) {
            Logger2.error(TAG, "loadMoreThreads but find no local messages, ignore");
            return false;
        }

        String anchorMsgId = anchorItem.messageId;
        if (ZoomMessenger.getInstance().isConnectionGood()) {
            // While connected, a remembered sync-error result moves the anchor to its start
            // comment, so paging restarts where the failed page began.
            if (aDir == 1 && earliestResult != null) {
                anchorMsgId = earliestResult.getStartComment();
            } else if (aDir == 2 && latestResult != null) {
                anchorMsgId = latestResult.getStartComment();
            }
        }

        if (TextUtils.isEmpty(anchorMsgId)) {
            return false;
        }

        if (!TextUtils.isEmpty(threadId)) {
            // No older comments means the history is complete, and the list is refreshed so the
            // history state can show.
            if (aDir == 1 && !ZmMessageSDKMgr.INSTANCE.getChatDataSource().getThreadDataProvider().hasMoreHistoricComments(sessionId, threadId, anchorMsgId)) {
                commentsAdapter.setCommentHistoryReady();
                commentsAdapter.notifyDataSetChanged();
                return true;
            }
            if (aDir == 2 && !ZmMessageSDKMgr.INSTANCE.getChatDataSource().getThreadDataProvider().hasMoreRecentComments(sessionId, threadId, anchorMsgId)) {
                return true;
            }
        }

        // PAGE_SIZE + 1 = 21 ids are requested, starting at the anchor comment with time 0.
        IMProtos.CommentDataResult result = ds.getCommentData(sessionId, PAGE_SIZE + 1, threadId, threadSvrId, anchorMsgId, 0L, aDir, false);
        if (result == null) {
            return false;
        }

        // A ready page clears the remembered sync-error result for its direction. A pending
        // history page shows the spinner only while connected.
        if (result.getCurrState() == 1L) {
            if (aDir == 1) {
                earliestResult = null;
            } else {
                latestResult = null;
            }
            updateLoadingState();
        } else if (aDir == 1) {
            commentsAdapter.setShowHistoryLoading(ZoomMessenger.getInstance().isConnectionGood());
        }

        // Re-enables queued bottom scrolls and clears the bottom tip.
        setScrollToBottomRequestEnabled(true);

        requestTracker.updateReqInfo(result, anchorMsgId, PAGE_SIZE + 1);
        updateComments(result, false);
        return false;
    }

    private void notifyPageLoadStart() {
        PageLoadListener listener = this.pageLoadListener;
        if (listener != null) {
            listener.onLoadStart();
        }
    }

    private void updateLoadingState() {
    }

    /**
     * When scrolling stops and the window already reaches the newest comment with no anchor set,
     * only the footer is hidden. Otherwise a fully visible last row loads a forward page, and the
     * footer stays while that request waits. A fling (settling) hides the soft keyboard.
     */
    public void handleScrollStateChanged(int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (!localMsgDirty && anchorInfo == null) {
                commentsAdapter.hideLoadingFooter();
            } else if (layoutManager.findLastCompletelyVisibleItemPosition() == commentsAdapter.getItemCount() - 1) {
                loadMoreComments(2);
                if (isRequestPending(2)) {
                    commentsAdapter.showLoadingFooter();
                    commentsAdapter.notifyDataSetChanged();
                } else {
                    commentsAdapter.hideLoadingFooter();
                }
            }
            updateLoadingState();
            onScrollIdle();
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            KeyboardUtils.hideSoftKeyboard(getContext(), this);
        }
    }

    /**
     * Turns a page result into list items. It builds items for the ids the provider has locally,
     * records the ids in the index, adds the items in the result's direction, updates the
     * history-complete flag, refreshes the list and then scrolls. Results without an index,
     * provider, session or current-user id are dropped.
     */
    public void updateComments(@Nullable IMProtos.CommentDataResult aRecentResult,
        boolean aIsNeedValidate,
        boolean aAutoScrolling) {
        CommentIndex index = commentsAdapter.getCommentIndex();
        if (aRecentResult == null || index == null) {
            return;
        }

        // Without validation, a result still waiting on its db callback is skipped. The callback
        // arrives later through handleCommentDataResult with validation on.
        if (!aIsNeedValidate && !TextUtils.isEmpty(aRecentResult.getDbReqId())) {
            Logger2.error(TAG, "wait db call back, ignore the local cache");
            return;
        }
        ZoomMessengerContext context = ZoomMessengerContext.INSTANCE;
        ThreadDataProvider ds = ZoomMessenger.getInstance().getThreadDataProvider();
        if (ds == null) {
            return;
        }

        ZoomChatSession session = ZoomMessenger.getInstance()
            .findSessionById(sessionId);
        if (session == null) {
            return;
        }

        final ArrayList<ChatMessageData> result = new ArrayList<>();
        ArrayList<String> commentIds = new ArrayList<>(aRecentResult.getCommentIdsList());
        if (myJid == null) {
            return;
        }

        // A dirty history page that becomes ready or fails clears the list. On failure while
        // connected, a cold retry starts and the dirty flag stays set while that retry is pending.
        // The last forward result is then replayed so recent items are rebuilt.
        if (historyDirty && (aRecentResult.getCurrState() == 1L
            || (aRecentResult.getCurrState() & 0x10L) != 0L)
            && aRecentResult.getDir() == 1) {
            commentsAdapter.clearData();

            boolean failed = aRecentResult.getCurrState() != 1L;
            firstPageFailed = failed;
            if (failed && ZoomMessenger.getInstance().isConnectionGood()) {
                Logger2.error(TAG, "first page failed ,try again");
                loadComments(false, true, null, true);
                historyDirty = requestTracker.isPending(1);
            } else {
                historyDirty = false;
            }

            IMProtos.CommentDataResult pendingResult = this.pendingForwardResult;
            if (pendingResult != null) {
                updateComments(pendingResult, true);
                this.pendingForwardResult = null;
            }
        }
        final List<ChatMessageData> originalItems = index.getAllItems();
        final HashMap<String, ChatMessageData> map = new HashMap<>();
        for (ChatMessageData originalItem : originalItems) {
            String guid = originalItem.messageId;
            if (guid != null) {
                map.put(guid, originalItem);
            }
        }
        HashSet<String> processedCommentIds = new HashSet<>();
        // Ids the provider has no message for are skipped, so fewer items than ids can be added.
        for (int i = 0; i < commentIds.size(); i++) {
            String commentId = commentIds.get(i);
            final ChatMessage tmpCM = ds.getMessagePtr(sessionId, commentId);
            if (tmpCM == null) {
                continue;
            }

            ZoomMessengerContext messengerContext = ZoomMessengerContext.INSTANCE;
            boolean isMsgNotify = messengerContext.getConfModule() != null
                && messengerContext.getConfModule().getChatOption().isAddReactionEnabled(tmpCM);

            ChatMessageData messageItem = ChatMessageData.create(tmpCM,
                sessionId,
                threadMode,
                isMsgNotify,
                getContext(),
                null,
                tmpCM.isComment());
            if (messageItem == null) {
                continue;
            }

            prepareMessageItem(messageItem);
            updateE2EMessageState(messageItem);
            result.add(messageItem);
            processedCommentIds.add(commentId);
        }

        // The matched request's ids are added as well, so the index records every id that page
        // asked for.
        final IMProtos.CommentDataResult headItem = requestTracker.getMatchedRequest(aRecentResult);
        if (headItem != null) {
            processedCommentIds.addAll(headItem.getCommentIdsList());
        }

        index.updateCommentIds(processedCommentIds);

        if (aRecentResult.getDir() == 1) {
            getFirstVisibleItem();
        } else {
            getLastVisibleItem();
        }

        // The adapter places the new items according to the result's direction.
        commentsAdapter.addItems(result, aRecentResult.getDir());
        if (aRecentResult.getDir() == 2 && !isRequestPending(2)) {
            commentsAdapter.hideLoadingFooter();
        }
        // Precedence groups this as (thread known, ids present, and no older comment before the
        // first id) or (no ids and nothing pending in either direction). Either case marks the
        // history as complete.
        if (threadId != null
            && !commentIds.isEmpty()
            && !ZmMessageSDKMgr.INSTANCE.getChatDataSource().getThreadDataProvider().hasMoreHistoricComments(sessionId, threadId, commentIds.get(0))
            || commentIds.isEmpty()
            && !isRequestPending(1)
            && !isRequestPending(2)
        ) {
            Logger2.debug(TAG, "[updateComments] setCommentHistoryReady");
            commentsAdapter.setCommentHistoryReady();
        }
        onCommentsUpdated();
        commentsAdapter.notifyDataSetChanged();

        // A notification id takes priority over the anchor recorded for this result's request.
        if (!StringUtils.isEmpty(notificationMsgId)) {
            Logger2.debug(TAG, "[updateComments] start to traversalNewMessages, notificationId=%s", notificationMsgId);
            traversalNewMessages(notificationMsgId);
        } else {
            scrollAnchorMsgPosition(requestTracker.getAnchorMsgId(aRecentResult), aAutoScrolling);
        }

        // A forward page ending where the provider has nothing newer clears the dirty flag and
        // stops scroll-triggered paging.
        if (threadId != null && aRecentResult.getDir() == 2) {
            final ChatMessageData theLastMsg = commentsAdapter.getLastComment();
            if (theLastMsg != null && !ZmMessageSDKMgr.INSTANCE.getChatDataSource().getThreadDataProvider().hasMoreRecentComments(sessionId, threadId, theLastMsg.messageId)) {
                setIsLocalMsgDirty(false);
            }
        }

        MMContentMessageAnchorInfo info = anchorInfo;
        // For a mark-unread anchor, once loading is done and the anchor is still not in the list,
        // the message is unmarked and the flag reset so this happens only once.
        if (info != null && info.isFromMarkUnread() && !isLoading()
            && commentsAdapter.findPosition(anchorInfo.getMsgGuid()) == -1) {
            ZmMessageSDKMgr.INSTANCE.getChatDataSource().getChatSessionApi().unmarkMessageAsUnread(sessionId, anchorInfo.getMsgGuid());
            anchorInfo.setFromMarkUnread(false);
        }
    }

    /**
     * Prefers the first fully visible row and falls back to the first partly visible one, then
     * walks forward past type-19 items. Returns null when nothing is laid out.
     */
    @Nullable
    private ChatMessageData getFirstVisibleItem() {
        int pos = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (pos == RecyclerView.NO_POSITION) {
            pos = layoutManager.findFirstVisibleItemPosition();
        }
        if (pos == RecyclerView.NO_POSITION) {
            return null;
        }

        for (; pos < commentsAdapter.getItemCount(); ++pos) {
            ChatMessageData item = commentsAdapter.getItem(pos);
            if (item != null && item.messageType != 19) {
                return item;
            }
        }
        return null;
    }

    /**
     * Places the row 100 dp from the top and cancels any queued bottom scroll. The scroll applies
     * on the next layout, so focus and highlight reach the row only if its view is already laid
     * out.
     */
    public boolean scrollToMessage(@Nullable String msgId, boolean highlight) {
        final int pos = commentsAdapter.findPosition(msgId);
        if (pos != -1) {
            handler.removeMessages(CommentHandler.MSG_SCROLL_TO_BOTTOM);
            layoutManager.scrollToPositionWithOffset(pos, DisplayUtils.dip2px(getContext(), 100.0f));

            RecyclerView.LayoutManager lm = getLayoutManager();
            if (lm != null) {
                View view = lm.findViewByPosition(pos);
                if (view != null) {
                    view.requestFocus();
                }
                if (highlight && lm.findViewByPosition(pos) != null) {
                    RecyclerView.Adapter adapter = getAdapter();
                    if (adapter != null) {
                        adapter.notifyItemChanged(pos);
                    }
                }
            }

            return true;
        }
        return false;
    }

    /**
     * Prefers the last fully visible row and falls back to the last partly visible one, then walks
     * backward. Returns null when nothing is laid out or only skipped items lie at or before that
     * position.
     */
    @Nullable
    public ChatMessageData getLastVisibleItem() {
        int pos = layoutManager.findLastCompletelyVisibleItemPosition();
        if (pos == RecyclerView.NO_POSITION) {
            pos = layoutManager.findLastVisibleItemPosition();
        }
        if (pos == RecyclerView.NO_POSITION) {
            return null;
        }

        ChatMessageData item = null;
        for (; item == null && pos >= 0; --pos) {
            ChatMessageData candidate = commentsAdapter.getItem(pos);
            // 19 is the history line item, which is skipped
            if (candidate != null && candidate.messageType != 19) {
                item = candidate;
            }
        }

        return item;
    }

    public void onCommentsUpdated() {
    }

    public void releaseAdapter() {
        CommentsAdapter adapter = commentsAdapter;
        if (adapter != null) {
            adapter.release();
        }
    }

    public void clearSingleTapListener() {
        singleTapListener = null;
    }

    public void stopScrollToBottom() {
        handler.removeMessages(CommentHandler.MSG_SCROLL_TO_BOTTOM);
    }

    /**
     * A dirty window's bottom is not the newest comment, so a cold reload, anchored to the
     * last-message marker, is used instead of a scroll.
     */
    public void scrollToBottomOrReload() {
        if (localMsgDirty) {
            loadComments(false, true);
            return;
        }
        scrollToBottom(true);
    }

    public void onScrollIdle() {
    }

    /**
     * Asks for a decode of each visible undecrypted E2E row without changing the items. Returns
     * true if any request was made.
     */
    public boolean tryDecryptVisibleMessages() {
        boolean result = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AbsMessageView) {
                ChatMessageData data = ((AbsMessageView) child).getMessageItem();
                if (data != null && data.isE2EMessage && !data.isDecrypted) {
                    ZmMessageSDKMgr.INSTANCE.getMessageProvider().getMessengerApi().e2eTryDecodeMessage(sessionId, data.messageId);
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Schedules one forward page when the end of the list is fully shown or the content fits the
     * view, and a history request went to the server. The last backward result must also have
     * callback type 2 and direction bit 1, and no recent request may be outstanding on the server.
     */
    public void tryPullDownToLoadMessages() {
        if ((isLastItemFullyShown() || !canScrollVertically(1) && !canScrollVertically(-1))
            && requestTracker.getXmsRequest(1) != null) {
            IMProtos.CommentDataResult backwardResult = this.pendingBackwardResult;
            if (backwardResult != null
                && backwardResult.getCallbackType() == 2
                && (this.pendingBackwardResult.getDir() & 1) == 1
                && requestTracker.getXmsRequest(2) == null) {
                Logger2.debug(TAG, "[tryPullDownToLoadMessages] try load more comments.");
                if (!pullDownScheduled) {
                    // Removing first keeps at most one queued copy.
                    removeCallbacks(loadMoreTask);
                    post(loadMoreTask);
                    pullDownScheduled = true;
                }
            }
        }
    }

    /**
     * Rebuilds each attached row from the session with validation. Each rebuilt row triggers a
     * full list refresh, and messages no longer in the session are skipped.
     */
    public void refreshVisibleMessages() {
        ZoomChatSession session = ZoomMessenger.getInstance().getSessionById(sessionId);
        if (session == null) {
            return;
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof AbsMessageView) {
                final ChatMessageData item = ((AbsMessageView) child).getMessageItem();
                if (item != null) {
                    updateMessageItem(session.getMessageById(item.messageId), true);
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees every event before the children. Its result is ignored, so normal
        // touch dispatch is unchanged.
        GestureDetector detector = this.gestureDetector;
        if (detector != null) {
            detector.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns the thread root first, then the indexed comments. Without an index, the list is
     * empty even if a thread item exists.
     */
    @NonNull
    public List<ChatMessageData> getAllMsgs() {
        ArrayList<ChatMessageData> result = new ArrayList<>();
        CommentIndex index = commentsAdapter.getCommentIndex();
        if (index == null) {
            return result;
        }
        ChatMessageData thread = this.threadItem;
        if (thread != null) {
            result.add(thread);
        }
        result.addAll(index.getAllItems());
        return result;
    }

    @Nullable
    public List<ChatMessageData> getAllShowMsgs() {
        return getVisibleItems(false);
    }

    @Nullable
    public ChatMessageData getLastMessageItem() {
        return commentsAdapter.getLastComment();
    }

    public int getLocalCommentsCount() {
        return commentsAdapter.getLocalCommentsCount();
    }

    @Nullable
    public ChatMessageData getThreadItem() {
        return this.threadItem;
    }

    /**
     * Falls back to sort type 1 when no index is attached.
     */
    public int getThreadSortType() {
        CommentIndex index = commentsAdapter.getCommentIndex();
        if (index != null) {
            return index.sortType;
        }
        return 1;
    }

    /**
     * The index returns the ids for the laid-out range. Without an index or a LinearLayoutManager,
     * the result is an empty list.
     */
    @NonNull
    public List<String> getVisibleMessageIDs() {
        LinkedList<String> mids = new LinkedList<>();
        CommentIndex index = commentsAdapter.getCommentIndex();
        if (index != null && getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            int start = layoutManager.findFirstVisibleItemPosition();
            int end = layoutManager.findLastVisibleItemPosition();
            if (commentsAdapter != null) {
                return index.getMessageIds(start, end);
            }
        }
        return mids;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the screen-name refresh loop 2 seconds after attach; after that it repeats every
        // second.
        handler.sendEmptyMessageDelayed(CommentHandler.MSG_UPDATE_SCREEN_NAME, 2000);
    }

    @Override
    public void onDetachedFromWindow() {
        // Drops every queued handler message and callback, which ends the name loop, pending
        // bottom scrolls and delayed refreshes.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public void notifyDataChanged() {
        RecyclerView.Adapter adapter = commentsAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setAllowFinishActivity(boolean aIsAllow) {
        allowFinishActivity = aIsAllow;
    }

    /**
     * An anchored window may not include the newest comment, so it is marked dirty to enable
     * forward paging at the end of the list.
     */
    public void setAnchorMessageItem(MMContentMessageAnchorInfo anchorMessageItem) {
        this.anchorInfo = anchorMessageItem;
        setIsLocalMsgDirty(true);
    }

    public void setIsResume(boolean isResume) {
        this.isResumed = isResume;
    }

    public void setIsShow(boolean isShow) {
        this.isShowing = isShow;
    }

    public void setNotificationMsgId(@Nullable String notificationMsgId) {
        this.notificationMsgId = notificationMsgId;
    }

    public void setOnSingleTapListener(@Nullable SingleTapListener listener) {
        this.singleTapListener = listener;
    }

    public void setPageLoadListener(@Nullable PageLoadListener pageLoadListener) {
        this.pageLoadListener = pageLoadListener;
    }

    public void setParentFragment(@Nullable ParentFragmentCallback parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * Enabling also clears the bottom tip text through the UI callback.
     */
    public void setScrollToBottomRequestEnabled(boolean enabled) {
        this.scrollToBottomEnabled = enabled;
        if (enabled) {
            UiCallback callback = uiCallback;
            if (callback != null) {
                callback.updateBottomTip("");
            }
        }
    }

    /**
     * The adapter and the list share the same callback.
     */
    public void setUICallBack(UiCallback callback) {
        commentsAdapter.setUICallBack(callback);
        uiCallback = callback;
    }

    /**
     * A null value keeps the adapter's previous read time.
     */
    public void setUnreadInfo(@Nullable ThreadUnreadInfo unreadInfo) {
        this.unreadInfo = unreadInfo;
        if (unreadInfo != null) {
            commentsAdapter.setReadTime(unreadInfo.readTime);
        }
    }

    public interface ParentFragmentCallback {
        void onFinish();
    }
}

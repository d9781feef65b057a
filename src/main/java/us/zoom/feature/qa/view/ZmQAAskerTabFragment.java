/*
 * Shows the asker's list of Q&A questions in a RecyclerView, with an empty-state panel when there
 * are no questions or when streams conflict. While resumed, it registers two things: a Q&A event
 * listener and a conference command handler that holds the fragment by reference. Both turn
 * incoming events into refresh requests, per-row updates or per-user updates on the adapter. Every
 * refresh request goes through scheduleRefresh, which posts at most one delayed message to a
 * main-looper handler. When that message runs, handleRefresh picks a full or partial adapter
 * rebuild and updateEmptyState toggles the empty panel. onPause unregisters everything and cancels
 * the queued message, and onResume registers again and forces an immediate refresh.
 */
package us.zoom.feature.qa.view;

import kotlin.collections.CollectionsKt;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import us.zoom.feature.qa.QAManager;
import us.zoom.feature.qa.QAQuestionsMode;
import us.zoom.feature.qa.QAUIApi;
import us.zoom.feature.qa.QUESTION_REFRESH_TYPE;
import us.zoom.feature.qa.ZMQAHelperNew;
import us.zoom.feature.qa.ZmAbsQAUIApi;
import us.zoom.feature.qa.dialog.QACommentDialog;
import us.zoom.proguard.InnerMsgRegistrar;
import us.zoom.proguard.ConfStateHelper;
import us.zoom.proguard.QAListItem;
import us.zoom.proguard.ConfStatusEvent;
import us.zoom.proguard.QAQuestion;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.FeatureSupportHelper;
import us.zoom.proguard.UICommand;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.QaTabFragment;
import us.zoom.proguard.UICmdListenerBase;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.QuestionAdapter;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.recyclerview.ZMBaseRecyclerViewAdapter;
import us.zoom.uicommon.widget.recyclerview.ActionType;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.R;

public class ZmQAAskerTabFragment extends ZMDialogFragment implements QaTabFragment {

    private static final String TAG = "ZmQAQuestionerTabFragment";
    private static final String QUESTION_MODE_KEY = "KEY_QUESTION_MODE";

    /**
     * Command types the conference handler listens for; the same set is passed to register in
     * onResume and to unregister in onPause, so both calls cover the same types.
     */
    private static final HashSet<ZmConfUICmdType> uiCmdTypes = new HashSet<>();

    static {
        uiCmdTypes.add(ZmConfUICmdType.USER_EVENTS);
        uiCmdTypes.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        uiCmdTypes.add(ZmConfUICmdType.USERS_STATUS_CHANGED);
        uiCmdTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
    }

    /**
     * Holds the fragment through the reference in mRef; when that reference is absent or already
     * cleared, every method returns false. Each method returns true only when it acted on the
     * command.
     */
    public static class MyWeakConfUIExternalHandler extends UICmdListenerBase<ZmQAAskerTabFragment> {
        private final String tag = "ZmQAAskerTabFragment::MyWeakConfUIExternalHandler";

        public MyWeakConfUIExternalHandler(@NonNull ZmQAAskerTabFragment object) {
            super(object);
        }

        @Override
        public <T> boolean handleUICommand(@NonNull UICommand<T> cmd) {
            Logger2.debug(tag, "handleUICommand cmd=%s", cmd.toString());
            if (mRef == null) {
                return false;
            }
            ZmQAAskerTabFragment zmQAAskerTabFragment = mRef.get();
            if (zmQAAskerTabFragment == null) {
                return false;
            }
            ZmConfUICmdType type = cmd.getInfo().getCmdType();
            T payload = cmd.getData();
            // Only conference status commands that carry a ConfStatusEvent are acted on. Two of
            // the listed codes schedule a normal refresh, one forces a full rebuild, and one goes
            // to showAnswerDialog. Any other command or code returns false.
            if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
                if (!(payload instanceof ConfStatusEvent)) {
                    return false;
                }
                ConfStatusEvent confStatusEvent = (ConfStatusEvent) payload;
                int dataConfStatus = confStatusEvent.getCmd();
                switch (dataConfStatus) {
                    case 156:
                    case 238:
                        zmQAAskerTabFragment.refreshData(false);
                        return true;
                    case 37:
                        zmQAAskerTabFragment.refreshData(true);
                        return true;
                    case 38:
                        zmQAAskerTabFragment.showAnswerDialog();
                        return true;
                }
            }
            return false;
        }

        @Override
        public boolean onUserStatusChanged(int instType, int cmd, long userId, int userAction) {
            Logger2.debug(tag, "onUserStatusChanged cmd=%d userId=%d userAction=%d", cmd, userId, userAction);
            if (mRef == null) {
                return false;
            }
            ZmQAAskerTabFragment zmQAAskerTabFragment = mRef.get();
            if (zmQAAskerTabFragment == null) {
                return false;
            }
            // For these three codes the single user id is wrapped in a list, so single and bulk
            // status changes share onUserInfoChanged.
            if (cmd == 33
                    || cmd == 34
                    || cmd == 50) {
                ArrayList<Long> userIds = new ArrayList<>();
                userIds.add(userId);
                zmQAAskerTabFragment.onUserInfoChanged(instType, userIds);
                return true;
            }
            return false;
        }

        @Override
        public boolean onUsersStatusChanged(int instType, boolean isLargeGroup, int cmd, @NonNull List<Long> userIds) {
            Logger2.debug(tag, "onUsersStatusChanged insttype=%d, isLargeGroup=%b, cmd=%d", instType, isLargeGroup, cmd);
            if (mRef == null) {
                return false;
            }
            ZmQAAskerTabFragment zmQAAskerTabFragment = mRef.get();
            if (zmQAAskerTabFragment == null) {
                return false;
            }
            // For these two codes each listed user's rows are updated in place through the
            // adapter; no list refresh is scheduled.
            if (cmd == 17
                    || cmd == 18) {
                zmQAAskerTabFragment.onUserInfoChanged(instType, userIds);
                return true;
            }
            return false;
        }
    }

    /**
     * Ordinal of a QAQuestionsMode. It is replaced by the argument in onCreateView and used both
     * to build the list and to count questions for the empty state and the refresh delay.
     */
    private int questionsMode = QAQuestionsMode.MODE_ATTENDEE_ALL_QUESTIONS.ordinal();
    /**
     * Stays -1 until onCreateView loads the stored sort method. handleRefresh allows partial
     * updates only when this is 1, and passes -1 as the order when upvoting is off.
     */
    private int sortMethod = -1;

    @Nullable
    private View noItemPanel;
    @Nullable
    private ZMAlertView hintView;
    @Nullable
    private TextView messageText;
    @Nullable
    private TextView messageSubText;
    @Nullable
    private RecyclerView recyclerView;
    @Nullable
    private QuestionAdapter adapter;
    @Nullable
    private MyWeakConfUIExternalHandler confHandler;
    @Nullable
    private ZmAbsQAUIApi.SimpleQAUIListener qaListener;

    private final int initialValue = 1;
    /**
     * Delay in milliseconds for the next posted refresh. It starts at 200, is set to 0 in onResume
     * so the first refresh after resuming is posted at once, and is recomputed from the question
     * count after each post.
     */
    private int delayMillis = initialValue * 200;
    /**
     * True while a refresh message is queued. scheduleRefresh drops every new request meanwhile,
     * so the queued message keeps its own arguments and later ids or types are lost.
     */
    private boolean refreshPending = false;
    @NonNull
    private Handler refreshHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                handleRefresh(msg.getData());
                updateEmptyState();
                refreshPending = false;
            }

        }
    };


    /**
     * Before the view exists the adapter is null and nothing happens; otherwise each user id is
     * passed on separately with the same instType.
     */
    private void updateUserInfo(int instType, @NonNull List<Long> userIds) {
        if (adapter == null) {
            return;
        }
        for (long nodeId : userIds) {
            adapter.updateUser(instType, nodeId);
        }
    }

    /**
     * Wraps one question id in a list, so a targeted event carries its id and change type into the
     * refresh bundle, where handleRefresh can choose a partial update.
     */
    private void requestRefresh(String questionId, QUESTION_REFRESH_TYPE questionRefreshType) {
        ArrayList<String> arrayList = CollectionsKt.arrayListOf(questionId);
        scheduleRefresh(false, arrayList, questionRefreshType);
    }

    @Override
    public void setSortMethod(int sortMethod) {
        // Only a real change forces a rebuild; passing the current value does nothing.
        if (this.sortMethod != sortMethod) {
            this.sortMethod = sortMethod;
            refreshData(true);
        }
    }

    @Override
    public int getSortMethod() {
        return sortMethod;
    }

    @Override
    public void refresh() {
        refreshData(true);
    }

    /**
     * Redraws the single row for this question in place instead of scheduling a list refresh.
     */
    private void notifyItemUpdated(@NonNull String questionId) {
        if (adapter == null) {
            return;
        }
        adapter.notifyQuestionChanged(1, questionId);
    }

    /**
     * When the current conference does not allow attendees to answer, any open comment dialog is
     * dismissed. In every case a non-forced refresh follows.
     */
    private void showAnswerDialog() {
        if (!ConfContext2.getInstance().getCurrentConfInst().isAllowAttendeeAnswerQuestion() && getActivity() != null) {
            QACommentDialog.dismissDialog(getActivity().getSupportFragmentManager());
        }
        refreshData(false);
    }

    /**
     * Toggles my upvote on a question. It returns silently when the adapter is missing, upvoting
     * is disabled, the id is empty, or the question is unknown or dismissed.
     */
    private void upvoteQuestion(@Nullable String questionId, int position) {
        if (adapter == null
                || !ZMQAHelperNew.isUpvoteEnabled()
                || StringUtils.isEmpty(questionId)) {
            return;
        }

        QAQuestion qaQuestion = QAManager.getInstance().getQuestion(questionId);
        if (qaQuestion == null
                || qaQuestion.isMarkedAsDismissed()) {
            return;
        }

        // Example: if the question is already upvoted by me, revokeUpvote is called; otherwise
        // upvote is called. If the manager returns false, the row is left unchanged; on success
        // only the row at position is redrawn.
        boolean fUpOrDown = QAManager.getInstance().isUpvotedByMe(questionId);
        boolean canUpdate;
        if (fUpOrDown) {
            canUpdate = QAManager.getInstance().revokeUpvote(questionId);
        } else {
            canUpdate = QAManager.getInstance().upvote(questionId);
        }
        if (!canUpdate) {
            Logger2.info(TAG, "upvoteQuestion %s error!", questionId);
            return;
        }
        Logger2.info(TAG, "onClickUpVote %s", questionId);
        adapter.notifyItemChanged(position);
    }

    /**
     * Unknown or dismissed questions get no dialog. The dialog is shown only when the host
     * activity is a ZMActivity; otherwise the click has no effect.
     */
    private void showCommentDialog(@Nullable String questionId) {
        if (StringUtils.isEmpty(questionId)) {
            return;
        }
        QAQuestion qaQuestion = QAManager.getInstance().getQuestion(questionId);
        if (qaQuestion == null
                || qaQuestion.isMarkedAsDismissed()) {
            return;
        }
        if (getActivity() instanceof ZMActivity) {
            QACommentDialog.show((ZMActivity) getActivity(), questionId);
        }
    }

    /**
     * The question id is not used; any change schedules a non-forced refresh of the whole list.
     */
    private void onQuestionChanged(@NonNull String questionId) {
        refreshData(false);
    }

    private void onQuestionDismissed(@NonNull String questionId) {
        refreshData(false);
    }

    /**
     * Needs all four views, so before onCreateView, or if any view is missing, it does nothing.
     * Stream conflict takes priority: the list becomes INVISIBLE, which keeps its layout space,
     * and the message is chosen by whether this is a webinar.
     */
    private void updateEmptyState() {
        if (recyclerView == null) {
            return;
        }
        if (messageText == null) {
            return;
        }
        if (messageSubText == null) {
            return;
        }
        if (noItemPanel == null) {
            return;
        }
        if (ConfStateHelper.isStreamConflict()) {
            recyclerView.setVisibility(View.INVISIBLE);
            if (BOConfigHelper.isWebinar()) {
                messageText.setText(R.string.zm_qa_msg_stream_conflict);
            } else {
                messageText.setText(R.string.zm_qa_meeting_msg_stream_conflict);
            }
            messageSubText.setVisibility(View.GONE);
            noItemPanel.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            // The count is for the current questionsMode only, so the empty panel reflects that
            // mode's questions.
            if (ZMQAHelperNew.getQuestionCount(questionsMode) != 0) {
                noItemPanel.setVisibility(View.GONE);
                return;
            }
            messageText.setText(R.string.zm_qa_msg_no_question);
            if (BOConfigHelper.isWebinar()) {
                messageSubText.setText(R.string.zm_qa_attendee_msg_162313);
            } else {
                messageSubText.setText(R.string.zm_qa_meeting_asker_msg_357017);
            }
            messageSubText.setVisibility(View.VISIBLE);
            noItemPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An untargeted request with no ids and type none. If the refresh is not forced, upvoting is
     * on and the sort method is 1, it ends in handleRefresh's last branch, updateData with false.
     */
    private void refreshData(boolean forceRefresh) {
        scheduleRefresh(forceRefresh, null, QUESTION_REFRESH_TYPE.none);
    }

    /**
     * The mode travels in the arguments bundle and is read back in onCreateView. Without
     * arguments, MODE_ATTENDEE_ALL_QUESTIONS is used.
     */
    @NonNull
    public static ZmQAAskerTabFragment newInstance(int questionsMode) {
        ZmQAAskerTabFragment fragment = new ZmQAAskerTabFragment();

        Bundle args = new Bundle();
        args.putInt(QUESTION_MODE_KEY, questionsMode);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Removes the row locally first, then schedules a refresh so the list is rebuilt from the
     * manager's data.
     */
    private void removeItem(int position) {
        if (adapter == null) {
            return;
        }
        adapter.removeItem(position);
        refreshData(false);
    }

    private void onUserInfoChanged(int instType, @NonNull List<Long> userIds) {
        Logger2.info(TAG, "sinkUserInfoChanged, instType=%d", instType);
        updateUserInfo(instType, userIds);
    }

    /**
     * Requests are coalesced: while one is queued, new ones return at once. The message uses the
     * delay computed after the previous post.
     */
    private void scheduleRefresh(boolean forceRefresh, @Nullable ArrayList<String> questionId, QUESTION_REFRESH_TYPE questionRefreshType) {
        if (refreshPending) {
            return;
        }
        Message msg = new Message();
        msg.what = 1;
        Bundle data = new Bundle();
        data.putBoolean("forceRefresh", forceRefresh);
        data.putStringArrayList("questionId", questionId);
        data.putSerializable("questionRefreshType", questionRefreshType);
        msg.setData(data);
        // Example of the delay that follows: with 650 questions, 650 / 300 = 2, so the next delay
        // is 3 times the base delay; with 299 questions it is 1 times the base delay.
        refreshHandler.sendMessageDelayed(msg, delayMillis);
        // The next refresh waits longer the more questions there are
        delayMillis = (ZMQAHelperNew.getQuestionCount(questionsMode) / 300 + 1) * FeatureSupportHelper.getBaseDelay();
        refreshPending = true;
    }

    /**
     * If the adapter is missing, it logs and returns. Example: sort method 1, upvoting on, not
     * forced, type delete with one id gives updatePartialData; the same request with type none or
     * no ids gives updateData with false. Any forced request gives updateData with true.
     */
    private void handleRefresh(@NonNull Bundle data) {
        if (adapter == null) {
            Logger2.warn(TAG, "[refresh] mCurrentSortMethod=%d, mQuestionsMode=%d, mZMQAPanelistViewerAdapter is null", sortMethod, questionsMode);
            return;
        }
        boolean forceRefresh = data.getBoolean("forceRefresh");
        ArrayList<String> stringList = data.getStringArrayList("questionId");
        QUESTION_REFRESH_TYPE questionRefreshType = (QUESTION_REFRESH_TYPE) data.getSerializable("questionRefreshType");
        // When upvoting is disabled the order passed to the adapter is -1, whatever sort method is
        // stored.
        int orderMethod = ZMQAHelperNew.isUpvoteEnabled() ? sortMethod : -1;
        boolean fullUpdate = true;
        if (forceRefresh || !ZMQAHelperNew.isUpvoteEnabled() || sortMethod != 1) {
            fullUpdate = true;
        } else {
            fullUpdate = false;
        }
        if (fullUpdate) {
            adapter.updateData(questionsMode, orderMethod, true);
        } else if (questionRefreshType != QUESTION_REFRESH_TYPE.none && !CollectionUtils.isEmpty(stringList)) {
            adapter.updatePartialData(questionsMode, orderMethod);
        } else {
            Logger2.warn(TAG, "updateData mCurrentSortMethod=%d, mQuestionsMode=%d, questionIds is null or type is none", sortMethod, questionsMode);
            adapter.updateData(questionsMode, orderMethod, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            questionsMode = args.getInt(QUESTION_MODE_KEY, QAQuestionsMode.MODE_ATTENDEE_ALL_QUESTIONS.ordinal());
        }
        // The sort method is read from shared storage each time the view is created.
        sortMethod = ConfMultiInstStorageManagerForJava.getSharedStorage().getQaSortMethod();
        View view = inflater.inflate(R.layout.zm_qa_tab_fragment, container, false);

        noItemPanel = view.findViewById(R.id.panelNoItemMsg);
        messageText = view.findViewById(R.id.txtMsg);
        messageSubText = view.findViewById(R.id.txtMsg2);
        hintView = view.findViewById(R.id.hint);
        hintView.hide();
        recyclerView = view.findViewById(R.id.recyclerView);
        boolean a11yEnabled = AccessibilityUtils.isTouchExplorationEnabled(getContext());
        // Without the recycler view no view is returned and the adapter stays null, so every
        // adapter-based method returns early.
        if (recyclerView == null) {
            return null;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new QuestionAdapter(Collections.<QAListItem>emptyList(), a11yEnabled);
        // With touch exploration on, item animations are turned off and stable ids are set, so
        // rows keep their identity across updates.
        if (a11yEnabled) {
            recyclerView.setItemAnimator(null);
            adapter.setHasStableIds(true);
        }
        recyclerView.setAdapter(adapter);

        // Handles child clicks by item type and clicked view id. Type 1 handles only the upvote
        // view, and type 4 handles the feedback and comment views; every other combination is
        // ignored.
        adapter.setOnItemChildClickListener(new ZMBaseRecyclerViewAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(ZMBaseRecyclerViewAdapter<?, ?> adapter, View view, int position) {
                QAListItem item = ZmQAAskerTabFragment.this.adapter.getItem(position);
                if (item == null) {
                    return;
                }
                switch (item.getItemType()) {
                    case 1:
                        if (view.getId() == R.id.llUpvote) {
                            upvoteQuestion(item.getId(), position);
                        }
                        break;
                    case 4:
                        if (view.getId() == R.id.plMoreFeedback) {
                            removeItem(position);
                        } else if (view.getId() == R.id.btnComment) {
                            showCommentDialog(item.getId());
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        // remove Q&A listener
        QAUIApi.getInstance().removeListener(qaListener);

        // The handler is unregistered with the same session type and command set used in onResume.
        if (confHandler != null) {
            InnerMsgRegistrar.unregister(this, ZmUISessionType.Context, confHandler, uiCmdTypes);
        }

        // Both steps are needed: removing the queued message without clearing refreshPending would
        // leave the flag set with nothing to clear it, and every later refresh would be dropped.
        refreshHandler.removeMessages(1);
        refreshPending = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Zero delay, so the forced refresh at the end of onResume is posted at once;
        // scheduleRefresh then recomputes the delay from the question count.
        delayMillis = 0;

        // Q&A listener
        if (qaListener == null) {
            // Created once and reused, so removeListener in onPause and addListener here act on
            // the same instance.
            qaListener = new ZmAbsQAUIApi.SimpleQAUIListener() {

                @Override
                public void onRecvQuestions(List<String> ids) {
                    // New questions carry their ids and the add type, so a non-forced refresh can
                    // use a partial update.
                    scheduleRefresh(false, new ArrayList<String>(ids), QUESTION_REFRESH_TYPE.add);
                }

                @Override
                public void onRecvAnswers(List<String> ids) {
                    refreshData(false);
                }

                @Override
                public void onAddAnswer(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    onQuestionChanged(questionId);
                }

                @Override
                public void onUserLivingReply(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    onQuestionChanged(questionId);
                }

                @Override
                public void onUserEndLiving(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    onQuestionDismissed(questionId);
                }

                @Override
                public void onDeleteAnswer(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    onQuestionDismissed(questionId);
                }

                @Override
                public void onQuestionMarkedAsAnswered(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    refreshData(false);
                }

                @Override
                public void onReopenQuestion(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    requestRefresh(questionId, QUESTION_REFRESH_TYPE.reopen);
                }

                @Override
                public void onUpvoteQuestion(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    // Upvote changes by anyone redraw only that question's row.
                    notifyItemUpdated(questionId);
                }

                @Override
                public void onQuestionMarkedAsDismissed(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    requestRefresh(questionId, QUESTION_REFRESH_TYPE.dismiss);
                }

                @Override
                public void onRevokeUpvoteQuestion(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    notifyItemUpdated(questionId);
                }

                @Override
                public void onDeleteQuestion(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    requestRefresh(questionId, QUESTION_REFRESH_TYPE.delete);
                }
            };
        }
        QAUIApi.getInstance().addListener(qaListener);

        // The handler is reused across resumes; setTarget points it at this fragment again before
        // it is registered.
        if (confHandler == null) {
            confHandler = new MyWeakConfUIExternalHandler(this);
        } else {
            confHandler.setTarget(this);
        }
        InnerMsgRegistrar.register(this, ZmUISessionType.Context, confHandler, uiCmdTypes);

        // Forced so the list matches events that arrived while the fragment was paused and its
        // listeners were removed.
        refreshData(true);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current sort method in the saved instance state under its own key.
        outState.putInt("mCurrentSortMethod", sortMethod);
    }
}

/*
 * Shows one tab of questions. newInstance puts the mode ordinal in the arguments, and onCreateView
 * reads it back together with the stored sort method before building the list. onResume registers
 * a Q&A UI listener whose callbacks all call refresh, then refreshes once; onPause removes the
 * listener, so the list follows changes only while the tab is resumed. The host changes the order
 * through setSortMethod. The adapter keeps only question ids and looks up each question's text
 * when a row is bound.
 */
package us.zoom.feature.qa.view;

import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.List;

import us.zoom.feature.qa.QAManager;
import us.zoom.feature.qa.QAQuestionsMode;
import us.zoom.feature.qa.QAUIApi;
import us.zoom.feature.qa.ZmAbsQAUIApi;
import us.zoom.proguard.QAQuestion;
import us.zoom.proguard.QaTabFragment;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * One tab of the answerers' Q&A screen: the open, answered or dismissed questions (the mode comes in the
 * arguments), in the shared sort order, reloaded whenever the Q&A sink reports a change.
 */
public class ZmQAAnswerTabFragment extends ZMDialogFragment implements QaTabFragment {
    /**
     * Argument key for the QAQuestionsMode ordinal.
     */
    private static final String QUESTION_MODE_KEY = "questionsMode";

    /**
     * The mode is carried as an int ordinal of QAQuestionsMode; open questions are the default
     * until the arguments are read.
     */
    private int questionsMode = QAQuestionsMode.MODE_OPEN_QUESTIONS.ordinal();
    /**
     * Stays -1 until onCreateView loads the stored sort method; QAManager interprets the value.
     */
    private int sortMethod = -1;
    @Nullable
    private View noItemPanel;
    @Nullable
    private QuestionListAdapter adapter;
    @Nullable
    private ZmAbsQAUIApi.QAUIListener qaListener;

    @NonNull
    public static ZmQAAnswerTabFragment newInstance(int questionsMode) {
        ZmQAAnswerTabFragment fragment = new ZmQAAnswerTabFragment();
        Bundle args = new Bundle();
        // Kept in the arguments bundle so the mode survives when the framework recreates the
        // fragment.
        args.putInt(QUESTION_MODE_KEY, questionsMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // A missing key falls back to open questions.
            questionsMode = args.getInt(QUESTION_MODE_KEY, QAQuestionsMode.MODE_OPEN_QUESTIONS.ordinal());
        }
        // Reloaded on every view creation, so a recreated view takes the stored method and
        // replaces any value set earlier through setSortMethod.
        sortMethod = ConfMultiInstStorageManagerForJava.getSharedStorage().getQaSortMethod();
        View view = inflater.inflate(AppResources.layout.zm_qa_tab_fragment, container, false);
        noItemPanel = view.findViewById(AppResources.ViewIds.panelNoItemMsg);
        TextView messageText = view.findViewById(AppResources.ViewIds.txtMsg);
        if (messageText != null) {
            messageText.setText(AppResources.string.zm_qa_msg_no_question);
        }
        RecyclerView recyclerView = view.findViewById(AppResources.ViewIds.recyclerView);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The adapter exists only when the recycler view is found; otherwise refresh returns
            // early and the tab stays empty.
            adapter = new QuestionListAdapter();
            recyclerView.setAdapter(adapter);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Created once and reused, so the instance that onPause removes is the same one added here
        // on each resume.
        if (qaListener == null) {
            qaListener = new ZmAbsQAUIApi.QAUIListener() {
                @Override
                public void onRecvQuestions(List<String> questionIds) {
                    // Every callback ignores its arguments and reloads the whole list through
                    // refresh.
                    refresh();
                }

                @Override
                public void onRecvAnswers(List<String> answerIds) {
                    refresh();
                }

                @Override
                public void onAddQuestion(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    refresh();
                }

                @Override
                public void onAddAnswer(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    refresh();
                }

                @Override
                public void onUpvoteQuestion(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    refresh();
                }

                @Override
                public void onRevokeUpvoteQuestion(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    refresh();
                }

                @Override
                public void onQuestionMarkedAsAnswered(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    refresh();
                }

                @Override
                public void onQuestionMarkedAsDismissed(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    refresh();
                }

                @Override
                public void onReopenQuestion(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    refresh();
                }

                @Override
                public void onDeleteQuestion(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    refresh();
                }
            };
        }
        QAUIApi.getInstance().addListener(qaListener);
        // Refreshes straight after registering, to pick up changes that arrived while the tab was
        // paused and unregistered.
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // qaListener is set by the onResume that comes before every onPause, so the same instance
        // is removed here.
        QAUIApi.getInstance().removeListener(qaListener);
    }

    @Override
    public int getSortMethod() {
        return sortMethod;
    }

    @Override
    public void setSortMethod(int sortMethod) {
        // An unchanged value skips the reload; a new value reloads the list in the new order at
        // once.
        if (this.sortMethod != sortMethod) {
            this.sortMethod = sortMethod;
            refresh();
        }
    }

    /** Reloads the tab's questions in the current sort order; an empty tab shows the no-question message. */
    @Override
    public void refresh() {
        if (adapter == null) {
            return;
        }
        // The list order is whatever QAManager returns for this mode and sort method.
        List<String> ids = QAManager.getInstance().getQuestionIds(questionsMode, sortMethod);
        adapter.setQuestionIds(ids);
        if (noItemPanel != null) {
            noItemPanel.setVisibility(ids.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** The tab's questions, one row (zm_qa_list_item_question) each, showing what was asked. */
    private static class QuestionListAdapter extends RecyclerView.Adapter<QuestionListAdapter.Holder> {
        @NonNull
        private final List<String> questionIds = new ArrayList<>();

        /**
         * Copies the ids into the adapter's own list, so later changes to the passed list do not
         * affect the rows.
         */
        void setQuestionIds(@NonNull List<String> ids) {
            questionIds.clear();
            questionIds.addAll(ids);
            // Rebinds every row, with no diffing.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.layout.zm_qa_list_item_question, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The question can be missing, for example when it was deleted after the last refresh;
            // the row then shows no text.
            QAQuestion question = QAManager.getInstance().getQuestion(questionIds.get(position));
            if (holder.questionText != null) {
                holder.questionText.setText(question == null ? null : question.getText());
            }
        }

        @Override
        public int getItemCount() {
            return questionIds.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            @Nullable
            final TextView questionText;

            Holder(@NonNull View itemView) {
                super(itemView);
                // Null when the row layout has no such view; onBindViewHolder then leaves the row
                // unchanged.
                questionText = itemView.findViewById(AppResources.ViewIds.txtQuestion);
            }
        }
    }
}

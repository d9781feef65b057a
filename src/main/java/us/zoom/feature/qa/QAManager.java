package us.zoom.feature.qa;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.qa.ZoomQAComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.proguard.ConfStateHelper;
import us.zoom.proguard.QAQuestion;

/**
 * The Q&A screens' view of the main meeting's Q&A: the question counts per tab, one question or answer by id,
 * upvotes and comments, and the user's per-question choice to comment anonymously (kept while the process
 * lives). Everything but that choice is read from and sent to the Q&A component; outside a meeting there is
 * nothing to read and nothing is sent.
 */
public class QAManager {
    @Nullable
    private static QAManager sInstance;
    @NonNull
    private final Map<String, Boolean> mAnonymousChoices = new HashMap<>();

    private QAManager() {
    }

    @NonNull
    public static synchronized QAManager getInstance() {
        if (sInstance == null) {
            sInstance = new QAManager();
        }
        return sInstance;
    }

    @Nullable
    private ZoomQAComponent component() {
        return ConfStateHelper.getQAComponent();
    }

    public int getAllQuestionCount() {
        ZoomQAComponent qa = component();
        return qa == null ? 0 : qa.getQuestionCount();
    }

    public int getMyQuestionCount() {
        ZoomQAComponent qa = component();
        return qa == null ? 0 : qa.getMyQuestionCount();
    }

    public int getOpenQuestionCount() {
        ZoomQAComponent qa = component();
        return qa == null ? 0 : qa.getOpenQuestionCount();
    }

    public int getAnsweredQuestionCount() {
        ZoomQAComponent qa = component();
        return qa == null ? 0 : qa.getAnsweredQuestionCount();
    }

    public int getDismissedQuestionCount() {
        ZoomQAComponent qa = component();
        return qa == null ? 0 : qa.getDismissedQuestionCount();
    }

    /** The ids of the questions a tab of this mode (QAQuestionsMode ordinal) lists, in its sort order. */
    @NonNull
    public List<String> getQuestionIds(int questionsMode, int sortMethod) {
        ZoomQAComponent qa = component();
        if (qa == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(qa.getQuestionIDs(questionsMode, sortMethod)));
    }

    @Nullable
    public QAQuestion getQuestion(@Nullable String questionId) {
        ZoomQAComponent qa = component();
        if (qa == null) {
            return null;
        }
        long handle = qa.getQuestionByID(questionId);
        return handle == 0 ? null : new QAQuestion(handle);
    }

    /** The answer's text, null when there is no such answer. */
    @Nullable
    public String getAnswer(@Nullable String answerId) {
        ZoomQAComponent qa = component();
        return qa == null ? null : qa.getAnswerTextByID(answerId);
    }

    public boolean isUpvotedByMe(@Nullable String questionId) {
        QAQuestion question = getQuestion(questionId);
        return question != null && question.isMySelfUpvoted();
    }

    public boolean upvote(@Nullable String questionId) {
        ZoomQAComponent qa = component();
        return qa != null && qa.upvoteQuestion(questionId);
    }

    public boolean revokeUpvote(@Nullable String questionId) {
        ZoomQAComponent qa = component();
        return qa != null && qa.revokeUpvoteQuestion(questionId);
    }

    /** Sends text as the user's question; false when it was not sent. */
    public boolean addQuestion(@Nullable String text, boolean anonymous) {
        ZoomQAComponent qa = component();
        return qa != null && qa.addQuestion(text, anonymous);
    }

    /** Sends content as a comment on the question; false when it was not sent. */
    public boolean sendComment(@Nullable String content, @Nullable String questionId, boolean anonymous) {
        ZoomQAComponent qa = component();
        return qa != null && qa.addAnswer(questionId, content, anonymous);
    }

    public boolean isAnonymousAllowed() {
        ZoomQAComponent qa = component();
        return qa != null && qa.isAnonymousAnswerAllowed();
    }

    /** Remembers whether the user wants to comment on this question anonymously. */
    public void setAnonymous(@Nullable String questionId, boolean anonymous) {
        if (questionId == null) {
            return;
        }
        synchronized (mAnonymousChoices) {
            mAnonymousChoices.put(questionId, anonymous);
        }
    }

    public boolean isAnonymous(@Nullable String questionId) {
        if (questionId == null) {
            return false;
        }
        synchronized (mAnonymousChoices) {
            Boolean anonymous = mAnonymousChoices.get(questionId);
            return anonymous != null && anonymous;
        }
    }

    /** Asks the Q&A service for the current questions and answers; the sink reports them (QAUIApi). */
    public void refresh() {
        // The sink must be registered before the answers come back.
        QAUIApi.getInstance();
        ZoomQAComponent qa = component();
        if (qa != null) {
            qa.refreshQuestions();
        }
    }
}

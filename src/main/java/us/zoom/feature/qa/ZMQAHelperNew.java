package us.zoom.feature.qa;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;

import us.zoom.proguard.ConfContext2;

/** Small Q&A answers the Q&A screens share: counts per tab mode, segment width, upvote and sort switches. */
public final class ZMQAHelperNew {
    private ZMQAHelperNew() {
    }

    /** The number of questions a tab of this mode (a QAQuestionsMode ordinal) lists; 0 for an unknown mode. */
    public static int getQuestionCount(int questionsMode) {
        QAQuestionsMode[] modes = QAQuestionsMode.values();
        if (questionsMode < 0 || questionsMode >= modes.length) {
            return 0;
        }
        QAManager manager = QAManager.getInstance();
        switch (modes[questionsMode]) {
            case MODE_OPEN_QUESTIONS:
                return manager.getOpenQuestionCount();
            case MODE_ANSWERED_QUESTIONS:
                return manager.getAnsweredQuestionCount();
            case MODE_DISMISSED_QUESTIONS:
                return manager.getDismissedQuestionCount();
            case MODE_ATTENDEE_MY_QUESTIONS:
                return manager.getMyQuestionCount();
            default:
                return manager.getAllQuestionCount();
        }
    }

    /** The width in pixels of one of tabCount segments sharing the screen's width. */
    public static float getTabWidth(@NonNull Context context, int tabCount) {
        if (tabCount <= 0) {
            return 0;
        }
        return (float) context.getResources().getDisplayMetrics().widthPixels / tabCount;
    }

    /** The meeting lets attendees upvote questions. */
    public static boolean isUpvoteEnabled() {
        IDefaultConfInst confInst = ConfContext2.getInstance().getDefaultConfInst();
        return confInst != null && confInst.isAllowAttendeeUpvoteQuestion();
    }

    /** The questions can be sorted (by recency or by upvotes): only when upvotes are on. */
    public static boolean isSortSupported() {
        return isUpvoteEnabled();
    }
}

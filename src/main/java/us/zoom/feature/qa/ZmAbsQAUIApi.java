/*
 * Fans each native Q&A callback out to the registered screens. A sink method first converts its
 * raw arguments once: id arrays become a new list and the user blob becomes a QAUserInfo. It then
 * walks the listener list and calls the matching QAUIListener method on each entry. The listener
 * list is the only state; screens add and remove themselves, and adding the same screen again
 * still leaves one entry. Hand-raise and user-list events carry no blob and pass their values
 * straight through.
 */
package us.zoom.feature.qa;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.proguard.EventListener2;
import us.zoom.proguard.ListenerList;
import us.zoom.proguard.Logger2;

/**
 * The meeting's Q&A sink: the native core reports each Q&A event (a question or answer arrived, a question was
 * upvoted, answered, dismissed, reopened or deleted, a panelist started or ended a live answer; the webinar's
 * attendees changed or raised / lowered a hand) through the sink methods, and they hand it to every registered Q&A screen. The user who caused the event comes as the
 * serialized QAUserInfo.
 */
public abstract class ZmAbsQAUIApi {
    /**
     * Tag for the log line written when a user blob fails to parse.
     */
    private static final String TAG = "ZmAbsQAUIApi";

    /** A Q&A screen's callbacks; each screen overrides the events it shows. */
    public interface QAUIListener extends EventListener2 {
        /**
         * Default bodies do nothing, so a screen overrides only what it shows; the ids list is
         * built once per event and the same instance goes to every listener, so a listener that
         * changes it changes it for those called after it.
         */
        default void onRecvQuestions(List<String> questionIds) {}

        default void onRecvAnswers(List<String> answerIds) {}

        /**
         * userInfo is never null when the sink calls this; a missing or bad blob arrives as the
         * default QAUserInfo, whose fields read as their proto defaults.
         */
        default void onAddQuestion(ConfAppProtos.QAUserInfo userInfo, String questionId) {}

        default void onAddAnswer(ConfAppProtos.QAUserInfo userInfo, String questionId) {}

        default void onDeleteAnswer(ConfAppProtos.QAUserInfo userInfo, String questionId) {}

        default void onUpvoteQuestion(ConfAppProtos.QAUserInfo userInfo, String questionId) {}

        default void onRevokeUpvoteQuestion(ConfAppProtos.QAUserInfo userInfo, String questionId) {}

        default void onQuestionMarkedAsAnswered(ConfAppProtos.QAUserInfo userInfo, String questionId) {}

        default void onQuestionMarkedAsDismissed(ConfAppProtos.QAUserInfo userInfo, String questionId) {}

        default void onReopenQuestion(ConfAppProtos.QAUserInfo userInfo, String questionId) {}

        default void onDeleteQuestion(ConfAppProtos.QAUserInfo userInfo, String questionId) {}

        default void onUserLivingReply(ConfAppProtos.QAUserInfo userInfo, String questionId) {}

        default void onUserEndLiving(ConfAppProtos.QAUserInfo userInfo, String questionId) {}

        /** The webinar's attendees (the Q&A people) changed. */
        default void onUserListUpdated() {}

        /**
         * userId is the core's value as given; nothing is looked up or parsed on the way.
         */
        default void onWebinarAttendeeRaisedHand(long userId) {}

        default void onWebinarAttendeeLowerHand(long userId) {}
    }

    /** A listener that ignores every event it does not override. */
    public static class SimpleQAUIListener implements QAUIListener {
    }

    /**
     * Holds EventListener2 entries; the casts to QAUIListener in the sink methods hold because
     * addListener, the only way in, accepts only QAUIListener.
     */
    @NonNull
    private final ListenerList mListeners = new ListenerList();

    public void addListener(@Nullable QAUIListener listener) {
        // A null listener is dropped, so the sink loops never meet one.
        if (listener == null) {
            return;
        }
        // A screen is registered at most once, however often it resumes.
        removeListener(listener);
        mListeners.add(listener);
    }

    public void removeListener(@Nullable QAUIListener listener) {
        mListeners.remove(listener);
    }

    // ------------------------------------------------------------------ sink (called by the native core)

    protected void onRecvQuestions(@Nullable String[] questionIds) {
        // Converted before the loop, so the core's array is copied once; a null array becomes an
        // empty list rather than reaching listeners as null.
        List<String> ids = toList(questionIds);
        // With no listeners registered the event is simply dropped; nothing is queued for screens
        // that register later.
        for (EventListener2 listener : mListeners.getAll()) {
            ((QAUIListener) listener).onRecvQuestions(ids);
        }
    }

    protected void onRecvAnswers(@Nullable String[] answerIds) {
        List<String> ids = toList(answerIds);
        for (EventListener2 listener : mListeners.getAll()) {
            ((QAUIListener) listener).onRecvAnswers(ids);
        }
    }

    protected void onAddQuestion(@Nullable byte[] userInfo, String questionId) {
        // Parsed once per event, ahead of the loop, so every listener receives the same QAUserInfo
        // object; questionId is forwarded exactly as the core sent it.
        ConfAppProtos.QAUserInfo info = parseUserInfo(userInfo);
        for (EventListener2 listener : mListeners.getAll()) {
            ((QAUIListener) listener).onAddQuestion(info, questionId);
        }
    }

    protected void onAddAnswer(@Nullable byte[] userInfo, String questionId) {
        ConfAppProtos.QAUserInfo info = parseUserInfo(userInfo);
        for (EventListener2 listener : mListeners.getAll()) {
            ((QAUIListener) listener).onAddAnswer(info, questionId);
        }
    }

    protected void onDeleteAnswer(@Nullable byte[] userInfo, String questionId) {
        ConfAppProtos.QAUserInfo info = parseUserInfo(userInfo);
        for (EventListener2 listener : mListeners.getAll()) {
            ((QAUIListener) listener).onDeleteAnswer(info, questionId);
        }
    }

    protected void onUpvoteQuestion(@Nullable byte[] userInfo, String questionId) {
        ConfAppProtos.QAUserInfo info = parseUserInfo(userInfo);
        for (EventListener2 listener : mListeners.getAll()) {
            ((QAUIListener) listener).onUpvoteQuestion(info, questionId);
        }
    }

    protected void onRevokeUpvoteQuestion(@Nullable byte[] userInfo, String questionId) {
        ConfAppProtos.QAUserInfo info = parseUserInfo(userInfo);
        for (EventListener2 listener : mListeners.getAll()) {
            ((QAUIListener) listener).onRevokeUpvoteQuestion(info, questionId);
        }
    }

    protected void onQuestionMarkedAsAnswered(@Nullable byte[] userInfo, String questionId) {
        ConfAppProtos.QAUserInfo info = parseUserInfo(userInfo);
        for (EventListener2 listener : mListeners.getAll()) {
            ((QAUIListener) listener).onQuestionMarkedAsAnswered(info, questionId);
        }
    }

    protected void onQuestionMarkedAsDismissed(@Nullable byte[] userInfo, String questionId) {
        ConfAppProtos.QAUserInfo info = parseUserInfo(userInfo);
        for (EventListener2 listener : mListeners.getAll()) {
            ((QAUIListener) listener).onQuestionMarkedAsDismissed(info, questionId);
        }
    }

    protected void onReopenQuestion(@Nullable byte[] userInfo, String questionId) {
        ConfAppProtos.QAUserInfo info = parseUserInfo(userInfo);
        for (EventListener2 listener : mListeners.getAll()) {
            ((QAUIListener) listener).onReopenQuestion(info, questionId);
        }
    }

    protected void onDeleteQuestion(@Nullable byte[] userInfo, String questionId) {
        ConfAppProtos.QAUserInfo info = parseUserInfo(userInfo);
        for (EventListener2 listener : mListeners.getAll()) {
            ((QAUIListener) listener).onDeleteQuestion(info, questionId);
        }
    }

    protected void onUserLivingReply(@Nullable byte[] userInfo, String questionId) {
        ConfAppProtos.QAUserInfo info = parseUserInfo(userInfo);
        for (EventListener2 listener : mListeners.getAll()) {
            ((QAUIListener) listener).onUserLivingReply(info, questionId);
        }
    }

    protected void onUserEndLiving(@Nullable byte[] userInfo, String questionId) {
        ConfAppProtos.QAUserInfo info = parseUserInfo(userInfo);
        for (EventListener2 listener : mListeners.getAll()) {
            ((QAUIListener) listener).onUserEndLiving(info, questionId);
        }
    }

    /**
     * Carries no payload, so listeners get only the signal that the attendee list changed.
     */
    protected void onUserListUpdated() {
        for (EventListener2 listener : mListeners.getAll()) {
            ((QAUIListener) listener).onUserListUpdated();
        }
    }

    /**
     * userId goes through unchanged; lowering a hand takes the same path below.
     */
    protected void onWebinarAttendeeRaisedHand(long userId) {
        for (EventListener2 listener : mListeners.getAll()) {
            ((QAUIListener) listener).onWebinarAttendeeRaisedHand(userId);
        }
    }

    protected void onWebinarAttendeeLowerHand(long userId) {
        for (EventListener2 listener : mListeners.getAll()) {
            ((QAUIListener) listener).onWebinarAttendeeLowerHand(userId);
        }
    }

    @NonNull
    private static List<String> toList(@Nullable String[] ids) {
        // The ArrayList copy makes the result resizable and independent of the array, which
        // Arrays.asList alone would keep fixed-size and backed by it.
        return ids == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(ids));
    }

    /** The event's user; an unreadable or missing blob gives the empty user (the event still goes out). */
    @NonNull
    private static ConfAppProtos.QAUserInfo parseUserInfo(@Nullable byte[] userInfo) {
        // Null and zero-length input skip the parser and return the shared default instance
        // directly.
        if (userInfo == null || userInfo.length == 0) {
            return ConfAppProtos.QAUserInfo.getDefaultInstance();
        }
        try {
            // parseFrom throws InvalidProtocolBufferException on malformed bytes; that is the only
            // exception caught here, so any other throwable propagates out of the sink method.
            return ConfAppProtos.QAUserInfo.parseFrom(userInfo);
        } catch (InvalidProtocolBufferException e) {
            // The failure is logged with its exception, while listeners only see an empty user.
            Logger2.error(TAG, e, "parse QAUserInfo failed");
            return ConfAppProtos.QAUserInfo.getDefaultInstance();
        }
    }
}

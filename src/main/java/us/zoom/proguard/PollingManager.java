package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.module.data.types.ZmPollingEventType;

/**
 * The meeting's polls (and quizzes) as the polling pages drive them: the polls the core holds, the one the
 * user is on, what the user may do with them, and the core's polling events handed on to the pages.
 */
public class PollingManager {
    @Nullable
    private static PollingManager instance;

    @NonNull
    private final CopyOnWriteArrayList<PollingEventListener> listeners = new CopyOnWriteArrayList<>();

    @Nullable
    private String currentPollingId;

    private long elapsedTimeMillis;

    private PollingManager() {
    }

    @NonNull
    public static synchronized PollingManager getInstance() {
        if (instance == null) {
            instance = new PollingManager();
        }
        return instance;
    }

    public void addListener(@NonNull PollingEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@NonNull PollingEventListener listener) {
        listeners.remove(listener);
    }

    /** The poll running in the meeting; null when none runs. */
    @Nullable
    public PollingInfo getActivePolling() {
        return getActivePollingImpl();
    }

    public int getPollingCount() {
        return getPollingCountImpl();
    }

    @Nullable
    public PollingInfo getPollingAt(int index) {
        return getPollingAtImpl(index);
    }

    @Nullable
    public PollingInfo getPollingDoc(@Nullable String pollingId) {
        if (pollingId == null) {
            return null;
        }
        return getPollingDocImpl(pollingId);
    }

    /** The poll the user has open in the polling pages. */
    @Nullable
    public PollingInfo getCurrentPollingDoc() {
        return getPollingDoc(getCurrentPollingId());
    }

    /** The id of the poll the user has open; the running poll's id until the user picks one. */
    @Nullable
    public String getCurrentPollingId() {
        if (currentPollingId == null) {
            PollingInfo active = getActivePollingImpl();
            return active != null ? active.getPollingId() : null;
        }
        return currentPollingId;
    }

    public void setCurrentPollingId(@Nullable String pollingId) {
        currentPollingId = pollingId;
    }

    /** Asks the core for the poll's document again (onPollingDocReceived follows). */
    public void refreshPolling(@Nullable String pollingId) {
        if (pollingId != null) {
            refreshPollingImpl(pollingId);
        }
    }

    /** The launch options (random question order, one question at a time) apply to the poll. */
    public boolean hasMoreActions(@Nullable String pollingId) {
        return pollingId != null && hasMoreActionsImpl(pollingId);
    }

    /** Asks the core for the poll documents it has not sent yet (onPollingDocReceived follows). */
    public void loadPollingDocs() {
        loadPollingDocsImpl();
    }

    /** The poll's questions in order, as the core holds them (with the user's answers and the votes so far). */
    @NonNull
    public List<PollingQuestion> getQuestions(@Nullable String pollingId) {
        List<PollingQuestion> questions = new ArrayList<>();
        PollingInfo pollingInfo = getPollingDoc(pollingId);
        if (pollingInfo == null) {
            return questions;
        }
        for (int i = 0; i < pollingInfo.getQuestionCount(); i++) {
            PollingQuestion question = getQuestionAtImpl(pollingId, i);
            if (question != null) {
                questions.add(question);
            }
        }
        return questions;
    }

    /** Records the user's pick (or un-pick) of an answer of a question of the poll. */
    public void setAnswerChecked(@Nullable String pollingId, @Nullable String questionId, @Nullable String answerId, boolean checked) {
        if (pollingId != null && questionId != null && answerId != null) {
            setAnswerCheckedImpl(pollingId, questionId, answerId, checked);
        }
    }

    /** Records the user's text answer of a question of the poll. */
    public void setTextAnswer(@Nullable String pollingId, @Nullable String questionId, @NonNull String text) {
        if (pollingId != null && questionId != null) {
            setTextAnswerImpl(pollingId, questionId, text);
        }
    }

    /** Hands the user's answers of the current poll to the core (onPollingSubmitResult follows); false when it is not sent. */
    public boolean submitPolling() {
        String pollingId = getCurrentPollingId();
        return pollingId != null && submitPollingImpl(pollingId);
    }

    public boolean launchPolling(@Nullable String pollingId) {
        return pollingId != null && launchPollingImpl(pollingId);
    }

    public boolean relaunchPolling(@Nullable String pollingId) {
        return pollingId != null && relaunchPollingImpl(pollingId);
    }

    public void endPolling() {
        String pollingId = getCurrentPollingId();
        if (pollingId != null) {
            endPollingImpl(pollingId);
        }
    }

    public void shareResult() {
        String pollingId = getCurrentPollingId();
        if (pollingId != null) {
            shareResultImpl(pollingId);
        }
    }

    public void stopShareResult() {
        String pollingId = getCurrentPollingId();
        if (pollingId != null) {
            stopShareResultImpl(pollingId);
        }
    }

    /** Asks the core how long the current poll has run (onGetPollingDocElapsedTime follows). */
    public void requestElapsedTime() {
        String pollingId = getCurrentPollingId();
        if (pollingId != null) {
            requestElapsedTimeImpl(pollingId);
        }
    }

    /** How long the current poll had run when the core last told it. */
    public long getElapsedTimeMillis() {
        return elapsedTimeMillis;
    }

    public int getParticipantCount() {
        return getParticipantCountImpl();
    }

    public boolean canEditPolling() {
        return canEditPollingImpl();
    }

    public boolean canManagePolls() {
        return canManagePollsImpl();
    }

    /** Whether the account restricts creating polls in the meeting (the page tells so instead of opening the web). */
    public boolean isCreationRestricted() {
        return isCreationRestrictedImpl();
    }

    public boolean isHost() {
        return isHostImpl();
    }

    public boolean isPanelist() {
        return isPanelistImpl();
    }

    @Nullable
    public String getEditPollingUrl() {
        String pollingId = getCurrentPollingId();
        return pollingId != null ? getEditPollingUrlImpl(pollingId) : null;
    }

    @Nullable
    public String getPollingWebUrl() {
        return getPollingWebUrlImpl();
    }

    @Nullable
    public String getPollingHelpUrl() {
        return getPollingHelpUrlImpl();
    }

    @Nullable
    public String getPollingDetailsUrl() {
        return getPollingDetailsUrlImpl();
    }

    @Nullable
    public String getReportDownloadLink() {
        String pollingId = getCurrentPollingId();
        return pollingId != null ? getReportDownloadLinkImpl(pollingId) : null;
    }

    @Nullable
    public String getViewDetailsUrl() {
        String pollingId = getCurrentPollingId();
        return pollingId != null ? getViewDetailsUrlImpl(pollingId) : null;
    }

    /** Reports a step the user took in the polling pages to the core's tracking. */
    public void trackEvent(@NonNull ZmPollingEventType eventType) {
        trackEventImpl(eventType.ordinal());
    }

    // The core's polling sink hands its events on through these.

    public void onPollingStatusChanged(@Nullable String pollingId, int status) {
        for (PollingEventListener listener : listeners) {
            listener.onPollingStatusChanged(pollingId, status);
        }
    }

    public void onPollingResultChanged(@Nullable String pollingId) {
        for (PollingEventListener listener : listeners) {
            listener.onPollingResultChanged(pollingId);
        }
    }

    public void onPollingDocReceived() {
        for (PollingEventListener listener : listeners) {
            listener.onPollingDocReceived();
        }
    }

    public void onPollingSubmitResult(int result) {
        for (PollingEventListener listener : listeners) {
            listener.onPollingSubmitResult(result);
        }
    }

    public void onPollingImageDownloaded(@Nullable String pollingId, String imageId, String path) {
        for (PollingEventListener listener : listeners) {
            listener.onPollingImageDownloaded(pollingId, imageId, path);
        }
    }

    public void onGetPollingDocElapsedTime(@Nullable String pollingId, long elapsedTime) {
        elapsedTimeMillis = elapsedTime;
        for (PollingEventListener listener : listeners) {
            listener.onGetPollingDocElapsedTime(pollingId, elapsedTime);
        }
    }

    @Nullable
    private native PollingInfo getActivePollingImpl();

    private native int getPollingCountImpl();

    @Nullable
    private native PollingInfo getPollingAtImpl(int index);

    @Nullable
    private native PollingInfo getPollingDocImpl(@NonNull String pollingId);

    private native void refreshPollingImpl(@NonNull String pollingId);

    private native boolean hasMoreActionsImpl(@NonNull String pollingId);

    private native void loadPollingDocsImpl();

    private native boolean submitPollingImpl(@NonNull String pollingId);

    private native PollingQuestion getQuestionAtImpl(@NonNull String pollingId, int index);

    private native void setAnswerCheckedImpl(@NonNull String pollingId, @NonNull String questionId, @NonNull String answerId, boolean checked);

    private native void setTextAnswerImpl(@NonNull String pollingId, @NonNull String questionId, @NonNull String text);

    private native boolean launchPollingImpl(@NonNull String pollingId);

    private native boolean relaunchPollingImpl(@NonNull String pollingId);

    private native void endPollingImpl(@NonNull String pollingId);

    private native void shareResultImpl(@NonNull String pollingId);

    private native void stopShareResultImpl(@NonNull String pollingId);

    private native void requestElapsedTimeImpl(@NonNull String pollingId);

    private native int getParticipantCountImpl();

    private native boolean canEditPollingImpl();

    private native boolean canManagePollsImpl();

    private native boolean isCreationRestrictedImpl();

    private native boolean isHostImpl();

    private native boolean isPanelistImpl();

    @Nullable
    private native String getEditPollingUrlImpl(@NonNull String pollingId);

    @Nullable
    private native String getPollingWebUrlImpl();

    @Nullable
    private native String getPollingHelpUrlImpl();

    @Nullable
    private native String getPollingDetailsUrlImpl();

    @Nullable
    private native String getReportDownloadLinkImpl(@NonNull String pollingId);

    @Nullable
    private native String getViewDetailsUrlImpl(@NonNull String pollingId);

    private native void trackEventImpl(int eventType);
}

package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * The calls that ZmNVFNative answers for the rest of the app; it is the one implementation.
 */
public interface NonVerbalFeedback {
    int getAllFeedbackCount(@NonNull ConfInstInfo confInstInfo);

    int getFeedbackCount(@NonNull ConfInstInfo confInstInfo, int feedBackType);

    void clearAllFeedback(@NonNull ConfInstInfo confInstInfo);

    int getEmojiFeedbackCount(@NonNull ConfInstInfo confInstInfo);

    boolean isFirstTimeUseNonVerbalFeedback(@NonNull ConfInstInfo confInstInfo);

    boolean sendNonVerbalFeedback(@NonNull ConfInstInfo confInstInfo, int feedBackType);
}

package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * One question of a poll as the core holds it: its id and text, how it is answered (one choice, several choices, or a
 * text of at most maxLength characters), whether an answer is required, its answers, and the user's text answer,
 * and its picture.
 */
public class PollingQuestion {
    @Nullable
    private final String mQuestionId;
    @Nullable
    private final String mText;
    private final boolean mMultipleChoice;
    private final boolean mTextAnswer;
    private final boolean mRequired;
    private final int mMaxLength;
    @NonNull
    private final List<PollingAnswer> mAnswers;
    @Nullable
    private final String mTextAnswerValue;
    @Nullable
    private final String mImageUrl;

    public PollingQuestion(@Nullable String questionId, @Nullable String text, boolean multipleChoice, boolean textAnswer,
                           boolean required, int maxLength, @Nullable List<PollingAnswer> answers, @Nullable String textAnswerValue,
                           @Nullable String imageUrl) {
        mQuestionId = questionId;
        mText = text;
        mMultipleChoice = multipleChoice;
        mTextAnswer = textAnswer;
        mRequired = required;
        mMaxLength = maxLength;
        mAnswers = answers != null ? new ArrayList<>(answers) : new ArrayList<>();
        mTextAnswerValue = textAnswerValue;
        mImageUrl = imageUrl;
    }

    @Nullable
    public String getQuestionId() {
        return mQuestionId;
    }

    @Nullable
    public String getText() {
        return mText;
    }

    public boolean isMultipleChoice() {
        return mMultipleChoice;
    }

    public boolean isTextAnswer() {
        return mTextAnswer;
    }

    public boolean isRequired() {
        return mRequired;
    }

    public int getMaxLength() {
        return mMaxLength;
    }

    @NonNull
    public List<PollingAnswer> getAnswers() {
        return mAnswers;
    }

    @Nullable
    public String getTextAnswerValue() {
        return mTextAnswerValue;
    }

    /** The question's picture, downloaded by the core (onPollingImageDownloaded gives its local path); null without one. */
    @Nullable
    public String getImageUrl() {
        return mImageUrl;
    }
}

package com.belrozo.videobox.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashSet;
import java.util.Set;

import us.zoom.proguard.PollingAnswer;
import us.zoom.proguard.PollingQuestion;
import us.zoom.proguard.StringUtils;

/**
 * A question page of the polling page: the poll's question, the user's answer to it (the picked answers or the text),
 * and whether that answer is still missing or too long. A view-only item takes no answers.
 */
public class PollingItem {
    @Nullable
    private final String pollingId;
    @NonNull
    private final PollingQuestion question;
    private final boolean viewOnly;
    @NonNull
    private final Set<String> checkedAnswerIds = new LinkedHashSet<>();
    @NonNull
    private String textAnswer;
    private boolean invalid = false;
    @Nullable
    private String imagePath;

    public PollingItem(@Nullable String pollingId, @NonNull PollingQuestion question, boolean viewOnly) {
        this.pollingId = pollingId;
        this.question = question;
        this.viewOnly = viewOnly;
        for (PollingAnswer answer : question.getAnswers()) {
            if (answer.isChecked() && answer.getAnswerId() != null) {
                checkedAnswerIds.add(answer.getAnswerId());
            }
        }
        textAnswer = StringUtils.safeString(question.getTextAnswerValue());
    }

    @Nullable
    public String getPollingId() {
        return pollingId;
    }

    @NonNull
    public PollingQuestion getQuestion() {
        return question;
    }

    public boolean isViewOnly() {
        return viewOnly;
    }

    public boolean isAnswerChecked(@Nullable String answerId) {
        return checkedAnswerIds.contains(answerId);
    }

    /** Picks (or un-picks) an answer; a one-choice question keeps only the last pick. */
    public void setAnswerChecked(@NonNull String answerId, boolean checked) {
        if (checked) {
            if (!question.isMultipleChoice()) {
                checkedAnswerIds.clear();
            }
            checkedAnswerIds.add(answerId);
        } else {
            checkedAnswerIds.remove(answerId);
        }
    }

    @NonNull
    public String getTextAnswer() {
        return textAnswer;
    }

    public void setTextAnswer(@NonNull String textAnswer) {
        this.textAnswer = textAnswer;
    }

    public boolean isAnswered() {
        return question.isTextAnswer() ? !StringUtils.isEmpty(textAnswer.trim()) : !checkedAnswerIds.isEmpty();
    }

    /** A required question without an answer, or a text answer over the question's length limit. */
    public boolean validate() {
        boolean tooLong = question.isTextAnswer() && question.getMaxLength() > 0 && textAnswer.length() > question.getMaxLength();
        invalid = (question.isRequired() && !isAnswered()) || tooLong;
        return !invalid;
    }

    public boolean isInvalid() {
        return invalid;
    }

    @Nullable
    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(@Nullable String imagePath) {
        this.imagePath = imagePath;
    }
}

package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * One answer (choice) of a poll question as the core holds it: its id and text, whether the user picked it, whether it
 * is a correct answer of a quiz, and the share of voters who picked it (0-100).
 */
public class PollingAnswer {
    @Nullable
    private final String mAnswerId;
    @Nullable
    private final String mText;
    private final boolean mChecked;
    private final boolean mCorrect;
    private final int mSelectedPercent;

    public PollingAnswer(@Nullable String answerId, @Nullable String text, boolean checked, boolean correct, int selectedPercent) {
        mAnswerId = answerId;
        mText = text;
        mChecked = checked;
        mCorrect = correct;
        mSelectedPercent = selectedPercent;
    }

    @Nullable
    public String getAnswerId() {
        return mAnswerId;
    }

    @Nullable
    public String getText() {
        return mText;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public boolean isCorrect() {
        return mCorrect;
    }

    public int getSelectedPercent() {
        return mSelectedPercent;
    }
}

package us.zoom.proguard;

import androidx.annotation.NonNull;

/** A row of the polling results: a question, an answer with its share of the votes, the user's answer, or the correct answers. */
public class PollingResultItem {
    public static final int TYPE_QUESTION = 0;
    public static final int TYPE_ANSWER_PERCENT = 1;
    public static final int TYPE_MY_ANSWER = 2;
    public static final int TYPE_CORRECT_ANSWERS = 3;

    private final int type;
    @NonNull
    private final String text;

    public PollingResultItem(int type, @NonNull String text) {
        this.type = type;
        this.text = text;
    }

    public int getType() {
        return type;
    }

    @NonNull
    public String getText() {
        return text;
    }
}

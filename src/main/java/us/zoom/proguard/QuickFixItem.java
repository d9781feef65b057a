package us.zoom.proguard;

import androidx.annotation.NonNull;

/** One step the user can try to fix a call problem; the list shows it with its number. */
public class QuickFixItem {
    private final int number;
    @NonNull
    private final String text;

    public QuickFixItem(int number, @NonNull String text) {
        this.number = number;
        this.text = text;
    }

    public int getNumber() {
        return number;
    }

    @NonNull
    public String getText() {
        return text;
    }
}

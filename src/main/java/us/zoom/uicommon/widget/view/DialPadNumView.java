/*
 * A centred, clickable and focusable text view that holds a key string and shows it as its text.
 * setKey stores the key and sets the text together, and getKey returns the stored string.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/** One key of a dial pad: it shows its key ("0"-"9", "*", "#") and acts as a button. */
public class DialPadNumView extends AppCompatTextView {
    @NonNull
    private String mKey = "";

    public DialPadNumView(@NonNull Context context) {
        this(context, null);
    }

    public DialPadNumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialPadNumView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
    }

    @NonNull
    public String getKey() {
        return mKey;
    }

    /**
     * Keeps the key and the label in step; a direct setText changes the shown label but not what
     * getKey reports.
     */
    public void setKey(@NonNull String key) {
        mKey = key;
        setText(key);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Reports the view as a Button to accessibility services so it is announced as one, even
        // though it is a text view.
        info.setClassName(Button.class.getName());
    }
}

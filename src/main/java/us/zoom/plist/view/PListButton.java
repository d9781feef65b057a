package us.zoom.plist.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.ToolbarButton;

/**
 * A meeting toolbar button that opens a list (participants, chats, more actions); it looks and acts as
 * any other ToolbarButton.
 */
public class PListButton extends ToolbarButton {
    public PListButton(@NonNull Context context) {
        super(context);
    }

    public PListButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PListButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

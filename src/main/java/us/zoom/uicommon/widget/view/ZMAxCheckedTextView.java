/*
 * Extends the checkbox row's accessibility info. When the view is disabled and the flag is on, the
 * node's description is replaced by a localized "disabled" string formatted with the view's
 * content description, or with its text when no description is set.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.AppResources;

/**
 * Check mark row that also tells accessibility services when it is disabled: its description then
 * reads "disabled" with its text, unless the screen explains the disabled state itself
 * ({@link #setNeedAnnounceDisableContentDescription}).
 */
public class ZMAxCheckedTextView extends ZMCheckedTextView {
    /**
     * True by default; false leaves the superclass's description untouched while the view is
     * disabled.
     */
    private boolean mNeedAnnounceDisableContentDescription = true;

    public ZMAxCheckedTextView(@NonNull Context context) {
        super(context);
    }

    public ZMAxCheckedTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMAxCheckedTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNeedAnnounceDisableContentDescription(boolean needAnnounce) {
        mNeedAnnounceDisableContentDescription = needAnnounce;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Enabled views keep the description the superclass set.
        if (!isEnabled() && mNeedAnnounceDisableContentDescription) {
            // An explicit content description wins over the visible text; when both are null, an
            // empty string is passed as the format argument.
            CharSequence description = getContentDescription() != null ? getContentDescription() : getText();
            info.setContentDescription(getContext().getString(AppResources.string.zm_accessibility_disabled_507595,
                    description == null ? "" : description.toString()));
        }
    }
}

package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A row of a single-choice list (ZMListAdapter): its label, an optional second line, whether it is
 * the chosen one, and a hook to resolve its texts with a context before it is shown.
 */
public interface SmsSelectableItem {
    @Nullable
    String getLabel();

    /** The second line under the label; null for none. */
    @Nullable
    String getSubLabel();

    boolean isSelected();

    void init(@NonNull Context context);
}

package us.zoom.proguard;

import androidx.annotation.Nullable;

/** A row of a phone list with an id; its button carries an action (0: none). */
public interface BaseListItem extends SmsSelectableItem {
    @Nullable
    String getId();

    @Nullable
    @Override
    default String getSubLabel() {
        return null;
    }

    default int getAction() {
        return 0;
    }
}

package us.zoom.zphone.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.SmsSelectableItem;

/** A read-only row of the ring-out call's caller info list: the party's name over its number. */
public class CallerInfoItem implements SmsSelectableItem {
    @Nullable
    private String name;
    @Nullable
    private String number;

    public void init(@NonNull Context context, @Nullable String name, @Nullable String number) {
        this.name = name;
        this.number = number;
    }

    /** The texts come from init(context, name, number). */
    @Override
    public void init(@NonNull Context context) {
    }

    @Override
    @Nullable
    public String getLabel() {
        return name;
    }

    @Override
    @Nullable
    public String getSubLabel() {
        return number;
    }

    @Override
    public boolean isSelected() {
        return false;
    }
}

package us.zoom.proguard;

import androidx.annotation.NonNull;

/** An entry of a list of mixed rows (a send preview's images and files): its class picks the row it is shown in. */
public abstract class AbstractItemEntry {
    @NonNull
    public abstract Class<?> getItemClass();
}

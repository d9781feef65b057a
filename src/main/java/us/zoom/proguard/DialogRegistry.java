package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.EnumMap;
import java.util.Map;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;

/** The AI Companion dialogs that are open now, one per dialog type. */
public class DialogRegistry {
    private static final DialogRegistry INSTANCE = new DialogRegistry();

    private final Map<AicDialogFragmentType, DialogFragment> mOpen = new EnumMap<>(AicDialogFragmentType.class);

    @NonNull
    public static DialogRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(@NonNull AicDialogFragmentType type, @NonNull DialogFragment dialog) {
        mOpen.put(type, dialog);
    }

    public synchronized void unregister(@NonNull AicDialogFragmentType type) {
        mOpen.remove(type);
    }

    @Nullable
    public synchronized DialogFragment get(@NonNull AicDialogFragmentType type) {
        return mOpen.get(type);
    }
}

package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * The calls that ZmCNoteUUINative answers for the rest of the app; it is the one implementation.
 */
public interface CNoteUniversalUi {
    void registPatientWebview(@NonNull String url);

    void unRegistPatientWebview(@NonNull String url);

    int getPatientDataMenuItemType(@NonNull ConfInstInfo confInst);
}

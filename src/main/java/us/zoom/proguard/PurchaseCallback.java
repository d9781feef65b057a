package us.zoom.proguard;

import androidx.annotation.NonNull;

/** Outcome of a purchase or plan change in the store's purchase screen. */
public interface PurchaseCallback {
    void onSuccess();

    void onFailure(@NonNull String errorMessage);

    /** The user closed the store's screen. */
    default void onCancel() {
    }
}

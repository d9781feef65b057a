package us.zoom.proguard;

/** The answer to a two-button confirmation: the positive or the negative button was tapped. */
public interface ConfirmDialogListener2 {
    void onPositiveClick();

    void onNegativeClick();
}

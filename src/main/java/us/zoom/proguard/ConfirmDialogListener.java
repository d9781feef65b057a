package us.zoom.proguard;

/**
 * The answer to a confirmation dialog: the positive button must be handled, the negative one may be
 * (it only closes the dialog by default). It is a ConfirmDialogListener2, so the dialogs that take one
 * accept it.
 */
public abstract class ConfirmDialogListener implements ConfirmDialogListener2 {
    @Override
    public abstract void onPositiveClick();

    @Override
    public void onNegativeClick() {
    }
}

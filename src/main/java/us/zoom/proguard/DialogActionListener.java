package us.zoom.proguard;

import android.os.Bundle;

import androidx.annotation.Nullable;

/** Receives a dialog's button press: the dialog's request code, the DialogInterface button and extras. */
public interface DialogActionListener {
    void performDialogAction(int requestCode, int action, @Nullable Bundle data);
}

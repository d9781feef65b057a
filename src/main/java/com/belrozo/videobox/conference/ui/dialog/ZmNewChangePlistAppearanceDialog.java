/*
 * Shows the participant-list appearance dialog for one user. showAppearance puts the user id, the
 * template id and a type of 1 into the arguments and shows the dialog under TAG, and the base
 * class does the rest. The registry is cleared in onDestroyView before the base teardown runs.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.ConfLiveDataRegistry;

public class ZmNewChangePlistAppearanceDialog extends ZmBaseChangePlistAppearanceDialog {
  private static final String TAG = "ZmNewChangePlistAppearanceDialog";
  @NonNull
  private ConfLiveDataRegistry observerBinder = new ConfLiveDataRegistry();

  private void initDialogState() {
  }

  public static void showAppearance(@Nullable FragmentManager manager, long userId,
      @Nullable String templateId) {
    // A null manager means nothing is created or shown.
    if (manager == null) {
      return;
    }
    ZmNewChangePlistAppearanceDialog dialog =
        new ZmNewChangePlistAppearanceDialog();
    Bundle args = new Bundle();
    args.putLong("userId", userId);
    // The template id may be null and is stored as it is.
    args.putString("templateid", templateId);
    args.putInt("type", 1);
    dialog.setArguments(args);
    dialog.show(manager, TAG);
  }

  @Override
  public void onDestroyView() {
    observerBinder.removeObservers();
    super.onDestroyView();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    // Runs before the base builds the dialog.
    initDialogState();
    return super.onCreateDialog(savedInstanceState);
  }
}

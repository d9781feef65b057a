/*
 * Dialog form of the title-and-description editor. The static show method checks that the tag may
 * be shown, packs the channel id, the description-focus flag and the request code into arguments,
 * and shows the dialog at once. onViewCreated adds bottom padding and, when the dialog is an
 * AlertDialog, puts the view into it and resizes the dialog after every layout change.
 */
package us.zoom.zimmsg.view.mm;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.DialogUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class MMSessionTitleAndDescriptionUpdateDialogFragment extends
    MMSessionTitleAndDescriptionUpdateFragment {

  public static void show(@Nullable FragmentManager fragmentManager,
      @NonNull String groupId, int requestCode, boolean focusDescription) {
    // Uses the same tag as showNow below, so shouldShow and the shown fragment refer to the same
    // entry.
    if (!ZMDialogFragment.shouldShow(
        fragmentManager,
        "MMSessionTitleAndDescriptionUpdateFragment",
        null
    )) {
      return;
    }

    final MMSessionTitleAndDescriptionUpdateDialogFragment fragment = new MMSessionTitleAndDescriptionUpdateDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putString("groupJid", groupId);
    bundle.putBoolean("FOCUS_DESCRIPTION", focusDescription);
    bundle.putInt("fragment_result_request_code", requestCode);
    fragment.setArguments(bundle);
    // showNow commits synchronously, so the fragment is added before this method returns.
    fragment.showNow(fragmentManager,
        "MMSessionTitleAndDescriptionUpdateFragment");
  }

  @Override
  public void dismiss() {
    finishFragment(true);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    return DialogUtils.createDialog(requireContext(), 0.7F);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    final Context context = ZmBaseApplication.getAppContext();
    if (context != null) {
      view.setPadding(0, 0, 0, context.getResources()
          .getDimensionPixelSize(R.dimen.zm_padding_small_size));
      final Dialog dialog = getDialog();
      // The view is placed only when the dialog is an AlertDialog and this fragment is actually
      // shown as a dialog.
      if ((dialog instanceof AlertDialog) && getShowsDialog()) {
        ((AlertDialog) dialog).setView(view);
        // Each layout change can alter the content size, so the dialog is resized every time
        // rather than just once.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
          @Override
          public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
              int oldTop, int oldRight, int oldBottom) {
            adjustDialogSize(dialog);
          }
        });
      }
    }
  }
}

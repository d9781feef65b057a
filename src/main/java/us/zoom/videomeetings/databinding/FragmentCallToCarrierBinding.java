/*
 * Binds the call-to-carrier fragment layout, a LinearLayout root with one EditText for a number.
 * inflate builds the tree and calls bind. bind returns the binding only when that EditText is
 * found and otherwise throws a NullPointerException naming its id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class FragmentCallToCarrierBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editNumber;

  @NonNull
  public static FragmentCallToCarrierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallToCarrierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root for bind. Attaching happens only through addView below,
    // which needs parent to be non-null.
    final View root = inflater.inflate(AppResources.layout.fragment_call_to_carrier, parent, false);

    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentCallToCarrierBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editNumber) {
    this.rootView = rootView;
    this.editNumber = editNumber;
  }

  @NonNull
  public static FragmentCallToCarrierBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the child view if it is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.editNumber;
      EditText editNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout.
      return new FragmentCallToCarrierBinding((LinearLayout) rootView, editNumber);
    }
    // Only editNumber is checked, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

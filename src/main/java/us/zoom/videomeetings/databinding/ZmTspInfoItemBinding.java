/*
 * Binds a label/value row whose root is a LinearLayout with two TextView children. inflate creates
 * the row and passes it to bind, which looks up txtLabel and then txtValue, throws naming the
 * first one missing, and otherwise returns a binding that holds both.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmTspInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtValue;

  /**
   * Private, so every instance comes from bind with both text views found.
   */
  private ZmTspInfoItemBinding(@NonNull LinearLayout rootView, @NonNull TextView txtLabel,
      @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.txtLabel = txtLabel;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmTspInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmTspInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true it must not be null, or the
    // addView below throws NullPointerException.
    View root = inflater.inflate(AppResources.layout.zm_tsp_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmTspInfoItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // If both text views are absent, only txtLabel is reported, since it is checked first.
    missingId: {
      id = AppResources.ViewIds.txtLabel;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtValue;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      // The root cast comes after the child checks, so a missing child is reported before a wrong
      // root type is.
      return new ZmTspInfoItemBinding((LinearLayout) rootView, txtLabel, txtValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

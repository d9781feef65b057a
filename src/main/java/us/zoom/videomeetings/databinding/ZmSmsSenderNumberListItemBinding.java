/*
 * Gives typed access to the image and the two text views of the zm_sms_sender_number_list_item
 * layout. inflate builds the tree and passes its root to bind, which requires all three children
 * and a RelativeLayout root. The resulting object only holds the references found at bind time.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmSmsSenderNumberListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtSubLabel;

  private ZmSmsSenderNumberListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSelect, @NonNull TextView txtLabel, @NonNull TextView txtSubLabel) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.txtLabel = txtLabel;
    this.txtSubLabel = txtSubLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSmsSenderNumberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With a parent, the root gets layout
   * params derived from it but is added only by the explicit addView.
   */
  @NonNull
  public static ZmSmsSenderNumberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_sms_sender_number_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSmsSenderNumberListItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run ivSelect, txtLabel, then txtSubLabel. Example: if the first two exist and
    // txtSubLabel does not, id holds the txtSubLabel id on exit and the message names that
    // resource.
    missingId: {
      id = AppResources.ids.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = AppResources.ids.txtLabel;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = AppResources.ids.txtSubLabel;
      TextView txtSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtSubLabel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException after all
      // three lookups have passed.
      return new ZmSmsSenderNumberListItemBinding((RelativeLayout) rootView, ivSelect, txtLabel,
          txtSubLabel);
    }
    // getResourceName converts the int id into a readable resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

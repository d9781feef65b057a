/*
 * Binds a frame layout root that must contain a text field with id textField. inflate creates the
 * root unattached, optionally adds it to the parent, then bind looks the text field up under the
 * root and throws a NullPointerException naming the resource when it is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.text.textfield.ZMPrismTextField;
import us.zoom.videomeetings.R;

public final class ZmPrismAlertDialogTextFieldLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMPrismFrameLayout rootView;

  @NonNull
  public final ZMPrismTextField textField;

  @NonNull
  public static ZmPrismAlertDialogTextFieldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismAlertDialogTextFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.zm_prism_alert_dialog_text_field_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismFrameLayout getRoot() {
    return rootView;
  }

  private ZmPrismAlertDialogTextFieldLayoutBinding(@NonNull ZMPrismFrameLayout rootView,
      @NonNull ZMPrismTextField textField) {
    this.rootView = rootView;
    this.textField = textField;
  }

  @NonNull
  public static ZmPrismAlertDialogTextFieldLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block returns on success; break missingId leaves id holding the failed lookup so
    // the error below can name it.
    missingId: {
      id = R.id.textField;
      ZMPrismTextField textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      return new ZmPrismAlertDialogTextFieldLayoutBinding((ZMPrismFrameLayout) rootView, textField);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

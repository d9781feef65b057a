/*
 * Gives typed access to the zm_zr_normal_action_menu_item layout: its LinearLayout root and the
 * open_on_device_btn text view. The inflate overloads create the view tree and hand it to bind,
 * which looks up the button and constructs the holder, failing fast when the button is missing.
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

import us.zoom.videomeetings.R;

public final class ZmZrNormalActionMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView openOnDeviceBtn;

  private ZmZrNormalActionMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView openOnDeviceBtn) {
    this.rootView = rootView;
    this.openOnDeviceBtn = openOnDeviceBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmZrNormalActionMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmZrNormalActionMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done separately so the
    // returned root is the inflated view itself.
    View root = inflater.inflate(R.layout.zm_zr_normal_action_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmZrNormalActionMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.open_on_device_btn;
      TextView openOnDeviceBtn = ViewBindings.findChildViewById(rootView, id);
      if (openOnDeviceBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type makes this
      // throw ClassCastException.
      return new ZmZrNormalActionMenuItemBinding((LinearLayout) rootView, openOnDeviceBtn);
    }
    // Turning the failed id into its resource name makes the exception message name the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one item of layout zm_select_phone_number_item, resolving two required text views under a
 * LinearLayout root. inflate creates the root and passes it to bind, which checks txtName and then
 * txtNumber. A missing view raises a NullPointerException that names it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmSelectPhoneNumberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView txtName;

  @NonNull
  public final ZMCommonTextView txtNumber;

  /**
   * Called only by bind, with both views already found to be non-null.
   */
  private ZmSelectPhoneNumberItemBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView txtName, @NonNull ZMCommonTextView txtNumber) {
    this.rootView = rootView;
    this.txtName = txtName;
    this.txtNumber = txtNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSelectPhoneNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no container layout params. Items placed in a list usually need
    // the parent overload instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSelectPhoneNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only supplies layout params. attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(AppResources.layout.zm_select_phone_number_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSelectPhoneNumberItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // If txtName is found but txtNumber is not, the block is left with txtNumber's id and the
      // exception names txtNumber.
      id = AppResources.ViewIds.txtName;
      ZMCommonTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtNumber;
      ZMCommonTextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      // The cast makes a root that is not a LinearLayout fail with ClassCastException even when
      // both text views are present.
      return new ZmSelectPhoneNumberItemBinding((LinearLayout) rootView, txtName, txtNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the zm_sip_host_hangup_bottom_sheet layout, whose NestedScrollView root holds a Button, a
 * LinearLayout item container and a title TextView. Both inflate overloads funnel into bind, which
 * resolves the three children by id in order. It either returns a complete binding or throws,
 * naming the first id it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSipHostHangupBottomSheetBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so getRoot returns the scrolling root without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnLeave;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView txtTitle;

  private ZmSipHostHangupBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnLeave, @NonNull LinearLayout itemContainer, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnLeave = btnLeave;
    this.itemContainer = itemContainer;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipHostHangupBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipHostHangupBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final int layoutResId = R.layout.zm_sip_host_hangup_bottom_sheet;
    // The inflater never attaches; when attachToParent is true the root is added to the non-null
    // parent afterwards, so the binding's root is the inflated view in both cases.
    final View root = inflater.inflate(layoutResId, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipHostHangupBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return to the throw below with id still set; if itemContainer
    // were absent the message would name itemContainer even when txtTitle is also missing.
    missingId: {
      id = R.id.btnLeave;
      Button btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = R.id.itemContainer;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ZmSipHostHangupBottomSheetBinding((NestedScrollView) rootView, btnLeave,
          itemContainer, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

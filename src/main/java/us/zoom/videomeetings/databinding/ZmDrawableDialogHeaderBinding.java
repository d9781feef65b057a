/*
 * Binds a small layout, a LinearLayout root holding an ImageView and a ZMCommonTextView, to two
 * typed fields. inflate loads the layout and passes the root to bind. bind finds both children,
 * then constructs the binding, or else throws naming the missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmDrawableDialogHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ZMCommonTextView txtName;

  @NonNull
  public static ZmDrawableDialogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false keeps the returned view as the layout root that bind casts. addView then
   * attaches it, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ZmDrawableDialogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_drawable_dialog_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmDrawableDialogHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appIcon, @NonNull ZMCommonTextView txtName) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.txtName = txtName;
  }

  /**
   * Two lookups run in order. If appIcon is absent, txtName is never searched and the message
   * names appIcon. A root that is not a LinearLayout fails at the cast only after both children
   * are found.
   */
  @NonNull
  public static ZmDrawableDialogHeaderBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = AppResources.ViewIds.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtName;
      ZMCommonTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new ZmDrawableDialogHeaderBinding((LinearLayout) rootView, appIcon, txtName);
    }
    // id is the value from the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

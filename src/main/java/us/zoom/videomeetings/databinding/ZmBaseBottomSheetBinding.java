/*
 * Binds the zm_base_bottom_sheet layout, a LinearLayout whose one required child is a top image
 * view. inflate builds the tree and bind looks up that image, so the binding exposes the root and
 * the image.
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

import us.zoom.videomeetings.AppResources;

public final class ZmBaseBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView zmBottomSheetTopImg;

  private ZmBaseBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView zmBottomSheetTopImg) {
    this.rootView = rootView;
    this.zmBottomSheetTopImg = zmBottomSheetTopImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root, and parent only provides
    // layout params. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_base_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmBaseBottomSheetBinding bind(@NonNull View rootView) {
    // With only one required view, no labeled block is needed: the failure is reported directly,
    // naming this ID.
    int id = AppResources.ViewIds.zm_bottom_sheet_top_img;
    ImageView zmBottomSheetTopImg = ViewBindings.findChildViewById(rootView, id);
    if (zmBottomSheetTopImg == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes a LinearLayout root; any other root type throws ClassCastException after
    // the image lookup has succeeded.
    return new ZmBaseBottomSheetBinding((LinearLayout) rootView, zmBottomSheetTopImg);
  }
}

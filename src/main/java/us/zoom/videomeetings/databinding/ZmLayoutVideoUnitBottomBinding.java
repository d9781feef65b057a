/*
 * Binds a LinearLayout that contains three included sub-layouts, exposed as nested bindings rather
 * than as raw views. inflate creates the tree and defers to bind. bind finds each include's root
 * under the LinearLayout and passes it to that sub-binding's own bind, so one call checks the
 * whole tree. A view missing at any depth stops binding with a NullPointerException naming its ID.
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

import us.zoom.videomeetings.AppResources;

public final class ZmLayoutVideoUnitBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZmLayoutVideoUnitLabelBinding layoutLabel;

  @NonNull
  public final ZmLayoutVideoUnitNameTagBinding layoutNameTag;

  @NonNull
  public final ZmLayoutVideoUnitRtmsBinding layoutRTMS;

  private ZmLayoutVideoUnitBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ZmLayoutVideoUnitLabelBinding layoutLabel,
      @NonNull ZmLayoutVideoUnitNameTagBinding layoutNameTag,
      @NonNull ZmLayoutVideoUnitRtmsBinding layoutRTMS) {
    this.rootView = rootView;
    this.layoutLabel = layoutLabel;
    this.layoutNameTag = layoutNameTag;
    this.layoutRTMS = layoutRTMS;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutVideoUnitBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutVideoUnitBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_layout_video_unit_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutVideoUnitBottomBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its ID in id before searching. A break therefore leaves id
    // holding the first view not found, and the code after the block reports it. Reaching the
    // return means all three were found.
    missingId: {
      id = AppResources.ViewIds.layoutLabel;
      View layoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabel == null) {
        break missingId;
      }
      // The nested bind checks its own children at once. If the label lacks txtName, its exception
      // names txtName and the name tag is never looked up.
      ZmLayoutVideoUnitLabelBinding bindingLayoutLabel = ZmLayoutVideoUnitLabelBinding.bind(layoutLabel);

      id = AppResources.ViewIds.layoutNameTag;
      View layoutNameTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutNameTag == null) {
        break missingId;
      }
      ZmLayoutVideoUnitNameTagBinding bindingLayoutNameTag = ZmLayoutVideoUnitNameTagBinding.bind(layoutNameTag);

      id = AppResources.ViewIds.layoutRTMS;
      View layoutRTMS = ViewBindings.findChildViewById(rootView, id);
      if (layoutRTMS == null) {
        break missingId;
      }
      ZmLayoutVideoUnitRtmsBinding bindingLayoutRTMS = ZmLayoutVideoUnitRtmsBinding.bind(layoutRTMS);

      return new ZmLayoutVideoUnitBottomBinding((LinearLayout) rootView, bindingLayoutLabel,
          bindingLayoutNameTag, bindingLayoutRTMS);
    }
    // getResourceName turns the integer ID into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

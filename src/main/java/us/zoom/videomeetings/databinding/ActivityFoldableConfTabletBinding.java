/*
 * Binds the foldable tablet conference layout and holds its views in final fields. inflate loads
 * the layout resource and passes the root to bind. bind looks up each required child by id in a
 * fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names that id. Otherwise it builds the binding from the views it found. The root must be a
 * ConstraintLayout and is reachable both through getRoot and through rootLayout. After one
 * successful inflate or bind, callers read the fields directly and nothing is looked up again.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.conference.ui.view.ZmMainContentLayout;
import com.belrozo.videobox.conference.ui.view.ZmTabletMainControlLayout;

import us.zoom.uicommon.widget.view.ZmFoldableLayout;
import us.zoom.videomeetings.AppResources;

public final class ActivityFoldableConfTabletBinding implements ViewBinding {
/**
 * The view bind received, cast to ConstraintLayout; getRoot returns it.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final LinearLayout bottomContainerLayout;

@NonNull
public final FrameLayout containerInConf;

@NonNull
public final ComposeView dialogLayerForCompose;

@NonNull
public final ZmTabletMainControlLayout endLayout;

@NonNull
public final ZmFoldableLayout fodableLayout;

@NonNull
public final LinearLayout leftContainerLayout;

@NonNull
public final LinearLayout rightContainerLayout;

/**
 * Holds the same object as rootView, because bind fills it by casting the root rather than by a
 * child lookup.
 */
@NonNull
public final ConstraintLayout rootLayout;

@NonNull
public final ZmMainContentLayout startLayout;

@NonNull
public final ComposeView tipLayerForCompose;

@NonNull
public final LinearLayout topContainerLayout;

/**
 * Builds the root with no parent, so it gets no layout params from a container and is not attached
 * anywhere.
 */
@NonNull
public static ActivityFoldableConfTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

@NonNull
public static ActivityFoldableConfTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it. The returned view is then the layout's own root, not the parent, which is what bind
    // needs.
    View root = inflater.inflate(AppResources.layout.activity_foldable_conf_tablet, parent, false);
    // When attachToParent is true, parent must be non-null; addView appends the root as the
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root that was just attached stays in the parent.
    return bind(root);
  }

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
  }

  private ActivityFoldableConfTabletBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContainerLayout, @NonNull FrameLayout containerInConf,
      @NonNull ComposeView dialogLayerForCompose,
      @NonNull ZmTabletMainControlLayout endLayout, @NonNull ZmFoldableLayout fodableLayout,
      @NonNull LinearLayout leftContainerLayout, @NonNull LinearLayout rightContainerLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull ZmMainContentLayout startLayout,
      @NonNull ComposeView tipLayerForCompose, @NonNull LinearLayout topContainerLayout) {
    this.rootView = rootView;
    this.bottomContainerLayout = bottomContainerLayout;
    this.containerInConf = containerInConf;
    this.dialogLayerForCompose = dialogLayerForCompose;
    this.endLayout = endLayout;
    this.fodableLayout = fodableLayout;
    this.leftContainerLayout = leftContainerLayout;
    this.rightContainerLayout = rightContainerLayout;
    this.rootLayout = rootLayout;
    this.startLayout = startLayout;
    this.tipLayerForCompose = tipLayerForCompose;
    this.topContainerLayout = topContainerLayout;
  }

@NonNull
public static ActivityFoldableConfTabletBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup leaves id set to the view it was looking for and breaks out. The code
    // after the block only runs in that case.
    missingId: {
      // findChildViewById searches only below the root, so every id here must belong to a
      // descendant.
      id = AppResources.ViewIds.bottom_container_layout;
      LinearLayout bottomContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainerLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.container_in_conf;
      FrameLayout containerInConf = ViewBindings.findChildViewById(rootView, id);
      if (containerInConf == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dialog_layer_for_compose;
      ComposeView dialogLayerForCompose = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayerForCompose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.end_layout;
      ZmTabletMainControlLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fodable_layout;
      ZmFoldableLayout fodableLayout = ViewBindings.findChildViewById(rootView, id);
      if (fodableLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.left_container_layout;
      LinearLayout leftContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftContainerLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.right_container_layout;
      LinearLayout rightContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightContainerLayout == null) {
        break missingId;
      }

      // The root is not a child of itself, so it is cast instead of searched. A root of another
      // type fails here with ClassCastException, before start_layout, tip_layer_for_compose and
      // top_container_layout are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.start_layout;
      ZmMainContentLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tip_layer_for_compose;
      ComposeView tipLayerForCompose = ViewBindings.findChildViewById(rootView, id);
      if (tipLayerForCompose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.top_container_layout;
      LinearLayout topContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (topContainerLayout == null) {
        break missingId;
      }

      // The second cast of rootView matches the one above; rootView and rootLayout end up as the
      // same object.
      return new ActivityFoldableConfTabletBinding((ConstraintLayout) rootView,
          bottomContainerLayout, containerInConf, dialogLayerForCompose, endLayout, fodableLayout,
          leftContainerLayout, rightContainerLayout, rootLayout, startLayout, tipLayerForCompose,
          topContainerLayout);
    }
    // For example, if end_layout is absent, id still holds its value. The message names
    // end_layout, and fodable_layout and the later ids are never checked. getResourceName returns
    // the full "package:type/entry" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

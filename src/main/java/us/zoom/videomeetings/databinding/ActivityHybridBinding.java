/*
 * Binds the hybrid screen layout: a title bar with back and right buttons, a title text and a
 * fragment container under a LinearLayout root. inflate loads the layout and hands its root to
 * bind. bind finds the five children in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. Otherwise it stores the views in final fields for direct use.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ActivityHybridBinding implements ViewBinding {
/**
 * The view bind received, cast to LinearLayout; a root of any other type makes bind throw
 * ClassCastException.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final ImageButton btnBack;

@NonNull
public final Button btnRight;

@NonNull
public final FrameLayout fragmentContainer;

@NonNull
public final ZMIOSStyleTitlebarLayout panelTitleBar;

@NonNull
public final ZMDynTextSizeTextView txtTitle;

@NonNull
public static ActivityHybridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

/**
 * When attachToParent is true, parent must be non-null. The inflater gets the parent only for
 * layout params, and the root is added afterwards so that the root, not the parent, reaches bind.
 */
@NonNull
public static ActivityHybridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.activity_hybrid, parent, false);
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

  private ActivityHybridBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnRight, @NonNull FrameLayout fragmentContainer,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRight = btnRight;
    this.fragmentContainer = fragmentContainer;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
  }

/**
 * Lookups run in the order btnBack, btnRight, fragment_container, panelTitleBar, txtTitle. The
 * first one that returns null decides the error, and the rest are skipped.
 */
@NonNull
public static ActivityHybridBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // findChildViewById searches only descendants of rootView and returns null when nothing
      // below it has the id.
      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnRight;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a missing child is reported even
      // when the root has the wrong type.
      return new ActivityHybridBinding((LinearLayout) rootView, btnBack, btnRight,
          fragmentContainer, panelTitleBar, txtTitle);
    }
    // Reached only by a break. For example, if fragment_container is absent, the message names
    // fragment_container, while panelTitleBar and txtTitle were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

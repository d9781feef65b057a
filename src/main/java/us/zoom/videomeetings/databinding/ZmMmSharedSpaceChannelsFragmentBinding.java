/*
 * Binds the views of the zm_mm_shared_space_channels_fragment layout to typed fields so a caller
 * can reach them without its own lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind finds seven required child views in a fixed order and passes them, with
 * the root, to the private constructor. If any ID is absent bind throws instead of returning, so
 * every instance has all fields set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmMmSharedSpaceChannelsFragmentBinding implements ViewBinding {
  /**
   * Root of the layout, typed ConstraintLayout because bind casts the view it is given to that
   * type; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView emptySharedSpacesChannelsView;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final RecyclerView sharedSpacesChannelsRecyclerview;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  private ZmMmSharedSpaceChannelsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnClose,
      @NonNull TextView emptySharedSpacesChannelsView, @NonNull FrameLayout leftButton,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull RecyclerView sharedSpacesChannelsRecyclerview,
      @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.emptySharedSpacesChannelsView = emptySharedSpacesChannelsView;
    this.leftButton = leftButton;
    this.panelTitleBar = panelTitleBar;
    this.sharedSpacesChannelsRecyclerview = sharedSpacesChannelsRecyclerview;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root gets no parent-derived layout params and stays
   * detached.
   */
  @NonNull
  public static ZmMmSharedSpaceChannelsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSharedSpaceChannelsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for it. Attaching is left
    // to addView below, which keeps the returned root the layout's own root rather than the
    // parent.
    View root = inflater.inflate(AppResources.layout.zm_mm_shared_space_channels_fragment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSharedSpaceChannelsFragmentBinding bind(@NonNull View rootView) {
    // Set before each search, so when a lookup fails and control breaks out it still holds the ID
    // that was not found.
    int id;
    missingId: {
      id = AppResources.id.btnBack;
      // Lookups run in field order, so when several views are missing only the first one checked
      // is reported.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.empty_shared_spaces_channels_view;
      TextView emptySharedSpacesChannelsView = ViewBindings.findChildViewById(rootView, id);
      if (emptySharedSpacesChannelsView == null) {
        break missingId;
      }

      id = AppResources.id.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = AppResources.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.id.shared_spaces_channels_recyclerview;
      RecyclerView sharedSpacesChannelsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (sharedSpacesChannelsRecyclerview == null) {
        break missingId;
      }

      id = AppResources.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here even though every
      // child was found.
      return new ZmMmSharedSpaceChannelsFragmentBinding((ConstraintLayout) rootView, btnBack,
          btnClose, emptySharedSpacesChannelsView, leftButton, panelTitleBar,
          sharedSpacesChannelsRecyclerview, txtTitle);
    }
    // Converts the numeric ID to its resource name, for example one ending in id/btnClose when
    // that view is absent, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

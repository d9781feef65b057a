/*
 * Binds the tablet toolbar layout to typed final fields: a ConstraintLayout root holding five
 * ToolbarButton views, a nested ConstraintLayout container and a ZMRecyclerView. inflate builds
 * the view tree from its layout resource and hands the root to bind. bind looks up each required
 * child by ID in a fixed order and constructs the binding only when every lookup succeeds. The
 * root is exposed twice, through getRoot and the linearLayout field, which hold the same object. A
 * missing child ends binding with a NullPointerException carrying that child's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ToolbarButton;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmMeetingToolbarTabletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarButton btnCallRoom;

  @NonNull
  public final ToolbarButton btnJoin;

  @NonNull
  public final ToolbarButton btnSchedule;

  @NonNull
  public final ToolbarButton btnShareScreen;

  @NonNull
  public final ToolbarButton btnStart;

  @NonNull
  public final ConstraintLayout buttonsContainer;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final ZMRecyclerView transferListView;

  private ZmMeetingToolbarTabletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarButton btnCallRoom, @NonNull ToolbarButton btnJoin,
      @NonNull ToolbarButton btnSchedule, @NonNull ToolbarButton btnShareScreen,
      @NonNull ToolbarButton btnStart, @NonNull ConstraintLayout buttonsContainer,
      @NonNull ConstraintLayout linearLayout, @NonNull ZMRecyclerView transferListView) {
    this.rootView = rootView;
    this.btnCallRoom = btnCallRoom;
    this.btnJoin = btnJoin;
    this.btnSchedule = btnSchedule;
    this.btnShareScreen = btnShareScreen;
    this.btnStart = btnStart;
    this.buttonsContainer = buttonsContainer;
    this.linearLayout = linearLayout;
    this.transferListView = transferListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetingToolbarTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingToolbarTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attachToRoot is false. Adding the view
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_meeting_toolbar_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMeetingToolbarTabletBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that a break leaves it naming the view that was not found.
    // With several missing, the earliest in this order is reported.
    missingId: {
      id = AppResources.ViewIds.btnCallRoom;
      ToolbarButton btnCallRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnCallRoom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnJoin;
      ToolbarButton btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSchedule;
      ToolbarButton btnSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnSchedule == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnShareScreen;
      ToolbarButton btnShareScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnShareScreen == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnStart;
      ToolbarButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = AppResources.ViewIds.buttonsContainer;
      ConstraintLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      // The root view itself is the linearLayout view.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.transferListView;
      ZMRecyclerView transferListView = ViewBindings.findChildViewById(rootView, id);
      if (transferListView == null) {
        break missingId;
      }

      // Both the first argument and linearLayout are the root cast to ConstraintLayout, so a root
      // of any other type throws ClassCastException instead of binding.
      return new ZmMeetingToolbarTabletBinding((ConstraintLayout) rootView, btnCallRoom, btnJoin,
          btnSchedule, btnShareScreen, btnStart, buttonsContainer, linearLayout, transferListView);
    }
    // Reached only through a break, so id always holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

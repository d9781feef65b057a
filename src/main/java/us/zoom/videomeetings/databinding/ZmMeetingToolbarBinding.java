/*
 * Binds the toolbar layout's five ToolbarButton views and its ZMRecyclerView to typed final
 * fields, so callers don't repeat view lookups. Both inflate overloads build the view tree from
 * the layout resource and pass its root to bind. bind can also be called directly on a tree
 * inflated elsewhere. It resolves every required child by resource ID and creates the binding
 * through the private constructor only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent ID instead of returning a partly filled binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ToolbarButton;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmMeetingToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
  public final ZMRecyclerView transferListView;

  private ZmMeetingToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarButton btnCallRoom, @NonNull ToolbarButton btnJoin,
      @NonNull ToolbarButton btnSchedule, @NonNull ToolbarButton btnShareScreen,
      @NonNull ToolbarButton btnStart, @NonNull ZMRecyclerView transferListView) {
    this.rootView = rootView;
    this.btnCallRoom = btnCallRoom;
    this.btnJoin = btnJoin;
    this.btnSchedule = btnSchedule;
    this.btnShareScreen = btnShareScreen;
    this.btnStart = btnStart;
    this.transferListView = transferListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater derive layout params from it
    // without adding the view. Attaching is done separately below, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_meeting_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMeetingToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the missing
    // view's ID. Lookups run in field order: if btnJoin and btnStart are both absent, the error
    // names btnJoin.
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

      id = AppResources.ViewIds.transferListView;
      ZMRecyclerView transferListView = ViewBindings.findChildViewById(rootView, id);
      if (transferListView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout; it runs
      // only after all six children are found.
      return new ZmMeetingToolbarBinding((RelativeLayout) rootView, btnCallRoom, btnJoin,
          btnSchedule, btnShareScreen, btnStart, transferListView);
    }
    // getResourceName turns the numeric ID into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the zm_pbx_sms_conversation_members layout, whose root is a FrameLayout, to its
 * RecyclerView, ZMTipLayer and ZMPrismDefaultTopBar children. inflate builds the tree and calls
 * bind, which checks the three ids in order and throws for the first one missing. The RecyclerView
 * is only located here; no adapter or layout manager is set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxSmsConversationMembersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final ZMTipLayer tipLayer;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  private ZmPbxSmsConversationMembersBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvMembers, @NonNull ZMTipLayer tipLayer,
      @NonNull ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.rvMembers = rvMembers;
    this.tipLayer = tipLayer;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxSmsConversationMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxSmsConversationMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params but is never attached to by the inflater itself. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(AppResources.layout.zm_pbx_sms_conversation_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxSmsConversationMembersBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in the order rv_members, tipLayer, topBar. A null result breaks out with id
    // naming that view.
    missingId: {
      id = AppResources.ViewIds.rv_members;
      final RecyclerView rvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvMembers == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tipLayer;
      final ZMTipLayer tipLayer = ViewBindings.findChildViewById(rootView, id);
      if (tipLayer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      final ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three views are found.
      return new ZmPbxSmsConversationMembersBinding((FrameLayout) rootView, rvMembers, tipLayer,
          topBar);
    }
    // Reached only through a break. The reported name is the first id that failed.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

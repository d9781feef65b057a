/*
 * Binds a barge menu section title: a ConstraintLayout root with a title text, top and bottom
 * dividers and a ConstraintLayout Group. inflate creates the views and passes them to bind. bind
 * looks up the four children in order and either builds the binding or throws with the resource
 * name of the first missing id. All fields are final and set once by the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmItemConferenceBargeMenuNodeTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  /**
   * A ConstraintLayout Group, which sets visibility for the views it references, so changing its
   * visibility affects those views rather than just one.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ZMCommonTextView tvTitle;

  private ZmItemConferenceBargeMenuNodeTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerBottom, @NonNull View dividerTop, @NonNull Group group,
      @NonNull ZMCommonTextView tvTitle) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.group = group;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmItemConferenceBargeMenuNodeTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemConferenceBargeMenuNodeTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done separately below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_item_conference_barge_menu_node_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmItemConferenceBargeMenuNodeTitleBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the first required child that is missing.
    int id;
    // A break from any lookup lands on the shared error code after this block; success returns
    // from inside.
    missingId: {
      id = AppResources.ViewIds.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = AppResources.ViewIds.group;
      // Group is itself a View child of the layout, so it is found by id like the other children.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTitle;
      ZMCommonTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ZmItemConferenceBargeMenuNodeTitleBinding((ConstraintLayout) rootView,
          dividerBottom, dividerTop, group, tvTitle);
    }
    // For example, with both dividers found but the group absent, id still holds the group id, so
    // the message names group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the bottom draggable layout, whose LinearLayout root has six
 * required children: a content container, pull bar views and top bar controls. Inflating builds
 * the tree and routes it to bind, which finds each child by id. It builds the binding only if all
 * six are present; the first absent one ends the search with an exception naming it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmBottomDraggableViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  /**
   * Public final fields are assigned once in the constructor and never reassigned, so each binding
   * instance stays tied to one inflated tree.
   */
  @NonNull
  public final FrameLayout contentContainer;
  @NonNull
  public final ImageView pullBar;
  @NonNull
  public final FrameLayout pullBarContainer;
  @NonNull
  public final ImageView topbarCloseBtn;
  @NonNull
  public final FrameLayout topbarContainer;
  @NonNull
  public final TextView topbarRightButton;

  @NonNull
  public static ZmBottomDraggableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's layout params from it without attaching;
   * attachToParent then decides whether addView is called before binding.
   */
  @NonNull
  public static ZmBottomDraggableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_bottom_draggable_view, parent, false);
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

  private ZmBottomDraggableViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull ImageView pullBar,
      @NonNull FrameLayout pullBarContainer, @NonNull ImageView topbarCloseBtn,
      @NonNull FrameLayout topbarContainer, @NonNull TextView topbarRightButton) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.pullBar = pullBar;
    this.pullBarContainer = pullBarContainer;
    this.topbarCloseBtn = topbarCloseBtn;
    this.topbarContainer = topbarContainer;
    this.topbarRightButton = topbarRightButton;
  }

  /**
   * Every lookup sets id first, so a null result leaves that id behind for the error message after
   * the labeled break. Lookups run in field order, so a missing contentContainer is reported ahead
   * of any later missing view.
   */
  @NonNull
  public static ZmBottomDraggableViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ViewIds.pullBar;
      ImageView pullBar = ViewBindings.findChildViewById(rootView, id);
      if (pullBar == null) {
        break missingId;
      }

      id = ViewIds.pullBarContainer;
      FrameLayout pullBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (pullBarContainer == null) {
        break missingId;
      }

      id = ViewIds.topbarCloseBtn;
      ImageView topbarCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (topbarCloseBtn == null) {
        break missingId;
      }

      id = ViewIds.topbarContainer;
      FrameLayout topbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (topbarContainer == null) {
        break missingId;
      }

      id = ViewIds.topbarRightButton;
      TextView topbarRightButton = ViewBindings.findChildViewById(rootView, id);
      if (topbarRightButton == null) {
        break missingId;
      }

      // All six children were found; the root must be a LinearLayout for this cast to succeed.
      return new ZmBottomDraggableViewBinding((LinearLayout) rootView, contentContainer, pullBar,
          pullBarContainer, topbarCloseBtn, topbarContainer, topbarRightButton);
    }
    // Converts the failing numeric id into its full resource name in the package:type/entry form,
    // so the message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null access to the five child views of the zm_qa_sort_dialog layout, whose root
 * must be a LinearLayout. inflate builds the tree and hands the root to bind. bind looks up each
 * id in order and either builds the binding or throws a NullPointerException naming the first
 * missing id.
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

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmQaSortDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView closeDialog;

  @NonNull
  public final LinearLayout zmQaSortByRecent;

  @NonNull
  public final LinearLayout zmQaSortByUpvote;

  @NonNull
  public final ImageView zmQaSortImgRecent;

  @NonNull
  public final ImageView zmQaSortImgUpvote;

  /**
   * Called only from bind. zmQaSortByRecent and zmQaSortByUpvote are both LinearLayouts, and the
   * two ImageViews also share a type, so swapping arguments would compile yet bind the wrong
   * views.
   */
  private ZmQaSortDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView closeDialog, @NonNull LinearLayout zmQaSortByRecent,
      @NonNull LinearLayout zmQaSortByUpvote, @NonNull ImageView zmQaSortImgRecent,
      @NonNull ImageView zmQaSortImgUpvote) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.zmQaSortByRecent = zmQaSortByRecent;
    this.zmQaSortByUpvote = zmQaSortByUpvote;
    this.zmQaSortImgRecent = zmQaSortImgRecent;
    this.zmQaSortImgUpvote = zmQaSortImgUpvote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmQaSortDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmQaSortDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to LayoutInflater; parent only shapes the root's LayoutParams. If
    // attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(AppResources.layout.zm_qa_sort_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmQaSortDialogBinding bind(@NonNull View rootView) {
    // When a lookup fails, id still holds the id of the missing view for the error message.
    int id;
    missingId: {
      // The first lookup that returns null decides the id in the message. Later ids are not
      // checked, so a layout missing several views reports only one per run.
      id = AppResources.ViewIds.closeDialog;
      ZMCommonTextView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_qa_sort_by_recent;
      LinearLayout zmQaSortByRecent = ViewBindings.findChildViewById(rootView, id);
      if (zmQaSortByRecent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_qa_sort_by_upvote;
      LinearLayout zmQaSortByUpvote = ViewBindings.findChildViewById(rootView, id);
      if (zmQaSortByUpvote == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_qa_sort_img_recent;
      ImageView zmQaSortImgRecent = ViewBindings.findChildViewById(rootView, id);
      if (zmQaSortImgRecent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_qa_sort_img_upvote;
      ImageView zmQaSortImgUpvote = ViewBindings.findChildViewById(rootView, id);
      if (zmQaSortImgUpvote == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes every lookup first and then fails here with
      // ClassCastException.
      return new ZmQaSortDialogBinding((LinearLayout) rootView, closeDialog, zmQaSortByRecent,
          zmQaSortByUpvote, zmQaSortImgRecent, zmQaSortImgUpvote);
    }
    // getResourceName throws Resources.NotFoundException itself if the id is unknown to the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

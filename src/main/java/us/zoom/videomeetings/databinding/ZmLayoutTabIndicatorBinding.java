/*
 * Holds typed references to the views of a tab indicator layout under a RelativeLayout root: a dot
 * image, an icon image, a linear layout, a title, and a note bubble text view. The inflate
 * overloads create the layout and pass the root to bind, which looks up the five children in a
 * fixed order and stops at the first missing one. Success returns a binding whose fields are all
 * non-null; failure throws NullPointerException carrying that view's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmLayoutTabIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout imageText;

  @NonNull
  public final ZMCommonTextView title;

  @NonNull
  public final ZMDynTextSizeTextView txtNoteBubble;

  private ZmLayoutTabIndicatorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dot,
      @NonNull ImageView icon, @NonNull LinearLayout imageText, @NonNull ZMCommonTextView title,
      @NonNull ZMDynTextSizeTextView txtNoteBubble) {
    this.rootView = rootView;
    this.dot = dot;
    this.icon = icon;
    this.imageText = imageText;
    this.title = title;
    this.txtNoteBubble = txtNoteBubble;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutTabIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns a binding over a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutTabIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater only reads the parent's layout params. The root
    // is attached through addView instead, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(AppResources.layout.zm_layout_tab_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutTabIndicatorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The checks run dot, icon, imageText, title, then txtNoteBubble, and each null lookup leaves
    // this block early with id set, so only the first missing view is reported. For example, a
    // layout lacking both title and txtNoteBubble fails on title.
    missingId: {
      id = AppResources.ViewIds.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = AppResources.ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imageText;
      LinearLayout imageText = ViewBindings.findChildViewById(rootView, id);
      if (imageText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      ZMCommonTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtNoteBubble;
      ZMDynTextSizeTextView txtNoteBubble = ViewBindings.findChildViewById(rootView, id);
      if (txtNoteBubble == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a RelativeLayout, even when
      // all five children were found.
      return new ZmLayoutTabIndicatorBinding((RelativeLayout) rootView, dot, icon, imageText, title,
          txtNoteBubble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

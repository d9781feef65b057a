/*
 * Holds typed references to the green room transform layout: two images, a LinearLayout container
 * and two text views under a FrameLayout root. inflate expands the layout and passes it to bind.
 * bind finds each child by id in a fixed order, throws on the first one that is absent, and
 * otherwise constructs the binding with all five children plus the root.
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

/**
 * Every public field is non-null once constructed, because bind only reaches the constructor after
 * all lookups return a view.
 */
public final class ZmConfGreenroomTransformBinding implements ViewBinding {
  /**
   * The root FrameLayout returned by getRoot; bind casts the given view to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrowImgView;

  @NonNull
  public final ImageView transformImgView;

  @NonNull
  public final LinearLayout transformLayout;

  @NonNull
  public final TextView transformText;

  @NonNull
  public final TextView transformTextTips;

  /**
   * Stores references only; argument order must match the call in bind, since the two ImageView
   * and two TextView parameters could be swapped without a compile error.
   */
  private ZmConfGreenroomTransformBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView arrowImgView, @NonNull ImageView transformImgView,
      @NonNull LinearLayout transformLayout, @NonNull TextView transformText,
      @NonNull TextView transformTextTips) {
    this.rootView = rootView;
    this.arrowImgView = arrowImgView;
    this.transformImgView = transformImgView;
    this.transformLayout = transformLayout;
    this.transformText = transformText;
    this.transformTextTips = transformTextTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmConfGreenroomTransformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so a non-null parent still provides layout params, then
   * attaches manually when requested. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static ZmConfGreenroomTransformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_conf_greenroom_transform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmConfGreenroomTransformBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the exception can name the first missing view.
    int id;
    // Any break exits to the throw below; only a full pass reaches the return.
    missingId: {
      id = ViewIds.arrowImgView;
      ImageView arrowImgView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImgView == null) {
        break missingId;
      }

      id = ViewIds.transformImgView;
      ImageView transformImgView = ViewBindings.findChildViewById(rootView, id);
      if (transformImgView == null) {
        break missingId;
      }

      id = ViewIds.transformLayout;
      LinearLayout transformLayout = ViewBindings.findChildViewById(rootView, id);
      if (transformLayout == null) {
        break missingId;
      }

      id = ViewIds.transformText;
      TextView transformText = ViewBindings.findChildViewById(rootView, id);
      if (transformText == null) {
        break missingId;
      }

      id = ViewIds.transformTextTips;
      TextView transformTextTips = ViewBindings.findChildViewById(rootView, id);
      if (transformTextTips == null) {
        break missingId;
      }

      return new ZmConfGreenroomTransformBinding((FrameLayout) rootView, arrowImgView,
          transformImgView, transformLayout, transformText, transformTextTips);
    }
    // getResourceName yields the package:type/entry name; if transformText were absent, id would
    // hold ViewIds.transformText and that entry would be named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

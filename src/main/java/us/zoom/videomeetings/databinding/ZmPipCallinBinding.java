/*
 * Wraps the zm_pip_callin layout, binding an avatar view and two text views for the caller name
 * and calling message inside a LinearLayout root. The inflate methods load the layout and pass the
 * root to bind. bind fetches each child, treats the root itself as pipPanel, and throws a
 * NullPointerException naming the first child it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPipCallinBinding implements ViewBinding {
  /**
   * Same view object as pipPanel, since bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout pipPanel;

  @NonNull
  public final ZMCommonTextView txtPipCallerName;

  @NonNull
  public final ZMCommonTextView txtPipMsgCalling;

  @NonNull
  public static ZmPipCallinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPipCallinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params. The addView below attaches
    // the root and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_pip_callin, parent, false);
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

  private ZmPipCallinBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView,
      @NonNull LinearLayout pipPanel, @NonNull ZMCommonTextView txtPipCallerName,
      @NonNull ZMCommonTextView txtPipMsgCalling) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.pipPanel = pipPanel;
    this.txtPipCallerName = txtPipCallerName;
    this.txtPipMsgCalling = txtPipMsgCalling;
  }

  @NonNull
  public static ZmPipCallinBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = AppResources.ViewIds.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // pipPanel is not looked up because it is the root. A root of any type other than
      // LinearLayout throws ClassCastException here, before the text views are checked.
      LinearLayout pipPanel = (LinearLayout) rootView;

      id = AppResources.ViewIds.txtPipCallerName;
      ZMCommonTextView txtPipCallerName = ViewBindings.findChildViewById(rootView, id);
      if (txtPipCallerName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPipMsgCalling;
      ZMCommonTextView txtPipMsgCalling = ViewBindings.findChildViewById(rootView, id);
      if (txtPipMsgCalling == null) {
        break missingId;
      }

      return new ZmPipCallinBinding((LinearLayout) rootView, avatarView, pipPanel,
          txtPipCallerName, txtPipMsgCalling);
    }
    // Names the child whose lookup failed last, for example txtPipMsgCalling when the avatar and
    // caller name were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

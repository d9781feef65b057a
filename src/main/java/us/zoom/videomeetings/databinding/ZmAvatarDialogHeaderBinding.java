/*
 * Binds the avatar dialog header, a LinearLayout with an AvatarView and a ZMCommonTextView for the
 * name. inflate builds the layout and calls bind. bind requires both children and otherwise throws
 * NullPointerException naming the missing ID.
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

public final class ZmAvatarDialogHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  
  @NonNull
  public final AvatarView avatarView;
  
  @NonNull
  public final ZMCommonTextView txtName;
  
  @Override
  @NonNull
  public final LinearLayout getRoot() { return this.rootView; }
  
  private ZmAvatarDialogHeaderBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView, @NonNull ZMCommonTextView txtName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.txtName = txtName;
  }
  
  @NonNull
  public static ZmAvatarDialogHeaderBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  
  @NonNull
  public static ZmAvatarDialogHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only sets layout parameters here. When attachToParent is true, parent must be
    // non-null for addView below.
    View view = inflater.inflate(AppResources.layout.zm_avatar_dialog_header, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @NonNull
  public static ZmAvatarDialogHeaderBinding bind(@NonNull View view) {
    // avatarView is searched first. If it is missing, txtName is never looked up and the error
    // names avatarView.
    int i = AppResources.ViewIds.avatarView;
    AvatarView avatarView = (AvatarView)ViewBindings.findChildViewById(view, i);
    if (avatarView != null) {
      i = AppResources.ViewIds.txtName;
      ZMCommonTextView nameView = (ZMCommonTextView)ViewBindings.findChildViewById(view, i);
      if (nameView != null)
        return new ZmAvatarDialogHeaderBinding((LinearLayout)view, avatarView, nameView); 
    } 
    // i holds txtName's ID when only the name view is missing. Because the root cast happens only
    // on success, a missing child is reported before any type mismatch of the root.
    String str = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }
}

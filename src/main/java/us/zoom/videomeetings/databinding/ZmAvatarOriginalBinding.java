/*
 * Binds the original avatar layout, a LinearLayout root wrapping a single ImageView, unlike
 * ZmAvatarBinding, whose root is the ImageView itself. bind requires that child and throws
 * NullPointerException naming it if absent.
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

import us.zoom.videomeetings.AppResources;

public final class ZmAvatarOriginalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  
  @NonNull
  public final ImageView imgAvator;
  
  @Override
  @NonNull
  public final LinearLayout getRoot() { return this.rootView; }
  
  private ZmAvatarOriginalBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAvator) {
    this.rootView = rootView;
    this.imgAvator = imgAvator;
  }
  
  @NonNull
  public static ZmAvatarOriginalBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  
  @NonNull
  public static ZmAvatarOriginalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. Attaching is done by hand and needs a non-null
    // parent when attachToParent is true.
    View view = inflater.inflate(AppResources.layout.zm_avatar_original, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @NonNull
  public static ZmAvatarOriginalBinding bind(@NonNull View view) {
    // There is only one lookup, so the failure message can only ever name imgAvator. The root is
    // cast to LinearLayout only once the child is found.
    int i = AppResources.ViewIds.imgAvator;
    ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, i);
    if (imageView != null)
      return new ZmAvatarOriginalBinding((LinearLayout)view, imageView); 
    String str = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }
}

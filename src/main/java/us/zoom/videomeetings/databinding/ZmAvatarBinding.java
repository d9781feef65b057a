/*
 * Binds a layout whose root is itself the avatar ImageView. There are no child lookups, and the
 * binding just wraps that one view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmAvatarBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;
  
  @NonNull
  public final ImageView imgAvator;
  
  @Override
  @NonNull
  public final ImageView getRoot() { return this.rootView; }
  
  private ZmAvatarBinding(@NonNull ImageView rootView, @NonNull ImageView imgAvator) {
    this.rootView = rootView;
    // imgAvator and rootView point to the same ImageView.
    this.imgAvator = imgAvator;
  }
  
  @NonNull
  public static ZmAvatarBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  
  @NonNull
  public static ZmAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(AppResources.layout.zm_avatar, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @NonNull
  public static ZmAvatarBinding bind(@NonNull View view) {
    // The only check is that view is non-null. A root that is not an ImageView fails at the cast
    // with ClassCastException, and a null view throws NullPointerException with the message
    // rootView.
    if (view != null)
      return new ZmAvatarBinding((ImageView)view, (ImageView)view); 
    throw new NullPointerException("rootView");
  }
}

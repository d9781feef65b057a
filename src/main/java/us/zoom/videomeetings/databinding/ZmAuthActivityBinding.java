/*
 * Binds the auth activity layout: a LinearLayout root with a back button, a title text, a
 * right-hand title panel and a FrameLayout used as the fragment container. inflate and bind follow
 * the same path as the other bindings. bind requires all four children and names the first one
 * missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmAuthActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  
  @NonNull
  public final ImageButton btnBack;
  
  @NonNull
  public final FrameLayout fragmentContainer;
  
  /**
   * Kept as a plain View, so bind does no cast on it and any widget type is accepted at that ID.
   */
  @NonNull
  public final View panelTitleRight;
  
  @NonNull
  public final TextView txtTitle;
  
  @Override
  @NonNull
  public final LinearLayout getRoot() { return this.rootView; }
  
  private ZmAuthActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack, @NonNull FrameLayout fragmentContainer, @NonNull View panelTitleRight, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fragmentContainer = fragmentContainer;
    this.panelTitleRight = panelTitleRight;
    this.txtTitle = txtTitle;
  }
  
  @NonNull
  public static ZmAuthActivityBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  
  @NonNull
  public static ZmAuthActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. addView below needs a non-null parent whenever
    // attachToParent is true.
    View view = inflater.inflate(AppResources.layout.zm_auth_activity, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @NonNull
  public static ZmAuthActivityBinding bind(@NonNull View view) {
    int i = AppResources.ViewIds.btnBack;
    ImageButton imageButton = (ImageButton)ViewBindings.findChildViewById(view, i);
    if (imageButton != null) {
      // The resource ID is fragment_container while the field is fragmentContainer, so renaming
      // the ID in the layout requires changing this line.
      i = AppResources.ViewIds.fragment_container;
      FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, i);
      if (frameLayout != null) {
        i = AppResources.ViewIds.panelTitleRight;
        View titleRightView = ViewBindings.findChildViewById(view, i);
        if (titleRightView != null) {
          i = AppResources.ViewIds.txtTitle;
          TextView textView = (TextView)ViewBindings.findChildViewById(view, i);
          if (textView != null)
            return new ZmAuthActivityBinding((LinearLayout)view, imageButton, frameLayout, titleRightView, textView); 
        } 
      } 
    } 
    // i still holds the ID of the failed lookup, for example txtTitle when the other three views
    // were found.
    String str = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }
}

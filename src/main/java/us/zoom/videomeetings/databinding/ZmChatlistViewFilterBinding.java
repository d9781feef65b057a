/*
 * Binds the zm_chatlist_view_filter layout, whose root is a ConstraintLayout, to typed fields: a
 * cancel icon, a filter icon, two text views and a container. The inflate methods create the tree
 * and pass it to bind, and bind can also wrap a tree inflated elsewhere. bind looks up five ids in
 * a fixed order and stops at the first absent one, throwing with its resource name. When all are
 * present, it casts the root and builds the holder that getRoot returns.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmChatlistViewFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconOptCancel;

  @NonNull
  public final AppCompatImageView imgFilterIcon;

  @NonNull
  public final TextView txtFilterTitle;

  @NonNull
  public final TextView txtOptName;

  @NonNull
  public final LinearLayout viewFilterOpt;

  @NonNull
  public static ZmChatlistViewFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChatlistViewFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The root is added to parent afterwards, so bind always works on
    // the layout root, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_chatlist_view_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmChatlistViewFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconOptCancel, @NonNull AppCompatImageView imgFilterIcon,
      @NonNull TextView txtFilterTitle, @NonNull TextView txtOptName,
      @NonNull LinearLayout viewFilterOpt) {
    this.rootView = rootView;
    this.iconOptCancel = iconOptCancel;
    this.imgFilterIcon = imgFilterIcon;
    this.txtFilterTitle = txtFilterTitle;
    this.txtOptName = txtOptName;
    this.viewFilterOpt = viewFilterOpt;
  }

  @NonNull
  public static ZmChatlistViewFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id at the first missing child. For
    // example, if imgFilterIcon is absent, the three lookups after it never run.
    missingId: {
      id = AppResources.ViewIds.iconOptCancel;
      // iconOptCancel and imgFilterIcon are both typed AppCompatImageView, so a plain view with
      // either id fails with ClassCastException at the assignment.
      AppCompatImageView iconOptCancel = ViewBindings.findChildViewById(rootView, id);
      if (iconOptCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgFilterIcon;
      AppCompatImageView imgFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFilterIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtFilterTitle;
      TextView txtFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFilterTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtOptName;
      TextView txtOptName = ViewBindings.findChildViewById(rootView, id);
      if (txtOptName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewFilterOpt;
      LinearLayout viewFilterOpt = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterOpt == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout comes only after all five children are found, so a
      // root of another type throws ClassCastException here.
      return new ZmChatlistViewFilterBinding((ConstraintLayout) rootView, iconOptCancel,
          imgFilterIcon, txtFilterTitle, txtOptName, viewFilterOpt);
    }
    // Converts the failing numeric id into its resource name, so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one share item layout: it holds the presence indicator, the contact-name text view and the
 * group-type text view under a LinearLayout root. inflate feeds the new view to bind, which finds
 * the three children by ID in that order. bind builds the binding only when all three exist;
 * otherwise it throws a NullPointerException naming the first absent ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmShareItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMPresenceStateView imgPresence;

  @NonNull
  public final ZMSimpleEmojiTextView txtContactName;

  @NonNull
  public final TextView txtGroupType;

  @NonNull
  public static ZmShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item view itself, while a given parent still
    // supplies its layout params.
    View root = inflater.inflate(AppResources.layout.zm_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmShareItemBinding(@NonNull LinearLayout rootView,
      @NonNull IMPresenceStateView imgPresence, @NonNull ZMSimpleEmojiTextView txtContactName,
      @NonNull TextView txtGroupType) {
    this.rootView = rootView;
    this.imgPresence = imgPresence;
    this.txtContactName = txtContactName;
    this.txtGroupType = txtGroupType;
  }

  @NonNull
  public static ZmShareItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set. For example, an absent txtGroupType leaves id
    // on that ID after the first two lookups passed.
    missingId: {
      id = AppResources.ViewIds.imgPresence;
      IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
      if (imgPresence == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtContactName;
      ZMSimpleEmojiTextView txtContactName = ViewBindings.findChildViewById(rootView, id);
      if (txtContactName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtGroupType;
      TextView txtGroupType = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupType == null) {
        break missingId;
      }

      // All three views are non-null here, so the public final fields never need null checks.
      return new ZmShareItemBinding((LinearLayout) rootView, imgPresence, txtContactName,
          txtGroupType);
    }
    // Names the missing view by its resource name; an unknown ID makes getResourceName throw
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a LinearLayout-rooted item layout to its single emoji-capable text child. Both inflate
 * overloads build the tree, either detached or attached, and always end in bind. bind looks the
 * child up by id and either constructs the binding or throws with the missing id's name.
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

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmSearchXmpproomCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMSimpleEmojiTextView txtCategoryItem;

  @NonNull
  public static ZmSearchXmpproomCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the root detached and without layout params from a
    // container, so the caller adds it somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSearchXmpproomCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_search_xmpproom_category_item, parent, false);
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

  private ZmSearchXmpproomCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ZMSimpleEmojiTextView txtCategoryItem) {
    this.rootView = rootView;
    this.txtCategoryItem = txtCategoryItem;
  }

  @NonNull
  public static ZmSearchXmpproomCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.txtCategoryItem;
      ZMSimpleEmojiTextView txtCategoryItem = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryItem == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Binding any other root type fails with
      // ClassCastException rather than with the missing-view message.
      return new ZmSearchXmpproomCategoryItemBinding((LinearLayout) rootView, txtCategoryItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a search category item layout: a LinearLayout root with two required children, a
 * ZMSimpleEmojiTextView and a plain View. bind resolves txtCategoryItem first and viewPaddingTop
 * second. It stores each id in one variable before its lookup, so the exception raised for a
 * missing child names exactly that child's resource. All inflation paths end in bind.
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

public final class ZmSearchCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMSimpleEmojiTextView txtCategoryItem;

  /**
   * Held as a plain View, so callers get only View methods on it.
   */
  @NonNull
  public final View viewPaddingTop;

  private ZmSearchCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ZMSimpleEmojiTextView txtCategoryItem, @NonNull View viewPaddingTop) {
    this.rootView = rootView;
    this.txtCategoryItem = txtCategoryItem;
    this.viewPaddingTop = viewPaddingTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSearchCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSearchCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters without attaching; attachment happens through addView and
    // requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_search_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSearchCategoryItemBinding bind(@NonNull View rootView) {
    // Resolves each required child view; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = AppResources.ViewIds.txtCategoryItem;
      ZMSimpleEmojiTextView txtCategoryItem = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryItem == null) {
        break missingId;
      }

      // If txtCategoryItem was found but this lookup fails, id already holds viewPaddingTop, so
      // the message reports viewPaddingTop and not the earlier id.
      id = AppResources.ViewIds.viewPaddingTop;
      View viewPaddingTop = ViewBindings.findChildViewById(rootView, id);
      if (viewPaddingTop == null) {
        break missingId;
      }

      return new ZmSearchCategoryItemBinding((LinearLayout) rootView, txtCategoryItem,
          viewPaddingTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

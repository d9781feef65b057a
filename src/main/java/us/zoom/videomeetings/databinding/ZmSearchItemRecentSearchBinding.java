/*
 * Binds a recent-search item layout: a LinearLayout root with a required ImageButton and a
 * required ZMSimpleEmojiTextView. bind looks up btn_clear_item and then txt_item_recent_search,
 * stopping at the first absent one and throwing NullPointerException with its resource name. Only
 * when both exist does it build the binding. Both inflate overloads feed bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmSearchItemRecentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClearItem;

  /**
   * Typed as ZMSimpleEmojiTextView; the same id in the clear-all layout is bound as a plain
   * TextView.
   */
  @NonNull
  public final ZMSimpleEmojiTextView txtItemRecentSearch;

  private ZmSearchItemRecentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClearItem, @NonNull ZMSimpleEmojiTextView txtItemRecentSearch) {
    this.rootView = rootView;
    this.btnClearItem = btnClearItem;
    this.txtItemRecentSearch = txtItemRecentSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSearchItemRecentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSearchItemRecentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives correct layout parameters; a null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(AppResources.layout.zm_search_item_recent_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSearchItemRecentSearchBinding bind(@NonNull View rootView) {
    // Resolves each required child view; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = AppResources.ViewIds.btn_clear_item;
      ImageButton btnClearItem = ViewBindings.findChildViewById(rootView, id);
      if (btnClearItem == null) {
        break missingId;
      }

      // id is overwritten here, so if the button was found but the text view is missing, the error
      // names txt_item_recent_search.
      id = AppResources.ViewIds.txt_item_recent_search;
      ZMSimpleEmojiTextView txtItemRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtItemRecentSearch == null) {
        break missingId;
      }

      return new ZmSearchItemRecentSearchBinding((LinearLayout) rootView, btnClearItem,
          txtItemRecentSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the recent-search clear-all layout, a LinearLayout root with one required TextView found
 * under id txt_item_recent_search. inflate delegates to bind. bind builds the binding when the
 * view exists and otherwise throws NullPointerException naming the resource.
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

public final class ZmSearchItemRecentSearchClearAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Reuses the id txt_item_recent_search that the recent-search item binds as
   * ZMSimpleEmojiTextView. Here it is typed only as TextView, and the lookup resolves within this
   * root alone.
   */
  @NonNull
  public final TextView txtItemRecentSearch;

  private ZmSearchItemRecentSearchClearAllBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtItemRecentSearch) {
    this.rootView = rootView;
    this.txtItemRecentSearch = txtItemRecentSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSearchItemRecentSearchClearAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSearchItemRecentSearchClearAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout parameters; attaching needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_search_item_recent_search_clear_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSearchItemRecentSearchClearAllBinding bind(@NonNull View rootView) {
    // Resolves each required child view; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = AppResources.ViewIds.txt_item_recent_search;
      TextView txtItemRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtItemRecentSearch == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new ZmSearchItemRecentSearchClearAllBinding((LinearLayout) rootView,
          txtItemRecentSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the zm_im_search_bar layout, a RelativeLayout root with a clear button, an edit text, a
 * search icon and an indicator text. inflate builds the tree and defers to bind. bind fetches the
 * four children by id in a fixed order, treats the root as searchBarLayout, and builds the holder
 * only once every lookup has succeeded. Any absent child stops binding with the resource name of
 * the first id that failed.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmImSearchBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button searchBarClearBtn;

  @NonNull
  public final EditText searchBarEditText;

  @NonNull
  public final ImageView searchBarImgSearch;

  /**
   * The root view, also returned by getRoot, not a separate child.
   */
  @NonNull
  public final RelativeLayout searchBarLayout;

  @NonNull
  public final TextView searchIndicator;

  private ZmImSearchBarBinding(@NonNull RelativeLayout rootView,
      @NonNull Button searchBarClearBtn, @NonNull EditText searchBarEditText,
      @NonNull ImageView searchBarImgSearch, @NonNull RelativeLayout searchBarLayout,
      @NonNull TextView searchIndicator) {
    this.rootView = rootView;
    this.searchBarClearBtn = searchBarClearBtn;
    this.searchBarEditText = searchBarEditText;
    this.searchBarImgSearch = searchBarImgSearch;
    this.searchBarLayout = searchBarLayout;
    this.searchIndicator = searchIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmImSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmImSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, shapes the root's layout params but is never attached to by the
    // inflater. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(AppResources.layout.zm_im_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmImSearchBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Children are searched in the order clear button, edit text, search icon, indicator. A holder
    // is returned only if all four are found.
    missingId: {
      id = AppResources.ViewIds.searchBarClearBtn;
      Button searchBarClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBarClearBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.searchBarEditText;
      EditText searchBarEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchBarEditText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.searchBarImgSearch;
      ImageView searchBarImgSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchBarImgSearch == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it never breaks out of the block. A root that is not a
      // RelativeLayout throws ClassCastException instead.
      RelativeLayout searchBarLayout = (RelativeLayout) rootView;

      id = AppResources.ViewIds.searchIndicator;
      TextView searchIndicator = ViewBindings.findChildViewById(rootView, id);
      if (searchIndicator == null) {
        break missingId;
      }

      return new ZmImSearchBarBinding((RelativeLayout) rootView, searchBarClearBtn, searchBarEditText,
          searchBarImgSearch, searchBarLayout, searchIndicator);
    }
    // For example, if searchBarImgSearch is absent, id still holds its id and searchIndicator is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

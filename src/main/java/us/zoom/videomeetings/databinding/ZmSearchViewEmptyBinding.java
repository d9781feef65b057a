/*
 * Binds the empty search view layout, exposing only its LinearLayout root since no child views are
 * looked up. Inflation delegates to bind, which rejects a null view with NullPointerException
 * before casting.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmSearchViewEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ZmSearchViewEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSearchViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSearchViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(AppResources.layout.zm_search_view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSearchViewEmptyBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null view would produce a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZmSearchViewEmptyBinding((LinearLayout) rootView);
  }
}

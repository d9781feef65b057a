/*
 * Binds the category title layout so callers get its root linear layout and its title text view as
 * typed, final fields without repeated lookups. Either inflate overload builds the view tree and
 * passes it to bind, which finds the title by id and returns the holder or throws if the title is
 * absent. Callers who inflated the layout some other way can call bind directly on its root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmSharedLineCategoryTitleBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismTextView tvTitle;

  @NonNull
  public static ZmSharedLineCategoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSharedLineCategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still gives the inflated root layout params that
    // match parent, but returns that root rather than parent, which bind needs; attaching is then
    // done by hand below.
    View root = inflater.inflate(AppResources.layout.zm_shared_line_category_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  private ZmSharedLineCategoryTitleBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ZmSharedLineCategoryTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, after the break, it still holds the id that was not
      // found.
      id = AppResources.ViewIds.tvTitle;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ZmSharedLineCategoryTitleBinding((ZMPrismLinearLayout) rootView, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

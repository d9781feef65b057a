/*
 * Binds a LinearLayout-rooted list item layout to its single text view. inflate produces the tree,
 * optionally attaching it to parent, and bind looks the text view up by id, returning a binding or
 * throwing with the id's resource name.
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

public final class ZmSelectCallinCountryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCountryName;

  @NonNull
  public static ZmSelectCallinCountryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the item root detached until a caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSelectCallinCountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_select_callin_country_item, parent, false);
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

  private ZmSelectCallinCountryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtCountryName) {
    this.rootView = rootView;
    this.txtCountryName = txtCountryName;
  }

  @NonNull
  public static ZmSelectCallinCountryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.txtCountryName;
      TextView txtCountryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryName == null) {
        break missingId;
      }

      return new ZmSelectCallinCountryItemBinding((LinearLayout) rootView, txtCountryName);
    }
    // Runs only after the break on a null lookup. The thrown NullPointerException carries the
    // resource name of txtCountryName, the only view this layout requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

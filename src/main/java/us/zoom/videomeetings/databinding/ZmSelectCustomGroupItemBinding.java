/*
 * Gives typed, non-null access to the two text views of one inflated item layout rooted at a
 * RelativeLayout. inflate builds the tree from the layout resource and passes its root to bind, or
 * bind wraps a tree the caller already has. bind finds both texts by ID, groupName first, and
 * throws naming the first ID that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmSelectCustomGroupItemBinding implements ViewBinding {
  /**
   * Unlike the other roots in this package, this one is a RelativeLayout. bind casts its argument
   * to that type once both lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView txtAdded;

  /**
   * Only bind constructs instances, so both text fields are non-null.
   */
  private ZmSelectCustomGroupItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView groupName, @NonNull TextView txtAdded) {
    this.rootView = rootView;
    this.groupName = groupName;
    this.txtAdded = txtAdded;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSelectCustomGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSelectCustomGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the item root itself; a given parent only
    // supplies its layout parameters.
    View root = inflater.inflate(AppResources.layout.zm_select_custom_group_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSelectCustomGroupItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // If groupName is absent, the break leaves id as its ID and txtAdded is never looked up. If
    // only txtAdded is absent, id holds txtAdded's ID.
    missingId: {
      id = AppResources.ViewIds.groupName;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAdded;
      TextView txtAdded = ViewBindings.findChildViewById(rootView, id);
      if (txtAdded == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a RelativeLayout, even though both text
      // views were found.
      return new ZmSelectCustomGroupItemBinding((RelativeLayout) rootView, groupName, txtAdded);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout viewstub_select_contacts_list_folder_item, whose root is a LinearLayout
 * containing two LinearLayouts and a TextView that are found by id. inflate creates the view tree
 * and hands it to bind. bind looks up each required child in a fixed order. It either builds the
 * binding holding all three references or throws, naming the first id that was absent. Callers
 * then read the public fields instead of calling findViewById themselves.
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

public final class ViewstubSelectContactsListFolderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout zmMmFolderLinear;

  @NonNull
  public final TextView zmMmFolderMemberName;

  @NonNull
  public final LinearLayout zmMmStarredLinear;

  private ViewstubSelectContactsListFolderItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout zmMmFolderLinear, @NonNull TextView zmMmFolderMemberName,
      @NonNull LinearLayout zmMmStarredLinear) {
    this.rootView = rootView;
    this.zmMmFolderLinear = zmMmFolderLinear;
    this.zmMmFolderMemberName = zmMmFolderMemberName;
    this.zmMmStarredLinear = zmMmStarredLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubSelectContactsListFolderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubSelectContactsListFolderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout parameters; attaching
    // happens next when requested, and that step needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.viewstub_select_contacts_list_folder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubSelectContactsListFolderItemBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with a single
    // break, skipping construction. Reaching the return means all three views were found.
    missingId: {
      id = AppResources.ViewIds.zm_mm_folder_linear;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no descendant carries the id.
      LinearLayout zmMmFolderLinear = ViewBindings.findChildViewById(rootView, id);
      if (zmMmFolderLinear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_mm_folder_member_name;
      TextView zmMmFolderMemberName = ViewBindings.findChildViewById(rootView, id);
      if (zmMmFolderMemberName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_mm_starred_linear;
      LinearLayout zmMmStarredLinear = ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarredLinear == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; binding a view of another type throws
      // ClassCastException.
      return new ViewstubSelectContactsListFolderItemBinding((LinearLayout) rootView, zmMmFolderLinear,
          zmMmFolderMemberName, zmMmStarredLinear);
    }
    // getResourceName turns the numeric id into its resource name for a readable message. For
    // example, if the folder linear layout is found but the member name view is not, id still
    // holds zm_mm_folder_member_name, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

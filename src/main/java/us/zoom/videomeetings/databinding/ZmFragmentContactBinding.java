/*
 * Gives typed access to the contact screen layout under a ConstraintLayout root: its buttons,
 * title, search bar parts, contact list and a plain View. Either inflate overload builds the
 * layout and passes the root to bind. bind resolves each child by id in declaration order and
 * throws NullPointerException naming the first id it does not find. A returned binding therefore
 * never holds a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ZMRecyclerView contactList;

  @NonNull
  public final Button searchBarClearBtn;

  @NonNull
  public final EditText searchBarEditText;

  @NonNull
  public final ImageView searchBarImgSearch;

  @NonNull
  public final TextView txtTitle;

  /**
   * This field is declared only as View, so the lookup accepts whatever widget carries the view
   * id, and callers get just the base View methods.
   */
  @NonNull
  public final View view;

  @NonNull
  public static ZmFragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root. parent, when given, only
    // supplies layout params until the explicit addView below.
    View root = inflater.inflate(AppResources.layout.zm_fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmFragmentContactBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull ZMRecyclerView contactList, @NonNull Button searchBarClearBtn,
      @NonNull EditText searchBarEditText, @NonNull ImageView searchBarImgSearch,
      @NonNull TextView txtTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.contactList = contactList;
    this.searchBarClearBtn = searchBarClearBtn;
    this.searchBarEditText = searchBarEditText;
    this.searchBarImgSearch = searchBarImgSearch;
    this.txtTitle = txtTitle;
    this.view = view;
  }

  @NonNull
  public static ZmFragmentContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.btnBack;
      // findChildViewById is generic, so the cast to Button happens at this assignment. A child
      // with this id but an unrelated class throws ClassCastException instead of being reported as
      // missing.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.contact_list;
      ZMRecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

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

      id = AppResources.ViewIds.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This view is checked last, so if both txtTitle and view are missing, only txtTitle is
      // named in the exception.
      id = AppResources.ViewIds.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout, and it runs only after every child was found.
      return new ZmFragmentContactBinding((ConstraintLayout) rootView, btnBack, contactList,
          searchBarClearBtn, searchBarEditText, searchBarImgSearch, txtTitle, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

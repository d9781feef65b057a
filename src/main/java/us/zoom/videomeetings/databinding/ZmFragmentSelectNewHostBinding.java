/*
 * Binds the layout zm_fragment_select_new_host, rooted in a LinearLayout, to typed fields. The
 * fields are a QuickSearchListView of attendees, a search field, assign and back buttons, a title
 * bar with its title text, a no-participants tip and viewRight. inflate reads the layout and
 * passes the root to bind, which must find all eight children before the private constructor
 * stores them. A missing child raises a NullPointerException naming its ID, so no instance is
 * built with a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentSelectNewHostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QuickSearchListView attendeesListView;

  @NonNull
  public final Button btnAssign;

  /**
   * This btnBack is a Button, unlike the ImageButton of the same name in the call-out binding;
   * each layout must supply the type its own class expects.
   */
  @NonNull
  public final Button btnBack;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TextView tipNoParticipants;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewRight;

  private ZmFragmentSelectNewHostBinding(@NonNull LinearLayout rootView,
      @NonNull QuickSearchListView attendeesListView, @NonNull Button btnAssign,
      @NonNull Button btnBack, @NonNull EditText edtSearch,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull TextView tipNoParticipants,
      @NonNull TextView txtTitle, @NonNull View viewRight) {
    this.rootView = rootView;
    this.attendeesListView = attendeesListView;
    this.btnAssign = btnAssign;
    this.btnBack = btnBack;
    this.edtSearch = edtSearch;
    this.panelTitleBar = panelTitleBar;
    this.tipNoParticipants = tipNoParticipants;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentSelectNewHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentSelectNewHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout params; it is attached below when asked.
    View root = inflater.inflate(AppResources.layout.zm_fragment_select_new_host, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentSelectNewHostBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup just attempted, so the error path below can name the first
    // missing child.
    int id;
    missingId: {
      id = AppResources.ViewIds.attendeesListView;
      // A view with this ID that is not a QuickSearchListView makes the assignment throw
      // ClassCastException, since the generic return is cast here.
      QuickSearchListView attendeesListView = ViewBindings.findChildViewById(rootView, id);
      if (attendeesListView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnAssign;
      Button btnAssign = ViewBindings.findChildViewById(rootView, id);
      if (btnAssign == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tipNoParticipants;
      TextView tipNoParticipants = ViewBindings.findChildViewById(rootView, id);
      if (tipNoParticipants == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, as getRoot declares.
      return new ZmFragmentSelectNewHostBinding((LinearLayout) rootView, attendeesListView,
          btnAssign, btnBack, edtSearch, panelTitleBar, tipNoParticipants, txtTitle, viewRight);
    }
    // Resolves the ID to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

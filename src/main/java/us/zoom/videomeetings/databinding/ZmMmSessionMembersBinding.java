/*
 * Holds typed references to the root LinearLayout of the zm_mm_session_members layout and to
 * twelve views beneath it, among them a RecyclerView, a search bar, two top bars and a connection
 * alert view. inflate builds the tree without attaching it, adds it to a parent if asked, and
 * passes it to bind. bind resolves each id in the same order the fields are declared and builds
 * the binding only when none is missing. A missing id raises a NullPointerException naming the
 * resource. No adapter, listener or visibility is set here.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.prism.topbar.ZMPrismSearchTopBar;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMMMConnectAlertView;

public final class ZmMmSessionMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMSearchBar edtSearchDummy;

  @NonNull
  public final LinearLayout emptyLinear;

  @NonNull
  public final ZMPrismButton inviteImg;

  @NonNull
  public final FrameLayout listContainer;

  /**
   * Only the reference is kept; no layout manager or adapter is set on it here.
   */
  @NonNull
  public final RecyclerView membersRecyclerView;

  @NonNull
  public final IMMMConnectAlertView panelConnectionAlert;

  @NonNull
  public final LinearLayout processLinear;

  /**
   * Both a search top bar and a default top bar are required, and the binding holds both whichever
   * one the screen shows.
   */
  @NonNull
  public final ZMPrismSearchTopBar searchTopBar;

  @NonNull
  public final FrameLayout sortPanel;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtEmptyView;

  /**
   * Arguments are positional in field order, and several share a type (LinearLayout, FrameLayout,
   * TextView), so swapping two of them in bind would still compile and bind the wrong views.
   */
  private ZmMmSessionMembersBinding(@NonNull LinearLayout rootView,
      @NonNull ZMSearchBar edtSearchDummy, @NonNull LinearLayout emptyLinear,
      @NonNull ZMPrismButton inviteImg, @NonNull FrameLayout listContainer,
      @NonNull RecyclerView membersRecyclerView,
      @NonNull IMMMConnectAlertView panelConnectionAlert, @NonNull LinearLayout processLinear,
      @NonNull ZMPrismSearchTopBar searchTopBar, @NonNull FrameLayout sortPanel,
      @NonNull TextView sortText, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull TextView txtEmptyView) {
    this.rootView = rootView;
    this.edtSearchDummy = edtSearchDummy;
    this.emptyLinear = emptyLinear;
    this.inviteImg = inviteImg;
    this.listContainer = listContainer;
    this.membersRecyclerView = membersRecyclerView;
    this.panelConnectionAlert = panelConnectionAlert;
    this.processLinear = processLinear;
    this.searchTopBar = searchTopBar;
    this.sortPanel = sortPanel;
    this.sortText = sortText;
    this.topBar = topBar;
    this.txtEmptyView = txtEmptyView;
  }

  /**
   * Returns the object passed to bind, narrowed to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmSessionMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent makes the addView call below throw.
   */
  @NonNull
  public static ZmMmSessionMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself; a non-null parent still supplies
    // its layout params.
    View root = inflater.inflate(AppResources.layout.zm_mm_session_members, parent, false);
    if (attachToParent) {
      // Added by hand so that bind receives the inflated root rather than parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout and which holds all twelve ids; which absent id
   * gets reported follows the order below.
   */
  @NonNull
  public static ZmMmSessionMembersBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing id for the error message after the
    // block.
    missingId: {
      id = AppResources.ViewIds.edtSearchDummy;
      // The result is cast on assignment, so a view with this id that is not a ZMSearchBar throws
      // ClassCastException rather than counting as missing.
      ZMSearchBar edtSearchDummy = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchDummy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emptyLinear;
      LinearLayout emptyLinear = ViewBindings.findChildViewById(rootView, id);
      if (emptyLinear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.invite_img;
      // The id name invite_img differs from the field name; the view found must be a ZMPrismButton
      // or a subclass of it.
      ZMPrismButton inviteImg = ViewBindings.findChildViewById(rootView, id);
      if (inviteImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.members_recycler_view;
      RecyclerView membersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (membersRecyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelConnectionAlert;
      IMMMConnectAlertView panelConnectionAlert = ViewBindings.findChildViewById(rootView, id);
      if (panelConnectionAlert == null) {
        break missingId;
      }

      id = AppResources.ViewIds.processLinear;
      LinearLayout processLinear = ViewBindings.findChildViewById(rootView, id);
      if (processLinear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.searchTopBar;
      ZMPrismSearchTopBar searchTopBar = ViewBindings.findChildViewById(rootView, id);
      if (searchTopBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sortPanel;
      FrameLayout sortPanel = ViewBindings.findChildViewById(rootView, id);
      if (sortPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sortText;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      // ZmMmSessionEmailBinding also uses the topBar id, but each search covers only the given
      // root's descendants.
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtEmptyView;
      TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      // Reached only when every lookup is non-null; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new ZmMmSessionMembersBinding((LinearLayout) rootView, edtSearchDummy, emptyLinear,
          inviteImg, listContainer, membersRecyclerView, panelConnectionAlert, processLinear,
          searchTopBar, sortPanel, sortText, topBar, txtEmptyView);
    }
    // getResourceName gives the package:type/entry form and throws Resources.NotFoundException for
    // an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // A partial binding is never returned, so each public field is non-null on every instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

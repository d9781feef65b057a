/*
 * Binds a LinearLayout-rooted screen layout to seven typed child views: an ImageButton, a Button,
 * a FrameLayout, a ZMIOSStyleTitlebarLayout, a RecyclerView, a SwipeRefreshLayout and a
 * ZMEllipsisTextView. Both inflate overloads end in bind, which resolves the children by id in the
 * order the fields are declared. It constructs the binding only when every child is found. A built
 * binding therefore holds a non-null reference to each child, so callers need no further lookups
 * or null checks on them.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMEllipsisTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

@SuppressWarnings("UnusedDeclaration")
public final class ZmMeetingChatListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  /**
   * Typed as FrameLayout, so a view with this id of another type would throw ClassCastException at
   * its lookup in bind.
   */
  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ZMEllipsisTextView txtTitle;

  @NonNull
  public static ZmMeetingChatListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root's layout attributes get no parent to
    // build layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingChatListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while still returning the layout root, which bind casts to LinearLayout.
    View root = inflater.inflate(AppResources.layout.zm_meeting_chat_list_fragment, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmMeetingChatListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnClose, @NonNull FrameLayout leftButton,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ZMEllipsisTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.leftButton = leftButton;
    this.panelTitleBar = panelTitleBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ZmMeetingChatListFragmentBinding bind(@NonNull View rootView) {
    String missingId;
    int id;

    // Each step stores the id before its lookup so that a failure can report it, and the first
    // absent view ends the block. Example: with btnClose and txtTitle both missing, the sequence
    // stops at btnClose, and only btnClose's name appears in the exception.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }

      id = AppResources.ViewIds.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }

      id = AppResources.ViewIds.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }

      id = AppResources.ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }

      id = AppResources.ViewIds.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMEllipsisTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }

      // The root is cast only after all seven lookups succeed; a non-LinearLayout root that has
      // every id present still fails here with ClassCastException.
      return new ZmMeetingChatListFragmentBinding((LinearLayout) rootView, btnBack, btnClose,
          leftButton, panelTitleBar, recyclerView, swipeRefreshLayout, txtTitle);
    }
    // The message carries the full resource name from getResourceName, so it identifies the
    // package and id of the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

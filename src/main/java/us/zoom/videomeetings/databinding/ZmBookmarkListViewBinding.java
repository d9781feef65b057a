/*
 * Holds typed references to the views of the bookmark list layout so callers reach them without
 * repeated id lookups. Either inflate overload builds the layout tree and hands its root to bind.
 * bind resolves each required child by id, stops at the first one that is absent and throws an
 * exception naming it. Otherwise it passes every view to the private constructor, which only
 * stores the references in final fields, and getRoot exposes the top-level RelativeLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.bookmark.BookmarkListView;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmBookmarkListViewBinding implements ViewBinding {
  /**
   * Top-level view of the layout; it is private and reached through getRoot, unlike the public
   * child fields.
   */
  @NonNull
  private final RelativeLayout rootView;
  @NonNull
  public final BookmarkListView bookmarkListView;
  @NonNull
  public final ZMIOSStyleTitlebarLayout bookmarkTitleBar;
  @NonNull
  public final LinearLayout bottomBar;
  @NonNull
  public final Button btnAdd;
  @NonNull
  public final Button btnDone;
  @NonNull
  public final Button btnEdit;
  @NonNull
  public final TextView txtNoBookmark;
  @NonNull
  public final TextView txtTitle;

  /**
   * Form with no parent: the root gets no layout params from a parent and is left detached.
   */
  @NonNull
  public static ZmBookmarkListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBookmarkListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, a given parent only supplies layout params here; attaching
    // happens below, so the same root goes into bind either way.
    View root = inflater.inflate(AppResources.layout.zm_bookmark_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ZmBookmarkListViewBinding(@NonNull RelativeLayout rootView,
      @NonNull BookmarkListView bookmarkListView, @NonNull ZMIOSStyleTitlebarLayout bookmarkTitleBar,
      @NonNull LinearLayout bottomBar, @NonNull Button btnAdd, @NonNull Button btnDone,
      @NonNull Button btnEdit, @NonNull TextView txtNoBookmark, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.bookmarkListView = bookmarkListView;
    this.bookmarkTitleBar = bookmarkTitleBar;
    this.bottomBar = bottomBar;
    this.btnAdd = btnAdd;
    this.btnDone = btnDone;
    this.btnEdit = btnEdit;
    this.txtNoBookmark = txtNoBookmark;
    this.txtTitle = txtTitle;
  }

  /**
   * Looks up each required view in a fixed order, storing its id in id just before the lookup. A
   * null result breaks out of the labeled block to the throw, so the exception names the first
   * missing view. For example, with btnAdd and txtTitle both absent, bookmarkListView,
   * bookmarkTitleBar and bottomBar are found, btnAdd fails, and btnAdd is the name reported.
   */
  @NonNull
  public static ZmBookmarkListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.bookmarkListView;
      BookmarkListView bookmarkListView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkListView == null) {
        break missingId;
      }

      id = ViewIds.bookmarkTitleBar;
      ZMIOSStyleTitlebarLayout bookmarkTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkTitleBar == null) {
        break missingId;
      }

      id = ViewIds.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = ViewIds.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = ViewIds.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = ViewIds.btnEdit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = ViewIds.txtNoBookmark;
      TextView txtNoBookmark = ViewBindings.findChildViewById(rootView, id);
      if (txtNoBookmark == null) {
        break missingId;
      }

      id = ViewIds.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the passed root to be a
      // RelativeLayout, else a ClassCastException is thrown.
      return new ZmBookmarkListViewBinding((RelativeLayout) rootView, bookmarkListView,
          bookmarkTitleBar, bottomBar, btnAdd, btnDone, btnEdit, txtNoBookmark, txtTitle);
    }
    // id still holds the identifier whose lookup returned null, and it is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

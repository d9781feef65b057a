/*
 * Binds the zm_webinar_chat_buddychoose layout, rooted at a LinearLayout, to typed fields for a
 * back button, a title bar, its title text, a plain View and a ViewStub. Inflation always goes
 * through bind, which resolves the five children in order and throws a NullPointerException naming
 * the first one missing, so a built binding never holds a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmWebinarChatBuddychooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Typed only as View, so bind accepts any view type under this ID.
   */
  @NonNull
  public final View viewRight;

  /**
   * Holds the stub, not its inflated content; bind can find it only before it is inflated, since
   * inflating removes the stub from the tree.
   */
  @NonNull
  public final ViewStub webinarChatBuddyListView;

  @NonNull
  public static ZmWebinarChatBuddychooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmWebinarChatBuddychooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root comes back for bind; if attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(AppResources.layout.zm_webinar_chat_buddychoose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmWebinarChatBuddychooseBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull View viewRight, @NonNull ViewStub webinarChatBuddyListView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
    this.webinarChatBuddyListView = webinarChatBuddyListView;
  }

  @NonNull
  public static ZmWebinarChatBuddychooseBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its ID in "id".
    int id;
    // For example, if txtTitle and viewRight are both missing, the third check breaks first and
    // txtTitle's name goes into the message.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.webinarChatBuddyListView;
      ViewStub webinarChatBuddyListView = ViewBindings.findChildViewById(rootView, id);
      if (webinarChatBuddyListView == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for any other root type, and it runs only
      // after all five lookups pass.
      return new ZmWebinarChatBuddychooseBinding((LinearLayout) rootView, btnBack, panelTitleBar,
          txtTitle, viewRight, webinarChatBuddyListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

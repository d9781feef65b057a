/*
 * Gives typed access to the chat list footer layout: three FrameLayout panels and two TextView
 * search fields under a LinearLayout root. The inflate overloads create the layout without
 * attaching it, optionally add it to a parent, and pass the new root to bind. bind looks up each
 * child by ID and either returns a complete instance or throws for the first ID not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmChatListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout panelContactRequests;

  @NonNull
  public final FrameLayout panelContentsInclude;

  @NonNull
  public final FrameLayout panelMessageInclude;

  @NonNull
  public final TextView zmContentsSearchInclude;

  @NonNull
  public final TextView zmMessageSearchInclude;

  /**
   * Reachable only through bind, which has already checked every view for null.
   */
  private ZmChatListFooterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout panelContactRequests, @NonNull FrameLayout panelContentsInclude,
      @NonNull FrameLayout panelMessageInclude, @NonNull TextView zmContentsSearchInclude,
      @NonNull TextView zmMessageSearchInclude) {
    this.rootView = rootView;
    this.panelContactRequests = panelContactRequests;
    this.panelContentsInclude = panelContentsInclude;
    this.panelMessageInclude = panelMessageInclude;
    this.zmContentsSearchInclude = zmContentsSearchInclude;
    this.zmMessageSearchInclude = zmMessageSearchInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place getRoot() into a hierarchy
   * itself.
   */
  @NonNull
  public static ZmChatListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChatListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets parent supply layout parameters. It also
    // returns the footer's own root rather than parent, which is what bind expects.
    View root = inflater.inflate(AppResources.layout.zm_chat_list_footer, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmChatListFooterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so a break leaves id on the missing view. Checks run
    // in field order, so if several views are absent, only the first one, such as
    // panel_contact_requests, is reported.
    missingId: {
      id = AppResources.ViewIds.panel_contact_requests;
      FrameLayout panelContactRequests = ViewBindings.findChildViewById(rootView, id);
      if (panelContactRequests == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_contents_include;
      FrameLayout panelContentsInclude = ViewBindings.findChildViewById(rootView, id);
      if (panelContentsInclude == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_message_include;
      FrameLayout panelMessageInclude = ViewBindings.findChildViewById(rootView, id);
      if (panelMessageInclude == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_contents_search_include;
      TextView zmContentsSearchInclude = ViewBindings.findChildViewById(rootView, id);
      if (zmContentsSearchInclude == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_message_search_include;
      TextView zmMessageSearchInclude = ViewBindings.findChildViewById(rootView, id);
      if (zmMessageSearchInclude == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ZmChatListFooterBinding((LinearLayout) rootView, panelContactRequests,
          panelContentsInclude, panelMessageInclude, zmContentsSearchInclude,
          zmMessageSearchInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

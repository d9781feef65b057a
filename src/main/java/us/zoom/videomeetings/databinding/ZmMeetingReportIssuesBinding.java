/*
 * Exposes the views of a LinearLayout-rooted screen: close and send buttons, a title bar layout, a
 * NestedScrollView and a title text. inflate produces the tree from the layout resource and hands
 * it to bind, which can also be called on an existing tree. bind finds each child below the root
 * in declaration order and throws on the first absent one, naming its resource, so a returned
 * binding has every field filled.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmMeetingReportIssuesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public static ZmMeetingReportIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingReportIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is this layout's root; adding it to
    // parent, when requested, is done separately below and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_meeting_report_issues, parent, false);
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

  private ZmMeetingReportIssuesBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnSend, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull NestedScrollView scrollView, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSend = btnSend;
    this.panelTitleBar = panelTitleBar;
    this.scrollView = scrollView;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ZmMeetingReportIssuesBinding bind(@NonNull View rootView) {
    int id;
    // Shared failure exit: each step records its ID before searching, so after a break id names
    // the first missing child, for example scrollView when both buttons and the title bar were
    // found.
    missingId: {
      id = AppResources.ViewIds.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type, after all
      // lookups have passed.
      return new ZmMeetingReportIssuesBinding((LinearLayout) rootView, btnClose, btnSend,
          panelTitleBar, scrollView, txtTitle);
    }
    // The resource name is looked up only on failure, so the successful path never touches
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a transcript screen layout: a LinearLayout root with a back button, a title bar, a title,
 * a right-side view, a swipe-to-refresh container, a recycler list and an empty-state text view.
 * inflate hands the new root to bind, which looks up seven children by id in a fixed order. It
 * builds the holder through the private constructor only when all seven are present. Callers then
 * reach the widgets through the public final fields, which never change after construction.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmLiveTranscriptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView showEmptyTipView;

  @NonNull
  public final ZMRecyclerView showTranscript;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public final View viewRight;

  @NonNull
  public static ZmLiveTranscriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLiveTranscriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_live_transcript, parent, false);
    // Only reached with attachToParent true, where parent must be non-null or addView throws
    // NullPointerException.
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

  private ZmLiveTranscriptBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMCommonTextView showEmptyTipView, @NonNull ZMRecyclerView showTranscript,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ZMCommonTextView txtTitle,
      @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.panelTitleBar = panelTitleBar;
    this.showEmptyTipView = showEmptyTipView;
    this.showTranscript = showTranscript;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @NonNull
  public static ZmLiveTranscriptBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one aborts with its resource name.
    int id;
    // The labeled block lets every failed lookup jump to a single error path while id still holds
    // the value last assigned. For example, if btnBack and panelTitleBar resolve but
    // showEmptyTipView does not, id is showEmptyTipView's id when the break lands, and the message
    // names that view.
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

      id = AppResources.ViewIds.showEmptyTipView;
      ZMCommonTextView showEmptyTipView = ViewBindings.findChildViewById(rootView, id);
      if (showEmptyTipView == null) {
        break missingId;
      }

      // The resource id uses an underscore while the field is camel case, so search the layout for
      // show_transcript, not the field name.
      id = AppResources.ViewIds.show_transcript;
      ZMRecyclerView showTranscript = ViewBindings.findChildViewById(rootView, id);
      if (showTranscript == null) {
        break missingId;
      }

      id = AppResources.ViewIds.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null, so the order of checks decides which
      // view is reported when several are absent: the earliest in this sequence.
      return new ZmLiveTranscriptBinding((LinearLayout) rootView, btnBack, panelTitleBar,
          showEmptyTipView, showTranscript, swipeRefreshLayout, txtTitle, viewRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

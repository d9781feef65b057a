/*
 * Wraps the views of one inflated layout as typed final fields: a back button, a RecyclerView, a
 * title bar with its title text, and a tip text view. Both inflate overloads produce the layout
 * and pass its root to bind. bind can also wrap a root inflated elsewhere; it looks up every
 * child, then either builds the binding or throws on the first view that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmSipDiagnosticsProblemBinding implements ViewBinding {
  /**
   * The view handed to bind and returned by getRoot; bind casts it to LinearLayout, so any other
   * root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final RecyclerView listProblemIssue;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final TextView zmProblemTipView;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked for null.
   */
  private ZmSipDiagnosticsProblemBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull RecyclerView listProblemIssue, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMDynTextSizeTextView txtTitle, @NonNull TextView zmProblemTipView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.listProblemIssue = listProblemIssue;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
    this.zmProblemTipView = zmProblemTipView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipDiagnosticsProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a parent and is left unattached,
    // so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipDiagnosticsProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent, and
    // parent only supplies layout parameters; addView does the attaching instead, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_sip_diagnostics_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipDiagnosticsProblemBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so if both btnBack and txtTitle are absent the message names
      // btnBack.
      id = AppResources.ids.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ids.list_problem_issue;
      RecyclerView listProblemIssue = ViewBindings.findChildViewById(rootView, id);
      if (listProblemIssue == null) {
        break missingId;
      }

      id = AppResources.ids.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ids.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ids.zm_problem_tip_view;
      TextView zmProblemTipView = ViewBindings.findChildViewById(rootView, id);
      if (zmProblemTipView == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views.
      return new ZmSipDiagnosticsProblemBinding((LinearLayout) rootView, btnBack, listProblemIssue,
          panelTitleBar, txtTitle, zmProblemTipView);
    }
    // Control gets here only through a break, so id is the id of the lookup that failed; its
    // resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the about-settings layout resource into a typed holder of its views. Callers either
 * inflate the layout through one of the two inflate methods or pass an already inflated tree to
 * bind. Both paths end in bind, which looks up twenty-six child views by id in a fixed order and
 * only then calls the private constructor. The result exposes each view as a public final field
 * and the root through getRoot, all fixed at construction. If any required view is absent, no
 * holder is made and a NullPointerException names the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

/**
 * Instances come only from bind, so every field of a live instance refers to a view that was found
 * in the tree passed to it.
 */
public final class ZmSettingAboutV2Binding implements ViewBinding {
  /**
   * The top-level view of the layout. Bind casts the view it is given to LinearLayout, so the
   * layout root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismLinearLayout btnClearLog;

  @NonNull
  public final ZMPrismLinearLayout btnCommunityStandards;

  @NonNull
  public final ZMPrismLinearLayout btnDebugWebView;

  @NonNull
  public final ZMPrismLinearLayout btnFeedback;

  @NonNull
  public final ZMPrismLinearLayout btnGrievanceOfficer;

  @NonNull
  public final ZMPrismLinearLayout btnItemsOfService;

  /**
   * Looked up by the id btn_network_test, not by a camel-case id matching the field name. Renaming
   * that id in the layout means changing the lookup in bind.
   */
  @NonNull
  public final ZMPrismLinearLayout btnNetworkTest;

  /**
   * Typed as a plain LinearLayout, unlike the ZMPrismLinearLayout rows declared around it, so code
   * holding this field cannot call ZMPrismLinearLayout members on it.
   */
  @NonNull
  public final LinearLayout btnOpenSource;

  @NonNull
  public final ZMPrismLinearLayout btnPrivacy;

  @NonNull
  public final ZMPrismLinearLayout btnRate;

  @NonNull
  public final ZMPrismLinearLayout btnRecommend;

  @NonNull
  public final ZMPrismLinearLayout btnReportProblem;

  @NonNull
  public final ZMPrismLinearLayout btnSendLog;

  @NonNull
  public final ZMPrismLinearLayout btnSendMemoryLog;

  @NonNull
  public final ZMPrismLinearLayout btnSendTraceLog;

  @NonNull
  public final ZMPrismLinearLayout btnUnifyWebViewTest;

  @NonNull
  public final ImageView imgIndicatorNewVersion;

  @NonNull
  public final ZMPrismLinearLayout optionVersion;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ProgressBar progressBarCheckingUpdate;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  /**
   * Looked up by the id txt_network_test, the companion of the snake-case id used for
   * btnNetworkTest.
   */
  @NonNull
  public final TextView txtNetworkTest;

  @NonNull
  public final TextView txtReportProblem;

  @NonNull
  public final TextView txtSendFeedBack;

  @NonNull
  public final TextView txtVersion;

  @NonNull
  public final TextView txtVersionName;

  /**
   * Only stores views that bind has already found and null-checked, and does no lookups of its
   * own. The parameter order must match the argument order in bind's single call.
   */
  private ZmSettingAboutV2Binding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismLinearLayout btnClearLog, @NonNull ZMPrismLinearLayout btnCommunityStandards,
      @NonNull ZMPrismLinearLayout btnDebugWebView, @NonNull ZMPrismLinearLayout btnFeedback,
      @NonNull ZMPrismLinearLayout btnGrievanceOfficer,
      @NonNull ZMPrismLinearLayout btnItemsOfService, @NonNull ZMPrismLinearLayout btnNetworkTest,
      @NonNull LinearLayout btnOpenSource, @NonNull ZMPrismLinearLayout btnPrivacy,
      @NonNull ZMPrismLinearLayout btnRate, @NonNull ZMPrismLinearLayout btnRecommend,
      @NonNull ZMPrismLinearLayout btnReportProblem, @NonNull ZMPrismLinearLayout btnSendLog,
      @NonNull ZMPrismLinearLayout btnSendMemoryLog, @NonNull ZMPrismLinearLayout btnSendTraceLog,
      @NonNull ZMPrismLinearLayout btnUnifyWebViewTest, @NonNull ImageView imgIndicatorNewVersion,
      @NonNull ZMPrismLinearLayout optionVersion, @NonNull ScrollView panelOptions,
      @NonNull ProgressBar progressBarCheckingUpdate, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull TextView txtNetworkTest, @NonNull TextView txtReportProblem,
      @NonNull TextView txtSendFeedBack, @NonNull TextView txtVersion,
      @NonNull TextView txtVersionName) {
    this.rootView = rootView;
    this.btnClearLog = btnClearLog;
    this.btnCommunityStandards = btnCommunityStandards;
    this.btnDebugWebView = btnDebugWebView;
    this.btnFeedback = btnFeedback;
    this.btnGrievanceOfficer = btnGrievanceOfficer;
    this.btnItemsOfService = btnItemsOfService;
    this.btnNetworkTest = btnNetworkTest;
    this.btnOpenSource = btnOpenSource;
    this.btnPrivacy = btnPrivacy;
    this.btnRate = btnRate;
    this.btnRecommend = btnRecommend;
    this.btnReportProblem = btnReportProblem;
    this.btnSendLog = btnSendLog;
    this.btnSendMemoryLog = btnSendMemoryLog;
    this.btnSendTraceLog = btnSendTraceLog;
    this.btnUnifyWebViewTest = btnUnifyWebViewTest;
    this.imgIndicatorNewVersion = imgIndicatorNewVersion;
    this.optionVersion = optionVersion;
    this.panelOptions = panelOptions;
    this.progressBarCheckingUpdate = progressBarCheckingUpdate;
    this.topBar = topBar;
    this.txtNetworkTest = txtNetworkTest;
    this.txtReportProblem = txtReportProblem;
    this.txtSendFeedBack = txtSendFeedBack;
    this.txtVersion = txtVersion;
    this.txtVersionName = txtVersionName;
  }

  /**
   * Returns the same view that was passed to bind, so a caller attaching this screen uses this
   * object rather than inflating the layout again.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root's layout attributes then have no parent to
   * resolve against, and the caller must add the returned root to a container itself.
   */
  @NonNull
  public static ZmSettingAboutV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because the root is then added with
   * parent.addView.
   */
  @NonNull
  public static ZmSettingAboutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent here still lets it build layout
    // params for the root that suit the parent's type, and any requested attachment happens on the
    // next lines.
    View root = inflater.inflate(AppResources.layout.zm_setting_about_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a view is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout holding all twenty-six ids, whether it was
   * inflated here or elsewhere. Lookups go through ViewBindings.findChildViewById, which searches
   * beneath rootView. The method never returns null: it either builds a full instance or throws.
   */
  @NonNull
  public static ZmSettingAboutV2Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported after the block.
    int id;
    // Lookups run in field order and the block exits at the first failure, so when several views
    // are missing only the first is reported. For example, if both btnFeedback and topBar are
    // absent, the block stops at btnFeedback and topBar is never searched for.
    missingId: {
      id = AppResources.ViewIds.btnClearLog;
      // The local's declared type fixes the cast applied to the found view. A view with this id
      // but of another class causes a ClassCastException, not the missing-view message.
      ZMPrismLinearLayout btnClearLog = ViewBindings.findChildViewById(rootView, id);
      if (btnClearLog == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCommunityStandards;
      ZMPrismLinearLayout btnCommunityStandards = ViewBindings.findChildViewById(rootView, id);
      if (btnCommunityStandards == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnDebugWebView;
      ZMPrismLinearLayout btnDebugWebView = ViewBindings.findChildViewById(rootView, id);
      if (btnDebugWebView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnFeedback;
      ZMPrismLinearLayout btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnGrievanceOfficer;
      ZMPrismLinearLayout btnGrievanceOfficer = ViewBindings.findChildViewById(rootView, id);
      if (btnGrievanceOfficer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnItemsOfService;
      ZMPrismLinearLayout btnItemsOfService = ViewBindings.findChildViewById(rootView, id);
      if (btnItemsOfService == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btn_network_test;
      ZMPrismLinearLayout btnNetworkTest = ViewBindings.findChildViewById(rootView, id);
      if (btnNetworkTest == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnOpenSource;
      LinearLayout btnOpenSource = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSource == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnPrivacy;
      ZMPrismLinearLayout btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnRate;
      ZMPrismLinearLayout btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnRecommend;
      ZMPrismLinearLayout btnRecommend = ViewBindings.findChildViewById(rootView, id);
      if (btnRecommend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnReportProblem;
      ZMPrismLinearLayout btnReportProblem = ViewBindings.findChildViewById(rootView, id);
      if (btnReportProblem == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSendLog;
      ZMPrismLinearLayout btnSendLog = ViewBindings.findChildViewById(rootView, id);
      if (btnSendLog == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSendMemoryLog;
      ZMPrismLinearLayout btnSendMemoryLog = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMemoryLog == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSendTraceLog;
      ZMPrismLinearLayout btnSendTraceLog = ViewBindings.findChildViewById(rootView, id);
      if (btnSendTraceLog == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnUnifyWebViewTest;
      ZMPrismLinearLayout btnUnifyWebViewTest = ViewBindings.findChildViewById(rootView, id);
      if (btnUnifyWebViewTest == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgIndicatorNewVersion;
      ImageView imgIndicatorNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicatorNewVersion == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionVersion;
      ZMPrismLinearLayout optionVersion = ViewBindings.findChildViewById(rootView, id);
      if (optionVersion == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressBarCheckingUpdate;
      ProgressBar progressBarCheckingUpdate = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCheckingUpdate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txt_network_test;
      TextView txtNetworkTest = ViewBindings.findChildViewById(rootView, id);
      if (txtNetworkTest == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtReportProblem;
      TextView txtReportProblem = ViewBindings.findChildViewById(rootView, id);
      if (txtReportProblem == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSendFeedBack;
      TextView txtSendFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (txtSendFeedBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtVersion;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtVersionName;
      TextView txtVersionName = ViewBindings.findChildViewById(rootView, id);
      if (txtVersionName == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeed. The cast of rootView still throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new ZmSettingAboutV2Binding((LinearLayout) rootView, btnClearLog,
          btnCommunityStandards, btnDebugWebView, btnFeedback, btnGrievanceOfficer,
          btnItemsOfService, btnNetworkTest, btnOpenSource, btnPrivacy, btnRate, btnRecommend,
          btnReportProblem, btnSendLog, btnSendMemoryLog, btnSendTraceLog, btnUnifyWebViewTest,
          imgIndicatorNewVersion, optionVersion, panelOptions, progressBarCheckingUpdate, topBar,
          txtNetworkTest, txtReportProblem, txtSendFeedBack, txtVersion, txtVersionName);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. If
    // btnFeedback was the first view missing, the message is the fixed prefix followed by that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this class catches the exception, so a layout lacking a required view fails at
    // the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

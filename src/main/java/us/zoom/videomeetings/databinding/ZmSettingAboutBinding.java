/*
 * Binds the About settings screen. inflate builds the zm_setting_about layout, and bind resolves
 * 26 required descendants into public final fields alongside the LinearLayout root: seventeen
 * LinearLayouts, an ImageView, a ScrollView, a ProgressBar, a top bar and five TextViews. The
 * binding sets no listeners and changes no view state; callers do that through the fields. Lookups
 * happen once, at bind time, in the same order as the constructor parameters. Any absent child
 * stops the whole binding with a NullPointerException naming that child's resource.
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

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

/**
 * The constructor is private, so instances come only from bind, and each instance refers to the
 * views of exactly one inflated hierarchy.
 */
public final class ZmSettingAboutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, the one accessor typed as LinearLayout rather than
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnClearLog;

  @NonNull
  public final LinearLayout btnCommunityStandards;

  @NonNull
  public final LinearLayout btnDebugWebView;

  @NonNull
  public final LinearLayout btnFeedback;

  @NonNull
  public final LinearLayout btnGrievanceOfficer;

  @NonNull
  public final LinearLayout btnItemsOfService;

  /**
   * Filled from the btn_network_test ID, not from a camel-case ID like its neighbours. The field
   * name and the resource ID can therefore change independently, and both must be kept in step
   * with the layout.
   */
  @NonNull
  public final LinearLayout btnNetworkTest;

  @NonNull
  public final LinearLayout btnOpenSource;

  @NonNull
  public final LinearLayout btnPrivacy;

  @NonNull
  public final LinearLayout btnRate;

  @NonNull
  public final LinearLayout btnRecommend;

  @NonNull
  public final LinearLayout btnReportProblem;

  @NonNull
  public final LinearLayout btnSendLog;

  @NonNull
  public final LinearLayout btnSendMemoryLog;

  @NonNull
  public final LinearLayout btnSendTraceLog;

  @NonNull
  public final LinearLayout btnUnifyWebViewTest;

  @NonNull
  public final ImageView imgIndicatorNewVersion;

  @NonNull
  public final LinearLayout optionVersion;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ProgressBar progressBarCheckingUpdate;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  /**
   * Like btnNetworkTest, this field is resolved from a snake_case ID, txt_network_test, so its
   * name differs from the ID it binds.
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
   * Takes every view by position in the order bind passes them. Seventeen of these parameters
   * share the LinearLayout type, so swapping two of them still compiles and quietly binds the
   * wrong row. Any edit must keep this list, the assignments below and the call in bind lined up.
   */
  private ZmSettingAboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnClearLog,
      @NonNull LinearLayout btnCommunityStandards, @NonNull LinearLayout btnDebugWebView,
      @NonNull LinearLayout btnFeedback, @NonNull LinearLayout btnGrievanceOfficer,
      @NonNull LinearLayout btnItemsOfService, @NonNull LinearLayout btnNetworkTest,
      @NonNull LinearLayout btnOpenSource, @NonNull LinearLayout btnPrivacy,
      @NonNull LinearLayout btnRate, @NonNull LinearLayout btnRecommend,
      @NonNull LinearLayout btnReportProblem, @NonNull LinearLayout btnSendLog,
      @NonNull LinearLayout btnSendMemoryLog, @NonNull LinearLayout btnSendTraceLog,
      @NonNull LinearLayout btnUnifyWebViewTest, @NonNull ImageView imgIndicatorNewVersion,
      @NonNull LinearLayout optionVersion, @NonNull ScrollView panelOptions,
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
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
   * methods without a cast. The type is guaranteed by the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Has no parent, so the root gets no parent-derived layout params and is returned unattached.
   */
  @NonNull
  public static ZmSettingAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToRoot as false lets the parent supply layout params without adding the view.
   * Attaching happens separately, so attachToParent true needs a non-null parent, because addView
   * is called on it directly.
   */
  @NonNull
  public static ZmSettingAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_setting_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens before the method returns, so a missing child throws here even when the root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Also accepts a hierarchy inflated elsewhere, as long as its root is a LinearLayout and all 26
   * IDs can be found among its descendants; ViewBindings.findChildViewById does not match the root
   * itself.
   */
  @NonNull
  public static ZmSettingAboutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each step stores the ID in id before the lookup, so at a break id names exactly the child
    // that came back null. For example, if btnClearLog and btnCommunityStandards are found but
    // btnDebugWebView is not, the block exits at the third check, and later views such as topBar
    // are never searched.
    missingId: {
      id = AppResources.ViewIds.btnClearLog;
      LinearLayout btnClearLog = ViewBindings.findChildViewById(rootView, id);
      if (btnClearLog == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCommunityStandards;
      LinearLayout btnCommunityStandards = ViewBindings.findChildViewById(rootView, id);
      if (btnCommunityStandards == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnDebugWebView;
      LinearLayout btnDebugWebView = ViewBindings.findChildViewById(rootView, id);
      if (btnDebugWebView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnFeedback;
      LinearLayout btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnGrievanceOfficer;
      LinearLayout btnGrievanceOfficer = ViewBindings.findChildViewById(rootView, id);
      if (btnGrievanceOfficer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnItemsOfService;
      LinearLayout btnItemsOfService = ViewBindings.findChildViewById(rootView, id);
      if (btnItemsOfService == null) {
        break missingId;
      }

      // Uses the snake_case resource name, so a search for btnNetworkTest among the IDs will not
      // find this lookup.
      id = AppResources.ViewIds.btn_network_test;
      LinearLayout btnNetworkTest = ViewBindings.findChildViewById(rootView, id);
      if (btnNetworkTest == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnOpenSource;
      LinearLayout btnOpenSource = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSource == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnPrivacy;
      LinearLayout btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnRate;
      LinearLayout btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnRecommend;
      LinearLayout btnRecommend = ViewBindings.findChildViewById(rootView, id);
      if (btnRecommend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnReportProblem;
      LinearLayout btnReportProblem = ViewBindings.findChildViewById(rootView, id);
      if (btnReportProblem == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSendLog;
      LinearLayout btnSendLog = ViewBindings.findChildViewById(rootView, id);
      if (btnSendLog == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSendMemoryLog;
      LinearLayout btnSendMemoryLog = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMemoryLog == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSendTraceLog;
      LinearLayout btnSendTraceLog = ViewBindings.findChildViewById(rootView, id);
      if (btnSendTraceLog == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnUnifyWebViewTest;
      LinearLayout btnUnifyWebViewTest = ViewBindings.findChildViewById(rootView, id);
      if (btnUnifyWebViewTest == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgIndicatorNewVersion;
      ImageView imgIndicatorNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicatorNewVersion == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionVersion;
      LinearLayout optionVersion = ViewBindings.findChildViewById(rootView, id);
      if (optionVersion == null) {
        break missingId;
      }

      // The ScrollView is found the same way as the rows. The rows need not sit inside it, because
      // findChildViewById searches the whole tree below the root.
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

      // The second snake_case ID in this method. An error message for it shows txt_network_test,
      // not the field name txtNetworkTest.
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

      // The arguments must follow the constructor's parameter order exactly. The cast throws
      // ClassCastException if the root is not a LinearLayout, even though all 26 lookups have
      // already succeeded.
      return new ZmSettingAboutBinding((LinearLayout) rootView, btnClearLog, btnCommunityStandards,
          btnDebugWebView, btnFeedback, btnGrievanceOfficer, btnItemsOfService, btnNetworkTest,
          btnOpenSource, btnPrivacy, btnRate, btnRecommend, btnReportProblem, btnSendLog,
          btnSendMemoryLog, btnSendTraceLog, btnUnifyWebViewTest, imgIndicatorNewVersion,
          optionVersion, panelOptions, progressBarCheckingUpdate, topBar, txtNetworkTest,
          txtReportProblem, txtSendFeedBack, txtVersion, txtVersionName);
    }
    // Runs only after a break. getResourceName turns the int into package:type/entry text, so the
    // message shows the resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

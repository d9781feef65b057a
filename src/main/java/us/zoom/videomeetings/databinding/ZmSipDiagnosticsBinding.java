/*
 * Holds typed references to the root LinearLayout of the zm_sip_diagnostics layout and to 28 views
 * inside it, so callers skip repeated lookups. Either inflate overload inflates the layout and
 * hands the root to bind, and callers who inflated the layout themselves can call bind directly.
 * bind resolves every child by resource id in a fixed order. If any is absent it throws a
 * NullPointerException naming the first missing id, so an instance is built only when all 28
 * children were found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmSipDiagnosticsBinding implements ViewBinding {
  /**
   * This is the view bind received, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once, in the constructor, from a lookup that bind has already
   * checked for null.
   */
  @NonNull
  public final Button btnBack;

  @NonNull
  public final LinearLayout btnCrashTime;

  @NonNull
  public final Button btnDiagnoistic;

  @NonNull
  public final LinearLayout btnSelectAttachment;

  @NonNull
  public final LinearLayout btnSelectProblem;

  @NonNull
  public final LinearLayout btnSelectProduct;

  @NonNull
  public final TextView btnSelectProductTitle;

  @NonNull
  public final ZMCheckedTextView chkHaveTicketID;

  @NonNull
  public final ZMCheckedTextView chkSendLog;

  @NonNull
  public final EditText edtTicketId;

  @NonNull
  public final EditText etBrief;

  @NonNull
  public final ZMSettingsCategory layoutLogBrief;

  @NonNull
  public final TextView mSelectProblemTitle;

  @NonNull
  public final LinearLayout optionHaveTicketID;

  @NonNull
  public final LinearLayout optionSendLog;

  @NonNull
  public final LinearLayout optionTicketID;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TextView photoCountView;

  @NonNull
  public final ZMSettingsCategory selectProblemLayout;

  @NonNull
  public final TextView selectProblemTitleView;

  @NonNull
  public final TextView selectProductTipview;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvReachMaximum;

  @NonNull
  public final TextView txtCrashTime;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final ZMSettingsCategory zmAttachmentAddPhotoLayout;

  @NonNull
  public final TextView zmAttachmentView;

  /**
   * The inflater gets no parent here, so the XML root's layout params are not generated. The
   * caller adds the view to a hierarchy later.
   */
  @NonNull
  public static ZmSipDiagnosticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build layout params suited to that
   * parent without adding the view. Attaching is done by hand only when attachToParent is true,
   * and a null parent in that case fails at addView with a NullPointerException.
   */
  @NonNull
  public static ZmSipDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_sip_diagnostics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if a required view is missing the exception is thrown
    // after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, the class bind cast the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind calls this constructor, and the arguments must follow the same order as the fields.
   * Several parameters share a type, so swapping two of them would compile but mix up the views.
   */
  private ZmSipDiagnosticsBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull LinearLayout btnCrashTime, @NonNull Button btnDiagnoistic,
      @NonNull LinearLayout btnSelectAttachment, @NonNull LinearLayout btnSelectProblem,
      @NonNull LinearLayout btnSelectProduct, @NonNull TextView btnSelectProductTitle,
      @NonNull ZMCheckedTextView chkHaveTicketID, @NonNull ZMCheckedTextView chkSendLog,
      @NonNull EditText edtTicketId, @NonNull EditText etBrief,
      @NonNull ZMSettingsCategory layoutLogBrief, @NonNull TextView mSelectProblemTitle,
      @NonNull LinearLayout optionHaveTicketID, @NonNull LinearLayout optionSendLog,
      @NonNull LinearLayout optionTicketID, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull TextView photoCountView, @NonNull ZMSettingsCategory selectProblemLayout,
      @NonNull TextView selectProblemTitleView, @NonNull TextView selectProductTipview,
      @NonNull ScrollView svContent, @NonNull TextView tvReachMaximum,
      @NonNull TextView txtCrashTime, @NonNull TextView txtDesc,
      @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull ZMSettingsCategory zmAttachmentAddPhotoLayout,
      @NonNull TextView zmAttachmentView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCrashTime = btnCrashTime;
    this.btnDiagnoistic = btnDiagnoistic;
    this.btnSelectAttachment = btnSelectAttachment;
    this.btnSelectProblem = btnSelectProblem;
    this.btnSelectProduct = btnSelectProduct;
    this.btnSelectProductTitle = btnSelectProductTitle;
    this.chkHaveTicketID = chkHaveTicketID;
    this.chkSendLog = chkSendLog;
    this.edtTicketId = edtTicketId;
    this.etBrief = etBrief;
    this.layoutLogBrief = layoutLogBrief;
    this.mSelectProblemTitle = mSelectProblemTitle;
    this.optionHaveTicketID = optionHaveTicketID;
    this.optionSendLog = optionSendLog;
    this.optionTicketID = optionTicketID;
    this.panelTitleBar = panelTitleBar;
    this.photoCountView = photoCountView;
    this.selectProblemLayout = selectProblemLayout;
    this.selectProblemTitleView = selectProblemTitleView;
    this.selectProductTipview = selectProductTipview;
    this.svContent = svContent;
    this.tvReachMaximum = tvReachMaximum;
    this.txtCrashTime = txtCrashTime;
    this.txtDesc = txtDesc;
    this.txtTitle = txtTitle;
    this.zmAttachmentAddPhotoLayout = zmAttachmentAddPhotoLayout;
    this.zmAttachmentView = zmAttachmentView;
  }

  /**
   * Looks up each child by id and checks it for null before the next lookup. The binding is built
   * only when all 28 are found. A found view of the wrong class fails its cast with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ZmSipDiagnosticsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // In this labeled block, any failed lookup breaks out to the code after the block, skipping
    // the return, and id keeps the value set just before that lookup. For example, if btnBack and
    // btnCrashTime resolve but btnDiagnoistic does not, id ends as
    // AppResources.ViewIds.btnDiagnoistic and the exception names that resource.
    missingId: {
      // id must be set before each lookup, not after it. Otherwise the error path would report the
      // previous view's id.
      id = AppResources.ViewIds.btnBack;
      // findChildViewById searches the descendants of rootView's children, not rootView itself. If
      // two descendants share an id, the one under the earliest child wins.
      Button btnBack = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCrashTime;
      LinearLayout btnCrashTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCrashTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnDiagnoistic;
      Button btnDiagnoistic = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDiagnoistic == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSelectAttachment;
      LinearLayout btnSelectAttachment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAttachment == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSelectProblem;
      LinearLayout btnSelectProblem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSelectProblem == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSelectProduct;
      LinearLayout btnSelectProduct = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSelectProduct == null) {
        break missingId;
      }

      // The resource name is btnSelectProduct_title, which differs from the field name, and the
      // error message shows the resource name.
      id = AppResources.ViewIds.btnSelectProduct_title;
      TextView btnSelectProductTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSelectProductTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkHaveTicketID;
      ZMCheckedTextView chkHaveTicketID = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (chkHaveTicketID == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkSendLog;
      ZMCheckedTextView chkSendLog = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (chkSendLog == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtTicketId;
      EditText edtTicketId = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edtTicketId == null) {
        break missingId;
      }

      // The resource is et_brief, stored in the field etBrief.
      id = AppResources.ViewIds.et_brief;
      EditText etBrief = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etBrief == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutLogBrief;
      ZMSettingsCategory layoutLogBrief = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
      if (layoutLogBrief == null) {
        break missingId;
      }

      // The resource is mSelectProblem_title, stored in mSelectProblemTitle.
      id = AppResources.ViewIds.mSelectProblem_title;
      TextView mSelectProblemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mSelectProblemTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionHaveTicketID;
      LinearLayout optionHaveTicketID = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionHaveTicketID == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionSendLog;
      LinearLayout optionSendLog = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionSendLog == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionTicketID;
      LinearLayout optionTicketID = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionTicketID == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      // The resource is photoCount_view, stored in photoCountView.
      id = AppResources.ViewIds.photoCount_view;
      TextView photoCountView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (photoCountView == null) {
        break missingId;
      }

      // The resource is select_problem_layout, a ZMSettingsCategory stored in selectProblemLayout.
      id = AppResources.ViewIds.select_problem_layout;
      ZMSettingsCategory selectProblemLayout = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
      if (selectProblemLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.select_problem_title_view;
      TextView selectProblemTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectProblemTitleView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.select_product_tipview;
      TextView selectProductTipview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectProductTipview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sv_content;
      ScrollView svContent = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_reach_maximum;
      TextView tvReachMaximum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReachMaximum == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCrashTime;
      TextView txtCrashTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCrashTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDesc;
      TextView txtDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_attachment_add_photo_layout;
      ZMSettingsCategory zmAttachmentAddPhotoLayout = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
      if (zmAttachmentAddPhotoLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_attachment_view;
      TextView zmAttachmentView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (zmAttachmentView == null) {
        break missingId;
      }

      // This line is reached only after all 28 lookups succeed. The root is cast to LinearLayout
      // only here, so a root of another class fails at this point, after every child was found.
      return new ZmSipDiagnosticsBinding((LinearLayout) rootView, btnBack, btnCrashTime,
          btnDiagnoistic, btnSelectAttachment, btnSelectProblem, btnSelectProduct,
          btnSelectProductTitle, chkHaveTicketID, chkSendLog, edtTicketId, etBrief, layoutLogBrief,
          mSelectProblemTitle, optionHaveTicketID, optionSendLog, optionTicketID, panelTitleBar,
          photoCountView, selectProblemLayout, selectProblemTitleView, selectProductTipview,
          svContent, tvReachMaximum, txtCrashTime, txtDesc, txtTitle, zmAttachmentAddPhotoLayout,
          zmAttachmentView);
    }
    // This is reached only through a break, and every break follows an assignment to id, so id
    // always holds the id of the lookup that failed. getResourceName turns that number into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException. A layout lacking any of
    // these ids therefore fails when bind runs, not when fields are used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

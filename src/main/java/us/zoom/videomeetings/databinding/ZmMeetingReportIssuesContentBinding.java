/*
 * Binds the views of the zm_meeting_report_issues_content layout to typed final fields. This gives
 * callers an email EditText, seven ZMReportIssue FrameLayouts with seven tick ImageViews, a photo
 * preview group and several text views without their own findViewById calls. Callers either
 * inflate the layout through inflate, which hands the new root to bind, or call bind directly on a
 * root that is already inflated. bind looks up each required view by ID in a fixed order and
 * throws on the first one that is absent, so a binding that is built always holds every view.
 * Instances never change after construction and share no state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.roundedview.RoundedImageView;

public final class ZmMeetingReportIssuesContentBinding implements ViewBinding {
  /**
   * The top view of the layout, typed as LinearLayout because bind casts the root it is given to
   * that type; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText ZMReportEmail;

  @NonNull
  public final FrameLayout ZMReportIssueCopyright;

  @NonNull
  public final FrameLayout ZMReportIssueImpersonation;

  @NonNull
  public final FrameLayout ZMReportIssueOffensive;

  @NonNull
  public final FrameLayout ZMReportIssueOther;

  @NonNull
  public final FrameLayout ZMReportIssuePrivateInfo;

  @NonNull
  public final FrameLayout ZMReportIssueSpam;

  @NonNull
  public final FrameLayout ZMReportIssueSuicide;

  @NonNull
  public final ZMCommonTextView ZMReportPrivacyDeclaration;

  @NonNull
  public final ZMCommonTextView btnAttachPhoto;

  @NonNull
  public final ImageView copyrightTick;

  @NonNull
  public final ImageView impersonationTick;

  @NonNull
  public final ImageView offensiveTick;

  @NonNull
  public final ImageView otherTick;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final ImageView previewDelete;

  @NonNull
  public final RoundedImageView previewImage;

  @NonNull
  public final ImageView privateInfoTick;

  @NonNull
  public final ImageView spamTick;

  @NonNull
  public final ImageView suicideTick;

  @NonNull
  public final ZMCommonTextView txtEmailTitle;

  /**
   * Private, so bind is the only way to build an instance. It stores each argument as is, and
   * since bind passes only views it has already checked for null, every public field stays
   * non-null for the life of the binding.
   */
  private ZmMeetingReportIssuesContentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText ZMReportEmail, @NonNull FrameLayout ZMReportIssueCopyright,
      @NonNull FrameLayout ZMReportIssueImpersonation, @NonNull FrameLayout ZMReportIssueOffensive,
      @NonNull FrameLayout ZMReportIssueOther, @NonNull FrameLayout ZMReportIssuePrivateInfo,
      @NonNull FrameLayout ZMReportIssueSpam, @NonNull FrameLayout ZMReportIssueSuicide,
      @NonNull ZMCommonTextView ZMReportPrivacyDeclaration,
      @NonNull ZMCommonTextView btnAttachPhoto, @NonNull ImageView copyrightTick,
      @NonNull ImageView impersonationTick, @NonNull ImageView offensiveTick,
      @NonNull ImageView otherTick, @NonNull FrameLayout previewContainer,
      @NonNull ImageView previewDelete, @NonNull RoundedImageView previewImage,
      @NonNull ImageView privateInfoTick, @NonNull ImageView spamTick,
      @NonNull ImageView suicideTick, @NonNull ZMCommonTextView txtEmailTitle) {
    this.rootView = rootView;
    this.ZMReportEmail = ZMReportEmail;
    this.ZMReportIssueCopyright = ZMReportIssueCopyright;
    this.ZMReportIssueImpersonation = ZMReportIssueImpersonation;
    this.ZMReportIssueOffensive = ZMReportIssueOffensive;
    this.ZMReportIssueOther = ZMReportIssueOther;
    this.ZMReportIssuePrivateInfo = ZMReportIssuePrivateInfo;
    this.ZMReportIssueSpam = ZMReportIssueSpam;
    this.ZMReportIssueSuicide = ZMReportIssueSuicide;
    this.ZMReportPrivacyDeclaration = ZMReportPrivacyDeclaration;
    this.btnAttachPhoto = btnAttachPhoto;
    this.copyrightTick = copyrightTick;
    this.impersonationTick = impersonationTick;
    this.offensiveTick = offensiveTick;
    this.otherTick = otherTick;
    this.previewContainer = previewContainer;
    this.previewDelete = previewDelete;
    this.previewImage = previewImage;
    this.privateInfoTick = privateInfoTick;
    this.spamTick = spamTick;
    this.suicideTick = suicideTick;
    this.txtEmailTitle = txtEmailTitle;
  }

  /**
   * Returns the layout's own top view, not any parent it may have been added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent the inflater builds no layout
   * params for the root and attaches it nowhere, so the caller must add getRoot() to a view tree
   * itself.
   */
  @NonNull
  public static ZmMeetingReportIssuesContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingReportIssuesContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // attachToRoot is false here, and attaching happens just below if it was asked for, so the
    // root is bound the same way in both cases.
    View root = inflater.inflate(AppResources.layout.zm_meeting_report_issues_content, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root whose descendants include all twenty-one required IDs with matching view
   * types. The root itself must be a LinearLayout, or the cast in the final return throws
   * ClassCastException. The lookups sit in a labeled block, so any failure jumps past the return
   * to the single error path at the end.
   */
  @NonNull
  public static ZmMeetingReportIssuesContentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, not after, so at a break it still holds the ID of the
      // view that was just not found. The checks run in this fixed order, and when several views
      // are missing only the first is reported.
      id = AppResources.ViewIds.ZMReportEmail;
      // findChildViewById searches the root's children and their descendants. If a view with this
      // ID exists but is of another class, the assignment fails with ClassCastException rather
      // than the missing-view error.
      EditText ZMReportEmail = ViewBindings.findChildViewById(rootView, id);
      if (ZMReportEmail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ZMReportIssueCopyright;
      FrameLayout ZMReportIssueCopyright = ViewBindings.findChildViewById(rootView, id);
      if (ZMReportIssueCopyright == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ZMReportIssueImpersonation;
      FrameLayout ZMReportIssueImpersonation = ViewBindings.findChildViewById(rootView, id);
      if (ZMReportIssueImpersonation == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ZMReportIssueOffensive;
      FrameLayout ZMReportIssueOffensive = ViewBindings.findChildViewById(rootView, id);
      if (ZMReportIssueOffensive == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ZMReportIssueOther;
      FrameLayout ZMReportIssueOther = ViewBindings.findChildViewById(rootView, id);
      if (ZMReportIssueOther == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ZMReportIssuePrivateInfo;
      FrameLayout ZMReportIssuePrivateInfo = ViewBindings.findChildViewById(rootView, id);
      if (ZMReportIssuePrivateInfo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ZMReportIssueSpam;
      FrameLayout ZMReportIssueSpam = ViewBindings.findChildViewById(rootView, id);
      if (ZMReportIssueSpam == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ZMReportIssueSuicide;
      FrameLayout ZMReportIssueSuicide = ViewBindings.findChildViewById(rootView, id);
      if (ZMReportIssueSuicide == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ZMReportPrivacyDeclaration;
      ZMCommonTextView ZMReportPrivacyDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (ZMReportPrivacyDeclaration == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnAttachPhoto;
      ZMCommonTextView btnAttachPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachPhoto == null) {
        break missingId;
      }

      id = AppResources.ViewIds.copyrightTick;
      ImageView copyrightTick = ViewBindings.findChildViewById(rootView, id);
      if (copyrightTick == null) {
        break missingId;
      }

      id = AppResources.ViewIds.impersonationTick;
      ImageView impersonationTick = ViewBindings.findChildViewById(rootView, id);
      if (impersonationTick == null) {
        break missingId;
      }

      id = AppResources.ViewIds.offensiveTick;
      ImageView offensiveTick = ViewBindings.findChildViewById(rootView, id);
      if (offensiveTick == null) {
        break missingId;
      }

      id = AppResources.ViewIds.otherTick;
      ImageView otherTick = ViewBindings.findChildViewById(rootView, id);
      if (otherTick == null) {
        break missingId;
      }

      id = AppResources.ViewIds.previewContainer;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.previewDelete;
      ImageView previewDelete = ViewBindings.findChildViewById(rootView, id);
      if (previewDelete == null) {
        break missingId;
      }

      id = AppResources.ViewIds.previewImage;
      RoundedImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.privateInfoTick;
      ImageView privateInfoTick = ViewBindings.findChildViewById(rootView, id);
      if (privateInfoTick == null) {
        break missingId;
      }

      id = AppResources.ViewIds.spamTick;
      ImageView spamTick = ViewBindings.findChildViewById(rootView, id);
      if (spamTick == null) {
        break missingId;
      }

      id = AppResources.ViewIds.suicideTick;
      ImageView suicideTick = ViewBindings.findChildViewById(rootView, id);
      if (suicideTick == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtEmailTitle;
      ZMCommonTextView txtEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed. The LinearLayout cast here is where a
      // root of any other type fails.
      return new ZmMeetingReportIssuesContentBinding((LinearLayout) rootView, ZMReportEmail,
          ZMReportIssueCopyright, ZMReportIssueImpersonation, ZMReportIssueOffensive,
          ZMReportIssueOther, ZMReportIssuePrivateInfo, ZMReportIssueSpam, ZMReportIssueSuicide,
          ZMReportPrivacyDeclaration, btnAttachPhoto, copyrightTick, impersonationTick, offensiveTick,
          otherTick, previewContainer, previewDelete, previewImage, privateInfoTick, spamTick,
          suicideTick, txtEmailTitle);
    }
    // This line is reached only through a break, so id holds a real view ID. getResourceName turns
    // it into a package:type/entry string; for example, a layout lacking spamTick yields an error
    // naming that entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with some fields left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the headset test bottom sheet layout: a ConstraintLayout root with four buttons, eight
 * text views, four images and four Group helpers, all exposed as final fields. inflate builds the
 * tree from the layout resource, and bind resolves all twenty children by id before the private
 * constructor stores them. If any one child is absent, no instance is created. Nothing here sets
 * text, images or visibility; every change to the sheet's content is made by the code holding the
 * binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPttHeadsetDetectBottomSheetDialogBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton cancelOrRetestBtn;

  @NonNull
  public final ZMCommonTextView content;

  /**
   * Group is a ConstraintLayout helper that applies its visibility to the views it references.
   * Toggling initGroup, testFailGroup, testSuccessGroup or testingGroup therefore affects the
   * views listed for it in the layout, not one widget.
   */
  @NonNull
  public final Group initGroup;

  @NonNull
  public final AppCompatImageView kleinHeadset;

  @NonNull
  public final AppCompatImageView normalHeadsetImage;

  @NonNull
  public final ZMCommonTextView pressTxt;

  @NonNull
  public final ZMPrismButton restartOrDoneBtn;

  @NonNull
  public final ZMPrismButton runTestBtn;

  @NonNull
  public final ZMPrismButton skipBtn;

  @NonNull
  public final ZMCommonTextView testFailContent;

  @NonNull
  public final Group testFailGroup;

  @NonNull
  public final ZMCommonTextView testFailTitle;

  @NonNull
  public final AppCompatImageView testFailedImage;

  @NonNull
  public final ZMCommonTextView testSuccessContent;

  @NonNull
  public final Group testSuccessGroup;

  @NonNull
  public final AppCompatImageView testSuccessImage;

  @NonNull
  public final ZMCommonTextView testSuccessTitle;

  @NonNull
  public final Group testingGroup;

  @NonNull
  public final ZMCommonTextView testingTxt;

  @NonNull
  public final ZMCommonTextView title;

  @NonNull
  public static ZmPttHeadsetDetectBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Overload with no parent: the root's layout attributes produce no LayoutParams and the view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPttHeadsetDetectBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters. Attaching happens once,
    // below, and a true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(AppResources.layout.zm_ptt_headset_detect_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only after the view has already been
    // added to parent.
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private so that instances come only from bind, which has already found every argument. The
   * parameter order matches both the field order and the call at the end of bind, so adding a view
   * means changing all three together.
   */
  private ZmPttHeadsetDetectBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismButton cancelOrRetestBtn, @NonNull ZMCommonTextView content,
      @NonNull Group initGroup, @NonNull AppCompatImageView kleinHeadset,
      @NonNull AppCompatImageView normalHeadsetImage, @NonNull ZMCommonTextView pressTxt,
      @NonNull ZMPrismButton restartOrDoneBtn, @NonNull ZMPrismButton runTestBtn,
      @NonNull ZMPrismButton skipBtn, @NonNull ZMCommonTextView testFailContent,
      @NonNull Group testFailGroup, @NonNull ZMCommonTextView testFailTitle,
      @NonNull AppCompatImageView testFailedImage, @NonNull ZMCommonTextView testSuccessContent,
      @NonNull Group testSuccessGroup, @NonNull AppCompatImageView testSuccessImage,
      @NonNull ZMCommonTextView testSuccessTitle, @NonNull Group testingGroup,
      @NonNull ZMCommonTextView testingTxt, @NonNull ZMCommonTextView title) {
    // Assignments only; the constructor does no lookups or checks and relies on bind for them.
    this.rootView = rootView;
    this.cancelOrRetestBtn = cancelOrRetestBtn;
    this.content = content;
    this.initGroup = initGroup;
    this.kleinHeadset = kleinHeadset;
    this.normalHeadsetImage = normalHeadsetImage;
    this.pressTxt = pressTxt;
    this.restartOrDoneBtn = restartOrDoneBtn;
    this.runTestBtn = runTestBtn;
    this.skipBtn = skipBtn;
    this.testFailContent = testFailContent;
    this.testFailGroup = testFailGroup;
    this.testFailTitle = testFailTitle;
    this.testFailedImage = testFailedImage;
    this.testSuccessContent = testSuccessContent;
    this.testSuccessGroup = testSuccessGroup;
    this.testSuccessImage = testSuccessImage;
    this.testSuccessTitle = testSuccessTitle;
    this.testingGroup = testingGroup;
    this.testingTxt = testingTxt;
    this.title = title;
  }

  @NonNull
  public static ZmPttHeadsetDetectBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // The labelled block lets each failed lookup break straight to the shared error path, with id
    // naming that view. Reaching the return means all twenty lookups succeeded.
    missingId: {
      // cancelOrRetestBtn is checked first, so it is the view named whenever it is missing, no
      // matter how many others are also absent.
      id = AppResources.ViewIds.cancelOrRetestBtn;
      ZMPrismButton cancelOrRetestBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrRetestBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.content;
      ZMCommonTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The Group ids use underscored resource names (init_group, test_fail_group,
      // test_success_group, testing_group) while their fields are camelCase. Renaming a group
      // means changing the layout id and the matching line here.
      id = AppResources.ViewIds.init_group;
      Group initGroup = ViewBindings.findChildViewById(rootView, id);
      if (initGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.kleinHeadset;
      AppCompatImageView kleinHeadset = ViewBindings.findChildViewById(rootView, id);
      if (kleinHeadset == null) {
        break missingId;
      }

      id = AppResources.ViewIds.normalHeadsetImage;
      AppCompatImageView normalHeadsetImage = ViewBindings.findChildViewById(rootView, id);
      if (normalHeadsetImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pressTxt;
      ZMCommonTextView pressTxt = ViewBindings.findChildViewById(rootView, id);
      if (pressTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.restartOrDoneBtn;
      ZMPrismButton restartOrDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (restartOrDoneBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.runTestBtn;
      ZMPrismButton runTestBtn = ViewBindings.findChildViewById(rootView, id);
      if (runTestBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.skipBtn;
      ZMPrismButton skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.testFailContent;
      ZMCommonTextView testFailContent = ViewBindings.findChildViewById(rootView, id);
      if (testFailContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.test_fail_group;
      Group testFailGroup = ViewBindings.findChildViewById(rootView, id);
      if (testFailGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.testFailTitle;
      ZMCommonTextView testFailTitle = ViewBindings.findChildViewById(rootView, id);
      if (testFailTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.testFailedImage;
      AppCompatImageView testFailedImage = ViewBindings.findChildViewById(rootView, id);
      if (testFailedImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.testSuccessContent;
      ZMCommonTextView testSuccessContent = ViewBindings.findChildViewById(rootView, id);
      if (testSuccessContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.test_success_group;
      Group testSuccessGroup = ViewBindings.findChildViewById(rootView, id);
      if (testSuccessGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.testSuccessImage;
      AppCompatImageView testSuccessImage = ViewBindings.findChildViewById(rootView, id);
      if (testSuccessImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.testSuccessTitle;
      ZMCommonTextView testSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (testSuccessTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.testing_group;
      Group testingGroup = ViewBindings.findChildViewById(rootView, id);
      if (testingGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.testingTxt;
      ZMCommonTextView testingTxt = ViewBindings.findChildViewById(rootView, id);
      if (testingTxt == null) {
        break missingId;
      }

      // title is checked last, so when it is the only missing view, all nineteen earlier lookups
      // still run before the error.
      id = AppResources.ViewIds.title;
      ZMCommonTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout; it runs only
      // after every child has been found.
      return new ZmPttHeadsetDetectBottomSheetDialogBinding((ConstraintLayout) rootView,
          cancelOrRetestBtn, content, initGroup, kleinHeadset, normalHeadsetImage, pressTxt,
          restartOrDoneBtn, runTestBtn, skipBtn, testFailContent, testFailGroup, testFailTitle,
          testFailedImage, testSuccessContent, testSuccessGroup, testSuccessImage, testSuccessTitle,
          testingGroup, testingTxt, title);
    }
    // id still holds the lookup that failed. For example, a tree lacking both skipBtn and title
    // breaks at skipBtn, since skipBtn is checked first, and the message carries that resource's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

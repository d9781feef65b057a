/*
 * Shows a dialog that asks for a phone number and moves the call named by callId onto that carrier
 * number. show() adds the fragment under its class-name tag unless one is already attached, and
 * dismiss() removes it by the same tag. onCreate reads callId from the arguments, onCreateDialog
 * builds the number field with Cancel and Switch buttons, and onActivityCreated first requests
 * phone-state permissions if they are missing. Once the permissions are held, or after a
 * permission result arrives through the event task queue, prefillAndFocusNumber fills in the
 * device's own number, schedules focus and accessibility announcements, and syncs the Switch
 * button. The Switch handler validates, stores and normalizes the number, then asks the call
 * manager to switch, showing an error dialog on each kind of failure.
 */
package us.zoom.zphone.zpbx.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ErrorMsgConfirmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.CmmSIPCallManager;

public class CallToCarrierFragment extends ZMDialogFragment {

  /**
   * Request code passed to zm_requestPermissions; handlePermissionResult reacts only to results
   * that carry this same code.
   */
  public static final int PERMISSION_REQUEST_CODE = 463;
  private static final String TAG = "CallToCarrierFragment";

  /**
   * Phone number input, set in onCreateDialog; every delayed runnable checks it for null and
   * checks isAdded before using it.
   */
  @Nullable private EditText numberEditText;

  /**
   * Dialog built in onCreateDialog; its positive button can still be null when the text first
   * changes, and updateConfirmButton allows for that.
   */
  @Nullable private ZmAlertDialog dialog = null;

  /**
   * Identifier of the call to move, read from the "callId" argument in onCreate and passed to
   * switchCallToCarrier.
   */
  @Nullable private String callId;

  public static void show(@Nullable ZMActivity activity, @Nullable String callId) {
    // An empty call id leaves nothing to switch, so no dialog is created.
    if (activity == null || TextUtils.isEmpty(callId)) {
      return;
    }
    String name = CallToCarrierFragment.class.getName();
    // The class name doubles as the fragment tag, so a second show() while one is attached does
    // nothing, and dismiss() finds the fragment by the same tag.
    if (activity.getSupportFragmentManager().findFragmentByTag(name) != null) {
      return;
    }
    // Bundle holding the call id under "callId"
    Bundle arguments = androidx.core.os.BundleKt.bundleOf(kotlin.TuplesKt.to("callId", callId));
    Fragment fragment = new CallToCarrierFragment();
    fragment.setArguments(arguments);
    // The add goes through a transaction runner instead of a direct commit; addFragment sets the
    // options on the transaction it is given.
    new FragmentTransactionRunner(activity.getSupportFragmentManager())
        .execute(
            helper -> addFragment(
                (CallToCarrierFragment) fragment, name, helper));
  }

  private static void addFragment(
      CallToCarrierFragment callToCarrierFragment,
      String tag,
      FragmentTransactionHelper transaction) {
    // State loss is allowed so the add still goes through after the activity has saved its state.
    transaction.setReorderingAllowed(true);
    transaction.allowStateLoss(true);
    transaction.add(callToCarrierFragment, tag);
  }

  public static void dismiss(@Nullable ZMActivity activity) {
    if (activity == null) {
      return;
    }
    String name = CallToCarrierFragment.class.getName();
    Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(name);
    if (fragment == null) {
      return;
    }
    // A fragment of another type under this tag is reported as a ClassCastException instead of
    // being cast, so the caller does not crash.
    if (fragment instanceof ZMDialogFragment) {
      ((ZMDialogFragment) fragment).dismissAllowingStateLoss();
      return;
    }
    ErrorReporter.report(
        new ClassCastException("CallToCarrierFragment-> dismiss: " + fragment));
  }

  /**
   * Enables Switch only for non-empty text; text of only spaces still enables it, but the click
   * handler trims such text and then does nothing.
   */
  private void updateConfirmButton(@NonNull CharSequence charSequence) {
    View button;
    if (this.dialog == null
        || (button = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE)) == null) {
      return;
    }
    button.setEnabled(charSequence.length() > 0);
  }

  /**
   * Runs prefillAndFocusNumber for this request code whether or not the permissions were granted;
   * the null check on the local number there handles a missing number.
   */
  public void handlePermissionResult(
      int requestCode, @Nullable String[] permissions, @Nullable int[] grantResults) {
    if (requestCode == PERMISSION_REQUEST_CODE) {
      prefillAndFocusNumber();
    }
  }

  /**
   * Fills the field with the device's own number and puts the cursor at its end. It then schedules
   * focus and the keyboard or, with touch exploration on, spoken announcements. It returns early
   * if the fragment is detached or the field was never created.
   */
  private void prefillAndFocusNumber() {
    if (!isAdded() || this.numberEditText == null) {
      return;
    }
    String localPhoneNumber =
        CmmSIPCallManager.getInstance().getLocalPhoneNumber(getActivity());
    if (localPhoneNumber != null) {
      this.numberEditText.setText(localPhoneNumber);
      this.numberEditText.setSelection(this.numberEditText.length());
    }
    // With touch exploration on, the steps are spaced out: after 3000 ms the title is announced,
    // and 3000 ms after that the field takes focus and its hint is announced.
    if (AccessibilityUtils.isTouchExplorationEnabled(getActivity())) {
      this.numberEditText.setAccessibilityDelegate(
          new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(
                @NonNull View view,
                @NonNull AccessibilityNodeInfo accessibilityNodeInfo) {
              super.onInitializeAccessibilityNodeInfo(
                  view, accessibilityNodeInfo);
              String itemDescription =
                  CallToCarrierFragment.this.numberEditText
                      .getText()
                      .toString();
              // An empty field is described by its hint, or by the empty string if it has none.
              if (itemDescription.length() <= 0) {
                itemDescription =
                    CallToCarrierFragment.this.numberEditText
                             .getHint() != null
                        ? CallToCarrierFragment
                                  .this.numberEditText
                                  .getHint()
                                  .toString()
                        : itemDescription;
              } else {
                // separate the characters so the number is read out one by one
                itemDescription =
                    StringUtils.join(
                        itemDescription.split(""), ",");
              }
              // Text and content description both get the same value, so the screen reader speaks
              // it; splitting on an empty pattern gives one element per character, so "123"
              // becomes "1,2,3".
              accessibilityNodeInfo.setText(itemDescription);
              accessibilityNodeInfo.setContentDescription(itemDescription);
            }
          });
      this.numberEditText.postDelayed(
          new Runnable() {
            @Override
            public void run() {
              // This runs seconds later, when the fragment may already be gone, so it checks again
              // before touching views.
              if (CallToCarrierFragment.this.numberEditText == null
                   || !CallToCarrierFragment.this.isAdded()) {
                return;
              }
              if (CallToCarrierFragment.this.getContext() != null) {
                AccessibilityUtils.announce(
                     CallToCarrierFragment.this.numberEditText,
                     CallToCarrierFragment.this
                         .getContext()
                         .getString(
                            AppResources.string
                                .zm_pbx_switch_to_carrier_title_102668));
              }
              CallToCarrierFragment.this.numberEditText.postDelayed(
                  new Runnable() {
                    @Override
                    public void run() {
                      if (CallToCarrierFragment.this.numberEditText == null
                           || !CallToCarrierFragment.this
                               .isAdded()) {
                        return;
                      }
                      CallToCarrierFragment.this.numberEditText
                          .requestFocus();
                      if (CallToCarrierFragment.this.getContext()
                          != null) {
                        TextView textView =
                            CallToCarrierFragment.this.numberEditText;
                        AccessibilityUtils.announce(textView, textView.getHint());
                      }
                    }
                  },
                  3000);
            }
          },
          3000);
    } else {
      // Without a screen reader the field takes focus after 300 ms, and the soft keyboard opens
      // only when no number was prefilled.
      this.numberEditText.postDelayed(
          new Runnable() {
            @Override
            public void run() {
              if (CallToCarrierFragment.this.numberEditText == null
                  || !CallToCarrierFragment.this.isAdded()) {
                return;
              }
              CallToCarrierFragment.this.numberEditText.requestFocus();
              CallToCarrierFragment fragment = CallToCarrierFragment.this;
              if (fragment.numberEditText.getText().length()
                  <= 0) {
                KeyboardUtils.showSoftKeyboard(
                     fragment.getActivity(),
                     fragment.numberEditText, 2);
              }
            }
          },
          300);
    }
    // Runs on a later pass of the message queue so the button reflects the final text, also when
    // no local number was set and afterTextChanged never fired.
    this.numberEditText.post(
        new Runnable() {
          @Override
          public void run() {
            if (CallToCarrierFragment.this.numberEditText == null
                 || !CallToCarrierFragment.this.isAdded()) {
              return;
            }
            CallToCarrierFragment fragment =
                CallToCarrierFragment.this;
            CallToCarrierFragment.accessUpdateConfirmButton(
                fragment,
                 fragment.numberEditText
                    .getText());
          }
        });
  }

  /**
   * Shows the failure in an ErrorMsgConfirmDialog that leaves the host activity open when
   * dismissed; the cast requires the host to be a ZMActivity.
   */
  private void showErrorDialog(
      String title, String message, int errorCode) {
    ErrorMsgConfirmDialog.ErrorInfo errorInfo =
        new ErrorMsgConfirmDialog.ErrorInfo(title, message, errorCode);
    errorInfo.setFinishActivityOnDismiss(false);
    ErrorMsgConfirmDialog.show((ZMActivity) getActivity(), errorInfo);
  }

  /**
   * Static forwarders to private members, called from the lambdas and anonymous classes in this
   * file.
   */
  public static void accessAddFragment(
      CallToCarrierFragment callToCarrierFragment,
      String tag,
      FragmentTransactionHelper transaction) {
    addFragment(callToCarrierFragment, tag, transaction);
  }

  public static ZmAlertDialog accessDialog(CallToCarrierFragment callToCarrierFragment) {
    return callToCarrierFragment.dialog;
  }

  public static EditText accessNumberEditText(CallToCarrierFragment callToCarrierFragment) {
    return callToCarrierFragment.numberEditText;
  }

  public static String accessCallId(CallToCarrierFragment callToCarrierFragment) {
    return callToCarrierFragment.callId;
  }

  public static void accessPrefillAndFocusNumber(
      CallToCarrierFragment callToCarrierFragment) {
    callToCarrierFragment.prefillAndFocusNumber();
  }

  public static void accessUpdateConfirmButton(
      CallToCarrierFragment callToCarrierFragment,
      Editable editable) {
    callToCarrierFragment.updateConfirmButton(editable);
  }

  public static void accessShowErrorDialog(
      CallToCarrierFragment callToCarrierFragment,
      String title, String message, int errorCode) {
    callToCarrierFragment.showErrorDialog(title, message, errorCode);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The permission checks are posted to the UI thread and check isAdded again, since the
    // fragment may be detached by the time they run.
    requireActivity()
        .runOnUiThread(
            new Runnable() {
              @Override
              public void run() {
                if (!CallToCarrierFragment.this.isAdded()) {
                  return;
                }
                // When isAtLeastR holds, both READ_PHONE_STATE and READ_PHONE_NUMBERS are needed;
                // 0 is PERMISSION_GRANTED, so any other result triggers a request.
                if (ZmOsUtils.isAtLeastR()) {
                  if (CallToCarrierFragment.this
                              .checkSelfPermission(
                                  "android.permission.READ_PHONE_STATE")
                              != 0
                      || CallToCarrierFragment.this
                                  .checkSelfPermission(
                                      "android.permission.READ_PHONE_NUMBERS")
                              != 0) {
                    // After requesting, the method returns, and prefilling happens only later
                    // through handlePermissionResult.
                    CallToCarrierFragment.this.zm_requestPermissions(
                        new String[] {
                          "android.permission.READ_PHONE_STATE",
                          "android.permission.READ_PHONE_NUMBERS"
                        },
                        CallToCarrierFragment.PERMISSION_REQUEST_CODE);
                    return;
                  }
                } else if (ZmOsUtils.isAtLeastM()
                    && CallToCarrierFragment.this.checkSelfPermission(
                            "android.permission.READ_PHONE_STATE")
                        != 0) {
                  // When isAtLeastM holds but isAtLeastR does not, only READ_PHONE_STATE is
                  // requested; if neither holds, no runtime request is made and the number is
                  // prefilled at once.
                  CallToCarrierFragment.this.zm_requestPermissions(
                      new String[] {
                        "android.permission.READ_PHONE_STATE"
                      },
                      CallToCarrierFragment.PERMISSION_REQUEST_CODE);
                  return;
                }
                CallToCarrierFragment.accessPrefillAndFocusNumber(CallToCarrierFragment.this);
              }
            });
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // Same key that show() uses when it builds the arguments.
      this.callId = getArguments().getString("callId");
    }
  }

  @Override
  @NonNull
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    View contentView =
        View.inflate(
            new ContextThemeWrapper(
                getActivity(), AppResources.style.ZMDialog_Material),
            AppResources.layout.fragment_call_to_carrier,
            null);
    EditText editText =
        (EditText)
            contentView.findViewById(AppResources.ViewIds.editNumber);
    this.numberEditText = editText;
    if (editText == null) {
      dismiss();
    }
    // Every edit re-evaluates whether Switch can be pressed.
    this.numberEditText.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void afterTextChanged(Editable editable) {
            CallToCarrierFragment.accessUpdateConfirmButton(
                CallToCarrierFragment.this, editable);
          }

          @Override
          public void beforeTextChanged(
              CharSequence charSequence, int start, int count, int after) {}

          @Override
          public void onTextChanged(
              CharSequence charSequence, int start, int before, int count) {}
        });
    // Touch exploration makes the whole content view focusable, also in touch mode, before the
    // delayed steps move focus to the field.
    if (AccessibilityUtils.isTouchExplorationEnabled(getActivity())) {
      contentView.setFocusable(true);
      contentView.setFocusableInTouchMode(true);
    }
    this.dialog =
        new ZmAlertDialog.AlertDialogBuilder(getActivity())
            .setView(contentView)
            .setNegativeButton(
                AppResources.string.zm_btn_cancel,
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(
                      DialogInterface dialogInterface, int which) {
                    // Both buttons first hide the keyboard, using the dialog's currently focused
                    // view.
                    if (CallToCarrierFragment.accessDialog(
                            CallToCarrierFragment.this)
                        != null) {
                      KeyboardUtils.hideSoftKeyboard(
                          CallToCarrierFragment.this.getActivity(),
                          CallToCarrierFragment.accessDialog(
                                  CallToCarrierFragment.this)
                              .getCurrentFocus());
                    }
                  }
                })
            .setPositiveButton(
                AppResources.string.zm_pbx_switch_button_102668,
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(
                      DialogInterface dialogInterface, int which) {
                    if (CallToCarrierFragment.accessDialog(
                            CallToCarrierFragment.this)
                        != null) {
                      KeyboardUtils.hideSoftKeyboard(
                          CallToCarrierFragment.this.getActivity(),
                          CallToCarrierFragment.accessDialog(
                                  CallToCarrierFragment.this)
                              .getCurrentFocus());
                    }
                    // Leading and trailing spaces are trimmed; an empty result makes the click do
                    // nothing more.
                    String phoneNumber =
                         CallToCarrierFragment.this.numberEditText
                            .getText()
                            .toString().trim();
                    if (!TextUtils.isEmpty(phoneNumber)) {
                      if (CallToCarrierFragment.accessDialog(
                           CallToCarrierFragment.this) == null) {
                        return;
                      }
                      // A number that fails format validation, or that the call manager will not
                      // call, is reported with error code 0, and no switch is attempted.
                      if (!PhoneNumberFormatter.isValidNumber(
                           phoneNumber)
                          || !CmmSIPCallManager
                              .getInstance()
                              .canCallNumber(
                                 phoneNumber)) {
                        Resources resources =
                            CallToCarrierFragment.accessDialog(
                                    CallToCarrierFragment.this)
                                .getContext()
                                .getResources();
                        String title =
                            resources.getString(
                                AppResources.string
                                    .zm_sip_callout_failed_27110);
                        String message =
                            resources.getString(
                                AppResources.string
                                    .zm_pbx_call_failed_msg_102668);
                        CallToCarrierFragment.accessShowErrorDialog(
                             CallToCarrierFragment.this,
                             title, message, 0);
                        return;
                      }
                      // The entered number is stored under "sip_switch_to_carrier_number" before
                      // switching, so it stays stored even if the switch then fails.
                      PhoneNumberFormatter.saveValue(
                          "sip_switch_to_carrier_number", phoneNumber);
                      String normalizedNumber =
                          PhoneNumberFormatter.normalizeNumber(
                             phoneNumber);
                      // The call manager gets the normalized number. A false return is reported
                      // with error code 1, while success is passed on to PBXInCallActivity when
                      // that is the host.
                      if (!CmmSIPCallManager.getInstance()
                          .switchCallToCarrier(
                               CallToCarrierFragment.accessCallId(
                                   CallToCarrierFragment.this),
                              normalizedNumber)) {
                        Resources resources =
                            CallToCarrierFragment.accessDialog(
                                    CallToCarrierFragment.this)
                                .getContext()
                                .getResources();
                        String title =
                            resources.getString(
                                AppResources.string
                                    .zm_sip_callout_failed_27110);
                        String message =
                            resources.getString(
                                AppResources.string
                                    .zm_pbx_switch_to_carrier_error_des_new_928549);
                        CallToCarrierFragment.accessShowErrorDialog(
                             CallToCarrierFragment.this,
                             title, message, 1);
                        return;
                      } else if (CallToCarrierFragment.this
                          .getActivity()
                          instanceof PBXInCallActivity) {
                        ((PBXInCallActivity)
                                 CallToCarrierFragment.this.getActivity())
                            .switchToCarrierSendSuccess();
                      }
                    }
                  }
                })
            .create();
    // Touches outside the dialog do not cancel it.
    this.dialog.setCanceledOnTouchOutside(false);
    return this.dialog;
  }

  @Override
  public void onPause() {
    super.onPause();
    // The keyboard is hidden whenever the fragment pauses, using the dialog's focused view.
    if (this.dialog != null) {
      KeyboardUtils.hideSoftKeyboard(
          getActivity(), this.dialog.getCurrentFocus());
    }
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode,
      @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    EventTaskManager eventTaskManager = getEventTaskManager();
    if (eventTaskManager != null) {
      // The result is queued as a named task instead of being handled here. When the task runs, it
      // calls handlePermissionResult only if its target is a CallToCarrierFragment. Without an
      // event task manager the result is dropped.
      eventTaskManager.enqueue(
          "CallToCarrierFragmentPermissionResult",
          new EventTask(
              "CallToCarrierFragmentPermissionResult") {
            @Override
            public void run(@NonNull EventTarget eventTarget) {
              if (eventTarget instanceof CallToCarrierFragment) {
                ((CallToCarrierFragment) eventTarget)
                    .handlePermissionResult(requestCode, permissions, grantResults);
              }
            }
          });
    }
  }

}

/*
 * Shows a dialog that runs fingerprint verification through the shared CredentialManagerHelper and
 * reports the outcome back to it. onAttach fetches the helper and initialises it with the host, so
 * the host must be a ZMActivity. onResume starts a verification with a fresh callback, onStop
 * stops it, and onDestroy releases the helper. The callback reshapes the dialog on help or
 * mismatch and forwards success or error. Cancel, back and "enter password" each notify the helper
 * before or as the dialog closes.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.CredentialManagerHelper;
import us.zoom.proguard.CredentialStore;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class FingerprintAuthenticationDialog extends ZMDialogFragment {
  private static final String TAG = "FingerprintAuthenticationDialog";
  /**
   * Argument key telling whether the dialog is shown for login; it decides if the password button
   * appears after a mismatch.
   */
  private static final String ARG_IS_LOGIN = "isLogin";
  /**
   * Argument key for tap-outside cancelling; when it is absent, as with the two-argument show, it
   * reads as true.
   */
  private static final String ARG_CANCEL_OUTSIDE = "cancelOutside";
  private CredentialManagerHelper mFingerprintHelper;
  private TextView mDescView;
  private TextView mTitleView;
  private TextView mEnterPasswdButton;
  private View mCancelButton;
  private LinearLayout mButtonLayout;
  private boolean mIsLogin = true;
  /**
   * Layout params of the button row, cached once and mutated in place by the help and failure
   * callbacks to switch between centred and right-aligned layouts.
   */
  private LinearLayout.LayoutParams mButtonLayoutParams;
  private boolean mCancelOutside = true;

  public static void show(@Nullable ZMActivity activity, boolean isLogin) {
    if (activity == null) {
      return;
    }
    FingerprintAuthenticationDialog dlg = new FingerprintAuthenticationDialog();
    Bundle args = new Bundle();
    args.putBoolean(ARG_IS_LOGIN, isLogin);
    dlg.setArguments(args);
    dlg.show(activity.getSupportFragmentManager(), TAG);
  }

  public static void show(@Nullable ZMActivity activity, boolean isLogin,
      boolean cancelOutside) {
    if (activity == null) {
      return;
    }
    FingerprintAuthenticationDialog dlg = new FingerprintAuthenticationDialog();
    Bundle args = new Bundle();
    args.putBoolean(ARG_IS_LOGIN, isLogin);
    args.putBoolean(ARG_CANCEL_OUTSIDE, cancelOutside);
    dlg.setArguments(args);
    dlg.show(activity.getSupportFragmentManager(), TAG);
  }

  public FingerprintAuthenticationDialog() {
    setCancelable(true);
  }

  @NonNull
  private View createView() {
    // Inflates with the round-rect dialog theme so the custom view matches the dialog built in
    // onCreateDialog.
    View rootView = View.inflate(
        new ContextThemeWrapper(getActivity(), R.style.ZMDialog_Material_RoundRect), 
        R.layout.zm_fingerprint_authentication_dialog, null);
    mButtonLayout = (LinearLayout)rootView.findViewById(R.id.ll_button);
    mButtonLayoutParams = (LinearLayout.LayoutParams)mButtonLayout.getLayoutParams();
    mDescView = (TextView)rootView.findViewById(R.id.txtDesc);
    mTitleView = (TextView)rootView.findViewById(R.id.txtTitle);
    mEnterPasswdButton = (TextView)rootView.findViewById(R.id.btn_enter_passwd);
    mCancelButton = rootView.findViewById(R.id.btn_cancel);
    
    mEnterPasswdButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Dismisses first and then hands control to the helper's password path.
        dismiss();
        CredentialManagerHelper fingerprintHelper = mFingerprintHelper;
        if (fingerprintHelper != null) {
          fingerprintHelper.onUsePasswordClicked();
        }
      }
    });

    mCancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CredentialManagerHelper fingerprintHelper = mFingerprintHelper;
        if (fingerprintHelper != null) {
          // Code 10 and the "user canceled" text go to the helper with the failed flag false; the
          // back key reports the same values.
          fingerprintHelper.notifyResult(10, "user canceled", false);
        }
        Logger2.d(TAG, "onClickCancelBtn");
        dismiss();
      }
    });

    return rootView;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    mFingerprintHelper = CredentialManagerHelper.getInstance();
    // The cast means attaching to a host that is not a ZMActivity throws here.
    mFingerprintHelper.init((ZMActivity)context);
  }

  @Override
  @NonNull
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new ZmAlertDialog.AlertDialogBuilder(getActivity())
       .setTheme(R.style.ZMDialog_Material_RoundRect)
       .setCancelable(true).setView(createView())
       .create();
    
    // Arguments are read after the dialog is built but before setCanceledOnTouchOutside, which
    // needs mCancelOutside.
    Bundle args = getArguments();
    if (args != null) {
      mIsLogin = args.getBoolean(ARG_IS_LOGIN);
      mCancelOutside = args.getBoolean(ARG_CANCEL_OUTSIDE, true);
    }

    dialog.setCanceledOnTouchOutside(mCancelOutside);
    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
      
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acts only on key-up, so one back press notifies once; returning false lets the dialog's
        // normal back handling still cancel it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
          CredentialManagerHelper fingerprintHelper = mFingerprintHelper;
          if (fingerprintHelper != null) {
            fingerprintHelper.notifyResult(10, "user canceled", false);
          }
          Logger2.d(TAG, "onBackPress");
        }
        return false;
      }
    });
    
    return dialog;
  }

  @Override
  public void onDestroy() {
    mFingerprintHelper.release();
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Closes straight away when the helper reports fingerprint auth unavailable, so no
    // verification is started.
    if (!mFingerprintHelper.isAvailable()) {
      dismiss();
      return;
    }
    
    mFingerprintHelper.startVerify(new CredentialManagerHelper.FingerprintVerifyCallback() {
      // Set by a mismatch; each resume builds a new callback, so it starts false for every
      // verification run.
      boolean alreadyFailed;
      @Override
      public void onNoHardwareDetected() {
        Logger2.d(TAG, "callFingerPrintVerify, onNoHardwareDetected");
      }
      
      @Override
      public void onNoEnroll() {
        Logger2.d(TAG, "callFingerPrintVerify, onNoEnroll");
      }
      
      @Override
      public void onInSecurity() {
        Logger2.d(TAG, "callFingerPrintVerify, onInSecurity");
      }
      
      @Override
      public void onAuthenticateSucceeded(FingerprintManager.AuthenticationResult result) {
        Logger2.d(TAG, "callFingerPrintVerify, onAuthenticateSucceeded");
        // Uses the state-loss variant because the result can arrive after the fragment's state is
        // saved; the dialog closes before the helper learns of success.
        dismissAllowingStateLoss();
        CredentialManagerHelper fingerprintHelper = mFingerprintHelper;
        if (fingerprintHelper == null) {
          return;
        }
        fingerprintHelper.notifySuccess(result);
      }
      
      @Override
      public void onAuthenticateStart() {
        Logger2.d(TAG, "callFingerPrintVerify, onAuthenticateStart");
      }
      
      @Override
      public void onAuthenticateHelp(int helpMsgId, CharSequence helpString) {
        // Help state: title shown, password button hidden, and both the row and the cancel button
        // stretched full width and centred.
        mTitleView.setVisibility(View.VISIBLE);
        mEnterPasswdButton.setVisibility(View.GONE);

        LinearLayout.LayoutParams layoutParams = mButtonLayoutParams;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mButtonLayout.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)mCancelButton.getLayoutParams();
        layoutParams2.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mCancelButton.setLayoutParams(layoutParams2);
        mDescView.setText(helpString);
        mDescView.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));

        final Context context = getContext();
        if (context != null) {
          // Clears any running animation so repeated messages restart the shake.
          mDescView.clearAnimation();
          Animation shake = AnimationUtils.loadAnimation(context, R.anim.zm_shake);
          mDescView.startAnimation(shake);
        }
        Logger2.d(TAG, "callFingerPrintVerify, onAuthenticateHelp="+helpString);
      }
      
      @Override
      public void onAuthenticateFailed() {
        Logger2.d(TAG, "callFingerPrintVerify, onAuthenticateFailed");
        alreadyFailed = true;
        mTitleView.setVisibility(View.GONE);
        
        
        // After a mismatch the password fallback is offered only in login mode.
        mEnterPasswdButton.setVisibility(mIsLogin? View.VISIBLE: View.GONE);

        // Mismatch state: the button row and cancel button shrink to content width and align
        // right, undoing the help layout.
        LinearLayout.LayoutParams layoutParams = mButtonLayoutParams;
        layoutParams.gravity = Gravity.RIGHT;
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        mButtonLayout.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)mCancelButton.getLayoutParams();
        layoutParams2.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        mCancelButton.setLayoutParams(layoutParams2);

        mDescView.setText(R.string.zm_alert_fingerprint_mismatch_22438);
        mDescView.setTextColor(Color.RED);

        final Context context = getContext();
        if (context != null) {
          mDescView.clearAnimation();
          Animation shake = AnimationUtils.loadAnimation(context, R.anim.zm_shake);
          mDescView.startAnimation(shake);
        }
      }
      
      @Override
      public void onAuthenticateError(int errMsgId, @Nullable CharSequence errString) {
        Logger2.d(TAG, "callFingerPrintVerify, onAuthenticateError ="
            + errString + " errMsgId = " + errMsgId + " isAlreadyFailed" + alreadyFailed);
        // For codes 1 and 10010 the stored credential is disabled and emptied before the result is
        // reported.
        if (errMsgId == 1 || errMsgId == 10010) {

          //clear FingerPrint credential.
          CredentialStore store = CredentialStore.getInstance();
          if (store != null) {
            store.setEnabled(false);
            store.setToken("");
            store.setSecret("");
            store.clear();
          }

        }

        CredentialManagerHelper fingerprintHelper = mFingerprintHelper;
        if (fingerprintHelper != null) {
          // The helper always gets the error, with whether a mismatch came before it.
          fingerprintHelper.notifyResult(errMsgId, errString, alreadyFailed);
        }

        // UI follow-up only while resumed; a message dialog is shown only if a mismatch happened
        // earlier in this run. Code 1 gets a fixed text, and any other code gets the error text,
        // or an empty string when it is null.
        if (isResumed()) {
          dismissAllowingStateLoss();

          if (alreadyFailed) {
            if (getActivity() instanceof ZMActivity) {
              ZMActivity act = (ZMActivity)getActivity();
              if (errMsgId == 1) {
                DialogUtils.showMessage(act, R.string.zm_fingerpring_change_msg_291958, R.string.zm_btn_ok);

              } else {
                String msg = "";
                if (errString != null) {
                  msg = errString.toString();
                }
                DialogUtils.showMessage(act, msg, R.string.zm_btn_ok);
              }
            }
          }
        }
      }

      @Override
      public void onSupport() {
        Logger2.d(TAG, "callFingerPrintVerify, onSupport");
      }

      @Override
      public boolean isActive() {
        // Lets the helper tell whether the fragment is still attached before it delivers
        // callbacks.
        return isAdded();
      }
    });
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
    CredentialManagerHelper fingerprintHelper = mFingerprintHelper;
    if (fingerprintHelper == null) {
      return;
    }

    // Stops the running verification so that the next onResume can start a new one.
    fingerprintHelper.stop();
  }
}

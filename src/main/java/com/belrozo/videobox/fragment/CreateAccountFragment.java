/*
 * Shows a sign-up form that collects first name, last name and password for an email passed in
 * through the arguments, and checks the password live against rules read from a JSON argument or
 * built-in defaults. On each edit a text watcher rebuilds a coloured checklist in the tip view and
 * enables the create button only while every rule passes; a debounced task then hides the tip once
 * the password is valid. Submitting hands the data to the login app and shows a waiting dialog
 * tagged "CreateAccount_Waiting", whose presence also serves as the "connecting" state. While
 * resumed, the fragment listens on the main service for sign-up, UI, privacy, login-failure and
 * bind callbacks. A verified email triggers an automatic login, and the web-login event that
 * follows either saves credentials and opens home or shows a failure dialog.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.DrawableMarginSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.qa.BundleBuilder;
import com.belrozo.videobox.login.AuthFailedDialog;
import com.belrozo.videobox.login.PvarExpiredDialog;
import com.belrozo.videobox.login.ZMLoginForRealNameDialog;
import com.belrozo.videobox.login.ZmSignInBindActivity;
import com.belrozo.videobox.ptapp.LogoutHandler;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.proguard.AccountCredentialUtil;
import us.zoom.proguard.BindPasskeyListener;
import us.zoom.proguard.BindPhoneListener;
import us.zoom.proguard.CredentialManagerHelper;
import us.zoom.proguard.CredentialStore;
import us.zoom.proguard.DismissCallback;
import us.zoom.proguard.ErrorMessageUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.GdprListener;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.LoginFailListener;
import us.zoom.proguard.LoginRestrictionUtils;
import us.zoom.proguard.PTUIListener;
import us.zoom.proguard.PasswordRules;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.SignUpListener;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;

/**
 * Several listener methods are empty or only log; the flow runs through onNotifyVerifySignUpEmail,
 * onPTAppEvent and onWebLogin. Callbacks are received only between onResume and onPause, because
 * that is where this fragment registers with the main service.
 */
public class CreateAccountFragment extends ZMDialogFragment implements View.OnClickListener, SignUpListener, PTUIListener, GdprListener, LoginFailListener, BindPhoneListener, BindPasskeyListener {
   private static final String TAG = "CreateAccountFragment";
   /**
    * Holds the same value as the request code passed literally to ZMGDPRConfirmDialog.show in
    * showPrivacyDialog.
    */
   private static final int REQUEST_GDPR_CONFIRM = 1000;
   private EditText passwordEdit;
   private EditText firstNameEdit;
   private EditText lastNameEdit;
   private Button createAccountButton;
   private Button showPasswordButton;
   private ZMTextView passwordTip;
   private IMainService mainService;
   private LoginApp loginApp;
   /**
    * Parsed from regular once, in initPasswordRules. It stays null when regular is empty or is not
    * valid JSON, and that null selects the default rules.
    */
   private JSONObject regularJson;
   private ImageButton cancelButton;
   /**
    * Read from the arguments. Used for the sign-up call, the automatic login, event tracking and
    * credential saving. When empty, a successful login opens home without the names.
    */
   @Nullable
   private String email = null;
   /**
    * Raw JSON text describing the password rules, as passed to open.
    */
   @Nullable
   private String regular = null;
   @Nullable
   private String firstName = null;
   @Nullable
   private String lastName = null;
   /**
    * Passed through unchanged to submitSignUpInfo.
    */
   private boolean subscription = false;
   @NonNull
   private final Handler handler = new Handler();
   /**
    * Kept in a field so the same Runnable instance can be removed in onDestroyView after being
    * posted from onCreateView.
    */
   private final Runnable focusFirstNameTask = this::focusFirstName;
   /**
    * Toggled by the show/hide button. Survives recreation through the "show_password_check" key in
    * the saved state.
    */
   private boolean showPassword = false;
   /**
    * True until the password field first holds text, and never set back to true. While pristine,
    * the checklist shows neutral dots and colours and lists every rule in its description, with no
    * pass or fail marks.
    */
   private boolean isPristine = true;
   private TextWatcher passwordWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
         // Cleared before the rules are refreshed, so the very first typed character already
         // produces pass/fail icons and colours.
         if (CreateAccountFragment.this.isPristine && !StringUtils.isEmpty(editable)) {
            CreateAccountFragment.this.isPristine = false;
         }

         // The previous result is captured before the refresh. When the password was valid and
         // stays valid, the hide task is not rescheduled. Every other transition reschedules it,
         // and the tip is only hidden if the password is valid when the task runs.
         boolean wasValid = CreateAccountFragment.this.passwordValid;
         CreateAccountFragment.this.passwordValid = CreateAccountFragment.this.refreshPasswordRules(editable);
         CreateAccountFragment.this.updateSubmitEnabled(CreateAccountFragment.this.passwordValid);
         if (wasValid && CreateAccountFragment.this.passwordValid) {
            return;
         }

         // Removing the pending task first debounces fast typing: keystrokes at 0 ms and 300 ms
         // leave one task, which runs at 800 ms.
         CreateAccountFragment.this.handler.removeCallbacks(CreateAccountFragment.this.hideTipTask);
         CreateAccountFragment.this.handler.postDelayed(CreateAccountFragment.this.hideTipTask, 500L);
      }

      @Override
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {
      }
   };
   // Hides the rule tip once the password satisfies all rules.
   private Runnable hideTipTask = new Runnable() {
      @Override
      public void run() {
         // Reads passwordValid when the task runs, not when it was posted. A password that turned
         // invalid within the 500 ms delay therefore keeps the tip on screen.
         if (CreateAccountFragment.this.passwordValid) {
            View view = CreateAccountFragment.this.passwordTip;
            if (view != null) {
               // 8 is View.GONE. refreshPasswordRules makes the tip visible again as soon as any
               // rule fails.
               view.setVisibility(8);
            }
         }
      }
   };
   /**
    * The last result of refreshPasswordRules. It starts false, so the submit button stays disabled
    * until a refresh reports that every rule passes.
    */
   private boolean passwordValid = false;
   /**
    * The rule settings below are filled by initPasswordRules. In refreshPasswordRules, a length or
    * consecutive value of 0, or a false flag, leaves that rule out of the checklist.
    */
   private int minLength = 0;
   private boolean numberRule = false;
   /**
    * Passed as the count argument to PasswordRules.hasConsecutiveChars. A password for which that
    * call returns true fails the rule.
    */
   private int consecutiveRule = 0;
   private boolean combineRule = false;
   private boolean reservedRule = false;
   private boolean specialRule = false;

   /**
    * Does nothing. Sign-up outcomes are handled in onNotifyVerifySignUpEmail.
    */
   @Override
   public void onNotifySignUpResult(String requestId, int result, int code, String message, String extra) {
   }

   @Override
   public void onNotifyAccountCheckResult(String requestId, int result, String message, String first, String second, String third) {
   }

   /**
    * Queues onWebLogin as a named EventTask on the fragment's event task manager, instead of
    * calling it directly from onPTAppEvent.
    */
   public void sinkWebLogin(long result) {
      this.getNonNullEventTaskManagerOrThrowException().push("sinkWebLogin", new EventTask("sinkWebLogin") {
         @Override
         public void run(@NonNull EventTarget target) {
            CreateAccountFragment.this.onWebLogin(result);
         }
      });
   }

   /**
    * The argument keys written here are the ones onCreateView reads back. The fragment is added
    * inside a transaction run on the activity's support fragment manager.
    */
   public static void open(ZMActivity activity, String firstName, String lastName, String email, String regular, boolean subscription) {
      CreateAccountFragment fragment = new CreateAccountFragment();
      Bundle bundle = new Bundle();
      bundle.putString("firstName", firstName);
      bundle.putString("lastName", lastName);
      bundle.putString("regular", regular);
      bundle.putString("email", email);
      bundle.putBoolean("subscription", subscription);
      fragment.setArguments(bundle);
      new FragmentTransactionRunner(activity.getSupportFragmentManager()).execute(transaction -> addFragment(fragment, transaction));
   }

   private static void addFragment(CreateAccountFragment fragment, FragmentTransactionHelper transaction) {
      transaction.setReorderingAllowed(true);
      // Adding a DialogFragment with a container id embeds its view in the activity's content
      // layout rather than in a separate dialog window. The class-name tag identifies the fragment
      // in that manager.
      transaction.add(android.R.id.content, fragment, CreateAccountFragment.class.getName());
   }

   // Rebuilds the password rule tip and returns whether all rules are satisfied.
   private boolean refreshPasswordRules(Editable editable) {
      // Returns false without touching the tip when the fragment is detached or the tip view is
      // missing. The text is a title line followed by one line per enabled rule; offset tracks
      // where the next line starts so that each span covers exactly its own text. For example, a
      // 10-character title plus its newline leaves offset 11, a 12-character rule is spanned over
      // 11..23, and the next line starts at 24.
      if (this.getContext() != null && this.passwordTip != null) {
         String password = editable.toString();
         int titleRes;
         SpannableStringBuilder builder = new SpannableStringBuilder(this.getString(titleRes = AppResources.string.zm_signup_password_rule_title_597275))
               .append("\n");
         String title = this.getString(titleRes);
         Context context = this.getContext();
         int tipColorRes = AppResources.color.zm_signup_password_tip;
         // Colours only the title characters, not the newline after them.
         this.applyColorSpan(builder, 0, title, context.getColor(tipColorRes));
         Context matchContext;
         int matchColorRes;
         // While pristine, the match and not-match colours are both the neutral item colour, so
         // the rules appear without a verdict.
         if (this.isPristine) {
            matchContext = this.getContext();
            matchColorRes = AppResources.color.zm_signup_password_item_tip;
         } else {
            matchContext = this.getContext();
            matchColorRes = AppResources.color.zm_signup_password_match;
         }

         int matchColor = matchContext.getColor(matchColorRes);
         Context notMatchContext;
         int notMatchColorRes;
         if (this.isPristine) {
            notMatchContext = this.getContext();
            notMatchColorRes = AppResources.color.zm_signup_password_item_tip;
         } else {
            notMatchContext = this.getContext();
            notMatchColorRes = AppResources.color.zm_signup_password_not_match;
         }

         int notMatchColor = notMatchContext.getColor(notMatchColorRes);
         boolean pristine = this.isPristine;
         // The icons follow the same rule: dots while pristine, otherwise a valid or invalid icon
         // depending on whether the rule passes.
         int failIcon = pristine ? AppResources.drawable.zm_signup_password_dot : AppResources.drawable.zm_signup_password_invalid;
         int passIcon = pristine ? AppResources.drawable.zm_signup_password_dot : AppResources.drawable.zm_signup_password_valid;
         int offset = builder.length();
         // Builds the accessibility description: the title, then each rule that currently fails
         // (every rule while pristine), separated by spaces.
         StringBuilder description = new StringBuilder(this.getString(titleRes));
         description.append(" ");
         int minLength = this.minLength;
         boolean allMatched;
         // The length rule is checked with password.length(). It is the first term of allMatched;
         // each later enabled rule ANDs onto it.
         if (minLength > 0) {
            String lengthRule = this.getString(AppResources.string.zm_signup_password_rule_length_597275, Integer.valueOf(minLength));
            offset = this.appendRuleItem(builder, password.length() < this.minLength ? failIcon : passIcon, offset, lengthRule,
                  password.length() < this.minLength ? notMatchColor : matchColor);
            allMatched = password.length() >= this.minLength;
            if (password.length() < this.minLength || this.isPristine) {
               description.append(lengthRule);
               description.append(" ");
            }
         } else {
            // With no length rule, allMatched starts true, so only the other enabled rules decide
            // the result.
            allMatched = true;
         }

         if (this.numberRule) {
            String numberRule = this.getString(AppResources.string.zm_signup_password_rule_number_597275);
            offset = this.appendRuleItem(builder, PasswordRules.containsDigit(password) ? passIcon : failIcon, offset, numberRule,
                  PasswordRules.containsDigit(password) ? matchColor : notMatchColor);
            allMatched = allMatched && PasswordRules.containsDigit(password);
            if (!PasswordRules.containsDigit(password) || this.isPristine) {
               description.append(numberRule);
               description.append(" ");
            }
         }

         // Case mixing produces two lines, lowercase then uppercase. The offset returned for the
         // lowercase line becomes the start of the uppercase line. Both must pass for allMatched
         // to stay true.
         if (this.combineRule) {
            String lowercaseRule = this.getString(AppResources.string.zm_signup_password_rule_lowercase_597275);
            int lowercaseEnd = this.appendRuleItem(builder, PasswordRules.containsLowercase(password) ? passIcon : failIcon, offset, lowercaseRule,
                  PasswordRules.containsLowercase(password) ? matchColor : notMatchColor);
            String uppercaseRule = this.getString(AppResources.string.zm_signup_password_rule_uppercase_597275);
            offset = this.appendRuleItem(builder, PasswordRules.containsUppercase(password) ? passIcon : failIcon, lowercaseEnd, uppercaseRule,
                  PasswordRules.containsUppercase(password) ? matchColor : notMatchColor);
            allMatched = allMatched && PasswordRules.containsLowercase(password) && PasswordRules.containsUppercase(password);
            if (!PasswordRules.containsLowercase(password) || this.isPristine) {
               description.append(lowercaseRule);
               description.append(" ");
            }

            if (!PasswordRules.containsUppercase(password) || this.isPristine) {
               description.append(uppercaseRule);
               description.append(" ");
            }
         }

         // Passes when PasswordRules.containsSpecialChar finds a special character, using the same
         // icon, colour and description pattern as the rules above.
         if (this.specialRule) {
            String specialRule = this.getString(AppResources.string.zm_signup_password_rule_special_597275);
            offset = this.appendRuleItem(builder, PasswordRules.containsSpecialChar(password) ? passIcon : failIcon, offset, specialRule,
                  PasswordRules.containsSpecialChar(password) ? matchColor : notMatchColor);
            allMatched = allMatched && PasswordRules.containsSpecialChar(password);
            if (!PasswordRules.containsSpecialChar(password) || this.isPristine) {
               description.append(specialRule);
               description.append(" ");
            }
         }

         // Starts a separate section with its own heading in the title colour, after an extra
         // newline that leaves a blank line. Example: with offset 40 the newline sits at 40 and
         // the heading starts at 41; a 20-character heading plus its newline puts the item at 62.
         // The verdict is inverted here: finding consecutive characters is the failing case.
         if (this.consecutiveRule > 0) {
            builder.append("\n");
            int titleStart = offset + 1;
            String notContainTitle = this.getString(AppResources.string.zm_signup_password_rule_not_contain_title_597275);
            builder.append(notContainTitle).append("\n");
            this.applyColorSpan(builder, titleStart, notContainTitle, this.getContext().getColor(tipColorRes));
            int itemStart = titleStart + (notContainTitle.length() + 1);
            String notContainRule = this.getString(AppResources.string.zm_signup_password_rule_not_contain_597275, Integer.valueOf(this.consecutiveRule));
            boolean hasConsecutive = PasswordRules.hasConsecutiveChars(password, this.consecutiveRule, true);
            // The returned offset is not needed because this is the last line built.
            this.appendRuleItem(builder, hasConsecutive ? failIcon : passIcon, itemStart, notContainRule, hasConsecutive ? notMatchColor : matchColor);
            allMatched = allMatched && !hasConsecutive;
            if (hasConsecutive || this.isPristine) {
               // Nothing follows this part, so no trailing space is appended.
               description.append(notContainTitle).append(" ").append(notContainRule);
            }
         }

         this.passwordTip.setText(builder);
         // Adds 6 pixels of extra spacing between lines and keeps the spacing multiplier at 1.
         this.passwordTip.setLineSpacing(6.0F, 1.0F);
         // When every rule passes, the description becomes a single "all matched" string and the
         // visibility is left unchanged; hideTipTask does the hiding.
         if (allMatched) {
            this.passwordTip.setContentDescription(this.getString(AppResources.string.zm_signup_password_rule_all_matched_597275));
            return allMatched;
         }

         // 0 is View.VISIBLE. Any failing rule brings the tip back at once, even if hideTipTask
         // had hidden it.
         this.passwordTip.setVisibility(0);
         this.passwordTip.setContentDescription(description);
         return allMatched;
      }

      return false;
   }

   /**
    * Expects the text to be in the builder already at start. Flag 33 is
    * Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text appended later at the span's edges does not take on
    * the colour.
    */
   private void applyColorSpan(SpannableStringBuilder builder, int start, String text, int color) {
      builder.setSpan(new ForegroundColorSpan(color), start, text.length() + start, 33);
   }

   /**
    * Appends the text and a newline at the end of the builder, but places the spans from start.
    * This is only correct when start equals the builder's length before the append, which callers
    * keep by chaining the returned offset. DrawableMarginSpan draws the icon in the leading margin
    * with 10 pixels of padding. Returns the position just after the newline.
    */
   private int appendRuleItem(SpannableStringBuilder builder, int iconRes, int start, String text, int color) {
      Drawable icon = this.getResources().getDrawable(iconRes);
      builder.append(text).append("\n");
      builder.setSpan(new ForegroundColorSpan(color), start, text.length() + start, 33);
      builder.setSpan(new DrawableMarginSpan(icon, 10), start, text.length() + start, 33);
      return text.length() + start + 1;
   }

   public CreateAccountFragment() {
      // 1 is DialogFragment.STYLE_NO_TITLE, combined with the ZMDialog theme.
      this.setStyle(1, AppResources.style.ZMDialog);
   }

   private void autoLogin() {
      // Logs in with the stored email and the password bytes still in the field. When the
      // restriction helper reports that it handled the result, the waiting dialog is closed.
      // Otherwise the dialog stays up for the web-login outcome delivered through onPTAppEvent.
      if (LoginRestrictionUtils.showRestrictedLoginErrorDlgIfNeeded(ErrorMessageUtils.loginWithEmail(this.email, ErrorMessageUtils.getPasswordBytes(this.passwordEdit), true, Boolean.TRUE), false)) {
         this.dismissWaitingDialog();
      }
   }

   private boolean validateInput() {
      // Checks presence only, in the order password, first name, last name; the first empty field
      // shows one message and stops. The password rules are enforced separately, through the
      // enabled state of the create button.
      String password = this.passwordEdit.getText().toString();
      String firstName = BundleBuilder.getInputText(this.firstNameEdit);
      String lastName = BundleBuilder.getInputText(this.lastNameEdit);
      if (password.length() == 0) {
         this.showMessage(this.getString(AppResources.string.zm_signup_input_pwd_442801));
         return false;
      }

      if (firstName.length() == 0) {
         this.showMessage(this.getString(AppResources.string.zm_signup_input_firstname_442801));
         return false;
      }

      if (lastName.length() == 0) {
         this.showMessage(this.getString(AppResources.string.zm_signup_input_lastname_442801));
         return false;
      }

      return true;
   }

   private void initPasswordRules() {
      // The JSON is parsed only when no earlier call has stored a result.
      if (this.regularJson == null && !TextUtils.isEmpty(this.regular)) {
         try {
            this.regularJson = new JSONObject(this.regular);
         } catch (JSONException e) {
            // A parse failure only prints the stack trace and leaves regularJson null, which
            // selects the defaults below.
            e.printStackTrace();
         }
      }

      JSONObject json = this.regularJson;
      boolean enabled = true;
      // Values that are already set win over the JSON: a positive length or consecutive count is
      // kept, and a flag that is already true stays true. Missing keys read as 0 or false. For
      // example, {"lengthRule":10,"numberRule":true} on a fresh fragment gives length 10 with
      // digits required, and no case, special or consecutive rule. Because onCreateView calls this
      // every time, a rule enabled from the JSON is never turned off again.
      if (json != null) {
         int minLength = this.minLength;
         this.minLength = minLength <= 0 ? json.optInt("lengthRule", 0) : minLength;
         this.numberRule = this.numberRule || this.regularJson.optBoolean("numberRule", false);
         this.combineRule = this.combineRule || this.regularJson.optBoolean("combineRule", false);
         this.specialRule = !this.specialRule && !this.regularJson.optBoolean("specialRule", false) ? false : enabled;
         int consecutiveRule = this.consecutiveRule;
         this.consecutiveRule = consecutiveRule <= 0 ? this.regularJson.optInt("consecutiveRule", 0) : consecutiveRule;
      } else {
         // Defaults used without JSON: at least 8 characters, a digit, both letter cases, no
         // special-character rule, and a consecutive-character count of 4.
         this.minLength = 8;
         this.numberRule = true;
         this.combineRule = true;
         this.specialRule = false;
         this.consecutiveRule = 4;
      }
   }

   private void focusFirstName() {
      // Skipped when the fragment is detached or the view is gone, since the task runs 200 ms
      // after creation.
      Context context = this.getContext();
      if (context != null) {
         View view = this.firstNameEdit;
         if (view != null) {
            view.requestFocus();
            KeyboardUtils.showSoftKeyboard(context, this.firstNameEdit);
         }
      }
   }

   private void onClickCancel() {
      this.dismiss();
   }

   private void onClickCreateAccount() {
      // Disabling the button before submitting prevents a second submission. On success the button
      // is re-enabled in onNotifyVerifySignUpEmail; when the call is refused, or there is no login
      // app, it is re-enabled after the failure dialog.
      KeyboardUtils.hideSoftKeyboard(this.getActivity(), this.getView());
      if (!this.validateInput()) {
         return;
      }

      String firstName = BundleBuilder.getInputText(this.firstNameEdit);
      String lastName = BundleBuilder.getInputText(this.lastNameEdit);
      this.createAccountButton.setEnabled(false);
      // The password is read as bytes from the field rather than as a String.
      byte[] password = ErrorMessageUtils.getPasswordBytes(this.passwordEdit);
      LoginApp loginApp = this.loginApp;
      boolean submitted;
      if (loginApp != null) {
         submitted = loginApp.submitSignUpInfo(this.email, firstName, lastName, password, "", this.subscription);
      } else {
         submitted = false;
      }

      Logger2.i("CreateAccountFragment", "submitSignUpInfo: res = " + submitted);
      if (submitted) {
         this.showWaitingDialog();
         return;
      }

      this.showActivateFailedDialog();
      this.createAccountButton.setEnabled(true);
   }

   private void onClickShowPassword() {
      // Flips the flag and passes the new value on, so each tap alternates between plain and
      // masked text.
      this.updatePasswordVisibility(this.showPassword ^= true);
   }

   // Stores the new account's credentials encrypted when the credential manager is available.
   private void saveCredentials() {
      // Runs only on Android M (API 23) and later. The helper is attached to the host activity
      // when the context is a ZMActivity. Nothing is saved if the email or the password is empty,
      // if no context is available, or if either encoding comes back empty. An existing
      // CredentialStore instance is reused when there is one.
      if (ZmOsUtils.isAtLeastM()) {
         CredentialManagerHelper helper = CredentialManagerHelper.getInstance();
         if (this.getContext() instanceof ZMActivity) {
            helper.attach((ZMActivity) this.getContext());
         }

         if (helper.isEnabled()) {
            String account = this.email;
            int length = this.passwordEdit.length();
            if (!StringUtils.isEmpty(account) && length > 0) {
               CredentialStore store = CredentialStore.getInstance();
               if (store == null) {
                  store = new CredentialStore();
               }

               Context context = this.getContext();
               if (context != null) {
                  Context applicationContext = context.getApplicationContext();
                  if (applicationContext != null) {
                     byte[] password = ErrorMessageUtils.getPasswordBytes(this.passwordEdit);
                     String encryptedAccount = AccountCredentialUtil.encodeAccount(applicationContext, account, applicationContext.getPackageName());
                     String encryptedPassword = AccountCredentialUtil.encodePassword(applicationContext, password, applicationContext.getPackageName());
                     if (!StringUtils.isEmpty(encryptedAccount) && !StringUtils.isEmpty(encryptedPassword)) {
                        store.save(encryptedAccount, encryptedPassword);
                     }
                  }
               }
            }
         }
      }
   }

   private void showActivateFailedDialog() {
      // Uses the fragment manager from getFragmentManager, like showMessage.
      SimpleMessageDialog.newInstance(AppResources.string.zm_msg_activate_account_failed)
            .show(this.getFragmentManager(), SimpleMessageDialog.class.getName());
   }

   private void updatePasswordTip() {
      // Called from onResume. It recomputes passwordValid and the button state from the current
      // text, so the button matches the field even when the watcher has not run.
      EditText edit = this.passwordEdit;
      if (edit != null) {
         this.updateSubmitEnabled(this.passwordValid = this.refreshPasswordRules(edit.getText()));
      }
   }

   private void updateSubmitEnabled(boolean enabled) {
      this.createAccountButton.setEnabled(enabled);
   }

   private void updatePasswordVisibility(boolean visible) {
      // HideReturnsTransformationMethod shows the characters in plain text. The selection is moved
      // to the end after each switch so the cursor stays after the last character. The icon and
      // content description describe the action the next tap will perform.
      if (visible) {
         this.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
         this.passwordEdit.setSelection(this.passwordEdit.length());
         this.showPasswordButton.setBackgroundResource(AppResources.drawable.zm_signup_pwd_hide_icon);
         this.showPasswordButton.setContentDescription(this.getString(AppResources.string.zm_sign_create_account_hide_password_610388));
         return;
      }

      this.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
      this.passwordEdit.setSelection(this.passwordEdit.length());
      this.showPasswordButton.setBackgroundResource(AppResources.drawable.zm_signup_pwd_show_icon);
      this.showPasswordButton.setContentDescription(this.getString(AppResources.string.zm_sign_create_account_show_password_610388));
   }

   private void showMessage(String message) {
      SimpleMessageDialog.newInstance(message).show(this.getFragmentManager(), SimpleMessageDialog.class.getName());
   }

   private void showPrivacyDialog(@Nullable String url, @Nullable String title) {
      // Requires both a URL and a title. An existing GDPR dialog is dismissed first so that only
      // one is shown. Only a ZMActivity host can show the new dialog.
      if (!StringUtils.isEmpty(url) && !StringUtils.isEmpty(title)) {
         if (this.getActivity() != null) {
            ZMGDPRConfirmDialog dialog = ZMGDPRConfirmDialog.findDialog(this.getActivity().getSupportFragmentManager());
            if (dialog != null) {
               dialog.dismiss();
            }
         }

         if (this.getActivity() instanceof ZMActivity) {
            ZMGDPRConfirmDialog.show((ZMActivity) this.getActivity(), 1000, 1, title, url);
         }
      }
   }

   public void dismissWaitingDialog() {
      // Looks the dialog up by the same tag and in the same parent fragment manager that
      // showWaitingDialog uses. Does nothing when no dialog is showing, so it is safe to call from
      // every exit path.
      ZMDialogFragment fragment = (WaitingDialog) this.getParentFragmentManager()
            .findFragmentByTag("CreateAccount_Waiting");
      if (fragment != null) {
         fragment.dismiss();
      }
   }

   public boolean isConnecting() {
      // Uses the activity's support fragment manager. For a fragment added through open, this is
      // the same manager that holds the waiting dialog. A context that is not a ZMActivity is
      // reported as a ClassCastException and counts as not connecting.
      if (this.getContext() == null) {
         return false;
      }

      if (!(this.getContext() instanceof ZMActivity)) {
         ErrorReporter.report(new ClassCastException("CreateAccountFragment-> isConnecting: " + this.getContext()));
         return false;
      }

      FragmentManager fragmentManager = ((ZMActivity) this.getContext()).getSupportFragmentManager();
      if (fragmentManager == null) {
         return false;
      }

      return (WaitingDialog) fragmentManager.findFragmentByTag("CreateAccount_Waiting") != null;
   }

   public void showAuthFailedDialog() {
      // Shows nothing when no message resource exists for the error code. Dismissing the dialog
      // returns to the login UI and closes this fragment.
      int messageRes = ErrorMessageUtils.getLoginErrorRes(100);
      if (messageRes != 0) {
         String message = this.getResources().getString(messageRes);
         if (this.getContext() instanceof ZMActivity) {
            AuthFailedDialog.show((ZMActivity) this.getContext(), message, new DismissCallback() {
               @Override
               public void onDismiss() {
                  CreateAccountFragment.this.onAuthFailedDialogDismiss();
               }
            });
         }
      }
   }

   @Override
   public void NotifyUIToLogOut() {
      // Starts the logout, opens the welcome screen when the main service exists, and then closes
      // this fragment.
      LogoutHandler.getInstance().startLogout();
      IMainService service = this.mainService;
      if (service != null) {
         service.showWelcomeActivity(this.getActivity(), false, false);
      }

      this.dismiss();
   }

   @Override
   public void OnShowPrivacyDialog(String url, String title) {
      // The waiting dialog is closed first so that the privacy dialog is not hidden behind it.
      this.dismissWaitingDialog();
      this.showPrivacyDialog(url, title);
   }

   public void onAuthFailedDialogDismiss() {
      // Shows the login UI before this fragment finishes, so the user is not left without a
      // screen.
      LoginRestrictionUtils.showLoginUI(this.getActivity(), false);
      this.dismiss();
   }

   public void showWaitingDialog() {
      // Cancelable, and tagged "CreateAccount_Waiting"; isConnecting and dismissWaitingDialog rely
      // on that tag.
      WaitingDialog dialog = WaitingDialog.newInstance(AppResources.string.zm_msg_waiting, true);
      dialog.setCancelable(true);
      dialog.show(this.getParentFragmentManager(), "CreateAccount_Waiting");
   }

   @Override
   public void onNotifyVerifySignUpEmail(String requestId, int result, String errorMessage) {
      Logger2.i("CreateAccountFragment",
            new StringBuilder("onNotifyVerifySignUpEmail: requestId = ").append(requestId).append(" result=").append(result)
                  .append(" errorMessage = ").append(errorMessage).toString());
      // Result 0 starts the automatic login and records the sign-up, keeping the waiting dialog
      // up. Results 300 and 429 always close the dialog and show the message only when one is
      // given. Any other result closes the dialog only when there is a message to show. In every
      // case, success included, the create button is enabled again.
      if (result == 0) {
         this.autoLogin();
         ZoomLogEventTracking.eventTrackSignUp(this.email);
      } else if (result == 300) {
         this.dismissWaitingDialog();
         if (!TextUtils.isEmpty(errorMessage)) {
            this.showMessage(errorMessage);
         }
      } else if (result == 429) {
         this.dismissWaitingDialog();
         if (!TextUtils.isEmpty(errorMessage)) {
            this.showMessage(errorMessage);
         }
      } else if (!TextUtils.isEmpty(errorMessage)) {
         this.dismissWaitingDialog();
         this.showMessage(errorMessage);
      }

      this.createAccountButton.setEnabled(true);
   }

   @Override
   public void dismiss() {
      this.dismissWaitingDialog();
      KeyboardUtils.hideSoftKeyboard(this.getActivity(), this.getView());
      this.finishFragment(true);
   }

   @Override
   public void onClick(View view) {
      // Dispatches by view id to cancel, create and show-password. Clicks from any other view are
      // ignored.
      int id = view.getId();
      if (id == AppResources.ViewIds.btnCancel) {
         this.onClickCancel();
         return;
      }

      if (id == AppResources.ViewIds.btnCreateAccount) {
         this.onClickCreateAccount();
         return;
      }

      if (id == AppResources.ViewIds.zm_signup_pwd_show_btn) {
         this.onClickShowPassword();
      }
   }

   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
      // Inflated without a parent view. The name fields are prefilled from the arguments only on
      // first creation; after recreation the edit fields restore their own text and only the
      // show-password flag is read back.
      View view = inflater.inflate(AppResources.layout.zm_create_account_layout, null);
      this.cancelButton = (ImageButton) view.findViewById(AppResources.ViewIds.btnCancel);
      this.passwordEdit = (EditText) view.findViewById(AppResources.ViewIds.txtPassword);
      this.firstNameEdit = (EditText) view.findViewById(AppResources.ViewIds.txtFirstName);
      this.lastNameEdit = (EditText) view.findViewById(AppResources.ViewIds.txtLastName);
      this.createAccountButton = (Button) view.findViewById(AppResources.ViewIds.btnCreateAccount);
      this.showPasswordButton = (Button) view.findViewById(AppResources.ViewIds.zm_signup_pwd_show_btn);
      this.passwordTip = (ZMTextView) view.findViewById(AppResources.ViewIds.zm_signup_pwd_validation_tip);
      BaseBundle arguments = this.getArguments();
      if (arguments != null) {
         this.email = arguments.getString("email");
         this.regular = arguments.getString("regular");
         this.firstName = arguments.getString("firstName");
         this.lastName = arguments.getString("lastName");
         this.subscription = arguments.getBoolean("subscription");
      }

      if (savedInstanceState == null) {
         TextView firstNameView = this.firstNameEdit;
         if (firstNameView != null) {
            String name = this.firstName;
            if (name != null) {
               firstNameView.setText(name);
            }
         }

         TextView lastNameView = this.lastNameEdit;
         if (lastNameView != null) {
            String name = this.lastName;
            if (name != null) {
               lastNameView.setText(name);
            }
         }
      } else {
         this.showPassword = savedInstanceState.getBoolean("show_password_check", false);
      }

      // Either service lookup may return null. The main service is null-checked wherever it is
      // used, and loginApp stays null without the sign service, which makes account creation take
      // the failure path.
      this.mainService = ServiceLocator2.getInstance().getService(IMainService.class);
      IZmSignService signService = ServiceLocator2.getInstance().getService(IZmSignService.class);
      if (signService != null) {
         this.loginApp = signService.getLoginApp();
      }

      // The rules must be set before the watcher is attached and before onResume refreshes the
      // tip.
      this.initPasswordRules();
      this.cancelButton.setOnClickListener(this);
      this.createAccountButton.setOnClickListener(this);
      this.showPasswordButton.setOnClickListener(this);
      this.passwordEdit.addTextChangedListener(this.passwordWatcher);
      // Applies the restored or default visibility, along with the matching icon and description.
      this.updatePasswordVisibility(this.showPassword);
      // Focuses the first name and opens the keyboard 200 ms after the view is created.
      view.postDelayed(this.focusFirstNameTask, 200L);
      return view;
   }

   @Override
   public void onDataNetworkStatusChanged(boolean connected) {
      Logger2.i("CreateAccountFragment", "onDataNetworkStatusChanged");
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // A null token removes every pending callback and message, so hideTipTask cannot touch the
      // tip after destruction.
      this.handler.removeCallbacksAndMessages(null);
   }

   @Override
   public void onDestroyView() {
      // Removes the pending focus task and the password watcher before the view hierarchy is
      // released.
      View view = this.firstNameEdit;
      if (view != null) {
         view.removeCallbacks(this.focusFirstNameTask);
      }

      if (this.lastNameEdit != null) {
         this.passwordEdit.removeTextChangedListener(this.passwordWatcher);
      }

      super.onDestroyView();
   }

   @Override
   public void onNotifyNeedBindPasskey(boolean required) {
      Logger2.i("CreateAccountFragment", "onNotifyNeedBindPasskey");
      if (this.getActivity() != null) {
         if (!(this.getContext() instanceof ZMActivity)) {
            ErrorReporter.report(new ClassCastException("CreateAccountFragment-> onNotifyNeedBindPasskey: " + this.getContext()));
            return;
         }

         this.dismissWaitingDialog();
         if (this.getActivity() instanceof ZMActivity) {
            ZmSignInBindActivity.show((ZMActivity) this.getActivity(), 100, 2, required);
         }
      }
   }

   @Override
   public void onNotifyNeedBindPhone() {
      // Same checks and order as the passkey variant, but the bind screen opens with mode 1 and
      // false.
      Logger2.i("CreateAccountFragment", "onNotifyNeedBindPhone");
      if (this.getActivity() != null) {
         if (!(this.getContext() instanceof ZMActivity)) {
            ErrorReporter.report(new ClassCastException("CreateAccountFragment-> onNotifyNeedBindPhone: " + this.getContext()));
            return;
         }

         this.dismissWaitingDialog();
         if (this.getActivity() instanceof ZMActivity) {
            ZmSignInBindActivity.show((ZMActivity) this.getActivity(), 100, 1, false);
         }
      }
   }

   @Override
   public void onPTAppCustomEvent(int event, long result) {
      // Only logs; custom events do not change the form.
      Logger2.i("CreateAccountFragment", androidx.core.content.a.g(event, result, "onPTAppCustomEvent event = ", " result = "));
   }

   @Override
   public void onPTAppEvent(int event, long result) {
      Logger2.i("CreateAccountFragment", androidx.core.content.a.g(event, result, "onPTAppEvent: event = ", " result = "));
      // Event 0 forwards the result to sinkWebLogin, event 38 shows the auth-failed dialog, and
      // every other event is only logged.
      if (event != 0) {
         if (event != 38) {
            return;
         }

         this.showAuthFailedDialog();
         return;
      }

      this.sinkWebLogin(result);
   }

   @Override
   public void onPause() {
      // Removes the same six listeners that onResume adds, so the fragment gets no callbacks while
      // paused.
      super.onPause();
      IMainService service = this.mainService;
      if (service != null) {
         service.removeNotifySignUpListener(this);
         this.mainService.removePTUIListener(this);
         this.mainService.removeGDPRListener(this);
         this.mainService.removeLoginFailListener(this);
         this.mainService.removeNotifyNeedBindPhoneListener(this);
         this.mainService.removeNotifyNeedBindPassKeyListener(this);
      }
   }

   @Override
   public void onResume() {
      // The tip is refreshed before the listeners are re-registered.
      super.onResume();
      this.updatePasswordTip();
      IMainService service = this.mainService;
      if (service != null) {
         service.addNotifySignUpListener(this);
         this.mainService.addPTUIListener(this);
         this.mainService.addGDPRListener(this);
         this.mainService.addLoginFailListener(this);
         this.mainService.addNotifyNeedBindPhoneListener(this);
         this.mainService.addNotifyNeedBindPassKeyListener(this);
      }
   }

   @Override
   public void onSaveInstanceState(@NonNull Bundle outState) {
      super.onSaveInstanceState(outState);
      // Writes the flag only once the view has been created, under the key that onCreateView reads
      // back.
      if (this.showPasswordButton != null) {
         outState.putBoolean("show_password_check", this.showPassword);
      }
   }

   @Override
   public void onShowPasswordExpiredDialog(String message) {
      // The waiting dialog is closed before the expiry dialog is shown. Nothing is shown unless
      // the host is a ZMActivity.
      this.dismissWaitingDialog();
      if (this.getActivity() instanceof ZMActivity) {
         PvarExpiredDialog.showDialog((ZMActivity) this.getActivity(), message);
      }
   }

   @Override
   public void onStart() {
      super.onStart();
   }

   public void onWebLogin(long result) {
      Logger2.e("CreateAccountFragment", "onWebLogin, result=%d", Long.valueOf(result));
      // Result 0 means success: credentials are saved and four stored preference flags are reset
      // to false. Home then opens with the typed names when an email is present and both name
      // fields exist; otherwise it opens with launchHome(true).
      if (result == 0L) {
         this.saveCredentials();
         PreferenceUtil.saveBooleanValue("timed_chat", false);
         PreferenceUtil.saveBooleanValue("timed_chat_mynote", false);
         PreferenceUtil.saveBooleanValue("out_of_storage_alert", false);
         PreferenceUtil.saveBooleanValue("first_login", false);
         if (TextUtils.isEmpty(this.email)) {
            ErrorMessageUtils.launchHome(this.getContext(), true);
            return;
         }

         EditText firstNameView = this.firstNameEdit;
         if (firstNameView != null && firstNameView.getText() != null) {
            EditText lastNameView = this.lastNameEdit;
            if (lastNameView != null && lastNameView.getText() != null) {
               String firstName = BundleBuilder.getInputText(this.firstNameEdit);
               String lastName = BundleBuilder.getInputText(this.lastNameEdit);
               ErrorMessageUtils.launchHomeWithName(this.getContext(), firstName, lastName, "sign_up");
               return;
            }
         }

         ErrorMessageUtils.launchHome(this.getContext(), true);
         return;
      }

      // Failures are handled here only if the sign-in restriction check did not consume them, the waiting dialog
      // is still showing, and the main service exists. Otherwise this method does nothing.
      if (!LoginRestrictionUtils.showRestrictedLoginErrorDlgIfNeeded((int) result, false) && this.isConnecting() && this.mainService != null) {
         LoginApp loginApp = this.loginApp;
         if (loginApp != null) {
            // The login type is read once and reused for the error message below.
            int ptLoginType = loginApp.getPTLoginType();
            // Logs out unless the login type is real-name and the real-name dialog was actually
            // shown; in that case the session is kept for that dialog.
            if (!ErrorMessageUtils.isRealNameLoginType(this.loginApp.getPTLoginType()) || !ZMLoginForRealNameDialog.showIfNeeded((ZMActivity) this.getContext())) {
               Logger2.e("CreateAccountFragment", "onWebLogin, logout result=%d", Long.valueOf(result));
               this.loginApp.logout(0);
            }

            this.dismissWaitingDialog();
            // The waiting dialog is always closed here. Result 407 additionally suppresses the
            // failure dialog, as does a host that is not a ZMActivity.
            if (result != 407L && this.getContext() instanceof ZMActivity) {
               String message = ErrorMessageUtils.getLoginErrorMessage(this.getContext(), result, ptLoginType);
               AuthFailedDialog.show((ZMActivity) this.getContext(), message, new DismissCallback() {
                  @Override
                  public void onDismiss() {
                     CreateAccountFragment.this.onAuthFailedDialogDismiss();
                  }
               });
            }
         }
      }
   }
}

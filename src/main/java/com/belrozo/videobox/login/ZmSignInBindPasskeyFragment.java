/*
 * Lets the user create a passkey, skip, or decline, and drives a two-step enrollment. Next asks
 * the login app for credential creation options. The reply hands the options to PasskeyManager,
 * whose success callback sends serialized enrollment parameters to enrollPasskey, and
 * onEnrollPasskeyDone finishes the flow. mIsCreatingPasskey blocks a second run while one is in
 * flight and is cleared on each failure path and on enrollment completion. Service listeners
 * registered in onCreateView are removed in onDestroyView, which also cancels any pending passkey
 * operation. Back, skip and decline all call skipBind and move to the next page.
 */
package com.belrozo.videobox.login;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.Html;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.prism.toast.ZMPrismToast;
import us.zoom.proguard.CredentialCreationOptionsListener;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.EnrollPasskeyListener;
import us.zoom.proguard.ErrorMessageUtils;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.StringUtils;
import us.zoom.telemetry.jni.TelemetryHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;

public class ZmSignInBindPasskeyFragment extends ZMFragment implements View.OnClickListener, CredentialCreationOptionsListener, EnrollPasskeyListener {
    private static final String TAG = "ZmSignInBindPasskeyFragment";

    /**
     * mNotInterestBtn is shown only when the not-interest argument is true.
     */
    private Button mNextBtn, mSkipBtn, mNotInterestBtn;

    /**
     * This default is kept when no arguments are given. gotoNextPage treats only the value 100 as
     * a free account, so the default is not one.
     */
    private int mSnsType = 102;
    private boolean mShowNotInterest = false;

    @Nullable
    private IMainService mainService;
    /**
     * Stays null when the sign service is missing. Every use checks it first.
     */
    private LoginApp zmLoginApp;

    // PasskeyManager实例
    private PasskeyManager mPasskeyManager;
    /**
     * Set when Next sends the options request. Cleared on every failure and when enrollment
     * reports back, so Next can be tapped again.
     */
    private boolean mIsCreatingPasskey = false;

    /**
     * Kept so onDestroyView can cancel a passkey creation still in progress. The creation
     * callbacks set it back to null.
     */
    private CancellationSignal mCurrentCancellationSignal;

    private void initViews(View view) {
        mNextBtn = view.findViewById(R.id.btnNext);
        mSkipBtn = view.findViewById(R.id.btnSkipBind);
        mNotInterestBtn = view.findViewById(R.id.btnNotInterest);

        if (mNotInterestBtn != null) {
            // A null button is left alone here.
            mNotInterestBtn.setVisibility(mShowNotInterest ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Used as the toast action in showPasskeyTimeoutError. It does nothing once the fragment has
     * lost its activity.
     */
    private void openLink(String url, View view) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            DisplayUtils.openUrl(activity, url);
        }
    }

    /**
     * Relies on initViews having found all three buttons.
     */
    private void setupClickListeners() {
        mNextBtn.setOnClickListener(this);
        mSkipBtn.setOnClickListener(this);
        mNotInterestBtn.setOnClickListener(this);
    }

    private void showWaiting() {
        if (!isAdded() || getActivity() == null) {
            Logger2.warn(TAG, "Fragment not attached, cannot show waiting dialog");
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        // Tagged with the class name so dismissWaiting can find this dialog again.
        WaitingDialog.newInstance(R.string.zm_msg_waiting).show(fragmentManager, WaitingDialog.class.getName());
    }

    public void dismissWaiting() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        // Does nothing when no waiting dialog is showing, so it is safe to call on every result
        // path.
        WaitingDialog waitingDialog = (WaitingDialog) fragmentManager.findFragmentByTag(WaitingDialog.class.getName());
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
    }

    public void trackClientLog(int eventType, int errorCode, String extendParam) {
        // Only the event type, error code and extra text vary between calls. The other three
        // values are the same for every event this fragment sends. Type 13 is sent around fetching
        // options and starting creation, 14 after the platform creation result, and 12 when
        // enrollment reports back.
        TelemetryHelper.getInstance().trackClientV2LogTrace(
                eventType,
                1,
                84,
                115,
                errorCode,
                extendParam
        );
    }

    /**
     * Back behaves exactly like the skip button: skipBind is called and the next page opens, so
     * the activity never pops this screen itself.
     */
    public void onBackPressed() {
        // 当返回键按下时，执行跳过绑定操作
        onClickSkipBind();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnNext) {
            onClickNext();
        } else if (id == R.id.btnSkipBind) {
            onClickSkipBind();
        } else if (id == R.id.btnNotInterest) {
            onClickNotInterest();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.zm_fragment_passkey_for_bind, null, false);

        // Services are resolved each time a view is created, so a recreated view picks up the
        // current instances.
        mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        IZmSignService zmSignService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        if (zmSignService != null) {
            zmLoginApp = zmSignService.getLoginApp();
        }

        if (mainService != null) {
            // These registrations follow the view's lifetime and are removed in onDestroyView.
            mainService.addOnGetCredentialCreationOptionsDoneListener(this);
            mainService.addOnEnrollPasskeyDoneListener(this);
        }

        Bundle args = getArguments();
        if (args != null) {
            mSnsType = args.getInt("login_sns_type", 102);
            mShowNotInterest = args.getBoolean("login_bind_not_interest", false);
        }

        initViews(view);

        // A fresh manager is made for each view. It is nulled in onDestroyView, and
        // createPasskeyWithAndroid checks for that.
        mPasskeyManager = new PasskeyManager();

        setupClickListeners();

        return view;
    }

    @Override
    public void onDestroyView() {
        if (mainService != null) {
            mainService.removeOnGetCredentialCreationOptionsDoneListener(this);
            mainService.removeOnEnrollPasskeyDoneListener(this);
        }
        // 取消正在进行的Passkey操作
        if (mCurrentCancellationSignal != null) {
            // Cancels a creation still waiting on the platform, so it cannot report back to a view
            // that is gone.
            mCurrentCancellationSignal.cancel();
            mCurrentCancellationSignal = null;
        }

        mPasskeyManager = null;

        super.onDestroyView();
    }


    @Override
    public void onEnrollPasskeyDone(int result, String errorMessage) {
        Logger2.info(TAG, "onEnrollPasskeyDone: result=" + result + ", errorMessage=" + errorMessage);
        // The result is handled inside an event task, and the work runs only when the target is
        // this fragment type.
        getNonNullEventTaskManagerOrThrowException().post("onEnrollPasskeyDone",
                new EventTask("onEnrollPasskeyDone") {
                    @Override
                    public void run(@NonNull EventTarget target) {
                        if (target instanceof ZmSignInBindPasskeyFragment) {
                            processEnrollPasskeyDone(result, errorMessage);
                        }
                    }
                });

    }

    @Override
    public void onGetCredentialCreationOptionsDone(@NonNull PTAppProtos.CredentialCreationOptionsResultProto result) {
        Logger2.info(TAG, "onGetCredentialCreationOptionsDone: result=" + result.toString());
        getNonNullEventTaskManagerOrThrowException().post("onGetCredentialCreationOptionsDone",
                new EventTask("onGetCredentialCreationOptionsDone") {
                    @Override
                    public void run(@NonNull EventTarget target) {

                        if (target instanceof ZmSignInBindPasskeyFragment) {
                            processCredentialCreationOptionsDone(result);
                        }
                    }
                });

    }

    private void onClickNext() {
        // Returns without feedback while a run is in progress, when the main service is missing,
        // or when checkNetWork fails.
        if (mIsCreatingPasskey || mainService == null || !mainService.checkNetWork(this)) {
            return;
        }

        if (zmLoginApp != null) {
            // Set before the request so a second tap during the round trip is ignored. Reset if
            // the request could not be sent.
            mIsCreatingPasskey = true;

            boolean hasLoad = zmLoginApp.getCredentialCreationOptions();
            if (!hasLoad) {
                mIsCreatingPasskey = false;
                Logger2.error(TAG, "getCredentialCreationOptions fail");
                return;
            }

            // The waiting dialog appears only after the request was accepted.
            // processCredentialCreationOptionsDone dismisses it.
            showWaiting();
        }
    }

    // 处理CredentialCreationOptionsResult
    private void processCredentialCreationOptionsDone(@NonNull PTAppProtos.CredentialCreationOptionsResultProto result) {
        // The options wait is over whatever the result, so the dialog is dismissed first.
        dismissWaiting();
        int errorCode = result.getResultCode();

        // On code 0 the flag stays set, because the flow continues into platform passkey creation.
        if (errorCode == 0) {
            // 使用PasskeyManager创建Passkey
            createPasskeyWithAndroid(result);
        } else if (errorCode == 5606) {
            // Code 5606 shows the server's message through the link-aware toast. An empty message
            // shows nothing and is only logged.
            mIsCreatingPasskey = false;
            String errorMessage = StringUtils.safeString(result.getErrorMessage());
            if (!StringUtils.isEmpty(errorMessage)) {
                if (getContext() != null) {
                    showPasskeyTimeoutError(errorMessage);
                }
            }

            trackClientLog(13, errorCode, errorMessage);
        } else {
            // Any other nonzero code ends the run and shows the server message as a plain toast.
            mIsCreatingPasskey = false;
            if (getContext() != null) {
                ZMPrismToast.show(
                        getContext(),
                        StringUtils.safeString(result.getErrorMessage())
                );
            }
            trackClientLog(13, errorCode, StringUtils.safeString(result.getErrorMessage()));
        }
    }

    /**
     * 使用PasskeyManager创建Passkey
     */
    private void createPasskeyWithAndroid(@NonNull final PTAppProtos.CredentialCreationOptionsResultProto params) {
        // Each early exit here clears the flag so Next works again, and it is logged with error
        // code 0.
        if (mPasskeyManager == null) {
            Logger2.error(TAG, "PasskeyManager is null");
            mIsCreatingPasskey = false;

            trackClientLog(13, 0, "PasskeyManager is null");
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            mIsCreatingPasskey = false;

            trackClientLog(13, 0, "activity is null");
            return;
        }

        // 创建CancellationSignal用于取消操作
        mCurrentCancellationSignal = new CancellationSignal();

        // 使用PasskeyManager创建Passkey
        mPasskeyManager.createPasskey(
                activity,
                params,
                mCurrentCancellationSignal,
                new PasskeyManager.CreatePasskeyCallback() {
                    // The platform succeeded, so nothing is left to cancel. The flag stays set
                    // until enrollment reports back.
                    @Override
                    public void onSuccess(@NonNull PTAppProtos.EnrollPasskeyParamsProto enrollParams) {
                        mCurrentCancellationSignal = null;

                        getNonNullEventTaskManagerOrThrowException().post("createPasskeyOnSuccess",
                                new EventTask("createPasskeyOnSuccess") {
                                    @Override
                                    public void run(@NonNull EventTarget target) {
                                        if (!(target instanceof ZmSignInBindPasskeyFragment)) {
                                            return;
                                        }
                                        ZmSignInBindPasskeyFragment fragment = (ZmSignInBindPasskeyFragment) target;
                                        // The enrollment parameters are sent to the login app as
                                        // their serialized protobuf bytes.
                                        byte[] serialized = enrollParams.toByteArray();

                                        LoginApp zmLoginApp = fragment.zmLoginApp;
                                        if (zmLoginApp != null) {
                                            // true means the request was sent, and the waiting
                                            // dialog stays up until onEnrollPasskeyDone. false
                                            // ends the run at once.
                                            boolean res = zmLoginApp.enrollPasskey(serialized);
                                            if (res) {
                                                fragment.showWaiting();
                                            } else {
                                                fragment.mIsCreatingPasskey = false;
                                            }

                                            trackClientLog(14, res ? 0 : 1, "enrollPasskey result is " + res);
                                        } else {
                                            fragment.mIsCreatingPasskey = false;

                                            trackClientLog(14, 1, "zmLoginApp is null");
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(@NonNull CreateCredentialException code) {
                        // The flags are cleared right away, before the message is posted, so Next
                        // is usable again even if the task runs later.
                        mCurrentCancellationSignal = null;
                        mIsCreatingPasskey = false;

                        getNonNullEventTaskManagerOrThrowException().post("createPasskeyOnError",
                                new EventTask("createPasskeyOnError") {
                                    @Override
                                    public void run(@NonNull EventTarget target) {
                                        if (!(target instanceof ZmSignInBindPasskeyFragment)) {
                                            return;
                                        }

                                        String message = code.getMessage();
                                        String tipMessage;
                                        // The platform's message, when present, is added in
                                        // parentheses after the standard failure text. For
                                        // example, a message "x" gives "<failure text>(x)".
                                        if (StringUtils.isEmpty(message)) {
                                            tipMessage = getString(R.string.zm_signin_passkey_add_fail_tip_1001615);
                                        } else {
                                            tipMessage = getString(R.string.zm_signin_passkey_add_fail_tip_1001615) + "(" + message + ")";
                                        }
                                        if (getContext() instanceof ZMActivity) {
                                            ZMPrismToast.show(getContext(), tipMessage);
                                        }

                                        trackClientLog(14, 1, tipMessage);

                                        Logger2.error(TAG, "createPasskeyWithAndroid fail=" + code.toString());
                                    }
                                });
                    }
                }
        );

        // Logged as soon as createPasskey has been called, before any outcome is known.
        trackClientLog(13, 0, "");
    }

    private void onClickNotInterest() {
        if (zmLoginApp != null) {
            // Same as skip, except the second argument is true.
            zmLoginApp.skipBind(true, true);
        }

        gotoNextPage();
    }

    private void gotoNextPage() {
        ActivityLauncher.prepare();
        // The sns type decides which next page opens: 100 counts as a free account and any other
        // value does not.
        boolean isFreeAccount = mSnsType == 100;
        ErrorMessageUtils.showNextPage(getContext(), isFreeAccount);
    }

    private void onClickSkipBind() {
        if (zmLoginApp != null) {
            zmLoginApp.skipBind(true, false);
        }

        gotoNextPage();
    }

    private void processEnrollPasskeyDone(int result, String errorMessage) {
        // The wait ends and the flag is cleared for every result, successful or not.
        dismissWaiting();
        trackClientLog(
                12,
                result, errorMessage);

        mIsCreatingPasskey = false;
        // Without a login app nothing is shown and no navigation happens. Only the telemetry is
        // sent.
        if (zmLoginApp != null) {
            if (result == 0) {
                // The login app is told about the enrollment before the next page opens. The
                // success toast follows.
                zmLoginApp.onPasskeyEnrolled();

                gotoNextPage();

                if (getContext() instanceof ZMActivity) {
                    ZMPrismToast.show(getContext(), R.string.zm_signin_passkey_add_successfully_tip_1001615);
                }
            } else {
                // An empty server message falls back to the standard failure text.
                String showDialogMessage = StringUtils.isEmpty(errorMessage) ? getString(R.string.zm_signin_passkey_add_fail_tip_1001615) : errorMessage;
                if (getContext() instanceof ZMActivity) {
                    ZMPrismToast.show(getContext(), StringUtils.safeString(showDialogMessage));
                }
            }
        }
    }

    private void showPasskeyTimeoutError(@NonNull String errorMessage) {
        if (getContext() == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        // The server message is treated as HTML. For example, "Timed out. <a href=\"u\">Retry</a>"
        // gives the text "Timed out. Retry", the link "u" and the anchor "Retry".
        CharSequence displayText = Html.fromHtml(errorMessage, Html.FROM_HTML_MODE_LEGACY);
        String linkUrl = null;
        String linkAnchorText = null;
        if (displayText instanceof Spannable) {
            Spannable spannable = (Spannable) displayText;
            URLSpan[] spans = spannable.getSpans(0, displayText.length(), URLSpan.class);
            // Only the first link is used. Any further links stay as plain text in the message.
            if (spans.length > 0) {
                URLSpan span = spans[0];
                linkUrl = span.getURL();
                int start = spannable.getSpanStart(span);
                int end = spannable.getSpanEnd(span);
                // An anchor is kept only when the span covers a non-empty range.
                if (start >= 0 && end > start) {
                    linkAnchorText = spannable.subSequence(start, end).toString();
                }
            }
        }

        String mainMessage = displayText.toString();
        // The toast shows the whole plain text, anchor words included. The action is added only
        // when both the link and its anchor are non-empty.
        ZMPrismToast toast = ZMPrismToast.make(getContext(), mainMessage, 0);
        if (!StringUtils.isEmpty(linkUrl) && !StringUtils.isEmpty(linkAnchorText)) {
            final String url = linkUrl;
            toast.setAction(linkAnchorText, view -> openLink(url, view));
        }

        toast.setDuration(2);
        toast.show();
    }

}

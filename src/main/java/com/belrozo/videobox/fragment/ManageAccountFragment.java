/*
 * Shows the signed-in user's account screen: avatar, name, email, an account-type badge, and rows
 * for updating the password, managing an upgraded plan and deleting the account. onCreateView
 * inflates the layout, wires the click handlers, caches the views and looks up the main service.
 * onViewCreated then registers a listener with that service and fills the views. onDestroyView
 * removes the listener. refreshAccountInfo reads the current account from the sign service's
 * LoginApp, and runs again whenever the listener receives events 0, 12 or 9. Closing either
 * dismisses the dialog or finishes the host activity, depending on how the fragment is shown.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.billing.PriceFormatter;
import com.belrozo.videobox.fragment.tablet.settings.PasswordEditDialogFragment;
import com.belrozo.videobox.view.AvatarView;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.model.UserAccount;
import us.zoom.prism.badge.TextBadgeDrawable;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.AppSettingsOpener;
import us.zoom.proguard.ErrorMessageUtils;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PTUIListener;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZmViewWrapper;

public class ManageAccountFragment extends ZMDialogFragment {

    /**
     * Used as the log tag in every Logger2 call in this class.
     */
    public static final String DIALOG_TAG = "ManageAccountDialogFragment";

    /**
     * The view fields below are cached in onCreateView and written by refreshAccountInfo, which
     * checks each one for null before using it.
     */
    @Nullable
    private AvatarView avatarView;

    @Nullable
    private TextView nameView;

    @Nullable
    private TextView emailView;

    @Nullable
    private ImageView userTypeMarkView;

    /**
     * Set at the end of onCreateView, and read afterwards to add and remove the listener and to
     * check that the main board is initialized; while it is null the account views are never
     * filled.
     */
    @Nullable
    private IMainService mainService;

    /**
     * Opens the screen through SimpleActivity with an empty argument bundle; the numeric arguments
     * are passed as they stand.
     */
    public static void showAsActivity(Fragment fragment) {
        Logger2.e(DIALOG_TAG, "showAsActivity");
        Bundle args = new Bundle();
        SimpleActivity.show(
                fragment,
                ManageAccountFragment.class.getName(),
                args,
                0,
                3,
                false,
                0
        );
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        final View view = inflater.inflate(R.layout.zm_manage_account, container, false);
        ZMPrismLinearLayout rootLayout = view.findViewById(R.id.rootLayout);
        // Clips the root layout's children to its outline, so they cannot draw past the root's
        // background shape.
        rootLayout.setClipToOutline(true);
        ZmViewWrapper.setOnClickListener(view.findViewById(R.id.optionDeleteAccount), v -> {
            showDeleteAccountDialog();
        });
        ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);
        if (topBar != null) {
            Context context = ZmBaseApplication.getInstance();
            boolean isTablet = ZmDeviceUtils.isTabletNew(context);
            if (isTablet) {
                // Tablets get navigation action 2; onBack and onCancel both call finishSelf, so
                // either action the bar shows closes the screen.
                topBar.setNavigationAction(2);
            }
            topBar.setActionListener(new ZMPrismDefaultTopBar.ZMTopBarActionListener() {
                @Override
                public void onBack() {
                    finishSelf();
                }

                @Override
                public void onCancel() {
                    finishSelf();
                }
            });
        }

        this.avatarView = view.findViewById(R.id.avatarView);
        this.nameView = view.findViewById(R.id.nameText);
        this.emailView = view.findViewById(R.id.emailText);
        this.userTypeMarkView = view.findViewById(R.id.userTypeMarkImage);

        View passwordItem = view.findViewById(R.id.updatePasswordLayout);
        // When no sign service is found, getLoginType returns 102, and ErrorMessageUtils decides
        // from that type whether the password row is hidden.
        int type = getLoginType();
        ZmViewWrapper.setVisibility(passwordItem,
                (ErrorMessageUtils.isPasswordUnavailable(type) ? View.GONE : View.VISIBLE));
        ZmViewWrapper.setOnClickListener(passwordItem, v -> {
            openPasswordEdit();
        });

        View upgradedAccountItem = view.findViewById(R.id.upgradedAccountLayout);
        // The upgraded-account row is shown only for upgraded accounts; its click starts the
        // subscription plan screen with new-task and reorder-to-front flags and FROM_MEETING_TAG
        // set to false.
        boolean isUpgradedAccount = PriceFormatter.isUpgradedAccount();
        ZmViewWrapper.setVisibility(upgradedAccountItem, (isUpgradedAccount ? View.VISIBLE : View.GONE));
        ZmViewWrapper.setOnClickListener(upgradedAccountItem, v -> {
            BridgeRouter.build("/zsignin/activity/subscriptionplan")
                    .withTaskRecordFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    .withBoolean("FROM_MEETING_TAG", false)
                    .navigate(v.getContext());
        });

        // Must be set here, because onViewCreated runs after onCreateView and relies on this field
        // to register the listener.
        this.mainService = ServiceLocator2.getInstance().getService(IMainService.class);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so events that arrive after the view is
        // destroyed no longer call refreshAccountInfo.
        if (this.mainService != null) {
            this.mainService.removePTUIListener(mainBoardListener);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener is registered before the first refresh, so later account events keep the
        // views current.
        if (this.mainService != null) {
            this.mainService.addPTUIListener(mainBoardListener);
        }

        refreshAccountInfo();
    }

    /**
     * When shown as a dialog, only the dialog is dismissed; otherwise the fragment fills its own
     * activity, so finishing that activity closes the screen. Nothing happens if the fragment is
     * detached and has no activity.
     */
    private void finishSelf() {
        if (getShowsDialog()) {
            dismiss();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    private void openPasswordEdit() {
        // Tablets open the password editor as a dialog in fragment manager type 1; phones push
        // PasswordEditFragment from this fragment.
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            PasswordEditDialogFragment.showPasswordEditDialog(getFragmentManagerByType(1));
        } else {
            PasswordEditFragment.show(this);
        }
    }

    /**
     * Returns the PT login type from LoginApp, and 102 when the sign service is unavailable.
     */
    private int getLoginType() {
        IZmSignService zmSignService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        if (zmSignService != null) {
            LoginApp loginApp = zmSignService.getLoginApp();
            return loginApp.getPTLoginType();
        }
        return 102;
    }

    private void showDeleteAccountDialog() {
        Logger2.e(DIALOG_TAG, "onClickDeleteAccount");
        Context context = getContext();
        // Returns silently when the fragment has no context, because the dialog builder needs one.
        if (context == null) {
            return;
        }
        Resources res = getResources();
        String title = res.getString(R.string.zm_btn_delete_account_559467);
        String message = res.getString(R.string.zm_btn_delete_confirm_text_559467);
        // Cancel and a touch outside the dialog both just close it; only the positive button goes
        // on to openTerminateAccountUrl.
        new ZmAlertDialog.AlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setDefaultButtons()
                .setCanceledOnTouchOutside(true)
                .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .setPositiveButton(R.string.zm_btn_delete_from_web_559467, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openTerminateAccountUrl();
                    }
                })
                .create()
                .show();
    }

    /**
     * The URL starts empty, so a missing main service leads to the isEmpty check and no page is
     * opened; otherwise the URL from the service is logged and opened.
     */
    private void openTerminateAccountUrl() {
        String url = "";
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null) {
            url = mainService.getTerminateAccountUrl();
        }
        Logger2.e(DIALOG_TAG, "onClickDeleteAccount newUrl =" + url);
        if (!StringUtils.isEmpty(url)) {
            AppSettingsOpener.openUrl(getContext(), url);
        }
    }

    /**
     * Checks run in order, and the first match wins: with a non-empty account URL, a gov URL gives
     * GOV, or else isDod gives DOD; after that, licensed users get ON_PREM or LICENSED, and
     * everyone else gets BASIC. For example, an empty URL with a licensed user who is not on-prem
     * gives LICENSED. DOD is only possible when the URL is non-empty.
     */
    private MarkType resolveMarkType(@NonNull LoginApp loginApp, @NonNull UserAccount account) {
        // 1. check domain type from url
        if (!TextUtils.isEmpty(account.url)) {
            if (loginApp.isGovUrl(account.url)) {
                return MarkType.GOV;
            } else if (loginApp.isDod()) {
                return MarkType.DOD;
            }
        }

        // 2. check account type
        if (loginApp.isLicensedUser()) {
            return loginApp.isOnPremUser() ? MarkType.ON_PREM : MarkType.LICENSED;
        } else {
            return MarkType.BASIC;
        }
    }

    private void refreshAccountInfo() {
        // Does nothing until the main board is initialized; a later event from mainBoardListener
        // retries the refresh.
        if (this.mainService == null || !this.mainService.isMainBoardInitialized()) {
            return;
        }

        IZmSignService zmSignService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        LoginApp loginApp = null;
        UserAccount account = null;
        if (zmSignService != null) {
            loginApp = zmSignService.getLoginApp();
            account = loginApp.getCurrentAccount();
        }

        // Without a sign service or a current account, the views keep whatever they showed before.
        if (loginApp == null || account == null) {
            return;
        }

        if (this.avatarView != null) {
            // The avatar is built from the user name and jid, with the avatar URL as its image
            // path.
            final AvatarView.Params params = new AvatarView.Params(0, true);
            params.setName(account.userName, account.jid)
                    .setPath(account.avatarUrl);
            this.avatarView.setParams(params);
        }

        ZmViewWrapper.wrapText(this.nameView).setText(account.userName);

        ZmViewWrapper.wrapText(this.emailView).setText(account.email);

        if (this.userTypeMarkView != null) {
            Context context = this.userTypeMarkView.getContext();
            // The badge is drawn as a neutral text badge showing markType.textId, while descId
            // becomes the content description that accessibility services read.
            TextBadgeDrawable drawable = new TextBadgeDrawable(this.userTypeMarkView.getContext());
            drawable.setStyle(TextBadgeDrawable.BadgeColors.NeutralBadgeColors.INSTANCE);
            MarkType markType = resolveMarkType(loginApp, account);
            drawable.setText(context.getString(markType.textId));
            this.userTypeMarkView.setContentDescription(context.getString(markType.descId));

            this.userTypeMarkView.setImageDrawable(drawable);
        }
    }

    /**
     * Each mark pairs a short badge label (textId) with a longer accessibility description
     * (descId).
     */
    public enum MarkType {
        GOV(
                R.string.zm_signin_account_type_gov_546560,
                R.string.zm_profile_gov_user_801244
        ),
        DOD(
                R.string.zm_signin_account_type_dod_770667,
                R.string.zm_profile_dod_user_801244
        ),
        ON_PREM(
                R.string.zm_lbl_profile_user_type_onprem_up_122473,
                R.string.zm_lbl_profile_user_type_onprem_122473
        ),
        LICENSED(
                R.string.zm_lbl_profile_user_type_licensed_up_122473,
                R.string.zm_lbl_profile_user_type_licensed_122473
        ),
        BASIC(
                R.string.zm_lbl_profile_user_type_basic_up_122473,
                R.string.zm_lbl_profile_user_type_basic_88385
        );

        public final int textId;
        public final int descId;

        MarkType(@StringRes int textId, @StringRes int descId) {
            this.textId = textId;
            this.descId = descId;
        }
    }

    /**
     * Only onPTAppEvent acts: events 0, 12 and 9 re-run refreshAccountInfo, and every other event
     * and callback is ignored.
     */
    @NonNull
    private final PTUIListener mainBoardListener = new PTUIListener() {
        @Override
        public void onDataNetworkStatusChanged(boolean dataClosed) {}

        @Override
        public void onPTAppEvent(int event, long result) {
            switch (event) {
                case 0:
                case 12:
                case 9:
                    refreshAccountInfo();
                    break;
            }
        }

        @Override
        public void onPTAppCustomEvent(int event, long result) {}
    };
}

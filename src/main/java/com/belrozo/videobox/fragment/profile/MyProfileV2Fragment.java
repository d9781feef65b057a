/*
 * Shows the signed-in user's profile and opens the pages that edit it, choosing a dialog on
 * tablets and a full-screen page otherwise. onViewCreated wires the clicks, hides the rows that
 * never apply and creates MyProfileViewModel, whose two LiveData drive the clipboard toasts.
 * onResume calls refreshProfile, which re-reads the name, the sign-in account and the messenger's
 * own contact, then sets each row's text and visibility. A display name edit comes back through
 * onActivityResult under REQUEST_DISPLAY_NAME and is handed to the user app. The binding exists
 * only between onCreateView and onDestroyView, and methods that use it return early when it is
 * null.
 */
package com.belrozo.videobox.fragment.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.billing.PriceFormatter;
import com.belrozo.videobox.billing.SubscriptionSettingFragment;
import com.belrozo.videobox.fragment.DeviceSessionFragment;
import com.belrozo.videobox.fragment.DisplayNameFragment;
import com.belrozo.videobox.fragment.LicenseFragment;
import com.belrozo.videobox.fragment.ManageAccountFragment;
import com.belrozo.videobox.fragment.PasswordEditFragment;
import com.belrozo.videobox.fragment.tablet.settings.DisplayNameDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.PasswordEditDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.SubscriptionSettingDialogFragment;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.vm.MyProfileViewModel;

import kotlin.Unit;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.ErrorMessageUtils;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmMyProfileV2Binding;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * "My profile" (Profile > my name): the signed-in user's name, account, work details and direct chat
 * link, with the pages that change them (display name, password, signed-in devices, account). Rows
 * whose data or page the app does not have are not shown.
 */
public class MyProfileV2Fragment extends ZMDialogFragment {
    /**
     * Passed to both display name pages and matched in onActivityResult; the tablet dialog's
     * result arrives under the same code.
     */
    private static final int REQUEST_DISPLAY_NAME = 1001;

    /** Opens the page full screen (phones). */
    public static void show(@Nullable androidx.fragment.app.Fragment fragment) {
        if (fragment == null) {
            return;
        }
        SimpleActivity.show(fragment, MyProfileV2Fragment.class.getName(), new Bundle(), 0, 3, false, 0);
    }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    @Nullable
    private ZmMyProfileV2Binding binding;
    /**
     * Assigned at the end of onViewCreated; onDirectLinkClick ignores clicks while it is null.
     */
    @Nullable
    private MyProfileViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ZmMyProfileV2Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A local copy, so the null check holds for every use below.
        ZmMyProfileV2Binding b = binding;
        if (b == null) {
            return;
        }
        // Cancel and back both go through dismiss, which this class routes to
        // finishFragment(true).
        b.topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
            @Override
            public void onCancel() {
                dismiss();
            }

            @Override
            public void onBack() {
                dismiss();
            }
        });
        b.optionDisplayName.setOnClickListener(v -> onDisplayNameClick());
        b.optionAccount.setOnClickListener(v -> ManageAccountFragment.showAsActivity(this));
        b.btnPassword.setOnClickListener(v -> onPasswordClick());
        b.btnLoggedSessions.setOnClickListener(v -> DeviceSessionFragment.show(this));
        b.optionDirectLink.setOnClickListener(v -> onDirectLinkClick());
        b.optionLicense.setOnClickListener(v -> LicenseFragment.show(this));
        b.optionSubscription.setOnClickListener(v -> onSubscriptionClick());

        // Rows whose page or data is not in the app.
        for (View row : new View[] {b.btnPMI, b.btnCallinCountry, b.btnMeetingRoomName,
                b.optionFingerprint, b.optionAdvancedEncryption, b.pbxCategory,
                b.panelDisablePmiAlert}) {
            // Hidden once here; refreshProfile never sets these rows, so they stay hidden.
            row.setVisibility(View.GONE);
        }

        // A custom factory is needed because the model takes the application and the messenger
        // holder; the model lives in this fragment's store.
        MyProfileViewModel model = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // cast would throw for any other class, but only MyProfileViewModel is requested
                // from this provider.
                return modelClass.cast(new MyProfileViewModel(VideoBoxApplication.getNonNullInstance(),
                        ZoomMessengerHolder.getInstance()));
            }
        }).get(MyProfileViewModel.class);
        // Tied to the view's lifecycle, so observers stop at onDestroyView and do not pile up when
        // the view is recreated.
        model.getLinkCopiedState().observe(getViewLifecycleOwner(), new MyProfileObserver(this, 0));
        model.getCopyLinkEvent().observe(getViewLifecycleOwner(), new MyProfileObserver(this, 1));
        viewModel = model;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every return, so a name changed on its page shows here.
        refreshProfile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The name page returns the names the user saved; the core changes the profile.
        if (requestCode == REQUEST_DISPLAY_NAME && resultCode == Activity.RESULT_OK && data != null) {
            // getStringExtra yields null for any missing name, and that null is passed on as it
            // is.
            ZmPTApp.getInstance().getUserApp().updateMyName(data.getStringExtra(DisplayNameFragment.FIRST_NAME),
                    data.getStringExtra(DisplayNameFragment.LAST_NAME), data.getStringExtra(DisplayNameFragment.DISPLAY_NAME));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views; refreshProfile and onViewCreated then return early.
        binding = null;
    }

    @Override
    public void dismiss() {
        // Every dismiss, including the top bar's, finishes the fragment through
        // finishFragment(true).
        finishFragment(true);
    }

    /** The direct chat link could not be made (no messenger, or chat is off). */
    public static void onBooleanChanged(@NonNull MyProfileV2Fragment fragment, @Nullable Boolean copied) {
        // Only an explicit false shows the error; true or null shows nothing, and a detached
        // fragment gets no toast.
        if (copied != null && !copied && fragment.isAdded()) {
            ToastUtils.showShort(R.string.zm_deeplink_error_no_message_314719);
        }
    }

    /** The direct chat link is on the clipboard. */
    public static void onResultChanged(@NonNull MyProfileV2Fragment fragment, @Nullable Unit unit) {
        // Any emission means the link was copied; the Unit value itself is not used.
        if (fragment.isAdded()) {
            ToastUtils.showShort(R.string.zm_msg_link_copied_to_clipboard_91380);
        }
    }

    private void refreshProfile() {
        ZmMyProfileV2Binding b = binding;
        if (b == null) {
            return;
        }
        // The same name feeds both the label and the avatar, which is drawn from the name when
        // there is no picture path.
        String name = ZmPTApp.getInstance().getUserApp().getMyName();
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        // Without a messenger there is no own contact, so every work row below gets null and is
        // hidden.
        ZoomBuddy myself = messenger != null ? messenger.getMyself() : null;
        b.avatarImage.show(new AvatarView.ParamsBuilder(0, true)
                .setNameAndPath(name, myself != null ? myself.getLocalPicturePath() : null));
        b.txtDisplayName.setText(name);

        IZmSignService signService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        LoginApp loginApp = signService != null ? signService.getLoginApp() : null;
        // With no sign service or login app the email is null, which clears the account text and
        // hides its row.
        String email = loginApp != null ? loginApp.getUserEmail() : null;
        b.txtAccount.setText(email);
        b.optionAccount.setVisibility(TextUtils.isEmpty(email) ? View.GONE : View.VISIBLE);
        // The licence page shows the capacities of a licensed account.
        b.optionLicense.setVisibility(loginApp != null && loginApp.isLicensedUser() ? View.VISIBLE : View.GONE);
        // As on the account page: no password row for sign-in types without a password (102 without a sign service).
        // The store plan's page is for an account the core reports a purchased plan for.
        b.optionSubscription.setVisibility(PriceFormatter.isPurchased() ? View.VISIBLE : View.GONE);
        // For example, with no login app, type 102 is checked, and the row is hidden if that type
        // counts as having no password.
        b.btnPassword.setVisibility(ErrorMessageUtils.isPasswordUnavailable(loginApp != null ? loginApp.getPTLoginType() : 102)
                ? View.GONE : View.VISIBLE);

        // Work details come from the messenger's own contact card; an empty one hides its row.
        setRow(b.btnJobTitle, b.txtJobTitle, myself != null ? myself.getJobTitle() : null);
        setRow(b.btnDepartment, b.txtDepartment, myself != null ? myself.getDepartment() : null);
        setRow(b.btnLocation, b.txtLocation, myself != null ? myself.getLocation() : null);
        // The manager row shows only when hasManager is true; otherwise it gets null and is hidden
        // even if a name exists.
        setRow(b.btnManager, b.txtManager, myself != null && myself.hasManager() ? myself.getManagerName() : null);
        setRow(b.optionPronoun, b.txtPronoun, myself != null ? myself.getPronoun() : null);
    }

    private static void setRow(@NonNull View row, @NonNull TextView text, @Nullable String value) {
        // The text is set even for a row being hidden, so a stale value never stays behind.
        text.setText(value);
        row.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    private boolean isTablet() {
        // Checked on each click rather than cached.
        return ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance());
    }

    private void onDisplayNameClick() {
        if (isTablet()) {
            // The dialog hands its result back as this page's activity result for REQUEST_DISPLAY_NAME.
            FragmentResultHelper.register(this, getFragmentResultTargetId());
            DisplayNameDialogFragment.showDisplayNameDialog(getFragmentManagerByType(1), REQUEST_DISPLAY_NAME,
                    getFragmentResultTargetId());
        } else {
            DisplayNameFragment.show(this, REQUEST_DISPLAY_NAME);
        }
    }

    private void onSubscriptionClick() {
        if (isTablet()) {
            SubscriptionSettingDialogFragment.show(getFragmentManagerByType(1));
        } else {
            SubscriptionSettingFragment.show(this);
        }
    }

    private void onPasswordClick() {
        if (isTablet()) {
            PasswordEditDialogFragment.showPasswordEditDialog(getFragmentManagerByType(1));
        } else {
            PasswordEditFragment.show(this);
        }
    }

    private void onDirectLinkClick() {
        if (viewModel != null) {
            // viewModel is null until onViewCreated has finished; the result comes back as a toast
            // through the observed LiveData.
            viewModel.copyMyDirectChatLinkToClipboard(requireContext());
        }
    }
}

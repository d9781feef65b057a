/*
 * Shows a chat session's invite link as a QR code in a bottom sheet and lets the user share, copy,
 * email, text, save or reset it. An activity-scoped IMInviteLinkViewModel is told to load the
 * session in onViewCreated, and LiveData observers then push the loading state, QR bitmap,
 * reset-button visibility, name, avatar and link into the view binding. The Share button opens a
 * context menu whose item ids are dispatched by handleMenuAction. Saving the image may first need
 * a storage permission, in which case onRequestPermissionsResult resumes the save. A nested sheet
 * asks the user to confirm a link reset before its listener runs.
 */
package us.zoom.zimmsg.chats.chatinfo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.belrozo.videobox.AppHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.UUID;

import app.scanqr.ScanQRCodeFragment;
import app.scanqr.ScanQRCodePlainFragment;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.BitmapFileUtil;
import us.zoom.proguard.ContextMenuItem;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.FileOpener;
import us.zoom.proguard.FileUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.AvatarHelper;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.databinding.BottomSheetConfirmResetContactLinkBinding;
import us.zoom.videomeetings.databinding.ImBottomSheetInviteLinkQrCodeBinding;
import us.zoom.zimmsg.chats.chatinfo.viewmodel.IMInviteLinkViewModel;
import us.zoom.zimmsg.contacts.MyQrCodeBottomSheetFragment;
import us.zoom.zimmsg.contacts.ScanQRCodeContainerFragment;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.view.AvatarController;
import us.zoom.zmsg.view.SimpleContextMenuDialog;

/**
 * Keeps the binding, view model, session id and latest invite link as fields so click handlers and
 * menu actions can read what the observers last delivered.
 */
public class IMInviteLinkBottomSheetFragment extends ZMBaseBottomSheetFragment {
    private static final String TAG = "IMInviteLinkBottomSheetFragment";

    @Nullable
    private ImBottomSheetInviteLinkQrCodeBinding binding;
    @Nullable
    private IMInviteLinkViewModel viewModel;
    @Nullable
    private String sessionId;
    @Nullable
    private String inviteLink;
    /**
     * Held weakly so this fragment does not keep a dismissed menu dialog alive; dismissMenuDialog
     * uses it to close any menu still showing.
     */
    @Nullable
    private WeakReference<SimpleContextMenuDialog> menuDialogRef;

    /**
     * Does nothing when shouldShow reports the sheet should not be shown, which guards against
     * opening it for a null manager or a second time under the same TAG; the session id travels
     * under the "sessionID" argument key that onViewCreated reads.
     */
    public static void showForSession(@Nullable FragmentManager fragmentManager, @NonNull String sessionId) {
        if (!ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        IMInviteLinkBottomSheetFragment fragment = new IMInviteLinkBottomSheetFragment();
        Bundle args = new Bundle();
        args.putString("sessionID", sessionId);
        fragment.setArguments(args);
        fragment.show(fragmentManager, TAG);
    }

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The binding must be created here, before onViewCreated, because onViewCreated returns
        // early without observers or loading when binding is still null.
        binding = ImBottomSheetInviteLinkQrCodeBinding.inflate(inflater, container, false);
        binding.btnReset.setOnClickListener(v -> onResetClick(v));
        binding.btnShare.setOnClickListener(v -> onShareClick(v));
        binding.btnScan.setOnClickListener(v -> onScanClick(v));
        return binding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 124 is the storage permission request used when saving the QR image
        if (requestCode == 124 &&
                ZmPermissionUIUtils.hasStoragePermission(this, ZmPermissionUIUtils.StorageType.READ_AND_WRITE)) {
            saveQrToAlbum();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding == null) {
            return;
        }
        Bundle args = getArguments();
        if (args != null) {
            // If the "sessionID" key is missing the id becomes an empty string; if there are no
            // arguments at all it stays null, and both values are passed on to the view model
            // unchanged.
            sessionId = args.getString("sessionID", "");
        }
        // Scoped to the activity rather than this fragment, so the same view model instance and
        // its loaded state are shared with other fragments of that activity and outlive a
        // recreated sheet.
        viewModel = new ViewModelProvider(requireActivity()).get(IMInviteLinkViewModel.class);

        viewModel.getLoading().observe(getViewLifecycleOwner(), this::setLoading);
        viewModel.getQrCodeBitmap().observe(getViewLifecycleOwner(), this::showQrCode);
        viewModel.getSessionValid().observe(getViewLifecycleOwner(), this::updateResetButtons);
        viewModel.getGroupName().observe(getViewLifecycleOwner(), this::setFullName);
        viewModel.getSessionProperty().observe(getViewLifecycleOwner(), this::updateAvatar);
        viewModel.getInviteLink().observe(getViewLifecycleOwner(), this::setInviteLink);

        // Observers are registered before load is called so that values the view model publishes
        // while loading reach the views.
        viewModel.load(sessionId, ZoomMessengerHolder.getInstance(), requireContext());
    }

    private void setInviteLink(String newLink) {
        // Cached because handleMenuAction needs the link synchronously; until the first value
        // arrives every menu action, including saving the image, is ignored.
        inviteLink = newLink;
    }

    private void onScanClick(View v) {
        // Scanning is handed to the parent fragment, so it only starts when this sheet is hosted
        // inside another fragment and the session id is non-empty; otherwise the click does
        // nothing.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && !StringUtils.isEmpty(sessionId)) {
            ScanQRCodeContainerFragment.startWithSession(parentFragment, sessionId);
            closeSheet();
        }
    }

    private void updateResetButtons(Boolean visible) {
        if (binding == null) {
            return;
        }
        // The divider is hidden together with the reset button so no stray separator is left
        // beside the share button.
        binding.btnReset.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.buttonDividerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setFullName(String title) {
        if (binding != null) {
            binding.tvFullName.setText(title);
        }
    }

    private void updateAvatar(IMInviteLinkViewModel.SessionProperty sessionProperty) {
        if (binding == null) {
            return;
        }
        // Picks one of three default icons: recurring CMC, plain CMC, or the room icon for any
        // other session, which may additionally draw its channel icon tinted with the group colour
        // when a channel icon id is present.
        AvatarController.ParamsBuilder builder;
        if (sessionProperty.isCMC()) {
            if (sessionProperty.isCMCRecurring()) {
                builder = new AvatarController.ParamsBuilder(0).setDefaultIcon(
                        AppResources.drawable.zm_ic_pmc_recurring, null);
            } else {
                builder = new AvatarController.ParamsBuilder(0).setDefaultIcon(
                        AppResources.drawable.zm_ic_pmc, null);
            }
        } else {
            builder = new AvatarController.ParamsBuilder(0).setDefaultIcon(AppResources.drawable.zm_ic_avatar_room, null);
            if (!StringUtils.isEmpty(sessionProperty.getChannelIconId())) {
                builder.setChannelIcon(sessionProperty.getChannelIconId(), ContextCompat.getColor(AppContextHolder.getContext(),
                        AppResources.color.zm_v2_svg_avatar_group2));
            }
        }
        AvatarHelper.getAvatarController(binding.avatarView).applyParamsBuilder(builder);
        // The scan description text follows the same CMC check, so CMC sessions get their own
        // wording.
        binding.tvScanDes.setText(sessionProperty.isCMC() ?
                AppResources.string.zm_mm_share_invite_link_qr_scan_information_cmc_1004829 :
                AppResources.string.zm_mm_share_invite_link_qr_scan_information_943519
        );
    }

    private void setLoading(boolean loading) {
        if (binding != null) {
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            binding.btnShare.setEnabled(!loading);
            // While loading, the old QR image and the logo overlay are cleared so a stale code is
            // never shown next to a spinner, and sharing is disabled until loading ends.
            if (loading) {
                binding.ivMyQr.setImageBitmap(null);
                binding.ivZoomLogoOnQr.setVisibility(View.GONE);
            }
        }
    }

    private void showQrCode(@Nullable Bitmap qrBitmap) {
        if (binding == null) {
            return;
        }
        if (qrBitmap != null) {
            binding.ivMyQr.setImageBitmap(qrBitmap);
            // The logo overlay is shown only when the image view actually holds a drawable, so it
            // never floats over an empty square.
            if (binding.ivMyQr.getDrawable() != null) {
                binding.ivZoomLogoOnQr.setVisibility(View.VISIBLE);
            } else {
                binding.ivZoomLogoOnQr.setVisibility(View.GONE);
            }
        } else {
            // A null bitmap leaves whatever image is currently displayed and only logs a warning.
            Logger2.w(TAG, "Contact Link for Connect via QR Code was null");
        }
    }

    private void onResetClick(View v) {
        resetLink();
    }

    /**
     * Public so outside callers can trigger a reset; it is a no-op before onViewCreated has
     * created the view model.
     */
    public void resetLink() {
        if (viewModel != null) {
            viewModel.resetLink(sessionId, ZoomMessengerHolder.getInstance(), requireContext());
        }
    }

    private void saveQrToAlbum() {
        if (binding != null) {
            View contentView = binding.layoutMyQrCode;
            // The QR layout is captured as rendered, including the avatar and texts inside it, not
            // just the raw QR bitmap.
            contentView.setDrawingCacheEnabled(true);
            // The drawing cache is copied before it is disabled, because disabling the cache can
            // release the bitmap it returned.
            Bitmap cacheBmp = Bitmap.createBitmap(contentView.getDrawingCache());
            contentView.setDrawingCacheEnabled(false);
            File file = createQrImageFile();
            // Written at quality 100 to a newly created file; only on success is the file
            // registered with the album, and either outcome shows a toast.
            if (BitmapFileUtil.saveBitmap(cacheBmp, file.getAbsolutePath(), 100)) {
                FileOpener.addToAlbum(this, file);
                ToastUtils.show(AppResources.string.zm_mm_msg_saved_to_album, 1);
            } else {
                ToastUtils.show(AppResources.string.zm_mm_msg_saved_to_album_failed_102727, 1);
            }
            if (cacheBmp != null) {
                // The copied bitmap is recycled after the write since it is only needed for the
                // file.
                cacheBmp.recycle();
            }
        }
    }

    private void showShareMenu() {
        if (!isAdded()) {
            return;
        }
        // Any menu already open is closed first, so at most one share menu is tracked at a time.
        dismissMenuDialog();

        BaseListAdapter2<ContextMenuItem> adapter = new BaseListAdapter2<ContextMenuItem>(requireContext()) {
            @Override
            @NonNull
            public String getItemIconPath(@Nullable Object item) {
                return AvatarUtils.getChatAppShortCutPicture(ZoomMessengerHolder.getInstance(), item);
            }
        };
        ArrayList<ContextMenuItem> items = new ArrayList<>();
        // The numeric ids given to each item are the action codes that handleMenuAction switches
        // on; the labels are only for display.
        items.add(new ContextMenuItem(getString(AppResources.string.zm_mm_share_invite_link_invite_send_invite_459929), 600));
        items.add(new ContextMenuItem(getString(AppResources.string.zm_mm_share_invite_link_invite_copy_invite_459929), 603));
        items.add(new ContextMenuItem(getString(AppResources.string.zm_mm_share_invite_link_invite_invite_by_email_459929), 606));
        items.add(new ContextMenuItem(getString(AppResources.string.zm_mm_share_invite_link_invite_invite_by_contact_459929), 609));
        items.add(new ContextMenuItem(getString(AppResources.string.zm_mm_btn_save_image), 27));
        adapter.addAll(items);

        FragmentActivity dialogHost = requireActivity();
        // The menu needs a ZMActivity's fragment manager; any other host is reported as a
        // ClassCastException and no menu is shown.
        if (!(dialogHost instanceof ZMActivity)) {
            ErrorReporter.report(new ClassCastException(AppHelper.formatMessage(dialogHost,
                    "IMInviteLinkBottomSheetFragment-> showSelectContextDialog: ")));
            return;
        }
        FragmentManager fm = ((ZMActivity) dialogHost).getSupportFragmentManager();

        SimpleContextMenuDialog dialog = SimpleContextMenuDialog.builder(requireContext())
                .setAdapter(adapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        ContextMenuItem item = adapter.getItem(pos);
                        if (item != null) {
                            handleMenuAction(item);
                        }
                    }
                })
                .build();
        dialog.showDialog(fm);
        // Stored only after showDialog so dismissMenuDialog can reach the dialog that is actually
        // on screen.
        menuDialogRef = new WeakReference<>(dialog);
    }

    private void handleMenuAction(@Nullable ContextMenuItem item) {
        // Guards against menu clicks arriving after this fragment has been detached, where
        // requireContext would throw.
        if (!isAdded()) {
            return;
        }

        if (item == null || inviteLink == null) {
            return;
        }
        switch (item.getAction()) {
            case 27:
                // Saves at once when storage permission is already granted; otherwise the request
                // with code 124 is issued and onRequestPermissionsResult performs the save once it
                // is granted.
                if (ZmPermissionUIUtils.checkOrRequestStoragePermission(this, 124, ZmPermissionUIUtils.StorageType.READ_AND_WRITE)) {
                    saveQrToAlbum();
                }
                break;
            case 600:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, inviteLink);
                intent.setType("text/plain");
                ActivityLauncher.startActivity(requireContext(), intent);
                // Only the generic send action closes this sheet; the other actions leave it open.
                dismiss();
                break;
            case 603:
                // An empty link is not copied; a warning is logged instead of showing the copied
                // toast.
                if (!StringUtils.isEmpty(inviteLink)) {
                    ZmMimeTypeUtils.copyText(requireContext(), (CharSequence) inviteLink);
                    ToastUtils.show(AppResources.string.zm_mm_share_invite_link_invite_share_link_copied_459929, 1);
                } else {
                    Logger2.w(TAG, "Error copying share invite link");
                }
                break;
            case 606:
                try {
                    Intent it = new Intent(Intent.ACTION_SENDTO);
                    // A bare mailto URI leaves the recipient empty for the user to fill in, with
                    // the link as body text; any exception from starting the email activity is
                    // logged rather than propagated.
                    it.setData(Uri.parse("mailto:"));
                    it.putExtra(Intent.EXTRA_TEXT, inviteLink);
                    ActivityLauncher.startActivity(requireContext(), it);
                } catch (Exception e) {
                    Logger2.e(TAG, e.getMessage());
                }
                break;
            case 609:
                // A null default SMS package is taken to mean no SMS app is available, so a toast
                // is shown instead of firing an sms: intent that nothing would handle.
                String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(requireContext());
                if (defaultSmsPackage != null) {
                    Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
                    it.putExtra("sms_body", inviteLink);
                    ActivityLauncher.startActivity(requireContext(), it);
                } else {
                    ToastUtils.show(requireContext().getString(
                            AppResources.string.zm_mm_share_invite_link_adding_a_new_email_sms_app_not_found_459929));
                }
                break;
        }
    }

    private void onShareClick(View v) {
        showShareMenu();
    }

    /**
     * Confirmation sheet for resetting the link.
     */
    public static class ConfirmResetContactLinkBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {

        private BottomSheetConfirmResetContactLinkBinding binding;
        private OnResetConfirmListener resetListener;

        @Override
        public void onClick(View v) {
            // Buttons are told apart by view identity; reset calls the listener only if one was
            // set, and the sheet is dismissed in both cases.
            if (v == binding.btnReset) {
                if (resetListener != null) {
                    resetListener.onConfirm();
                }
                dismiss();
            } else if (v == binding.btnCancel) {
                dismiss();
            }
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            return super.onCreateDialog(savedInstanceState);
        }


        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater,
                                 @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            binding = BottomSheetConfirmResetContactLinkBinding.inflate(inflater, container, false);
            // The dialog already exists when onCreateView runs, so its behavior can be configured
            // here.
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            if (dialog != null) {
                BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
                // Skipping the collapsed state opens the sheet fully expanded and lets a downward
                // drag close it directly.
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            binding.btnReset.setOnClickListener(this);
            binding.btnCancel.setOnClickListener(this);

            return binding.getRoot();
        }

        /**
         * Must be set before the user taps reset, otherwise confirming just dismisses the sheet
         * without resetting anything.
         */
        public void setOnClickResetLinkListener(OnResetConfirmListener listener) {
            resetListener = listener;
        }
        public interface OnResetConfirmListener {
            void onConfirm();
        }
    }

    private boolean isScanHostFragment() {
        // True when the parent is any of the three scan screens.
        return getParentFragment() instanceof ScanQRCodeContainerFragment ||
                getParentFragment() instanceof ScanQRCodeFragment ||
                getParentFragment() instanceof ScanQRCodePlainFragment;
    }

    private void closeSheet() {
        // Shown as a dialog the sheet just dismisses itself; embedded as a plain fragment it
        // finishes the whole hosting activity instead.
        if (getShowsDialog()) {
            dismiss();
        } else {
            requireActivity().finish();
        }
    }

    private File createQrImageFile() {
        // A random UUID name means each save writes a new file rather than overwriting an earlier
        // one.
        File imageFilePath = new File(FileUtils.getImageDir(requireContext()), UUID.randomUUID().toString() + ".jpg");
        FileUtils.createFile(imageFilePath.getAbsolutePath(), true);
        return imageFilePath;
    }

    public void dismissMenuDialog() {
        // The reference is cleared only when the dialog is still reachable; a reference whose
        // dialog has already been collected is left in place and replaced on the next
        // showShareMenu.
        if (menuDialogRef != null && menuDialogRef.get() != null) {
            menuDialogRef.get().dismiss();
            menuDialogRef = null;
        }
    }
}

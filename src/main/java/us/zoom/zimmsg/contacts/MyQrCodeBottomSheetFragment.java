/*
 * Shows the signed-in user's contact link as a QR code in a bottom sheet, with actions to share,
 * copy, email, text, save the card image, reset the link, or open a scanner. The link and a
 * loading flag come from a ContactLinkViewModel scoped to the activity: onGetContentView registers
 * the observers, and then onViewCreated requests the link. Each delivered link is drawn by
 * displayQrCode and kept in contactLink, which every share action reads. Share choices go from a
 * context menu to handleShareAction, keyed by integer action codes. Resetting the link goes
 * through a nested confirmation sheet back to the view model.
 */
package us.zoom.zimmsg.contacts;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.belrozo.videobox.AppHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import app.scanqr.ScanQRCodeFragment;
import app.scanqr.ScanQRCodePlainFragment;
import us.zoom.ktx.ResourceExtKt;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.ContactLinkViewModel;
import us.zoom.proguard.ContextMenuItem;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.AvatarHelper;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.BitmapFileUtil;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.FileOpener;
import us.zoom.proguard.FileUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.NotificationBlockHelper;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.databinding.BottomSheetConfirmResetContactLinkBinding;
import us.zoom.videomeetings.databinding.ZmBottomSheetMyQrCodeBinding;
import us.zoom.zimmsg.chats.session.MMSelectSessionFragment;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.AvatarController;
import us.zoom.zmsg.view.SimpleContextMenuDialog;

public final class MyQrCodeBottomSheetFragment extends ZMBaseBottomSheetFragment {
    private static final String ARG_SCAN_REQUEST_CODE = "arg_scan_request_code";
    private static final String TAG = "MyQrCodeFragment";
    /**
     * Size in dp, not pixels; getQrCodeSize converts it with ResourceExtKt.dpToPx, and the result
     * is used for both QR dimensions.
     */
    private static final int QR_CODE_SIZE = 212;

    @Nullable
    private ContactLinkViewModel viewModel;
    /**
     * Set in onGetContentView; the null checks elsewhere guard callbacks that may arrive before
     * the view is inflated.
     */
    private ZmBottomSheetMyQrCodeBinding binding;
    /**
     * Last non-null link delivered by the view model. While it is null, handleShareAction ignores
     * every menu choice.
     */
    @Nullable
    private String contactLink;
    /**
     * Read from the arguments; 0 (the value show passes) hides the scan button unless the parent
     * is one of the scanner fragments.
     */
    private int scanRequestCode;
    @Nullable
    private WeakReference<SimpleContextMenuDialog> contextMenuDialog;

    public static void show(@Nullable FragmentManager fragmentManager) {
        // Passes request code 0, so no scan result is requested from this entry point.
        showWithScanRequestCode(fragmentManager, 0);
    }

    public static void showWithScanRequestCode(@Nullable FragmentManager fragmentManager, int scanRequestCode) {
        // A new sheet is created only when shouldShow agrees for TAG; otherwise the call does
        // nothing.
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            Bundle args = new Bundle();
            args.putInt(ARG_SCAN_REQUEST_CODE, scanRequestCode);
            MyQrCodeBottomSheetFragment bottomSheetFragment = new MyQrCodeBottomSheetFragment();
            bottomSheetFragment.setArguments(args);
            bottomSheetFragment.show(fragmentManager, TAG);
        }
    }

    private void displayQrCode(@Nullable String contactLink) {
        if (binding == null) {
            return;
        }
        // A null link is only logged, so the previous QR image and contactLink stay as they were.
        if (contactLink != null) {
            Logger2.info(TAG, contactLink);
            this.contactLink = contactLink;
            // createQrCodeBitmap returns null for an empty link or an encoding failure.
            binding.ivMyQr.setImageBitmap(createQrCodeBitmap(contactLink));
            // The logo overlay follows whether the image view reports a drawable after the bitmap
            // is set.
            if (binding.ivMyQr.getDrawable() != null) {
                binding.ivZoomLogoOnQr.setVisibility(View.VISIBLE);
            } else {
                binding.ivZoomLogoOnQr.setVisibility(View.GONE);
            }
        } else {
            Logger2.warn(TAG, "Contact Link for Connect via QR Code was null");
        }
    }

    private void setLoading(boolean loading) {
        if (binding != null) {
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            // Share stays disabled while loading, and the old code and logo are cleared, so a link
            // being reset is not shown or shared.
            binding.btnShare.setEnabled(!loading);
            if (loading) {
                binding.ivMyQr.setImageBitmap(null);
                binding.ivZoomLogoOnQr.setVisibility(View.GONE);
            }
        }
    }

    private void onScanClicked(View view) {
        // When the parent already is a scanner fragment, dismissing is enough. Otherwise the
        // scanner container is started for a result from the parent, or from this fragment when
        // there is no parent, using scanRequestCode.
        if (canScanQrCode()) {
            dismissOrFinish();
        } else {
            ScanQRCodeContainerFragment.startForResult(getParentFragment() != null ? getParentFragment() : this, scanRequestCode);
            dismissOrFinish();
        }
    }

    @Nullable
    private Bitmap createQrCodeBitmap(@Nullable String data) {
        if (StringUtils.isEmpty(data)) {
            Logger2.warn(TAG, "getQrCodeAsBitmap got an empty string");
            return null;
        }
        int width = getQrCodeSize();
        int height = width;
        BitMatrix bitMatrix = null;
        try {
            HashMap<EncodeHintType,Object> hints = new HashMap<>();
            // Level H is the highest ZXing error-correction level, which leaves room for the logo
            // drawn over the center of the code.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            bitMatrix = new com.google.zxing.qrcode.QRCodeWriter().encode(
                    data,
                    BarcodeFormat.QR_CODE,
                    width,
                    height,
                    hints);
        } catch (WriterException e) {
            Logger2.info(TAG, e.getMessage());
        }
        if (bitMatrix == null) {
            return null;
        }
        Bitmap qrCodeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        // Copies the matrix pixel by pixel into an opaque RGB_565 bitmap: set bits become black
        // and the rest white. For a size of 424 px, that is 424 × 424 = 179,776 setPixel calls.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (bitMatrix.get(x, y)) {
                    qrCodeBitmap.setPixel(x, y, Color.BLACK);
                } else {
                    qrCodeBitmap.setPixel(x, y, Color.WHITE);
                }
            }
        }
        return qrCodeBitmap;
    }

    private void onResetLinkClicked(View view) {
        showResetConfirmation();
    }

    private void handleShareAction(@Nullable ContextMenuItem item) {
        // Menu choices are dropped if the fragment is detached or no link has arrived yet.
        if (!isAdded() || item == null || contactLink == null) {
            return;
        }
        switch (item.getAction()) {
            // The action codes match those assigned to the menu items in showSelectContextDialog;
            // an unknown code falls through and does nothing.
            case 27: {
                // If permission is not yet granted, the request goes out with code 124 and
                // onRequestPermissionsResult finishes the save.
                if (ZmPermissionUIUtils.checkOrRequestStoragePermission(this, 124, ZmPermissionUIUtils.StorageType.READ_AND_WRITE)) {
                    saveQrCodeToAlbum();
                }
                break;
            }
            case 600: {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, contactLink);
                intent.setType("text/plain");

                FragmentActivity activity = requireActivity();
                // Inside a ZMActivity the text goes to the in-app session picker; any other host
                // gets the system chooser. Both paths then dismiss the sheet.
                if (activity instanceof ZMActivity) {
                    MMSelectSessionFragment.showForShare((ZMActivity) activity, intent);
                } else {
                    Intent aIntent = Intent.createChooser(intent, null);
                    ActivityLauncher.startActivity(requireContext(), aIntent);
                }
                dismiss();
                break;
            }
            case 603: {
                // contactLink is already non-null here, so this check only adds the empty-string
                // case.
                if (!StringUtils.isEmpty(contactLink)) {
                    ZmMimeTypeUtils.copyText(requireContext(), (CharSequence) contactLink);
                    ToastUtils.show(AppResources.string.zm_mm_share_invite_link_invite_share_link_copied_459929, 1);
                } else {
                    Logger2.warn(TAG, "Error copying share invite link");
                }
                break;
            }
            case 606: {
                // Any exception from building or launching the mail intent is logged and the sheet
                // stays open.
                try {
                    Intent send = new Intent(Intent.ACTION_SENDTO);
                    String uriText = "mailto:" + "";
                    send.setData(Uri.parse(uriText));
                    send.putExtra(Intent.EXTRA_TEXT, contactLink);
                    ActivityLauncher.startActivity(requireContext(), send);
                } catch (Exception exception) {
                    Logger2.error(TAG, exception.getMessage());
                }
                break;
            }
            case 609: {
                // Only share by SMS when a default SMS app is available.
                if (Telephony.Sms.getDefaultSmsPackage(requireContext()) != null) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
                    // The link is passed as the message body through the "sms_body" extra on an
                    // "sms:" view intent.
                    intent.putExtra("sms_body", contactLink);
                    ActivityLauncher.startActivity(requireContext(), intent);
                } else {
                    ToastUtils.show(requireContext().getString(AppResources.string.zm_mm_share_invite_link_adding_a_new_email_sms_app_not_found_459929));
                }
                break;
            }
        }
    }

    private int getQrCodeSize() {
        return ResourceExtKt.dpToPx(requireContext(), QR_CODE_SIZE);
    }

    private void onShareClicked(View view) {
        showSelectContextDialog();
    }

    @Nullable
    private ZoomBuddy getMyBuddy() {
        // Returns null when no messenger instance is available; the caller then skips filling in
        // the avatar and name.
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            return zoomMessenger.getMyself();
        }
        return null;
    }

    private File createImageFile() {
        // A random UUID name gives each save its own .jpg in the picture directory, so earlier
        // saves are never overwritten.
        File imageFile = new File(FileUtils.getPictureDir(requireContext()), UUID.randomUUID().toString() + ".jpg");
        FileUtils.createFile(imageFile.getAbsolutePath(), true);
        return imageFile;
    }

    private boolean canScanQrCode() {
        // Parent types that count as already hosting a scanner; this decides both the scan
        // button's visibility and what onScanClicked does.
        return getParentFragment() instanceof ScanQRCodeContainerFragment 
                || getParentFragment() instanceof ScanQRCodeFragment 
                || getParentFragment() instanceof ScanQRCodePlainFragment;
    }

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = ZmBottomSheetMyQrCodeBinding.inflate(inflater, container, false);
        if (getArguments() != null) {
            scanRequestCode = getArguments().getInt(ARG_SCAN_REQUEST_CODE, 0);
        }
        // Scoped to the activity, so the link and loading state are shared with other fragments of
        // the same activity. The observers are tied to the view lifecycle and stop when the view
        // is destroyed.
        viewModel = new ViewModelProvider(requireActivity()).get(ContactLinkViewModel.class);
        viewModel.getContactLinkLiveData()
                .observe(getViewLifecycleOwner(), this::displayQrCode);
        viewModel.getLoadingLiveData()
                .observe(getViewLifecycleOwner(), this::setLoading);
        binding.btnReset.setOnClickListener(this::onResetLinkClicked);
        binding.btnShare.setOnClickListener(this::onShareClicked);
        binding.btnScan.setOnClickListener(this::onScanClicked);
        // When NotificationBlockHelper reports "meta" as blocked, the scan button is hidden
        // whatever the parent or request code.
        if(NotificationBlockHelper.isBlocked("meta")){
            binding.btnScan.setVisibility(View.GONE);
        } else {
            if (canScanQrCode()) {
                binding.btnScan.setVisibility(View.VISIBLE);
            } else {
                // With a non-zero request code and a non-scanner parent, the button keeps the
                // visibility set in its layout.
                if (scanRequestCode == 0) {
                    binding.btnScan.setVisibility(View.GONE);
                }
            }
        }
        binding.tvJobTitle.setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request made in handleShareAction uses code 124; the save runs only if
        // the permission is now held.
        if (requestCode == 124 && ZmPermissionUIUtils.hasStoragePermission(this, ZmPermissionUIUtils.StorageType.READ_AND_WRITE)) {
            saveQrCodeToAlbum();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding == null) {
            return;
        }
        ZoomBuddy myBuddy = getMyBuddy();
        if (myBuddy != null) {
            // If meta info cannot be built from the buddy, the avatar falls back to a builder that
            // has only the screen name and JID.
            ZmBuddyMetaInfo myBuddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(myBuddy, ZoomMessengerHolder.getInstance());
            if (myBuddyMetaInfo != null) {
                AvatarHelper.getAvatarController(binding.avatarView).applyParamsBuilder(AvatarController.buildParamsBuilder(myBuddyMetaInfo));
            } else {
                AvatarHelper.getAvatarController(binding.avatarView).applyParamsBuilder(new AvatarController.ParamsBuilder(0).setName(myBuddy.getScreenName(), myBuddy.getJid()));
            }
            binding.tvFullName.setText(myBuddy.getScreenName());
        }
        // The request is made after the observers registered in onGetContentView, so its result
        // reaches displayQrCode and setLoading.
        if (viewModel != null) {
            viewModel.requestContactLink();
        }
    }

    private void showSelectContextDialog() {
        if (!isAdded()) {
            return;
        }
        // Any menu still open is closed first, so at most one menu is tracked in
        // contextMenuDialog.
        dismissContextMenu();
        final BaseListAdapter2<ContextMenuItem> adapter = new BaseListAdapter2<ContextMenuItem>(requireContext()) {
            @Override
            @NonNull
            public String getItemIconPath(@Nullable Object obj) {
                return AvatarUtils.getChatAppShortCutPicture(ZoomMessengerHolder.getInstance(), obj);
            }
        };
        List<ContextMenuItem> contextMenuItems = new ArrayList<>();
        // Menu order is send, copy, email, text message, then save image; the second argument is
        // the action code that handleShareAction switches on.
        ContextMenuItem contextMenuItem1 = new ContextMenuItem(getString(AppResources.string.zm_mm_share_invite_link_invite_send_invite_459929), 600);
        contextMenuItems.add(contextMenuItem1);
        ContextMenuItem contextMenuItem = new ContextMenuItem(getString(AppResources.string.zm_mm_share_invite_link_invite_copy_invite_459929), 603);
        contextMenuItems.add(contextMenuItem);
        ContextMenuItem contextMenuItemByEmail = new ContextMenuItem(getString(AppResources.string.zm_mm_share_invite_link_invite_invite_by_email_459929), 606);
        contextMenuItems.add(contextMenuItemByEmail);
        ContextMenuItem contextMenuItemByContacts = new ContextMenuItem(getString(AppResources.string.zm_mm_share_invite_link_invite_invite_by_contact_459929), 609);
        contextMenuItems.add(contextMenuItemByContacts);

        ContextMenuItem contextMenuItem2 = new ContextMenuItem(getString(AppResources.string.zm_mm_btn_save_image), 27);
        contextMenuItems.add(contextMenuItem2);

        adapter.addAll(contextMenuItems);
        FragmentActivity activity = requireActivity();
        // The menu needs a ZMActivity's fragment manager. For any other host, a ClassCastException
        // is reported and no menu is shown.
        if (!(activity instanceof ZMActivity)) {
            ErrorReporter.report(new ClassCastException(AppHelper.formatMessage(activity, "MyQrCodeFragment-> showSelectContextDialog: ")));
            return;
        }
        FragmentManager fragmentManager = ((ZMActivity) activity).getSupportFragmentManager();
        SimpleContextMenuDialog simpleContextMenuDialog = SimpleContextMenuDialog.builder(requireContext())
                .setAdapter(adapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int i) {
                        ContextMenuItem item = (ContextMenuItem)adapter.getItem(i);
                        if (item != null) {
                            handleShareAction(item);
                        }
                    }
                }).build();
        simpleContextMenuDialog.showDialog(fragmentManager);
        this.contextMenuDialog = new WeakReference<>(simpleContextMenuDialog);
    }

    private void dismissOrFinish() {
        // When embedded as a plain fragment rather than shown as a dialog, leaving means finishing
        // the host activity.
        if (getShowsDialog()) {
            dismiss();
        } else {
            requireActivity().finish();
        }
    }

    public void dismissContextMenu() {
        // The reference is cleared only when the dialog still exists; an already-collected dialog
        // leaves the stale reference in place.
        if (contextMenuDialog != null && contextMenuDialog.get() != null) {
            contextMenuDialog.get().dismiss();
            contextMenuDialog = null;
        }
    }

    private void saveQrCodeToAlbum() {
        if (binding == null) {
            return;
        }
        // Captures the whole QR card layout, not just the QR image, so whatever else is drawn in
        // that layout is included in the saved picture.
        final View shareFrameLayout = binding.layoutMyQrCode;
        shareFrameLayout.setDrawingCacheEnabled(true);
        // The cache is copied before caching is turned off, because disabling the drawing cache
        // discards the cached bitmap.
        final Bitmap bitmap = Bitmap.createBitmap(shareFrameLayout.getDrawingCache());
        shareFrameLayout.setDrawingCacheEnabled(false);

        final File imageFile = createImageFile();
        // Saved at quality 100. The album entry and the success toast happen only when the save
        // reports success; otherwise a failure toast is shown.
        boolean success = BitmapFileUtil.saveBitmap(bitmap, imageFile.getAbsolutePath(), 100);
        if (success) {
            FileOpener.addToAlbum(this, imageFile);
            ToastUtils.show(AppResources.string.zm_mm_msg_saved_to_album, 1);
        } else {
            ToastUtils.show(AppResources.string.zm_mm_msg_saved_to_album_failed_102727, 1);
        }
        if (bitmap != null) {
            // The copy is used only for this save, so it is recycled right away to free its pixel
            // memory.
            bitmap.recycle();
        }
    }

    /**
     * Confirmation sheet for resetting the link; it reports only a confirmed reset, through
     * ResetListener.
     */
    public static class ConfirmResetContactLinkBottomSheet extends BottomSheetDialogFragment
            implements View.OnClickListener {
        private BottomSheetConfirmResetContactLinkBinding binding;

        public interface ResetListener {
            void onReset();
        }

        private ResetListener resetListener;

        @Override
        public void onClick(View v) {
            // Reset notifies the listener, when one is set, before dismissing; Cancel only
            // dismisses.
            if (v == binding.btnReset) {
                if (resetListener != null) {
                    resetListener.onReset();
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
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                @Nullable Bundle savedInstanceState) {
            binding = BottomSheetConfirmResetContactLinkBinding.inflate(inflater, container, false);
            final BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
            if (bottomSheetDialog != null) {
                // Skipping the collapsed state and expanding keeps both buttons visible as soon as
                // the sheet opens.
                final BottomSheetBehavior<FrameLayout> behavior = bottomSheetDialog.getBehavior();
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            binding.btnReset.setOnClickListener(this);
            binding.btnCancel.setOnClickListener(this);
            return binding.getRoot();
        }

        public void setOnClickResetLinkListener(ResetListener resetListener) {
            this.resetListener = resetListener;
        }
    }

    /**
     * Shown through the child fragment manager, with the confirmation routed to
     * onConfirmResetLink.
     */
    public void showResetConfirmation() {
        ConfirmResetContactLinkBottomSheet bottomSheet = new ConfirmResetContactLinkBottomSheet();
        bottomSheet.setOnClickResetLinkListener(this::onConfirmResetLink);
        bottomSheet.show(getChildFragmentManager(), null);
    }

    private void onConfirmResetLink() {
        // The view model performs the reset.
        if (viewModel != null)
            viewModel.resetContactLink();
    }
}

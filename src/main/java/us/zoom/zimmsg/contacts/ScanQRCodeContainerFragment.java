/*
 * Hosts a QR code scanner screen. On view creation it adds a plain scanner fragment under a fixed
 * tag into a container and wires the top bar, gallery, invite and flashlight buttons. A scan
 * result comes either from that scanner fragment itself or from a user-picked image: the picked
 * image is decoded here and its text is handed to the scanner fragment's finishWithResult. The
 * flashlight state lives in a field and is pushed to the scanner's view model, which is found by
 * tag; dismiss turns it off. An optional session id argument switches the invite button from the
 * personal QR code to the session invite link.
 */
package us.zoom.zimmsg.contacts;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import qrcode.QrDecodeResult;
import app.scanqr.ScanQRCodePlainFragment;
import us.zoom.libtools.model.zxing.client.android.ScanQRCodeViewModel;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.ImageFileItem;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.QrImageDecoder;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.FragmentScanQrCodeContainerBinding;
import us.zoom.zimmsg.chats.chatinfo.IMInviteLinkBottomSheetFragment;
import us.zoom.zimmsg.module.ZoomMessengerHolder;

/**
 * The wrapper fragment to host the scan fragment and its buttons.
 */
public final class ScanQRCodeContainerFragment extends ZMDialogFragment {
    private static final String TAG = "ScanQRCodeContainerFragment";

    /**
     * Tag under which addScanFragment adds the scanner child fragment. updateFlashlight and
     * decodeQrFromImages later look it up by this tag, so all three uses must stay in sync.
     */
    private static final String SCAN_FRAGMENT_TAG = "ScanQRCodeWithPermissionFragment";

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists;
     * methods that can run outside the view lifetime check it first.
     */
    @Nullable
    private FragmentScanQrCodeContainerBinding binding;

    /**
     * Torch state last requested from this screen; toggleFlashlight flips it and dismiss resets it
     * to false.
     */
    private boolean flashlightOn = false;

    /**
     * Opens this fragment inside a SimpleActivity so the caller gets the result under requestCode;
     * no arguments are passed, so the invite button offers the personal QR code.
     */
    public static void startForResult(@NonNull Fragment target, int requestCode) {
        SimpleActivity.show(target, ScanQRCodeContainerFragment.class.getName(), null, requestCode, 3, false, 0);
    }

    public static void startForResult(@NonNull ZMActivity activity, int requestCode) {
        SimpleActivity.show(activity, ScanQRCodeContainerFragment.class.getName(), null, requestCode, 3, false, 0);
    }

    /**
     * Stores the session id under "session_id" and uses request code 0; onViewCreated and
     * onInviteClick read that argument to offer the session invite link instead of the personal QR
     * code.
     */
    public static void startWithSession(@NonNull Fragment target, @NonNull String sessionId) {
        Bundle args = new Bundle();
        args.putString("session_id", sessionId);
        SimpleActivity.show(target, ScanQRCodeContainerFragment.class.getName(), args, 0, 3, false, 0);
    }

    public boolean allowsBackNavigation() {
        return true;
    }

    @Override
    public void dismiss() {
        // Switches the torch off through the scanner view model before the dialog closes, so the
        // camera light is not left on.
        this.updateFlashlight(false);
        this.flashlightOn = false;
        super.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker result started in openDocumentPicker with code 134 and RESULT_OK
        // (-1). A ClipData, when present, is read instead of the single data URI. Each URI becomes
        // an ImageFileItem, though decodeQrFromImages uses only the first.
        if (requestCode == 134 && resultCode == -1 && data != null) {
            ArrayList<ImageFileItem> imageFileItems = new ArrayList<>();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for(int i = 0; i < clipData.getItemCount(); ++i) {
                    ClipData.Item clipItem = clipData.getItemAt(i);
                    if (clipItem != null) {
                        Uri uri = clipItem.getUri();
                        if (uri != null) {
                            imageFileItems.add(new ImageFileItem(uri.toString(), 1));
                        }
                    }
                }
            } else {
                Uri uri = data.getData();
                if (uri != null) {
                    imageFileItems.add(new ImageFileItem(uri.toString(), 1));
                }
            }

            // An empty list, when the picker returned no URI, is ignored by decodeQrFromImages.
            this.decodeQrFromImages(imageFileItems);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Since onCreate locks portrait, any configuration change is handled by recreating the
        // host activity; a failure there is only logged.
        try {
            if (this.getActivity() != null) {
                this.getActivity().recreate();
            }

        } catch (Exception e) {
            Logger2.error(TAG, e, null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = FragmentScanQrCodeContainerBinding.inflate(inflater, container, false);
        // Cancel and back both close the screen the same way, through closeScreen.
        this.binding.topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
            @Override
            public void onCancel() {
                ScanQRCodeContainerFragment.this.closeScreen(ScanQRCodeContainerFragment.this.binding.topBar);
            }

            @Override
            public void onBack() {
                ScanQRCodeContainerFragment.this.closeScreen(ScanQRCodeContainerFragment.this.binding.topBar);
            }
        });
        this.binding.btnOpenGallery.setOnClickListener(this::onGalleryClick);
        this.binding.btnMyQrCode.setOnClickListener(this::onInviteClick);
        this.binding.btnToggleFlashlight.setOnClickListener(this::toggleFlashlight);
        // These defaults describe the personal QR code; onViewCreated may relabel or hide the
        // button afterwards.
        this.binding.btnMyQrCode.setVisibility(View.VISIBLE);
        this.binding.btnOpenGallery.setContentDescription(this.getString(R.string.zm_lbl_choose_photo));
        this.binding.btnMyQrCode.setContentDescription(this.getString(R.string.zm_accessibility_button_99142, this.getString(R.string.zm_qr_my_qr_code_580145)));
        this.binding.btnToggleFlashlight.setContentDescription(this.getString(R.string.zm_accessibility_flashlight_on_202108));
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.binding != null) {
            // The scanner is added only when a binding and a fragment manager exist;
            // FragmentTransactionRunner supplies the transaction helper that addScanFragment
            // fills.
            FragmentManager fragmentManager = this.getFragmentManagerByType(2);
            if (fragmentManager != null) {
                (new FragmentTransactionRunner(fragmentManager)).execute(this::addScanFragment);
                Bundle args = this.getArguments();
                String sessionId = args != null ? args.getString("session_id") : null;
                // A non-empty session id relabels the invite button for sharing the channel invite
                // link.
                if (!StringUtils.isEmpty(sessionId) && this.binding != null) {
                    this.binding.myQrCodeButtonTextView.setText(R.string.zm_mm_share_invite_link_channel_qr_858973);
                    this.binding.btnMyQrCode.setContentDescription(this.getString(R.string.zm_accessibility_button_99142, this.getString(R.string.zm_mm_share_invite_link_channel_qr_858973)));
                    this.binding.btnMyQrCode.setVisibility(View.VISIBLE);
                }

                // Checked last so it overrides the visibility set above: when adding contacts is
                // disabled the button is hidden.
                if (ZoomMessengerHolder.getInstance().isAddContactDisable()) {
                    this.binding.btnMyQrCode.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Places a new scanner fragment in the scan container under SCAN_FRAGMENT_TAG so the later
     * lookups by tag find it.
     */
    private void addScanFragment(@NonNull FragmentTransactionHelper transaction) {
        ScanQRCodePlainFragment scanQRCodePlainFragment = new ScanQRCodePlainFragment();
        transaction.add(this.binding.layoutScanQrCodeContainer.getId(), scanQRCodePlainFragment, SCAN_FRAGMENT_TAG);
    }

    /**
     * Works through a weak reference so the delayed hide does not keep the view alive; it does
     * nothing if the view was already collected.
     */
    private static void hideView(WeakReference<View> viewRef) {
        View view = viewRef.get();
        if (view != null) {
            view.setVisibility(View.GONE);
        }

    }

    private void onGalleryClick(View view) {
        this.openGallery();
    }

    private void openDocumentPicker() {
        try {
            Intent pickImageIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
            pickImageIntent.addCategory("android.intent.category.OPENABLE");
            pickImageIntent.setType("*/*");
            pickImageIntent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/jpeg", "image/png"});
            pickImageIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
            ActivityLauncher.startActivityForResult(this, pickImageIntent, 134);
        } catch (ActivityNotFoundException e) {
            Logger2.error(TAG, e, "EMUI choosePhoto failed");
        }

    }

    private void openGallery() {
        this.openDocumentPicker();
    }

    /**
     * When shown as a full screen rather than a dialog, the host activity is finished; in dialog
     * mode dismiss runs, which also turns the torch off. Nothing happens once the fragment is no
     * longer added.
     */
    private void closeScreen(View view) {
        if (this.isAdded()) {
            if (!this.getShowsDialog()) {
                this.requireActivity().finish();
            } else {
                this.dismiss();
            }
        }
    }

    /**
     * Without a session id it shows the personal QR code sheet; with one, the invite link sheet
     * for that session.
     */
    private void onInviteClick(View view) {
        FragmentManager fragmentManager = this.getFragmentManagerByType(2);
        if (fragmentManager != null) {
            Bundle args = this.getArguments();
            String sessionId = args != null ? args.getString("session_id") : null;
            if (StringUtils.isEmpty(sessionId)) {
                MyQrCodeBottomSheetFragment.show(fragmentManager);
            } else {
                IMInviteLinkBottomSheetFragment.showForSession(fragmentManager, sessionId);
            }

        }
    }

    /**
     * Pushes the inverted state first, then stores it. Example: false becomes true, so the view
     * model gets true and the button switches to the filled icon.
     */
    private void toggleFlashlight(View view) {
        this.updateFlashlight(!this.flashlightOn);
        this.flashlightOn = !this.flashlightOn;
    }

    /**
     * The view model gets the state only if the tagged child is found, is a
     * ScanQRCodePlainFragment, is added and has a view model. The button's description, icon and
     * background are updated whenever a binding exists, even if no scanner was found.
     */
    private void updateFlashlight(boolean flashlightOn) {
        if (this.isAdded()) {
            FragmentManager fragmentManager = this.getFragmentManagerByType(2);
            Object notNullFragment;
            if (fragmentManager != null && (notNullFragment = fragmentManager.findFragmentByTag(SCAN_FRAGMENT_TAG)) != null && notNullFragment instanceof ScanQRCodePlainFragment && ((ScanQRCodePlainFragment)notNullFragment).isAdded()) {
                ScanQRCodePlainFragment scanQRCodePlainFragment = (ScanQRCodePlainFragment)notNullFragment;
                ScanQRCodeViewModel viewModel = scanQRCodePlainFragment.viewModel;
                if (viewModel != null) {
                    viewModel.setFlashlightEnabled(flashlightOn);
                }

            }

            if (this.binding != null) {
                // The description names what the next tap does: with the light on, it offers
                // turning it off.
                this.binding.btnToggleFlashlight.setContentDescription(this.getString(
                        flashlightOn
                                ? R.string.zm_accessibility_flashlight_off_202108
                                : R.string.zm_accessibility_flashlight_on_202108
                ));
                this.binding.btnToggleFlashlight.setImageDrawable(this.requireContext().getDrawable(
                        flashlightOn ? R.drawable.zm_flashlight_filled_blue : R.drawable.zm_flashlight
                ));
                this.binding.btnToggleFlashlight.setBackground(this.requireContext().getDrawable(flashlightOn ? R.drawable.zm_btn_round_white : R.drawable.zm_btn_round_transparent));
            }

        }
    }

    /**
     * Decodes only the first picked image. On a non-empty decoded text, the scanner fragment
     * delivers it as the screen result and the method returns. Otherwise the error view shows for
     * 5000 ms, which includes decoder exceptions and a missing scanner fragment.
     */
    private void decodeQrFromImages(@Nullable ArrayList<ImageFileItem> imageFileItems) {
        if (this.isAdded() && imageFileItems != null && !imageFileItems.isEmpty()) {
            ImageFileItem imageFileItem = imageFileItems.get(0);
            if (imageFileItem == null) {
                return;
            }
            Logger2.info(TAG, "Got image at path %s", new Object[]{imageFileItem.getPath()});
            QrImageDecoder qrImageDecoder = new QrImageDecoder();
            QrDecodeResult decodeResult = null;

            try {
                decodeResult = qrImageDecoder.decode(this.requireContext(), imageFileItem.getPath());
            } catch (Exception e) {
                Logger2.error(TAG, e, "Exception during read QR from image");
            }

            // Null text and empty text are both treated as no result.
            if (decodeResult != null && decodeResult.text != null && !decodeResult.text.isEmpty()) {
                String qrCodeText = decodeResult.text;
                Logger2.info(TAG, "Decoded string result: %s", new Object[]{qrCodeText});
                FragmentManager fragmentManager = this.getFragmentManagerByType(2);
                if (fragmentManager != null) {
                    Fragment notNullFragment = fragmentManager.findFragmentByTag(SCAN_FRAGMENT_TAG);
                    if (notNullFragment != null && notNullFragment instanceof ScanQRCodePlainFragment) {
                        ((ScanQRCodePlainFragment)notNullFragment).finishWithResult(qrCodeText);
                        return;
                    }
                }
            }
            if (this.binding != null) {
                WeakReference<View> errorDialogRef = new WeakReference<>(this.binding.errorDialog);
                this.binding.errorDialog.setVisibility(View.VISIBLE);
                // The hide runs after five seconds through a weak reference, so a view that is
                // gone by then is not touched.
                this.binding.errorDialog.postDelayed(() -> hideView(errorDialogRef), 5000L);
            }

            Logger2.info(TAG, "Could not decode a result from file");
        }
    }
}

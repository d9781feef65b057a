/*
 * A dialog fragment that hosts the sidecar UI. It forwards view creation, lifecycle callbacks,
 * activity results and permission results to a ZappSidecarUI built in its constructor. It also
 * handles the back key itself: the first press hides an open soft keyboard over the web view, and
 * a later press dismisses the dialog.
 */
package us.zoom.zapp.sidecar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.proguard.SoftKeyboardUtils;
import us.zoom.proguard.ZappFragmentMapper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public final class ZmSidecarFragment extends ZMDialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Keyboard heights at or below this value count as no keyboard shown.
     */
    private static final int KEYBOARD_HEIGHT_THRESHOLD_DP = 120;
    @NonNull
    private final ZappSidecarUI delegate;

    public ZmSidecarFragment() {
        // The delegate is created in the no-arg constructor, so it exists before any lifecycle
        // callback and also when the framework recreates the fragment.
        this.delegate = new ZappSidecarUI(this);
    }

    public static void show(@NonNull FragmentManager fragmentManager, @NonNull Bundle bundle) {
        ZmSidecarFragment fragment = new ZmSidecarFragment();
        // ConfirmDialogHelper searches for this same tag to decide whether the sidecar is active.
        String tag = ZappFragmentMapper.getFragmentTag(ZmZappMsgType.OPEN_SIDECAR_CONTEXT);
        if (shouldShow(fragmentManager, tag, null)) {
            fragment.setArguments(bundle);
            // Not cancelable, so back and outside touches do not close the dialog on their own.
            // Back is handled in onKey instead.
            fragment.setCancelable(false);
            // showNow commits synchronously, so a lookup by tag finds the fragment right after
            // this returns.
            fragment.showNow(fragmentManager, tag);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is the normal dialog style, combined with the no-title theme.
        setStyle(0, AppResources.style.ZMDialog_NoTitle);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // The dialog already exists when onCreateView runs, so the key listener can be
            // attached here.
            dialog.setOnKeyListener(this);
        }
        return this.delegate.createView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.delegate.destroyView();
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Returning false leaves every non-back key to default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // The back key's down event is consumed, so the action runs once, on the up event.
        if (event.getAction() != KeyEvent.ACTION_UP) {
            return true;
        }
        // If the keyboard is showing, hide the keyboard only
        if (!this.hideKeyboardIfShown()) {
            // Dismisses even after the activity has saved its state.
            dismissAllowingStateLoss();
        }
        return true;
    }

    /**
     * Returns true only when it actually hid the keyboard.
     */
    private boolean hideKeyboardIfShown() {
        Activity activity = this.getActivity();
        if (activity == null) {
            return false;
        }

        View webView = this.delegate.getWebView();
        if (webView == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both checks must pass. For example, a height of 300 hides the keyboard, while a height
        // of 80 returns false and lets the dialog be dismissed.
        if (!imm.isAcceptingText() || SoftKeyboardUtils.Metrics.getKeyboardHeight(webView) <= KEYBOARD_HEIGHT_THRESHOLD_DP) {
            return false;
        }
        //hide keyboard
        imm.hideSoftInputFromWindow(webView.getWindowToken(), 0);
        // Focus is dropped from the web view after the keyboard is hidden.
        webView.clearFocus();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.delegate.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.delegate.onResume();
    }

}

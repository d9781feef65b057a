/*
 * Hosts a QR-code login screen as a dialog fragment that hands its work to a presenter, which
 * builds the view and holds the logic. The fragment forwards lifecycle callbacks, permission
 * results, activity results and back-key handling to that presenter. It keeps no state of its own
 * beyond the presenter, which is created with a reference to this fragment when the instance is
 * constructed. The screen is opened through show, which stores the URL in the fragment arguments
 * under URL_KEY.
 */
package com.belrozo.videobox.qrlogin;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.proguard.BackPressHandler2;
import us.zoom.proguard.QrLoginPresenter;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;

public class ZmQrLoginFragment extends ZMDialogFragment implements DialogInterface.OnKeyListener, BackPressHandler2 {
    private static final String TAG = "ZmQrLoginFragment";

    private QrLoginPresenter presenter = new QrLoginPresenter(this);
    public static final String URL_KEY = "key_url";
    /**
     * Launches the fragment inside a generic host activity rather than showing it directly. The
     * activity is annotated nullable, and SimpleActivity.show decides how to handle a null one.
     */
    public static void show(@Nullable ZMActivity activity, @NonNull String url) {
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        SimpleActivity.show(activity, ZmQrLoginFragment.class.getName(), args, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog returns null when the fragment is not shown as a dialog, so the key listener
        // is installed only in dialog mode.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(this);
        }
        return presenter.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Presenter cleanup runs before the fragment's view is destroyed, which is the reverse of
        // the other callbacks; they call super first.
        presenter.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back is consumed on both key-down and key-up, so the dialog's default back handling
        // never runs. The presenter acts only on ACTION_UP, giving one call per press. Other keys
        // return false and keep their default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                presenter.onbackpressed();
            }
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onbackpressed() {
        return presenter.onbackpressed();
    }
}

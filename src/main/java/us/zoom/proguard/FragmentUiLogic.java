package us.zoom.proguard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The UI of a page fragment that hands it its whole life: the logic builds the view, clears the page's cookies when
 * the view goes, and follows the fragment's results and resume/stop where it needs to.
 */
public interface FragmentUiLogic {
    @NonNull
    View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    void clearCookies();

    default void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    default void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    default void onResume() {
    }

    default void onStop() {
    }
}

package us.zoom.zimmsg.contacts;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

/**
 * Hosts the contact picker {@link MMSelectContactsFragment} as a page of its own; the picked contacts
 * come back to the opening fragment's onActivityResult, and their JIDs stay in {@link #JIDS} for the
 * pages that read them from there (each takes them once and clears the field).
 */
public class MMSelectContactsActivity extends ZMActivity {

    /** The JIDs of the last choice made in the picker; null once read. */
    @Nullable
    public static ArrayList<String> JIDS;

    /** Opens the picker from fragment; the result arrives under requestCode. */
    public static void show(@Nullable Fragment fragment, @Nullable SelectContactsParamter parameter, int requestCode,
            @Nullable Bundle resultData) {
        FragmentActivity activity = fragment == null ? null : fragment.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MMSelectContactsActivity.class);
        intent.putExtra(MMSelectContactsFragment.ARG_PARAMETERS, parameter);
        if (resultData != null) {
            intent.putExtra(MMSelectContactsFragment.ARG_RESULT_DATA, resultData);
        }
        ActivityLauncher.startActivityForResult(fragment, intent, requestCode);
        if (parameter != null && parameter.isAnimBottomTop) {
            activity.overridePendingTransition(AppResources.anim.zm_slide_in_bottom, AppResources.anim.zm_fade_out);
        } else {
            activity.overridePendingTransition(AppResources.anim.zm_slide_in_right, AppResources.anim.zm_slide_out_left);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            MMSelectContactsFragment fragment = new MMSelectContactsFragment();
            Bundle extras = getIntent().getExtras();
            fragment.setArguments(extras == null ? new Bundle() : extras);
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment, MMSelectContactsFragment.class.getName())
                    .commit();
        }
    }
}

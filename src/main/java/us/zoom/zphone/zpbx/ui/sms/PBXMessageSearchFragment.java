/*
 * Opens an SMS search dialog fragment over the activity's content area. show builds the fragment
 * and hands a callbacks object to a transaction runner on the activity's support fragment manager.
 * addSearchFragment exposes the private step that adds the fragment to android.R.id.content with
 * reordering allowed.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.view.View;

import androidx.annotation.Nullable;

import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;

public class PBXMessageSearchFragment extends ZMDialogFragment implements View.OnClickListener {

    public static void show(@Nullable ZMActivity activity) {
        // A null activity means no fragment is created and no transaction runs.
        if (activity == null) {
            return;
        }
        PBXMessageSearchFragment fragment = new PBXMessageSearchFragment();

        final FragmentTransactionRunner runner = new FragmentTransactionRunner(activity.getSupportFragmentManager());
        SmsSearchCallbacks callbacks = new SmsSearchCallbacks(fragment);
        runner.execute(callbacks);
    }

    private static void addToTransaction(PBXMessageSearchFragment fragment, FragmentTransactionHelper transaction) {
        transaction.setReorderingAllowed(true);
        // The class name is the tag, so a lookup by that name finds this fragment.
        transaction.add(android.R.id.content, fragment, PBXMessageSearchFragment.class.getName());
    }

    public static void addSearchFragment(PBXMessageSearchFragment fragment, FragmentTransactionHelper transaction) {
        addToTransaction(fragment, transaction);
    }

    @Override
    public void onClick(View v) {

    }
}

/*
 * Shows the meeting-template picker over an activity's content view and passes the chosen template
 * to its TemplateOptionActivity host. showTemplateOption puts the current template and the owner
 * id into arguments. It then adds the fragment under its class-name tag through a
 * FragmentTransactionRunner, and returnTemplateItem later hands the choice to the host's onOkDone.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.TemplateOptionActivity;
import com.belrozo.videobox.ptapp.TemplateItem;

import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmTemplateOptionFragment extends ZmBaseTemplateOptionFragment {
    private static final String TAG = "ZmTemplateOptionFragment";

    /**
     * The tag is the class name, so findFragmentByTag can look this fragment up with it.
     */
    private static void commitFragment(@NonNull ZmTemplateOptionFragment fragment, @NonNull FragmentTransactionHelper fragmentTransactionHelper) {
        fragmentTransactionHelper.setReorderingAllowed(true);
        fragmentTransactionHelper.add(android.R.id.content, fragment, ZmTemplateOptionFragment.class.getName());
    }

    public static void attachFragment(@NonNull ZmTemplateOptionFragment fragment, @NonNull FragmentTransactionHelper fragmentTransactionHelper) {
        commitFragment(fragment, fragmentTransactionHelper);
    }

    /**
     * anchor is marked non-null and is not checked here. item and ownerId may be null and are
     * stored as given under ARG_SELECT_TEMPLATE_ITEM and ARG_USER_ID.
     */
    public static void showTemplateOption(@NonNull ZMActivity anchor, @Nullable TemplateItem item, @Nullable String ownerId) {
        Fragment fragment = new ZmTemplateOptionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_SELECT_TEMPLATE_ITEM", item);
        bundle.putString("ARG_USER_ID", ownerId);
        fragment.setArguments(bundle);
        new FragmentTransactionRunner(anchor.getSupportFragmentManager())
                .execute(transaction -> attachFragment((ZmTemplateOptionFragment) fragment, transaction));
    }

    /**
     * Only a TemplateOptionActivity host receives the choice, which may be null. Under any other
     * activity, or with none attached, the call does nothing.
     */
    @Override
    public void returnTemplateItem(@Nullable TemplateItem templateItem) {
        FragmentActivity activity = getActivity();
        if (activity instanceof TemplateOptionActivity) {
            ((TemplateOptionActivity)activity).onOkDone(templateItem);
        }
    }
}

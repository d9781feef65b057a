/*
 * Opens the specified-domains editor as a SimpleActivity page and hands the edited domain string
 * back as that activity's result. showDomainList packs the domains, the lock flag and the user id
 * into arguments. returnDomains puts the text under the same extra_specified_domains key it came
 * in with.
 */
package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

public class ZmScheduleDomainListFragment extends ZmBaseScheduleDomainListFragment {
    public static void showDomainList(@Nullable Fragment fragment, int requestCode, String specifiedDomains, boolean domainEditLock, @Nullable String curUserId) {
        if (fragment == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("extra_specified_domains", specifiedDomains);
        bundle.putBoolean("extra_domain_edit_lock", domainEditLock);
        bundle.putString("arg_user_id", curUserId);
        SimpleActivity.show(fragment, ZmScheduleDomainListFragment.class.getName(), bundle, requestCode, false);
    }

    /**
     * With no activity attached, the domains are dropped. Otherwise they are set with result code
     * -1 (RESULT_OK).
     */
    @Override
    public void returnDomains(@Nullable String info) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("extra_specified_domains", info);
        activity.setResult(-1, intent);
    }
}

package com.belrozo.videobox.fragment.schedule;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * The scheduler's sign-in domains page of both forms (phone ZmScheduleDomainListFragment, tablet
 * ZmTabletScheduleDomainListFragment): the domains an auth method limits joining to (extra_specified_domains,
 * comma separated), editable unless extra_domain_edit_lock. Done hands the list to returnDomains and closes the page.
 * The page is built in code: the resources hold no layout for it.
 */
public abstract class ZmBaseScheduleDomainListFragment extends ZMDialogFragment {
    @Nullable
    private EditText mEdtDomains;

    /** The page closed with these domains. */
    public abstract void returnDomains(@Nullable String domains);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        Bundle args = getArguments();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        mEdtDomains = new EditText(context);
        mEdtDomains.setId(android.R.id.edit);
        if (savedInstanceState == null && args != null) {
            mEdtDomains.setText(args.getString("extra_specified_domains"));
        }
        boolean locked = args != null && args.getBoolean("extra_domain_edit_lock");
        mEdtDomains.setEnabled(!locked);
        page.addView(mEdtDomains);
        Button btnDone = new Button(context);
        btnDone.setText(AppResources.string.zm_btn_done);
        btnDone.setOnClickListener(v -> onClickDone());
        page.addView(btnDone);
        return page;
    }

    private void onClickDone() {
        returnDomains(mEdtDomains == null ? null : mEdtDomains.getText().toString().trim());
        if (getShowsDialog()) {
            dismiss();
        } else {
            finishFragment(true);
        }
    }
}

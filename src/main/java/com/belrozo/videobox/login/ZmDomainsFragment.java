/*
 * Shows a bottom sheet that lists the login domains held by the sign service's login app, and lets
 * the user pick one, remove one, or switch to SSO sign-in. show() stores the vanity-URL flag in
 * the arguments. onViewCreated then gets the login app, reads that flag, binds the views and
 * builds the list. The adapter reports user actions back through OnDomainActionListener. Picking a
 * domain makes it current, refreshes the host activity and closes the sheet. Removing a domain
 * goes through a confirmation dialog and then reloads the list from the login app.
 */
package com.belrozo.videobox.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.LoginActivity;
import com.belrozo.videobox.SignupActivity;
import com.belrozo.videobox.fragment.MMSSOLoginFragment;
import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.module.api.sign.IZmSignService;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.ModuleServiceProvider;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.AppResources;

public class ZmDomainsFragment extends ZMBaseBottomSheetFragment implements
        View.OnClickListener, DomainsAdapter.OnDomainActionListener {

    /**
     * The same tag goes to shouldShow, showNow and dismiss, so the static helpers work on the
     * instance that show() added.
     */
    private static final String TAG = "ZoomDomainsFragment";

    /**
     * Argument key written in show() and read back in onViewCreated, where a missing value counts
     * as false.
     */
    private static final String ARG_CONTAINS_VANITY_URL = "containsVanityURL";

    /**
     * Copied from the arguments in onViewCreated and used twice: it is passed to the adapter and
     * it decides whether the title icon that opens edit mode is shown.
     */
    private boolean containsVanityUrl = false;

    /**
     * Stays null until onViewCreated, and stays null for good if the sign service lookup fails; in
     * that case the list is never filled and selecting a domain only refreshes the host and
     * dismisses.
     */
    @Nullable
    private LoginApp loginApp;

    private TextView btnCloseView;

    private ImageView titleIconView;

    private TextView titleBtnView;

    /**
     * Replaced each time showRemoveDomainDialog builds a new dialog.
     */
    private ZmAlertDialog removeDialog;

    /**
     * Each call builds a fresh instance and carries the flag in its arguments, which the framework
     * restores when the fragment is recreated; showNow adds the fragment at once instead of
     * queueing it.
     */
    public static void show(@Nullable FragmentManager fragmentManager, boolean containsVanityUrl) {
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            ZmDomainsFragment zmDomainsFragment = new ZmDomainsFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean(ARG_CONTAINS_VANITY_URL, containsVanityUrl);
            zmDomainsFragment.setArguments(bundle);
            zmDomainsFragment.showNow(fragmentManager, TAG);
        }
    }

    private RecyclerView recyclerView;

    private DomainsAdapter adapter;


    /**
     * Needs recyclerView to be bound already, so onViewCreated calls it after findViewById. The
     * fragment registers itself as the adapter's action listener, and the list is filled only when
     * a login app was obtained.
     */
    private void initList(boolean containsVanityUrl) {
        adapter = new DomainsAdapter();
        adapter.setContainsVanityUrl(containsVanityUrl);
        adapter.setOnDomainActionListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        if (loginApp != null) {
            adapter.setDomainList(loginApp.getDomainList());
        }
    }

    @Override
    public void showRemoveDomainDialog(final String shortUrl, final boolean isWorkspace) {
        // Without an activity there is nothing to build the dialog on, and a blank URL has nothing
        // to remove, so no dialog is shown.
        if (getActivity() == null || StringUtils.isEmpty(shortUrl)) {
            return;
        }
        ZmAlertDialog.AlertDialogBuilder dialogBuilder = new ZmAlertDialog.AlertDialogBuilder(getActivity())
                .setTitle(getString(AppResources.string.zm_domains_remove_url_200642, shortUrl))
                .setMessage(AppResources.string.zm_domains_remove_url_txt_200642)
                .setNegativeButton(AppResources.string.zm_btn_cancel,
                    (dialog, which) -> {
                        // do nothing, just dismiss
                    })
                .setPositiveButton(AppResources.string.zm_btn_remove,
                        (dialog, which) -> {
                            // The confirm action runs in this order: remove the domain; if it was
                            // a workspace entry, make the current workspace's URL the current
                            // domain; then reload the adapter from the login app so the removed
                            // entry disappears.
                            LoginApp app = getLoginApp(ZmDomainsFragment.this);
                            if (app != null) {
                                app.removeDomain(shortUrl);
                            }
                            if (isWorkspace) {
                                app = getLoginApp(ZmDomainsFragment.this);
                                if (app != null) {
                                    Object obj = app.getWorkSpace();
                                    // getWorkSpace returns a plain Object, so the current domain
                                    // changes only when it is a ZoomWorkSpace; any other value
                                    // leaves it as it was.
                                    if (obj instanceof PTAppProtos.ZoomWorkSpace) {
                                        PTAppProtos.ZoomWorkSpace workSpace = (PTAppProtos.ZoomWorkSpace) obj;
                                        getLoginApp(ZmDomainsFragment.this).setCurrentDomain(workSpace.getUrl());
                                    }
                                }
                            }
                            // This local variable shadows the adapter field and holds the value
                            // read through the static accessor when the button is tapped.
                            DomainsAdapter adapter = getDomainsAdapter(ZmDomainsFragment.this);
                            if (adapter != null) {
                                app = getLoginApp(ZmDomainsFragment.this);
                                if (app != null) {
                                    adapter.setDomainList(app.getDomainList());
                                }
                            }
                        });
        removeDialog = dialogBuilder.create();
        removeDialog.show();
    }

    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG);
    }

    /**
     * Returns the field's value at call time, so the dialog callbacks see whatever loginApp holds
     * when the user taps, not when the dialog was built.
     */
    public static LoginApp getLoginApp(ZmDomainsFragment zmDomainsFragment) {
        return zmDomainsFragment.loginApp;
    }

    /**
     * Returns the adapter field as it is when called; it is null before initList has run.
     */
    public static DomainsAdapter getDomainsAdapter(ZmDomainsFragment zmDomainsFragment) {
        return zmDomainsFragment.adapter;
    }

    @Override
    public void onSignInWithSso() {
        // Opens the SSO login fragment in the host activity's fragment manager and then closes
        // this sheet; with no activity nothing happens and the sheet stays open.
        if (getActivity() != null) {
            MMSSOLoginFragment.show(getActivity().getSupportFragmentManager(), true);
            dismiss();
        }
    }

    @Override
    public void onDomainSelected(String domainUrl) {
        // An empty URL is ignored and the sheet stays open.
        if (StringUtils.isEmpty(domainUrl)) {
            return;
        }
        // Makes the chosen URL current and then reloads the list from the login app, so the
        // adapter shows the updated domain state.
        if (loginApp != null) {
            loginApp.setCurrentDomain(domainUrl);
            if (adapter != null && loginApp != null) {
                adapter.setDomainList(loginApp.getDomainList());
            }
        }
        // Only these two host types are asked to refresh their domain display; any other host gets
        // no refresh, but the sheet is still dismissed.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).refreshDomain();
        } else if (getActivity() instanceof SignupActivity) {
            ((SignupActivity) getActivity()).refreshDomain();
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // The title icon turns edit mode on and swaps itself for the title button; the title
        // button turns it off and swaps back. The adapter exists by then, because listeners are
        // attached after initList.
        int id = v.getId();
        if (id == AppResources.ViewIds.titleIcon) {
            adapter.setEditMode(true);
            titleIconView.setVisibility(View.GONE);
            titleBtnView.setVisibility(View.VISIBLE);
        }  else if (id == AppResources.ViewIds.titleBtn) {
            adapter.setEditMode(false);
            titleIconView.setVisibility(View.VISIBLE);
            titleBtnView.setVisibility(View.GONE);
        }  else if (id == AppResources.ViewIds.btnClose) {
            // Any exception thrown by dismiss here is swallowed, so a tap on close cannot crash
            // the screen.
            try {
                dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(
                AppResources.layout.zm_domains_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The service lookup may return null, and loginApp then stays null.
        IZmSignService loginService = ModuleServiceProvider.getInstance().getService(IZmSignService.class);
        if (loginService != null) {
            loginApp = loginService.getLoginApp();
        }

        Bundle args = getArguments();
        if (args != null) {
            containsVanityUrl = args.getBoolean(ARG_CONTAINS_VANITY_URL, false);
        }

        titleIconView = view.findViewById(AppResources.ViewIds.titleIcon);
        titleBtnView = view.findViewById(AppResources.ViewIds.titleBtn);
        btnCloseView = view.findViewById(AppResources.ViewIds.btnClose);
        recyclerView = view.findViewById(AppResources.ViewIds.list);
        initList(containsVanityUrl);

        titleIconView.setOnClickListener(this);
        titleBtnView.setOnClickListener(this);
        btnCloseView.setOnClickListener(this);
        // The content description is filled from the accessibility button template with the close
        // label as its argument.
        btnCloseView.setContentDescription(getString(AppResources.string.zm_accessibility_button_99142,
                getString(AppResources.string.zm_btn_close)));

        // The title icon is hidden unless the vanity flag is set, so edit mode can only be entered
        // when it is true.
        titleIconView.setVisibility(containsVanityUrl ? View.VISIBLE : View.GONE);
    }
}

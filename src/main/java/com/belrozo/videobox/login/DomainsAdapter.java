/*
 * A RecyclerView adapter for the saved sign-in domains plus an optional trailing SSO row. The
 * three setters replace the list, the edit flag or the vanity flag and redraw every row.
 * getItemCount and onBindViewHolder use hasSsoRow to decide whether one extra position follows the
 * domains. Each domain row asks the login app found by SignServiceHelper which domain is current
 * and which belongs to the workspace. User actions go out through the single
 * OnDomainActionListener.
 */
package com.belrozo.videobox.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.LoginApp;
import us.zoom.proguard.SignServiceHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.databinding.ZmDomainsListItemBinding;

/**
 * The sign-in domains (vanity URLs) the user has used: tapping one makes it current; in edit mode
 * each row but the current one can be removed. A last row offers sign-in with SSO when vanity
 * URLs are shown.
 */
public class DomainsAdapter extends RecyclerView.Adapter<DomainsAdapter.DomainViewHolder> {

    /**
     * Row callbacks: a tapped domain, a request to confirm removing a domain, and a tap on the SSO
     * row.
     */
    public interface OnDomainActionListener {
        void onDomainSelected(String domainUrl);

        void showRemoveDomainDialog(String shortUrl, boolean isWorkspace);

        void onSignInWithSso();
    }

    /**
     * The adapter's own list. setDomainList copies the caller's items into it, so later changes to
     * the caller's list show only after another call.
     */
    @NonNull
    private final List<String> mDomains = new ArrayList<>();
    private boolean mEditMode = false;
    private boolean mContainsVanityUrl = false;
    @Nullable
    private OnDomainActionListener mListener;

    /**
     * A null list empties the adapter.
     */
    public void setDomainList(@Nullable List<String> domains) {
        mDomains.clear();
        if (domains != null) {
            mDomains.addAll(domains);
        }
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
        // Edit mode also changes the item count, since it hides the SSO row, so all rows are
        // rebound.
        notifyDataSetChanged();
    }

    public void setContainsVanityUrl(boolean containsVanityUrl) {
        mContainsVanityUrl = containsVanityUrl;
        notifyDataSetChanged();
    }

    public void setOnDomainActionListener(@Nullable OnDomainActionListener listener) {
        mListener = listener;
    }

    /** The SSO row follows the domains when vanity URLs are shown and the list is not being edited. */
    private boolean hasSsoRow() {
        return mContainsVanityUrl && !mEditMode;
    }

    @Override
    public int getItemCount() {
        // With 3 domains, vanity URLs shown and edit mode off, this returns 4. Turning edit mode
        // on makes it 3.
        return mDomains.size() + (hasSsoRow() ? 1 : 0);
    }

    @NonNull
    @Override
    public DomainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row, domain or SSO, uses the same layout and view type. onBindViewHolder therefore
        // sets each view's visibility itself for reused holders.
        return new DomainViewHolder(ZmDomainsListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DomainViewHolder holder, int position) {
        ZmDomainsListItemBinding b = holder.binding;
        // Positions past the last domain can only be the SSO row, which exists only when hasSsoRow
        // is true.
        if (position >= mDomains.size()) {
            b.url.setText(us.zoom.videomeetings.R.string.zm_btn_login_sso);
            b.desc.setVisibility(View.GONE);
            b.active.setVisibility(View.GONE);
            b.delete.setVisibility(View.GONE);
            b.add.setVisibility(View.VISIBLE);
            // Only the root click is replaced here. The delete view is hidden, so its listener
            // from an earlier domain binding cannot be tapped.
            b.getRoot().setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onSignInWithSso();
                }
            });
            return;
        }
        String url = mDomains.get(position);
        b.url.setText(shortUrl(url));
        b.desc.setVisibility(View.GONE);
        b.add.setVisibility(View.GONE);
        // The login app is looked up on each bind. When none is found, no row counts as current or
        // as the workspace domain.
        LoginApp loginApp = SignServiceHelper.getInstance().findLoginApp();
        boolean current = loginApp != null && url.equals(loginApp.getCurrentDomain());
        boolean workspace = loginApp != null && isWorkspaceDomain(loginApp.getWorkSpace(), url);
        // Outside edit mode the current domain shows its active mark. In edit mode every domain
        // except the current one shows a delete button, so the current domain cannot be removed.
        b.active.setVisibility(!mEditMode && current ? View.VISIBLE : View.GONE);
        b.delete.setVisibility(mEditMode && !current ? View.VISIBLE : View.GONE);
        b.delete.setOnClickListener(v -> {
            if (mListener != null) {
                // The dialog receives the short form of the URL, not the stored full one, along
                // with whether it is the workspace domain.
                mListener.showRemoveDomainDialog(shortUrl(url), workspace);
            }
        });
        b.getRoot().setOnClickListener(v -> {
            // In edit mode tapping a row does nothing; only the delete button acts.
            if (!mEditMode && mListener != null) {
                mListener.onDomainSelected(url);
            }
        });
    }

    /** The domain of the account's workspace (the PTAppProtos.ZoomWorkSpace the core hands out). */
    static boolean isWorkspaceDomain(@Nullable Object workSpace, @NonNull String url) {
        // Returns false for anything that is not a ZoomWorkSpace, including null. The URLs must
        // match exactly, so a trailing slash on only one side fails the match.
        return workSpace instanceof com.belrozo.videobox.ptapp.PTAppProtos.ZoomWorkSpace
                && url.equals(((com.belrozo.videobox.ptapp.PTAppProtos.ZoomWorkSpace) workSpace).getUrl());
    }

    /** "https://acme.example.com/" is shown as "acme.example.com". */
    @NonNull
    static String shortUrl(@Nullable String url) {
        String s = StringUtils.safeString(url);
        int scheme = s.indexOf("://");
        if (scheme >= 0) {
            s = s.substring(scheme + 3);
        }
        while (s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    static class DomainViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmDomainsListItemBinding binding;

        DomainViewHolder(@NonNull ZmDomainsListItemBinding binding) {
            // Holds the binding so onBindViewHolder can reach the row's views without looking them
            // up.
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

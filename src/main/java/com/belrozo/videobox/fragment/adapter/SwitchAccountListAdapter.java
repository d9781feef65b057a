package com.belrozo.videobox.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.module.api.sign.model.UserAccount;
import us.zoom.videomeetings.databinding.ZmSignInSwitchAccountItemBinding;

/**
 * The accounts of SwitchAccountFragment, one row each (avatar, name, e-mail). On the Signout page
 * each row has a check box and a tap toggles the account's selection, reported as the list of
 * selected accounts; on the other pages a tap picks the account. The first account is the one in
 * use (the fragment puts it first) and is marked as such.
 */
public class SwitchAccountListAdapter extends RecyclerView.Adapter<SwitchAccountListAdapter.AccountViewHolder> {

    /** Which page the list belongs to. */
    public enum SwitchAccountPageType {
        /** Switch to another signed-in account in place. */
        SwitchAccount,
        /** Accounts signed in before; a pick goes back to the sign-in screen. */
        History,
        /** Choose the accounts to sign out. */
        Signout
    }

    public interface OnSelectAccountListener {
        void onSelectAccount(@NonNull ArrayList<UserAccount> selectedAccounts);
    }

    public interface OnSwitchAccountListener {
        /**
         * @param isSns true when the account's session is switched to in place (Switch page), false when
         *              the account goes back to the sign-in screen (History page)
         */
        void onSwitchAccount(boolean isSns, @Nullable String uid, int snsType, @Nullable String url);
    }

    @NonNull
    private final Context mContext;
    @NonNull
    private final SwitchAccountPageType mPageType;
    @NonNull
    private final List<UserAccount> mAccounts = new ArrayList<>();
    private boolean mSignoutMode;
    @Nullable
    private OnSelectAccountListener mOnSelectAccountListener;
    @Nullable
    private OnSwitchAccountListener mOnSwitchAccountListener;

    public SwitchAccountListAdapter(@NonNull Context context, @NonNull SwitchAccountPageType pageType) {
        mContext = context;
        mPageType = pageType;
        mSignoutMode = pageType == SwitchAccountPageType.Signout;
    }

    public void setOnSelectAccountListener(@Nullable OnSelectAccountListener listener) {
        mOnSelectAccountListener = listener;
    }

    public void setOnSwitchAccountListener(@Nullable OnSwitchAccountListener listener) {
        mOnSwitchAccountListener = listener;
    }

    public void setAccounts(@Nullable List<UserAccount> accounts) {
        mAccounts.clear();
        if (accounts != null) {
            mAccounts.addAll(accounts);
        }
        notifyDataSetChanged();
    }

    /** Shows or hides the check boxes; a tap then selects instead of switching. */
    public void setSignoutMode(boolean signoutMode) {
        mSignoutMode = signoutMode;
        notifyDataSetChanged();
    }

    @NonNull
    private ArrayList<UserAccount> getSelectedAccounts() {
        ArrayList<UserAccount> selected = new ArrayList<>();
        for (UserAccount account : mAccounts) {
            if (account.isSelected) {
                selected.add(account);
            }
        }
        return selected;
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AccountViewHolder(
                ZmSignInSwitchAccountItemBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
        UserAccount account = mAccounts.get(position);
        ZmSignInSwitchAccountItemBinding binding = holder.binding;
        String name = TextUtils.isEmpty(account.userName) ? account.email : account.userName;
        binding.zmSigninAccountName.setText(name);
        binding.zmSigninAccountEmail.setText(account.email);
        binding.zmSigninAccountEmail.setVisibility(TextUtils.isEmpty(account.email) ? View.GONE : View.VISIBLE);
        binding.zmSigninAccountEmailIcon.setVisibility(TextUtils.isEmpty(account.email) ? View.GONE : View.VISIBLE);
        binding.zmSigninAccountGov.setVisibility(View.GONE);
        binding.zmSigninAccountStatus.setVisibility(
                position == 0 && mPageType != SwitchAccountPageType.History ? View.VISIBLE : View.GONE);
        binding.zmSigninAccountAvatar.show(new AvatarView.Params(0, true).setNameAndPath(name, account.avatarUrl));
        binding.zmSigninHistorySelectAccountCheckbox.setVisibility(mSignoutMode ? View.VISIBLE : View.GONE);
        binding.zmSigninHistorySelectAccountCheckbox.setChecked(account.isSelected);
        binding.getRoot().setOnClickListener(v -> onItemClick(account, holder.getBindingAdapterPosition()));
    }

    private void onItemClick(@NonNull UserAccount account, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (mSignoutMode) {
            account.isSelected = !account.isSelected;
            notifyItemChanged(position);
            if (mOnSelectAccountListener != null) {
                mOnSelectAccountListener.onSelectAccount(getSelectedAccounts());
            }
        } else if (mOnSwitchAccountListener != null) {
            // The account in use (first row) is not switched to again.
            if (position == 0 && mPageType == SwitchAccountPageType.SwitchAccount) {
                return;
            }
            mOnSwitchAccountListener.onSwitchAccount(mPageType == SwitchAccountPageType.SwitchAccount,
                    account.zoomUid, account.snsType, account.url);
        }
    }

    @Override
    public int getItemCount() {
        return mAccounts.size();
    }

    public static class AccountViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmSignInSwitchAccountItemBinding binding;

        AccountViewHolder(@NonNull ZmSignInSwitchAccountItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

package com.belrozo.videobox.login;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.login.model.AuthTypeUI;

import java.util.ArrayList;
import java.util.List;

import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.proguard.FlagUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.AppResources;

/**
 * Fragment for displaying login method selection options.
 *
 * <p>This fragment shows a list of available authentication methods that the user
 * can choose from, based on the supported login types passed in its arguments.
 * Each login type is presented with:
 * <ul>
 *   <li>An icon indicator</li>
 *   <li>Title text</li>
 *   <li>Description text</li>
 * </ul>
 *
 * <p>The available login methods depend on:
 * <ul>
 *   <li>Account type: phone number vs other accounts</li>
 *   <li>Supported login types bitmask: passkey, general code, magic code</li>
 * </ul>
 * The password option is always shown.
 *
 * @see AuthTypeUI
 */
public class ZmAuthLoginSelectorFragment extends ZMFragment {

    private static final String TAG = "ZmAuthLoginSelectorFragment";
    /**
     * This prefix is fixed and does not depend on the arguments.
     */
    protected final String mCountryCode = "+1";
    private int mSnsType = 102;
    private int mSupportedLoginTypes = 0;
    private String mLoginAccount;
    private ZMPrismRecyclerView mLoginTypeRecyclerView;

    // Options shown in the list
    private List<LoginTypeItem> mLoginTypeItems = new ArrayList<>();
    private LoginTypeAdapter mAdapter;

    public ZmAuthLoginSelectorFragment() {
    }

    /**
     * Returning true consumes every touch that reaches the root view, so taps on empty areas of
     * this screen never fall through to views laid out behind it.
     */
    private static boolean consumeTouchEvent(@Nullable View view, MotionEvent event) {
        return true;
    }

    /**
     * Without arguments, the sns type stays 102 and mLoginAccount stays null. The phone branch
     * needs sns type 11, so a null account reaches only the magic-code text, which passes through
     * StringUtils.safeString.
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mLoginAccount = bundle.getString("login_account", "");
            mSnsType = bundle.getInt("login_sns_type", 102);
            mSupportedLoginTypes = bundle.getInt("support_login_type", 0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(AppResources.layout.zm_fragment_login_selector, container, false);
        // Consume all touch events on the root view
        view.setOnTouchListener(ZmAuthLoginSelectorFragment::consumeTouchEvent);
        // This call is paired with the one in onDestroyView, which passes true. Both run only when
        // the host is a ZmAuthActivity.
        if (getActivity() instanceof ZmAuthActivity) {
            ((ZmAuthActivity) getActivity()).setAxForPreviousFragment(false);
        }

        // initViews must run first: setupLoginTypes ends by calling
        // mAdapter.notifyDataSetChanged(), and mAdapter is null until initViews creates it.
        initViews(view);
        setupLoginTypes();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() instanceof ZmAuthActivity) {
            ((ZmAuthActivity) getActivity()).setAxForPreviousFragment(true);
        }
    }

    private void navigateToLoginType(@NonNull AuthTypeUI loginType) {
        if (getActivity() instanceof ZmAuthActivity) {
            ((ZmAuthActivity) getActivity()).showLoginType(loginType, false);
        }
    }

    /**
     * Handles click event for login type selection.
     * Triggers UI transition to the corresponding login type.
     *
     * @param position Position of clicked item in the list (0-based)
     */
    private void onLoginTypeSelected(int position) {
        // Throws if the position is out of range. Every item added is newly constructed, so the
        // null check never fails here.
        LoginTypeItem item = mLoginTypeItems.get(position);
        if (item != null) {
            navigateToLoginType(item.authType);
        }
    }

    private void initViews(View v) {
        mLoginTypeRecyclerView = v.findViewById(AppResources.ViewIds.login_type_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mLoginTypeRecyclerView.setLayoutManager(layoutManager);

        // Add vertical spacing between items
        int itemSpacing = (int) (8 * getResources().getDisplayMetrics().density);

        mLoginTypeRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                    @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The position can be NO_POSITION (-1) for a view being removed. The check below
                // then adds no spacing, as it does for the first item.
                int position = parent.getChildAdapterPosition(view);
                // Add spacing above every item except the first
                if (position > 0) {
                    outRect.top = itemSpacing;
                }
            }
        });

        mAdapter = new LoginTypeAdapter();
        mLoginTypeRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Setups available login methods and populates login type items.
     *
     * <p>Login type detection logic:
     *
     * <p><b>For passkey:</b> Shown if supportedLoginTypes contains bit 4
     *
     * <p><b>For phone account (sns type 11):</b>
     * <ul>
     *   <li>General code: Shown if bit 2 is supported</li>
     * </ul>
     *
     * <p><b>For other accounts:</b>
     * <ul>
     *   <li>Magic code: Shown if bit 3 is supported</li>
     * </ul>
     *
     * <p>The order of items matches the order in mLoginTypeItems list:
     * passkey (if available) → general code or magic code → password (always last)
     */
    private void setupLoginTypes() {
        // The list is a field that outlives the view, and this method runs on every onCreateView,
        // so without clearing, a recreated view would show each option twice.
        mLoginTypeItems.clear();

        // Passkey login (highest priority when available)
        if (FlagUtils.hasFlag(mSupportedLoginTypes, 16)) {
            mLoginTypeItems.add(new LoginTypeItem(AuthTypeUI.PASSKEY_LOGIN,
                    getString(AppResources.string.zm_signin_choose_passkey_title_1001615),
                    getString(AppResources.string.zm_signin_choose_passkey_desc_1001615),
                    AppResources.drawable.zm_icon_passkey));
        }

        // The phone check (flag 4, sns type 11) and the magic-code check (flag 8, any other sns
        // type) exclude each other, so at most one code option is added. Both use
        // GENERAL_CODE_LOGIN.
        if (mSnsType == 11 && FlagUtils.hasFlag(mSupportedLoginTypes, 4)) {
            // Send the code via Phone + Number code
            StringBuilder phoneNumberBuilder = new StringBuilder();
            phoneNumberBuilder.append(mCountryCode);
            phoneNumberBuilder.append(" ");
            // The account follows a fixed "+1 " prefix, so an account of 5551234567 is shown as
            // "+1 5551234567".
            String phoneNumber = phoneNumberBuilder.append(mLoginAccount).toString();
            mLoginTypeItems.add(new LoginTypeItem(AuthTypeUI.GENERAL_CODE_LOGIN,
                    getString(AppResources.string.zm_signin_choose_code_title_1001615),
                    getString(AppResources.string.zm_signin_choose_code_desc_1001615, phoneNumber),
                    AppResources.drawable.zm_icon_number_code));
        } else if (mSnsType != 11 && FlagUtils.hasFlag(mSupportedLoginTypes, 8)) {
            // Send magic code to the account
            mLoginTypeItems.add(new LoginTypeItem(AuthTypeUI.GENERAL_CODE_LOGIN,
                    getString(AppResources.string.zm_signin_choose_magic_code_title_1001615),
                    getString(AppResources.string.zm_signin_choose_magic_code_desc_1001615,
                            StringUtils.safeString(mLoginAccount)),
                    AppResources.drawable.zm_icon_magic_code));
        }
        // Enter password (always available)
        mLoginTypeItems.add(new LoginTypeItem(AuthTypeUI.PASSWORD_LOGIN,
                getString(AppResources.string.zm_signin_choose_passwd_title_1001615),
                getString(AppResources.string.zm_signin_enter_password_916786),
                AppResources.drawable.zm_icon_passwd));
        // The list is changed in place, so the adapter has to be told. The full rebind also
        // refreshes the positions captured by the click listeners.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Data class representing a login type option displayed in the selector list.
     *
     * @see AuthTypeUI
     */
    public static class LoginTypeItem {
        /** Corresponding authentication type enum */
        @NonNull
        AuthTypeUI authType;
        /** Display title */
        String title;
        /** Display description */
        String description;
        /** Icon resource ID for visual indicator */
        int iconRes;

        public LoginTypeItem(@NonNull AuthTypeUI authType, String title, String description, int iconRes) {
            this.authType = authType;
            this.title = title;
            this.description = description;
            this.iconRes = iconRes;
        }
    }

    /**
     * RecyclerView Adapter for displaying login method options.
     *
     * <p>Each item displays a login type with:
     * <ul>
     *   <li>Icon indicator</li>
     *   <li>Title text</li>
     *   <li>Description text</li>
     *   <li>Full item clickable area</li>
     * </ul>
     *
     * <p>Selection callback triggers navigation to the corresponding login type.
     *
     * @see LoginTypeItem
     */
    public class LoginTypeAdapter extends RecyclerView.Adapter<LoginTypeAdapter.LoginTypeViewHolder> {

        private LoginTypeAdapter() {
        }

        /**
         * Handles item click event.
         * Triggers login type selection and navigation.
         *
         * @param position Position of clicked item in the adapter
         * @param view The clicked view (unused)
         */
        private void onItemClick(int position, View view) {
            onLoginTypeSelected(position);
        }

        @NonNull
        @Override
        public LoginTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.layout.zm_item_auth_type_choose, parent, false);

            // Set accessibility delegate to mark entire item as button
            view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host,
                        AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setClickable(true);
                    // Reporting the item as a Button makes accessibility services announce the
                    // whole row as a clickable button.
                    info.setClassName(Button.class.getName());
                }
            });

            return new LoginTypeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull LoginTypeViewHolder holder, int position) {
            LoginTypeItem item = mLoginTypeItems.get(position);
            if (item != null) {
                holder.indicatorView.setImageResource(item.iconRes);
                holder.titleView.setText(item.title);
                holder.descView.setText(item.description);

                // Build content description for accessibility
                String contentDescription = item.title;
                // The description is appended after one space, so an item is announced as its
                // title followed by its description. An empty or null description leaves the title
                // alone.
                if (!StringUtils.isEmpty(item.description)) {
                    contentDescription = androidx.appcompat.widget.a.x(contentDescription, " ")
                            .append(item.description)
                            .toString();
                }
                holder.itemView.setContentDescription(contentDescription);

                // The listener keeps the position from bind time. It stays correct only while the
                // list changes are followed by notifyDataSetChanged, as setupLoginTypes does.
                holder.itemView.setOnClickListener(v -> onItemClick(position, v));
            }
        }

        @Override
        public int getItemCount() {
            return mLoginTypeItems.size();
        }

        /**
         * ViewHolder for login type items.
         *
         * <p>Contains references to the indicator icon, title, and description views.
         */
        public class LoginTypeViewHolder extends RecyclerView.ViewHolder {
            /** Icon indicator view (login type icon) */
            ImageView indicatorView;
            /** Title text view (login type name) */
            TextView titleView;
            /** Description text view (login type explanation) */
            TextView descView;

            public LoginTypeViewHolder(@NonNull View itemView) {
                super(itemView);
                indicatorView = itemView.findViewById(AppResources.ViewIds.indicator);
                titleView = itemView.findViewById(AppResources.ViewIds.titleView);
                descView = itemView.findViewById(AppResources.ViewIds.descView);
            }
        }
    }
}

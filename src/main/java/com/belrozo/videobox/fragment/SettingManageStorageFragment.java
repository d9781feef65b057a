/*
 * Shows two storage sections, cache and chat files, each with a title, description, size text and
 * clear button, all driven by SettingManageStorageViewModel. onViewCreated finds the views, wires
 * both buttons to onClick and subscribes to five LiveData streams, then starts the first loadCache
 * and loadChatFiles. A clear click calls the view model. The clearing-type stream then shows a
 * WaitingDialog tagged with this class's name while clearing, and on a DONE state dismisses it and
 * reloads both sizes. Every size update also rebuilds the accessibility descriptions of both
 * sections and both buttons.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.viewmodel.SettingManageStorageViewModel;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;

/**
 * All view fields stay null until onViewCreated and every use checks for null, so a missing id or
 * an early callback does nothing.
 */
public class SettingManageStorageFragment extends ZMDialogFragment implements View.OnClickListener {
    @Nullable
    private View cacheSection;

    @Nullable
    private ZMTextView cacheTitleTextView;

    @Nullable
    private ZMTextView cacheDescriptionTextView;

    @Nullable
    private ZMTextView cacheSizeTextView;

    @Nullable
    private Button cacheClearButton;

    @Nullable
    private View chatFileSection;

    @Nullable
    private ZMTextView chatFileTitleTextView;

    @Nullable
    private ZMTextView chatFileDescriptionTextView;

    @Nullable
    private ZMTextView chatFileSizeTextView;

    @Nullable
    private Button chatFileClearButton;

    /**
     * Assigned in onViewCreated, so a click that arrives before then is ignored by the null checks
     * in onClick.
     */
    @Nullable
    private SettingManageStorageViewModel viewModel;

    /**
     * Opens the screen as a page hosted by SimpleActivity with an empty arguments Bundle; a null
     * fragment returns without doing anything.
     */
    public static void showStorageSettings(@Nullable Fragment fragment) {
        if (fragment == null) {
            return;
        }

        Bundle arguments = new Bundle();
        SimpleActivity.show(
                fragment,
                SettingManageStorageFragment.class.getName(),
                arguments,
                0,
                3,
                false,
                0
        );
    }

    @Override
    public void onClick(View view) {
        // Only the two clear buttons register this listener, so any other id falls through without
        // effect.
        if (view.getId() == AppResources.ViewIds.chat_file_clear_button) {
            if (viewModel != null) {
                viewModel.clearChatFiles();
            }
        } else if (view.getId() == AppResources.ViewIds.cache_clear_button) {
            if (viewModel != null) {
                // Clearing the cache needs a Context, while clearing chat files takes none.
                viewModel.clearCache(requireContext());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_ attributes are not resolved
        // against any container.
        return inflater.inflate(AppResources.layout.zm_setting_manage_storage, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cacheSection = view.findViewById(AppResources.ViewIds.cache_section);

        cacheTitleTextView = view.findViewById(AppResources.ViewIds.cache_title_text_view);
        cacheDescriptionTextView = view.findViewById(AppResources.ViewIds.cache_description_text_view);

        cacheSizeTextView = view.findViewById(AppResources.ViewIds.cache_size_text_view);

        cacheClearButton = view.findViewById(AppResources.ViewIds.cache_clear_button);
        if (cacheClearButton != null) {
            cacheClearButton.setOnClickListener(this);
        }

        chatFileSection = view.findViewById(AppResources.ViewIds.chat_file_section);

        chatFileTitleTextView = view.findViewById(AppResources.ViewIds.chat_file_title_text_view);
        chatFileDescriptionTextView = view.findViewById(AppResources.ViewIds.chat_file_description_text_view);

        chatFileSizeTextView = view.findViewById(AppResources.ViewIds.chat_file_size_text_view);

        chatFileClearButton = view.findViewById(AppResources.ViewIds.chat_file_clear_button);
        if (chatFileClearButton != null) {
            chatFileClearButton.setOnClickListener(this);
        }

        ZMPrismDefaultTopBar prismTopBar = view.findViewById(AppResources.ViewIds.topBar);
        if (prismTopBar != null) {
            // The navigation action is changed only on tablets; phones keep the top bar's default
            // action.
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
                prismTopBar.setNavigationAction(2);
            }
            prismTopBar.setActionListener(
                    new ZMPrismDefaultTopBar.TopBarActionListener() {
                        @Override
                        public void onBack() {
                            // Back and cancel both end in finishFragment(true), so the two top-bar
                            // actions behave the same here.
                            finishFragment(true);
                        }

                        @Override
                        public void onCancel() {
                            finishFragment(true);
                        }
                    }
            );
        }

        // This first call runs before any size arrives, so the descriptions hold whatever text the
        // layout starts with; the size setters call it again later.
        updateAccessibilityDescriptions();

        // ViewModelProvider(this) scopes the view model to this fragment, so it survives
        // configuration changes while observers are re-attached to each new view.
        viewModel = new ViewModelProvider(this).get(SettingManageStorageViewModel.class);
        LiveData<Long> cacheSize = viewModel.getCacheSize();
        // Observing with the view lifecycle owner removes these observers when the view is
        // destroyed, so a recreated view does not collect duplicate observers.
        cacheSize.observe(getViewLifecycleOwner(), size -> {
            setCacheSize(size);
        });

        LiveData<Boolean> hasCache = viewModel.getHasCache();
        hasCache.observe(getViewLifecycleOwner(), hasCache1 -> {
            setCacheClearEnabled(hasCache1);
        });

        LiveData<Long> chatFilesSize = viewModel.getChatFilesSize();
        chatFilesSize.observe(getViewLifecycleOwner(), size -> {
            setChatFileSize(size);
        });

        LiveData<Boolean> hasChatFiles = viewModel.getHasChatFiles();
        hasChatFiles.observe(getViewLifecycleOwner(), hasChatFiles1 -> {
            setChatFileClearEnabled(hasChatFiles1);
        });

        LiveData<SettingManageStorageViewModel.ClearingType> clearingType = viewModel.getClearingType();
        clearingType.observe(getViewLifecycleOwner(), clearingType1 -> {
            handleClearing(clearingType1);
        });

        // Loading starts only after every observer is attached, so the first results reach the
        // views.
        viewModel.loadCache(requireContext());
        viewModel.loadChatFiles();
    }

    /**
     * The Long is unboxed when passed to formatSize, so the LiveData must deliver a non-null
     * value.
     */
    private void setCacheSize(Long size) {
        if (cacheSizeTextView != null) {
            cacheSizeTextView.setText(formatSize(size));
            // The size text is part of the section's content description, so the description is
            // rebuilt after each change.
            updateAccessibilityDescriptions();
        }
    }

    private void setChatFileSize(Long size) {
        if (chatFileSizeTextView != null) {
            chatFileSizeTextView.setText(formatSize(size));
            updateAccessibilityDescriptions();
        }
    }

    /**
     * setEnabled takes a primitive, so the Boolean from LiveData must be non-null.
     */
    private void setCacheClearEnabled(Boolean isAvailable) {
        if (cacheClearButton != null) {
            cacheClearButton.setEnabled(isAvailable);
        }
    }

    private void setChatFileClearEnabled(Boolean isAvailable) {
        if (chatFileClearButton != null) {
            chatFileClearButton.setEnabled(isAvailable);
        }
    }

    private void handleClearing(SettingManageStorageViewModel.ClearingType type) {
        // The same manager is used to show the waiting dialog and later to find it by tag; both
        // paths must use it for dismissal to work.
        FragmentManager fragmentManager = getFragmentManagerByType(1);
        switch (type) {
            // The waiting dialog is tagged with this class's name, which the DONE branch later
            // uses to look it up.
            case CLEARING_CACHE: {
                WaitingDialog
                        .newInstance(AppResources.string.zm_setting_manage_storage_clear_cache_787969)
                        .show(fragmentManager, SettingManageStorageFragment.class.getName());
                break;
            }
            case CLEARING_CHAT_FILES: {
                WaitingDialog
                        .newInstance(AppResources.string.zm_setting_manage_storage_clear_chat_file_787969)
                        .show(fragmentManager, SettingManageStorageFragment.class.getName());
                break;
            }
            // Both DONE states share one path: close the waiting dialog, then reload both sizes,
            // not only the one that was cleared.
            case DONE_CHAT_FILES:
            case DONE_CACHE: {
                if (fragmentManager != null) {
                    Fragment fragment = fragmentManager.findFragmentByTag(SettingManageStorageFragment.class.getName());
                    // dismissAllowingStateLoss lets the dismissal go through even after the host's
                    // state has been saved.
                    if (fragment instanceof ZMDialogFragment) {
                        ((ZMDialogFragment) fragment).dismissAllowingStateLoss();
                    }
                }

                if (viewModel != null) {
                    viewModel.loadCache(requireContext());
                    viewModel.loadChatFiles();
                }
                break;
            }
        }
    }

    /**
     * Each section's description is its title, size and description joined by newlines, so a
     * screen reader reads the section as one item. Each button's description is the clear label
     * directly followed by the section label, with no separator.
     */
    private void updateAccessibilityDescriptions() {
        StringBuilder cacheDescriptionBuilder = new StringBuilder();
        if (cacheTitleTextView != null) {
            cacheDescriptionBuilder.append(cacheTitleTextView.getText()).append("\n");
        }
        if (cacheSizeTextView != null) {
            cacheDescriptionBuilder.append(cacheSizeTextView.getText()).append("\n");
        }
        if (cacheDescriptionTextView != null) {
            cacheDescriptionBuilder.append(cacheDescriptionTextView.getText());
        }

        if (cacheSection != null) {
            cacheSection.setContentDescription(cacheDescriptionBuilder.toString());
        }

        if (cacheClearButton != null) {
            String clearButtonDescription = getString(AppResources.string.zm_setting_manage_storage_clear_button_787969) + getString(AppResources.string.zm_setting_manage_storage_cache_787969);
            cacheClearButton.setContentDescription(clearButtonDescription);
        }

        StringBuilder chatFileDescriptionBuilder = new StringBuilder();
        if (chatFileTitleTextView != null) {
            chatFileDescriptionBuilder.append(chatFileTitleTextView.getText()).append("\n");
        }
        if (chatFileSizeTextView != null) {
            chatFileDescriptionBuilder.append(chatFileSizeTextView.getText()).append("\n");
        }
        if (chatFileDescriptionTextView != null) {
            chatFileDescriptionBuilder.append(chatFileDescriptionTextView.getText());
        }

        if (chatFileSection != null) {
            chatFileSection.setContentDescription(chatFileDescriptionBuilder.toString());
        }

        if (chatFileClearButton != null) {
            String clearButtonDescription = getString(AppResources.string.zm_setting_manage_storage_clear_button_787969) + getString(AppResources.string.zm_setting_manage_storage_chat_file_787969);
            chatFileClearButton.setContentDescription(clearButtonDescription);
        }
    }

    /**
     * Binary units with integer division, truncating. For example, 1,572,864 bytes is at least
     * 1024*1024, and 1572864/1024/1024 = 1, so the MB string is given "1". An input of 1023 goes
     * to the bytes string unchanged.
     */
    @NonNull
    private String formatSize(long bytes) {
        // 1024 * 1024 * 1024 is evaluated as the int 1073741824, which still fits in an int, and
        // is widened to long for the comparison.
        if (bytes >= 1024 * 1024 * 1024) {
            return getString(AppResources.string.zm_setting_manage_storage_gb_787969, String.valueOf(bytes / 1024 / 1024 / 1024));
        } else if (bytes >= 1024 * 1024) {
            return getString(AppResources.string.zm_setting_manage_storage_mb_787969, String.valueOf(bytes / 1024 / 1024));
        } else if (bytes >= 1024) {
            return getString(AppResources.string.zm_setting_manage_storage_kb_787969, String.valueOf(bytes / 1024));
        } else {
            return getString(AppResources.string.zm_setting_manage_storage_b_787969, String.valueOf(bytes));
        }
    }
}

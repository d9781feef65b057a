package us.zoom.proguard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zapp.data.ZappAppInst;

/**
 * The UI of an apps page held by a dialog fragment (the meeting's side car): it builds the page's view with its
 * app container (setupContainer: ContainerManager + ZappImpl), hands the fragment's view model provider to the
 * subclass (attach/detach), lets it set the page up (initZappUIContext) and, once the view's lifecycle runs,
 * observe its view models (onViewReady). The page's web view follows the fragment's pause and resume.
 */
public abstract class ZappBaseUI implements ZappWebListener {

    @NonNull
    protected final ZMDialogFragment fragment;
    @NonNull
    protected final ZappAppInst appInst;
    @Nullable
    protected ViewModelProvider viewModelProvider;
    @Nullable
    protected ContainerManager containerManager;
    @Nullable
    protected ZappImpl zappImpl;
    @Nullable
    private View rootView;
    private boolean viewReady;
    private boolean followingView;

    protected ZappBaseUI(@NonNull ZMDialogFragment fragment, @NonNull ZappAppInst appInst) {
        this.fragment = fragment;
        this.appInst = appInst;
    }

    /** How the page is shown (1: the meeting's side car). */
    public abstract int getUiType();

    /** Closes the page. */
    public abstract void closeZappUI();

    /** Sets the page up from its view and arguments (after the container and the view model provider exist). */
    public abstract void initZappUIContext(@NonNull View view, @Nullable Bundle bundle);

    @NonNull
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_fragment_apps_common_layout, container, false);
        rootView = view;
        viewReady = false;
        setupContainer();
        attachViewModelProvider(new ViewModelProvider(fragment));
        initZappUIContext(view, fragment.getArguments());
        if (!followingView) {
            followingView = true;
            fragment.getViewLifecycleOwnerLiveData().observe(fragment, owner -> {
                if (owner != null && !viewReady) {
                    viewReady = true;
                    onViewReady();
                }
            });
        }
        return view;
    }

    /** A new app container in the page's view (the page of the previous one is released). */
    public void setupContainer() {
        ZappImpl old = zappImpl;
        boolean active = old != null && old.isActive();
        if (old != null) {
            old.release();
        }
        View view = rootView;
        ViewGroup containerView = view == null ? null : view.findViewById(R.id.container_webview);
        ContainerManager manager = new ContainerManager(containerView);
        containerManager = manager;
        ZappImpl impl = new ZappImpl(fragment, manager);
        impl.setWebListener(this);
        if (this instanceof ZappUiListener) {
            impl.setUiListener((ZappUiListener) this);
        }
        impl.setActive(active);
        zappImpl = impl;
    }

    public void destroyView() {
        detachViewModelProvider(viewModelProvider);
        destroy();
        rootView = null;
    }

    public void attachViewModelProvider(@NonNull ViewModelProvider provider) {
        viewModelProvider = provider;
    }

    public void detachViewModelProvider(@Nullable ViewModelProvider provider) {
        if (viewModelProvider == provider) {
            viewModelProvider = null;
        }
    }

    /** The page goes: its app stops following the core and its web view is released. */
    public void destroy() {
        ZappImpl impl = zappImpl;
        zappImpl = null;
        if (impl != null) {
            impl.release();
        }
        containerManager = null;
    }

    /** The fragment's view lifecycle runs: view models can be observed. */
    public void onViewReady() {
    }

    public void onResume() {
        ZappHost host = containerManager == null ? null : containerManager.getHost();
        if (host != null) {
            host.getWebView().onResume();
        }
    }

    public void onPause() {
        ZappHost host = containerManager == null ? null : containerManager.getHost();
        if (host != null) {
            host.getWebView().onPause();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }
}

/*
 * A fragment shell that hands view creation, data loading and teardown to a WorkspaceUi built in
 * its constructor. Data loads lazily through lazyLoadData. It loads again whenever new navigation
 * extras arrive, after those extras are merged into the fragment's arguments.
 */
package us.zoom.zapp.workspace;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.annotation.ZmRoute;
import us.zoom.proguard.ActivityProvider;
import us.zoom.proguard.FileViewerReopenListener;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.NavigationExtraListener;
import us.zoom.proguard.WorkspaceUi;
import us.zoom.uicommon.fragment.ZMILazyLoadFragment;

@ZmRoute(path = "/zspaces/fragment/zspacesMainV1")
public final class ZmWorkspaceFragment extends ZMILazyLoadFragment
        implements FileViewerReopenListener, ActivityProvider, NavigationExtraListener {
    private static final String TAG = "ZmWorkspaceFragment";

    @NonNull
    private final WorkspaceUi mWorkSpaceUI;

    public static ZmWorkspaceFragment newInstance(@NonNull Bundle bundle) {
        ZmWorkspaceFragment fragment = new ZmWorkspaceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public ZmWorkspaceFragment() {
        // Built in the constructor, so it exists before onCreateView and lazyLoadData call it.
        mWorkSpaceUI = new WorkspaceUi(this);
    }

    @Override
    public void lazyLoadData() {
        Logger2.info(TAG, "lazyLoadData");
        mWorkSpaceUI.loadData();
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return mWorkSpaceUI.createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WorkspaceUi is torn down after the base class has destroyed the view.
        mWorkSpaceUI.destroy();
    }

    @Override
    public void onNewNavigationExtra(@NonNull Bundle arguments) {
        // New extras overwrite keys already present. For example, existing {a:1} plus incoming
        // {a:2, b:3} gives {a:2, b:3}, and loadData then runs with the merged arguments.
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putAll(arguments);
        this.setArguments(args);
        mWorkSpaceUI.loadData();
    }
}

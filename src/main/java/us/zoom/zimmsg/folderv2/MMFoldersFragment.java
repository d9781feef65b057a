/*
 * Lists the user's personal chat folders from the personal folder manager in a RecyclerView, and
 * shows an empty panel when there are none. The list is loaded again on every resume; the create
 * row asks the IM jump service to open the new-folder page. Tapping a folder builds a subpage
 * entry for the folders tab, with arguments taken from the members fragment's factory, and hands
 * it to the shared team chat view model. The binding lives from onCreateView to onDestroyView,
 * while the adapter lives as long as the fragment.
 */
package us.zoom.zimmsg.folderv2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.module.api.chat.IIMJumpService;
import us.zoom.proguard.ServiceLocator;
import us.zoom.proguard.TeamChatViewModel;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmMmFolderListItemBinding;
import us.zoom.videomeetings.databinding.ZmMmFoldersv2Binding;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zimmsg.teamchat.pager.SubpageData;
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef;
import us.zoom.zmsg.ptapp.mgr.ZoomPersonalFolderMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The team chat's Folders tab: the user's own chat folders in the core's order. A folder opens its members
 * page; the create row opens the new-folder page.
 */
public class MMFoldersFragment extends ZMFragment {

    @Nullable
    private ZmMmFoldersv2Binding binding;
    /**
     * Created with the fragment, so it keeps the last folder list across view re-creation until
     * the next load.
     */
    @NonNull
    private final FoldersAdapter adapter = new FoldersAdapter();

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = ZmMmFoldersv2Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returns early if no binding exists instead of assuming onCreateView set one.
        if (binding == null) {
            return;
        }
        binding.topBar.viewTopBar.setTitle(getString(R.string.zm_mm_cl_tab_item_folders_868475));
        binding.zmMmFoldersListView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.zmMmFoldersListView.setAdapter(adapter);
        binding.zmMmFolderCreate.setOnClickListener(v -> {
            // The jump service is looked up on each tap; if none is registered, the tap does
            // nothing.
            IIMJumpService jumpService = ServiceLocator.Companion.getService(IIMJumpService.class);
            if (jumpService != null) {
                jumpService.jumpToCreateFolder(this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on each resume, not once in onViewCreated, keeps the list current after the user
        // returns from other pages.
        loadFolders();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void loadFolders() {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        ZoomPersonalFolderMgr folderMgr = messenger == null ? null : messenger.getZoomPersonalFolderMgr();
        // A missing messenger or folder manager gives an empty list, which shows the empty panel.
        List<IMProtos.PersonalFolderInfo> folders = folderMgr == null ? new ArrayList<>() : folderMgr.getFolders();
        adapter.setFolders(folders);
        // onResume normally runs while the view exists, but the check keeps this from touching a
        // binding already set to null.
        if (binding != null) {
            binding.zmMmFolderEmptyLinear.setVisibility(folders.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void openFolder(@NonNull IMProtos.PersonalFolderInfo folder) {
        // The subpage is keyed to the folders tab, names the members fragment by class and takes
        // the folder name as its title.
        SubpageData subpage = new SubpageData(0, folder.getName(), MMCLTabItemDef.FOLDERS.tabKey(),
                o -> MMFolderMembersFragment.class.getName());
        // The factory is used only for its argument bundle holding the folder id, name and sort
        // type; the fragment it builds is not kept.
        subpage.setArguments(MMFolderMembersFragment.instance(folder.getFolderId(), folder.getName(),
                folder.getSortType()).getArguments());
        // The view model is looked up by activity, so the subpage is set on the model shared by
        // that activity's pages.
        TeamChatViewModel.Companion.getInstance(requireActivity()).setSubpage(subpage);
    }

    private class FoldersAdapter extends RecyclerView.Adapter<FolderViewHolder> {
        @NonNull
        private List<IMProtos.PersonalFolderInfo> folders = new ArrayList<>();

        void setFolders(@NonNull List<IMProtos.PersonalFolderInfo> folders) {
            // Keeps the given list as it is and redraws all rows.
            this.folders = folders;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FolderViewHolder(ZmMmFolderListItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FolderViewHolder holder, int position) {
            IMProtos.PersonalFolderInfo folder = folders.get(position);
            holder.binding.zmMmFolderListItemName.setText(folder.getName());
            // The listener captures this row's folder and is set again on each bind, so a recycled
            // row opens the folder it now shows.
            holder.binding.getRoot().setOnClickListener(v -> openFolder(folder));
        }

        @Override
        public int getItemCount() {
            return folders.size();
        }
    }

    private static class FolderViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmMmFolderListItemBinding binding;

        FolderViewHolder(@NonNull ZmMmFolderListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

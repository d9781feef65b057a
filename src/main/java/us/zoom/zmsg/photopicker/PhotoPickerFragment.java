/*
 * Shows the device's media in a grid of SPAN_COUNT columns and lets the user select up to
 * getMaxCount() of them, then returns the selection to the hosting activity. The selection is kept
 * as file paths in selectedPaths. It is seeded once, from saved state or else from
 * ARG_SELECTED_PHOTOS, and after that toggle changes it. MediaLoader fills medias asynchronously
 * through onMediaLoaded; the adapter reads that list for its cells and getMediaSize reads it for
 * byte sizes. Changes to the selection, the loaded media or the original-size checkbox each end in
 * updateSelectionViews, which refreshes the send button and the size text.
 */
package us.zoom.zmsg.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.ChatContext2;
import us.zoom.proguard.MediaDirectory;
import us.zoom.proguard.MediaItem;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmPickerFragmentPhotoPickerBinding;
import us.zoom.videomeetings.databinding.ZmPickerItemPhotoBinding;
import us.zoom.zmsg.util.photopicker.MediaLoader;

/**
 * The photo picker: the device's images (and GIFs when asked), newest first, in a grid. Tapping one selects it (up
 * to the maximum count) or clears it; the send button hands the selected photos back to the activity as
 * {@link #RESULT_SELECTED_PHOTOS}, each marked with whether it goes in its original size. Each product line's
 * subclass says which messenger and chat rules it works with.
 */
public abstract class PhotoPickerFragment extends ZMDialogFragment implements ChatContext2 {

    /** Argument: how many photos may be selected (9 when absent). */
    public static final String ARG_MAX_COUNT = "max_count";
    /** Argument: whether GIFs are listed too. */
    public static final String ARG_SHOW_GIF = "show_gif";
    /** Argument: the photos selected already (an ArrayList of PhotoInfo). */
    public static final String ARG_SELECTED_PHOTOS = "selected_photos";
    /** Result extra: the selected photos (an ArrayList of PhotoInfo). */
    public static final String RESULT_SELECTED_PHOTOS = "selected_photos";

    /**
     * Used when there are no arguments or they lack ARG_MAX_COUNT; getMaxCount reads the arguments
     * again on every toggle.
     */
    private static final int DEFAULT_MAX_COUNT = 9;
    private static final int SPAN_COUNT = 4;
    /**
     * Saved-state key; only the paths are saved here, and sizes are looked up again in the media
     * that is reloaded after recreation.
     */
    private static final String STATE_SELECTED_PATHS = "state_selected_paths";

    /**
     * These four views are set by initActualSizeViews and stay null when the layout lacks the id;
     * each use checks for null.
     */
    @Nullable
    protected View mTotalActualSizeLayout;
    @Nullable
    protected CheckBox mEnableOriginalSizeCB;
    @Nullable
    protected TextView mTotalSizeTV;
    @Nullable
    protected TextView mActualSizeLabelTV;

    /**
     * Non-null only between onCreateView and onDestroyView; a MediaLoader result that arrives
     * after the view is gone finds it null, and updateSelectionViews then does nothing.
     */
    @Nullable
    private ZmPickerFragmentPhotoPickerBinding binding;
    /**
     * Loaded media in grid order; adapter positions index straight into this list.
     */
    @NonNull
    private final List<MediaItem> medias = new ArrayList<>();
    /**
     * Selected paths in the order they were picked, which is also the order of the PhotoInfo list
     * that is returned.
     */
    @NonNull
    private final List<String> selectedPaths = new ArrayList<>();
    /**
     * Stops reseeding when only the view is rebuilt and the fragment instance lives on (for
     * example on the back stack): selectedPaths still holds the live selection, and adding the
     * argument paths again would duplicate them.
     */
    private boolean selectionInitialized = false;
    @NonNull
    private final PhotoAdapter adapter = new PhotoAdapter();

    /** Binds the views that show the selection's size in its original form. */
    public void initActualSizeViews(@NonNull View v) {
        mTotalActualSizeLayout = v.findViewById(R.id.total_actual_size_layout);
        mEnableOriginalSizeCB = v.findViewById(R.id.enable_selected_images_original_size_cb);
        mTotalSizeTV = v.findViewById(R.id.total_size_text);
        mActualSizeLabelTV = v.findViewById(R.id.actual_size_label);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = ZmPickerFragmentPhotoPickerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ZmPickerFragmentPhotoPickerBinding b = binding;
        if (b == null) {
            return;
        }
        // Must run before the checkbox listener and the first updateSelectionViews below, because
        // both read these fields.
        initActualSizeViews(view);
        Bundle args = getArguments();
        ArrayList<String> savedPaths = savedInstanceState == null ? null
                : savedInstanceState.getStringArrayList(STATE_SELECTED_PATHS);
        // Saved state wins over the arguments, because after recreation the arguments still hold
        // the caller's first selection. Example: the arguments selected A, the user added B and
        // rotated the screen, so [A, B] is restored, not [A].
        if (!selectionInitialized && savedPaths != null) {
            selectedPaths.addAll(savedPaths);
        } else if (!selectionInitialized && args != null) {
            ArrayList<PhotoInfo> selected = args.getParcelableArrayList(ARG_SELECTED_PHOTOS);
            if (selected != null) {
                for (PhotoInfo photo : selected) {
                    // Photos without a path are dropped, since the selection is keyed by path.
                    if (photo.getPath() != null) {
                        selectedPaths.add(photo.getPath());
                    }
                }
            }
        }
        selectionInitialized = true;
        b.rvPhotos.setLayoutManager(new GridLayoutManager(view.getContext(), SPAN_COUNT));
        b.rvPhotos.setAdapter(adapter);
        b.button.setOnClickListener(v -> sendSelected());
        if (mEnableOriginalSizeCB != null) {
            // Switching original size affects only the size views, not the grid, so no adapter
            // refresh is needed.
            mEnableOriginalSizeCB.setOnCheckedChangeListener((button, checked) -> updateSelectionViews());
        }
        // Runs once before any media arrive, so the button starts disabled or shows the seeded
        // count; the total size reads 0 until medias is filled, because getMediaSize finds no
        // match.
        updateSelectionViews();
        // Loads asynchronously; the second argument comes from ARG_SHOW_GIF (false when there are
        // no arguments) and the third is always false. The error callback does nothing, so a
        // failed load leaves the grid empty.
        MediaLoader.start(new MediaLoader.ResultCallback() {
            @Override
            public void onResult(@NonNull List<? extends MediaDirectory> directories) {
                onMediaLoaded(directories);
            }

            @Override
            public void onError(@NonNull String error) {
            }
        }, args != null && args.getBoolean(ARG_SHOW_GIF), false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed view tree; later callbacks see null and skip view
        // work.
        binding = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as a new ArrayList because putStringArrayList takes that type, and the bundle
        // then does not share the live list.
        outState.putStringArrayList(STATE_SELECTED_PATHS, new ArrayList<>(selectedPaths));
    }

    /** The first folder holds all the media. */
    private void onMediaLoaded(@NonNull List<? extends MediaDirectory> directories) {
        // Clears before adding, so a repeated result replaces the rows instead of adding them
        // twice.
        medias.clear();
        if (!directories.isEmpty()) {
            medias.addAll(directories.get(0).getMedias());
        }
        // Full refresh because the whole list changed; the sizes are recomputed as well, since
        // getMediaSize can now find the selected paths.
        adapter.notifyDataSetChanged();
        updateSelectionViews();
    }

    private int getMaxCount() {
        Bundle args = getArguments();
        // getInt returns the default when the key is missing. A stored 0 means size < max is never
        // true, so nothing new can be selected, though deselecting still works.
        return args == null ? DEFAULT_MAX_COUNT : args.getInt(ARG_MAX_COUNT, DEFAULT_MAX_COUNT);
    }

    /** Selects the photo, or clears it when selected; a new one beyond the maximum count is not selected. */
    private void toggle(@NonNull MediaItem media, int position) {
        String path = media.getPath();
        // An item without a path cannot be selected, and tapping it does nothing.
        if (path == null) {
            return;
        }
        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
        } else if (selectedPaths.size() < getMaxCount()) {
            selectedPaths.add(path);
        } else {
            return;
        }
        // Only the tapped cell is rebound; no other cell's state depends on this change.
        adapter.notifyItemChanged(position);
        updateSelectionViews();
    }

    private boolean isOriginalSize() {
        // When the layout has no checkbox, every photo is sent with the original-size flag false.
        return mEnableOriginalSizeCB != null && mEnableOriginalSizeCB.isChecked();
    }

    private long getMediaSize(@NonNull String path) {
        // Linear search of the loaded media. Returns 0 for a path that is not in medias, for
        // example one seeded from the arguments before MediaLoader returns.
        for (MediaItem media : medias) {
            if (path.equals(media.getPath())) {
                return media.getSize();
            }
        }
        return 0;
    }

    /** The send button counts the selection; the size views show its total size in the original form. */
    private void updateSelectionViews() {
        ZmPickerFragmentPhotoPickerBinding b = binding;
        if (b == null) {
            return;
        }
        int count = selectedPaths.size();
        String send = getString(R.string.zm_btn_send);
        // Example: 3 selected gives "Send (3)"; 0 gives the plain label with the button disabled.
        b.button.setText(count > 0 ? send + " (" + count + ")" : send);
        b.button.setEnabled(count > 0);
        if (mTotalActualSizeLayout != null) {
            // The size row shows only when something is selected and original size is checked.
            mTotalActualSizeLayout.setVisibility(count > 0 && isOriginalSize() ? View.VISIBLE : View.GONE);
        }
        if (mTotalSizeTV != null) {
            // Recomputed from scratch on each call, at a cost of selected count × media count,
            // then formatted by formatShortFileSize as a short size with a unit.
            long total = 0;
            for (String path : selectedPaths) {
                total += getMediaSize(path);
            }
            mTotalSizeTV.setText(Formatter.formatShortFileSize(b.getRoot().getContext(), total));
        }
    }

    /** Hands the selected photos back to the activity and closes it. */
    private void sendSelected() {
        Activity activity = getActivity();
        // The button is already disabled at zero; this check also covers a fragment with no
        // activity.
        if (activity == null || selectedPaths.isEmpty()) {
            return;
        }
        ArrayList<PhotoInfo> photos = new ArrayList<>();
        for (String path : selectedPaths) {
            // One original-size flag applies to every photo; the size is 0 for any path not found
            // in medias.
            photos.add(new PhotoInfo(path, isOriginalSize(), getMediaSize(path)));
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(RESULT_SELECTED_PHOTOS, photos);
        // The caller receives the list in its result Intent under RESULT_SELECTED_PHOTOS, with
        // RESULT_OK.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    private static class PhotoHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmPickerItemPhotoBinding item;

        PhotoHolder(@NonNull ZmPickerItemPhotoBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }

    /**
     * An inner class, so it reads medias and selectedPaths directly; the fragment must call a
     * notify method after changing either.
     */
    private class PhotoAdapter extends RecyclerView.Adapter<PhotoHolder> {
        @NonNull
        @Override
        public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PhotoHolder(ZmPickerItemPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent,
                    false));
        }

        @Override
        public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
            MediaItem media = medias.get(position);
            String path = media.getPath();
            // Selection is worked out from selectedPaths on every bind and not stored in the
            // holder, so a recycled cell takes the state of its new item.
            boolean selected = path != null && selectedPaths.contains(path);
            holder.item.vSelected.setSelected(selected);
            holder.item.mask.setVisibility(selected ? View.VISIBLE : View.GONE);
            holder.item.txtDuration.setVisibility(View.GONE);
            if (path != null) {
                Glide.with(holder.item.ivPhoto).load(new File(path)).into(holder.item.ivPhoto);
            }
            // The position is read when the tap happens, not when the cell is bound, so it still
            // matches if items move; the media object is the one captured at bind time.
            holder.itemView.setOnClickListener(v -> toggle(media, holder.getBindingAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return medias.size();
        }
    }
}

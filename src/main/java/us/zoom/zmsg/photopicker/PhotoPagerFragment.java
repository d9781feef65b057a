/*
 * Copies the photo and selection arguments into two lists, then shows the first list in a pager
 * and the second in a horizontal strip, each through its own adapter. A photo counts as selected
 * when one in the selection has an equal path, so matching never relies on object identity. Every
 * change to the selection goes through toggleCurrent or removeSelected, which refresh the strip
 * and then call updateSelectionViews to bring the check box and size views back in line. The
 * binding exists only between onCreateView and onDestroyView, so each method that uses it takes a
 * local copy and returns when it is null.
 */
package us.zoom.zmsg.photopicker;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.ChatContext2;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmPickerFragmentImagePagerBinding;
import us.zoom.videomeetings.databinding.ZmPickerHorizentalItemPhotoBinding;
import us.zoom.videomeetings.databinding.ZmPickerPickerItemPagerBinding;

/**
 * The photo preview: the photos one page each, starting at the asked one. The check box selects the shown photo
 * (up to the maximum count) or clears it; the strip below shows the selected photos, a tap on one pages to it and,
 * when deleting is on, its delete mark clears it. The host reads the selection with {@link #getSelectedPhotos()}.
 * Each product line's subclass says which messenger and chat rules it works with.
 */
public abstract class PhotoPagerFragment extends ZMDialogFragment implements ChatContext2 {

    /** Argument: the photos to page through (an ArrayList of PhotoInfo). */
    public static final String ARG_PHOTOS = "photos";
    /** Argument: the photos selected already (an ArrayList of PhotoInfo). */
    public static final String ARG_SELECTED_PHOTOS = "selected_photos";
    /** Argument: the page shown first. */
    public static final String ARG_CURRENT_ITEM = "current_item";
    /** Argument: how many photos may be selected (9 when absent). */
    public static final String ARG_MAX_COUNT = "max_count";
    /** Argument: whether the selected photos carry a delete mark. */
    public static final String ARG_SHOW_DELETE = "show_delete";

    /**
     * Used by getMaxCount when there is no arguments bundle or it has no max count key.
     */
    private static final int DEFAULT_MAX_COUNT = 9;

    @Nullable
    protected View totalActualSizeLayout;
    @Nullable
    protected CheckBox enableOriginalSizeCB;
    @Nullable
    protected TextView totalSizeTV;
    @Nullable
    protected TextView actualSizeLabelTV;

    /**
     * Set in onCreateView and cleared in onDestroyView; the adapters' callbacks reach the views
     * only through it.
     */
    @Nullable
    private ZmPickerFragmentImagePagerBinding binding;
    /**
     * Filled once from the arguments; its order is the page order.
     */
    @NonNull
    private final List<PhotoInfo> photos = new ArrayList<>();
    /**
     * Order of selection, which is also the strip's order and the order getSelectedPhotos returns;
     * an entry need not be one of the pages.
     */
    @NonNull
    private final List<PhotoInfo> selected = new ArrayList<>();
    @NonNull
    private final SelectedAdapter selectedAdapter = new SelectedAdapter();

    /** Binds the views that show the selection's size in its original form. */
    public void initActualSizeViews(@NonNull View v) {
        totalActualSizeLayout = v.findViewById(R.id.total_actual_size_layout);
        enableOriginalSizeCB = v.findViewById(R.id.enable_selected_images_original_size_cb);
        totalSizeTV = v.findViewById(R.id.total_size_text);
        actualSizeLabelTV = v.findViewById(R.id.actual_size_label);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = ZmPickerFragmentImagePagerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ZmPickerFragmentImagePagerBinding b = binding;
        if (b == null) {
            return;
        }
        // Must run before the listeners below, which attach to the original-size check box this
        // binds.
        initActualSizeViews(view);
        Bundle args = getArguments();
        int current = 0;
        if (args != null) {
            ArrayList<PhotoInfo> pages = args.getParcelableArrayList(ARG_PHOTOS);
            if (pages != null) {
                photos.addAll(pages);
            }
            ArrayList<PhotoInfo> picked = args.getParcelableArrayList(ARG_SELECTED_PHOTOS);
            if (picked != null) {
                selected.addAll(picked);
            }
            current = args.getInt(ARG_CURRENT_ITEM, 0);
        }
        b.vpPhotos.setAdapter(new PhotoPagerAdapter());
        b.vpPhotos.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSelectionViews();
            }
        });
        // An out-of-range start is ignored and the pager stays on page 0; for example, a current
        // item of 5 with 3 photos shows the first photo.
        if (current >= 0 && current < photos.size()) {
            b.vpPhotos.setCurrentItem(current, false);
        }
        // A click listener rather than a checked-change listener: the box flips itself first, then
        // updateSelectionViews sets it from the real selection, so a refused selection unchecks it
        // again.
        b.chkSelect.setOnClickListener(v -> toggleCurrent());
        b.photoHorizontalRecycler.setLayoutManager(
                new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        b.photoHorizontalRecycler.setAdapter(selectedAdapter);
        if (enableOriginalSizeCB != null) {
            // Turning original size on or off shows or hides the total size row.
            enableOriginalSizeCB.setOnCheckedChangeListener((button, checked) -> updateSelectionViews());
        }
        // Sets the check box and strip for the start page before any user action.
        updateSelectionViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** The selected photos, each marked with whether it goes in its original size. */
    @NonNull
    public ArrayList<PhotoInfo> getSelectedPhotos() {
        // Builds new PhotoInfo objects, so the caller's list is separate from the fragment's own;
        // every photo gets the same original-size flag, the one the check box shows at the time of
        // the call.
        ArrayList<PhotoInfo> result = new ArrayList<>();
        for (PhotoInfo photo : selected) {
            result.add(new PhotoInfo(photo.getPath(), isOriginalSize(), photo.getPhotoSize()));
        }
        return result;
    }

    private boolean isOriginalSize() {
        // False when the layout has no original-size check box, so photos then go in the form the
        // picker gives them.
        return enableOriginalSizeCB != null && enableOriginalSizeCB.isChecked();
    }

    private int getMaxCount() {
        Bundle args = getArguments();
        return args == null ? DEFAULT_MAX_COUNT : args.getInt(ARG_MAX_COUNT, DEFAULT_MAX_COUNT);
    }

    /**
     * Returns -1 for a null path, and a selected photo with a null path never matches.
     */
    private int indexOfSelected(@Nullable String path) {
        for (int i = 0; i < selected.size(); i++) {
            String selectedPath = selected.get(i).getPath();
            if (selectedPath != null && selectedPath.equals(path)) {
                return i;
            }
        }
        return -1;
    }

    /** Selects the shown photo, or clears it when selected; a new one beyond the maximum count is not selected. */
    private void toggleCurrent() {
        ZmPickerFragmentImagePagerBinding b = binding;
        if (b == null || photos.isEmpty()) {
            return;
        }
        // The pager's current item is a valid index here because the list is not empty.
        PhotoInfo photo = photos.get(b.vpPhotos.getCurrentItem());
        int index = indexOfSelected(photo.getPath());
        if (index >= 0) {
            selected.remove(index);
        } else if (selected.size() < getMaxCount()) {
            selected.add(photo);
        }
        // Rebinds the whole strip, since an add or a removal shifts the positions after it.
        selectedAdapter.notifyDataSetChanged();
        updateSelectionViews();
    }

    /** The check box follows the shown photo; the size views show the selection's total size. */
    private void updateSelectionViews() {
        ZmPickerFragmentImagePagerBinding b = binding;
        if (b == null) {
            return;
        }
        boolean shownSelected = !photos.isEmpty()
                && indexOfSelected(photos.get(b.vpPhotos.getCurrentItem()).getPath()) >= 0;
        b.chkSelect.setChecked(shownSelected);
        // The strip takes no room while nothing is selected.
        b.photoHorizontalRecycler.setVisibility(selected.isEmpty() ? View.GONE : View.VISIBLE);
        if (totalActualSizeLayout != null) {
            // The total size row shows only when something is selected and original size is on.
            totalActualSizeLayout.setVisibility(!selected.isEmpty() && isOriginalSize() ? View.VISIBLE : View.GONE);
        }
        if (totalSizeTV != null) {
            // Adds the sizes of all selected photos and formats them as a short size, for example
            // 1536000 bytes as about 1.5 MB; the text is set even while the row is hidden.
            long total = 0;
            for (PhotoInfo photo : selected) {
                total += photo.getPhotoSize();
            }
            totalSizeTV.setText(Formatter.formatShortFileSize(b.getRoot().getContext(), total));
        }
    }

    private void pageTo(@Nullable String path) {
        ZmPickerFragmentImagePagerBinding b = binding;
        if (b == null || path == null) {
            return;
        }
        // Goes to the first page with that path and does nothing when the photo is not a page, as
        // can happen with a photo that came preselected.
        for (int i = 0; i < photos.size(); i++) {
            if (path.equals(photos.get(i).getPath())) {
                // Changing the page fires onPageSelected, which brings the check box in line with
                // the new photo.
                b.vpPhotos.setCurrentItem(i);
                return;
            }
        }
    }

    private void removeSelected(int position) {
        // A holder that is being removed reports position -1, so a tap during a rebind is ignored
        // here.
        if (position < 0 || position >= selected.size()) {
            return;
        }
        selected.remove(position);
        selectedAdapter.notifyDataSetChanged();
        updateSelectionViews();
    }

    private static void load(@NonNull android.widget.ImageView view, @Nullable String path) {
        if (path != null) {
            // Glide ties the load to the view, and a null path leaves the image empty.
            Glide.with(view).load(new File(path)).into(view);
        }
    }

    private class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ZmPickerPickerItemPagerBinding page =
                    ZmPickerPickerItemPagerBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            // Pages show only still images, so the GIF view and play button stay hidden.
            page.viewGif.setVisibility(View.GONE);
            page.btnPlay.setVisibility(View.GONE);
            load(page.viewImage, photos.get(position).getPath());
            container.addView(page.getRoot());
            // The root view is the page's key object, which is why isViewFromObject compares by
            // identity.
            return page.getRoot();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    private static class SelectedHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmPickerHorizentalItemPhotoBinding item;

        SelectedHolder(@NonNull ZmPickerHorizentalItemPhotoBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }

    private class SelectedAdapter extends RecyclerView.Adapter<SelectedHolder> {
        @NonNull
        @Override
        public SelectedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SelectedHolder(ZmPickerHorizentalItemPhotoBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SelectedHolder holder, int position) {
            PhotoInfo photo = selected.get(position);
            Bundle args = getArguments();
            boolean showDelete = args != null && args.getBoolean(ARG_SHOW_DELETE);
            holder.item.txtDuration.setVisibility(View.GONE);
            holder.item.ivDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
            // Reads the position when tapped, not when bound, because earlier removals shift it.
            holder.item.ivDelete.setOnClickListener(v -> removeSelected(holder.getBindingAdapterPosition()));
            // The photo captured here stays correct because every change rebinds all rows.
            holder.itemView.setOnClickListener(v -> pageTo(photo.getPath()));
            load(holder.item.ivPhoto, photo.getPath());
        }

        @Override
        public int getItemCount() {
            return selected.size();
        }
    }
}

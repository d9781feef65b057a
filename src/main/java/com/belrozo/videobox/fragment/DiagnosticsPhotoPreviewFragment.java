/*
 * Lets the user build a list of up to nine photo file paths and hands that list, with a total
 * size, back to the fragment that opened it. `show` starts it through `SimpleActivity` with an
 * optional starting list. `onCreateView` reads the list from the arguments or the saved state and
 * gives it to a `PhotoPreviewAdapter`. It also registers a multi-photo picker that the Add button
 * launches. Picked URIs come back through `appendPhotos` and removals through `removePhoto`; each
 * mirrors `fileList` into the adapter and refreshes the Add button. The static
 * `appendPhotosTo`/`removePhotoFrom` bridges let other classes reach these private steps.
 * `submitResult` reads the adapter's total size and closes the screen with both values.
 */
package com.belrozo.videobox.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.FileUtils;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.PhotoLoaderHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class DiagnosticsPhotoPreviewFragment extends ZMDialogFragment implements
        View.OnClickListener {

    /**
     * The same key is used for the launch arguments, the saved state and the result bundle, so the
     * caller reads the list back under the key it passed in.
     */
    private static final String KEY_FILE_LIST = "State_File_List";

    /**
     * Used only in the result and the saved state; `show` never puts a size into the arguments.
     */
    private static final String KEY_TOTAL_SIZE = "State_Total_size";

    private Button backButton;

    @Nullable
    private RecyclerView photoList;

    private PhotoPreviewAdapter photoAdapter;

    private Button addPhotoButton;

    /**
     * Stays null until a list arrives through the arguments or saved state, or until
     * `appendPhotos` creates one for the first picked photo.
     */
    @Nullable
    private ArrayList<String> fileList;

    /**
     * A cached copy of the adapter's total; it is refreshed from the adapter before saving or
     * submitting, and keeps its last value when there is no adapter.
     */
    private long totalSize = 0;

    /**
     * Assigned by `registerPhotoPicker` in `onCreateView`; the Add click handler relies on it
     * being set by then.
     */
    ActivityResultLauncher<PickVisualMediaRequest> photoPickerLauncher;

    /**
     * Hides the keyboard, then finishes with result code -1 (Android's `RESULT_OK`); when
     * `fileList` is null the intent carries an empty bundle with neither key.
     */
    private void submitResult() {
        KeyboardUtils.hideSoftKeyboard(getActivity(), getView());
        Intent intent = new Intent();
        Bundle data = new Bundle();
        if (fileList != null) {
            data.putStringArrayList(KEY_FILE_LIST, fileList);
            if (this.photoAdapter!= null) {
                // Reads the size from the adapter so the result matches the list as it is now, not
                // as it was at the last save.
                this.totalSize = this.photoAdapter.getTotalSize();
            }
            data.putLong(KEY_TOTAL_SIZE, this.totalSize);
        }
        intent.putExtras(data);
        finishFragment(-1, intent);
    }

    /**
     * The picker limit of 9 matches the cap in `appendPhotos` and `updateAddButtonState`; the
     * picker must be registered before the fragment starts, which running from `onCreateView`
     * satisfies.
     */
    private void registerPhotoPicker() {
        this.photoPickerLauncher = registerForActivityResult(
                new ActivityResultContracts.PickMultipleVisualMedia(
                        9
                ),
                new PhotoSelectionListener(this)
        );
    }

    private void updateAddButtonState() {
        // The button is disabled only at exactly nine paths; a null list counts as empty and
        // leaves it enabled.
        if (fileList != null && fileList.size() == 9) {
            addPhotoButton.setEnabled(false);
        } else {
            addPhotoButton.setEnabled(true);
        }
    }

    private void removePhoto(final int position) {
        // A null list or an out-of-range position is ignored, but the button state is still
        // refreshed below.
        if (fileList != null && position >= 0 && position < fileList.size()) {
            fileList.remove(position);
            if (photoAdapter != null) {
                photoAdapter.setFileList(fileList);
            }
        }
        updateAddButtonState();
    }

    /**
     * Show the fragment
     * @param fragment the parent fragment showing this fragment
     * @param requestCode request code which will be passed when {@link
     * Fragment#onActivityResult(int, int, Intent)} was called
     * @param fileList Initial fragment argument
     */
    public static void show(@Nullable Fragment fragment, int requestCode, ArrayList<String> fileList) {
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        if (fileList != null) {
            args.putStringArrayList(KEY_FILE_LIST, fileList);
        }
        SimpleActivity.show(fragment, DiagnosticsPhotoPreviewFragment.class.getName(),
                args, requestCode, 3, false, 0);
    }

    /**
     * A static bridge so that classes outside this one can append to the private list; `paths`
     * must hold `Uri` elements.
     */
    public static void appendPhotosTo(DiagnosticsPhotoPreviewFragment self, List paths) {
        self.appendPhotos(paths);
    }

    public static void removePhotoFrom(DiagnosticsPhotoPreviewFragment self, int position) {
        self.removePhoto(position);
    }

    /**
     * Example: 7 paths are stored and 5 URIs are picked, so `restSize` is 2 and only the first two
     * URIs are tried; any extra URIs are dropped.
     */
    private void appendPhotos(List paths) {
        // add the picked photos while there is room for them
        if (!paths.isEmpty()) {
            if (fileList == null) {
                fileList = new ArrayList<>();
            }
            int restSize = 9 - fileList.size();
            for (int i = 0; i < Math.min(restSize, paths.size()); i++) {
                Uri uri = (Uri) paths.get(i);
                String path = FileUtils.getPathFromUri(ZmBaseApplication.getAppContext(), uri);
                // A URI that resolves to an empty path still uses up a slot in the loop, so with 2
                // free slots and one bad URI only 1 path is added.
                if (!StringUtils.isEmpty(path)) {
                    fileList.add(path);
                }
            }
            // The button state is refreshed only when the adapter exists, that is, after
            // `onCreateView` ran with a context.
            if (photoAdapter != null) {
                photoAdapter.setFileList(fileList);
                updateAddButtonState();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            submitResult();
        } else if (id == R.id.btnAddPhoto) {
            // Requests images only; the picker's own limit of 9 is set at registration and does
            // not subtract the photos already stored.
            this.photoPickerLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        }
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_sip_diagnostics_photo, null);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Arguments give the starting list; saved state, when present, replaces it further
            // down.
            fileList = arguments.getStringArrayList(KEY_FILE_LIST);
        }

        backButton = (Button) view.findViewById(R.id.btnBack);
        photoList = (RecyclerView) view.findViewById(R.id.list_problem_photo);
        addPhotoButton = (Button) view.findViewById(R.id.btnAddPhoto);
        backButton.setOnClickListener(this);
        addPhotoButton.setOnClickListener(this);
        if (getContext() != null) {
            DividerItemDecoration decoration = new DividerItemDecoration(
                    getContext(),
                    DividerItemDecoration.VERTICAL
            ) {
                // Computed once when the decoration is built; it falls back to 0 when there is no
                // context or no resources.
                private final float bottomSpacing =
                        getContext() != null && getContext().getResources() != null ?
                                getContext().getResources().getDimension(R.dimen.zm_padding_medium_size) : 0;
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView
                        parent, RecyclerView.State state) {
                    // Every row except the last gets the medium padding as bottom spacing, and the
                    // last row gets the default divider offset instead. A view with no adapter
                    // position (-1) is never treated as last.
                    int position = parent.getChildAdapterPosition(view);
                    if (parent.getAdapter() != null) {
                        if (position != parent.getAdapter().getItemCount() - 1) {
                            outRect.bottom += bottomSpacing;
                        } else {
                            super.getItemOffsets(outRect, view, parent, state);
                        }
                    }
                }
            };
            Drawable dividerDrawable = getResources().getDrawable(R.drawable.zm_divider_vertical_decoration);
            decoration.setDrawable(dividerDrawable);

            // The listener class that receives picker results also serves as the adapter's
            // callback.
            photoAdapter = new PhotoPreviewAdapter(PhotoLoaderHelper.with(this), new PhotoSelectionListener(this));

            // Restores after the arguments were read, so a saved null list overrides a non-null
            // argument list; this branch runs only when a context is available.
            if (savedInstanceState != null) {
                fileList = savedInstanceState.getStringArrayList(KEY_FILE_LIST);
                this.totalSize = savedInstanceState.getLong(KEY_TOTAL_SIZE, 0);
            }

            if (photoList != null) {
                photoList.addItemDecoration(decoration);
                // The adapter gets the list before it is attached, so the first layout already
                // shows the restored photos.
                photoAdapter.setFileList(fileList);
                photoList.setAdapter(photoAdapter);
                photoList.setLayoutManager(new LinearLayoutManager(getContext()));
            }
        }

        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            view.findViewById(R.id.panelTitleBar).setBackgroundColor(
                    getResources().getColor(R.color.zm_white));
            backButton.setTextColor(
                    getResources().getColor(R.color.zm_v2_txt_primary));
        }
        // Registration happens after the views exist; the button state is set last, once
        // `fileList` has been settled.
        this.registerPhotoPicker();
        updateAddButtonState();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written even when null; the size is refreshed from the adapter first, so a restored
        // screen and a later submit agree.
        outState.putStringArrayList(KEY_FILE_LIST, fileList);
        if (this.photoAdapter != null) {
            this.totalSize = this.photoAdapter.getTotalSize();
        }
        outState.putLong(KEY_TOTAL_SIZE, this.totalSize);
    }
}

package us.zoom.zimmsg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.databinding.ZmPickerActivityPhotoPickerBinding;
import us.zoom.zimmsg.fragment.IMPhotoPagerFragment;
import us.zoom.zimmsg.fragment.IMPhotoPickerFragment;
import us.zoom.zmsg.photopicker.PhotoPagerFragment;
import us.zoom.zmsg.photopicker.PhotoPickerFragment;

/**
 * The team chat's photo picker screen. With photos to preview in its extras ({@link PhotoPagerFragment#ARG_PHOTOS})
 * it shows them one page each, and going back hands the selection back ({@link PhotoPickerFragment#RESULT_SELECTED_PHOTOS});
 * otherwise it shows the device's photos to pick from, whose send hands them back. The extras are the page's
 * arguments.
 */
public class IMPhotoPickerActivity extends ZMActivity {

    private static final String TAG_PAGE = "photo_picker_page";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZmPickerActivityPhotoPickerBinding binding = ZmPickerActivityPhotoPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // On recreation the fragment manager restores the page it held.
        if (savedInstanceState == null) {
            Bundle extras = getIntent() == null ? null : getIntent().getExtras();
            Fragment page = extras != null && extras.containsKey(PhotoPagerFragment.ARG_PHOTOS)
                    ? new IMPhotoPagerFragment() : new IMPhotoPickerFragment();
            page.setArguments(extras);
            getSupportFragmentManager().beginTransaction().add(binding.container.getId(), page, TAG_PAGE).commitNow();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment page = getSupportFragmentManager().findFragmentByTag(TAG_PAGE);
        if (page instanceof PhotoPagerFragment) {
            Intent data = new Intent();
            data.putParcelableArrayListExtra(PhotoPickerFragment.RESULT_SELECTED_PHOTOS,
                    ((PhotoPagerFragment) page).getSelectedPhotos());
            setResult(Activity.RESULT_OK, data);
        }
        super.onBackPressed();
    }
}

package us.zoom.zmsg.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.BitmapFileUtil;
import us.zoom.proguard.ChatContext2;
import us.zoom.proguard.FileUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.databinding.ZmMmImageSendConfirmBinding;

/**
 * Shows a picked image before it is sent to the chat: Send hands the image (its uri, the path of
 * its transcoded copy and whether the original file goes after sending) back to the page that
 * asked, Back closes without a result. GIFs play in the GIF view, other images are zoomable.
 */
public abstract class MMImageSendConfirmFragment extends ZMDialogFragment implements ChatContext2, View.OnClickListener {

    public static final String ARG_IMAGE_URI = "imageUri";
    public static final String ARG_TRANS_PATH = "transPath";
    public static final String ARG_DELETE_ORIGIN_FILE = "deleteOriginFile";

    @Nullable
    private ZmMmImageSendConfirmBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ZmMmImageSendConfirmBinding.inflate(inflater, container, false);
        binding.btnBack.setOnClickListener(this);
        binding.btnSend.setOnClickListener(this);
        showImage(binding);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void showImage(@NonNull ZmMmImageSendConfirmBinding binding) {
        Bundle args = getArguments();
        String imageUri = args == null ? null : args.getString(ARG_IMAGE_URI);
        binding.progressBar1.setVisibility(View.GONE);
        if (StringUtils.isEmpty(imageUri)) {
            // Nothing to show: only the placeholder stays.
            binding.viewGif.setVisibility(View.GONE);
            binding.viewImage.setVisibility(View.GONE);
            binding.viewPlaceHolder.setVisibility(View.VISIBLE);
            return;
        }
        binding.viewPlaceHolder.setVisibility(View.GONE);
        if ("image/gif".equals(BitmapFileUtil.getMimeType(imageUri))) {
            Uri uri = Uri.parse(imageUri);
            String path = uri.getScheme() == null ? imageUri : FileUtils.getPathFromUri(getContext(), uri);
            binding.viewImage.setVisibility(View.GONE);
            binding.viewGif.setVisibility(View.VISIBLE);
            binding.viewGif.setGifResourse(path);
        } else {
            binding.viewGif.setVisibility(View.GONE);
            binding.viewImage.setVisibility(View.VISIBLE);
            binding.viewImage.setImageURI(Uri.parse(imageUri));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResources.ViewIds.btnBack) {
            finishFragment(true);
        } else if (id == AppResources.ViewIds.btnSend) {
            onClickSend();
        }
    }

    /** Shown as a dialog the result goes to the requester named in the arguments, else to the page's starter. */
    private void onClickSend() {
        Bundle args = getArguments();
        Bundle result = new Bundle();
        if (args != null) {
            result.putString(ARG_IMAGE_URI, args.getString(ARG_IMAGE_URI));
            result.putString(ARG_TRANS_PATH, args.getString(ARG_TRANS_PATH));
            result.putBoolean(ARG_DELETE_ORIGIN_FILE, args.getBoolean(ARG_DELETE_ORIGIN_FILE));
        }
        if (getShowsDialog()) {
            setTabletFragmentResult(result);
            finishFragment(true);
        } else {
            finishFragment(Activity.RESULT_OK, new Intent().putExtras(result));
        }
    }
}

/*
 * Backs a RecyclerView of picked picture files. Each row shows the file's name, its size and a
 * thumbnail loaded through the RequestManager it is given. The adapter keeps its own list of
 * paths, replaced as a whole by setFileList. A row's close button does not remove anything here;
 * it reports the row's current position to the OnRemoveListener, so the list changes only when the
 * owner calls setFileList again.
 */
package com.belrozo.videobox.fragment;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.FileUtils;
import us.zoom.videomeetings.databinding.ZmSipDiagnosticsPhotoItemBinding;

/**
 * The pictures attached to a problem report: thumbnail, file name and size, and a button that
 * takes the picture out again.
 */
public class PhotoPreviewAdapter extends RecyclerView.Adapter<PhotoPreviewAdapter.PhotoViewHolder> {

    /**
     * Receives the adapter position of the row whose close button was tapped.
     */
    public interface OnRemoveListener {
        void onRemove(int position);
    }

    @NonNull
    private final RequestManager mLoader;
    @NonNull
    private final OnRemoveListener mListener;
    @NonNull
    private final List<String> mFiles = new ArrayList<>();

    public PhotoPreviewAdapter(@NonNull RequestManager loader, @NonNull OnRemoveListener listener) {
        mLoader = loader;
        mListener = listener;
    }

    /**
     * Copies the entries, so later changes to the caller's list are not seen; null empties the
     * list. Every row is then rebound.
     */
    public void setFileList(@Nullable List<String> files) {
        mFiles.clear();
        if (files != null) {
            mFiles.addAll(files);
        }
        notifyDataSetChanged();
    }

    /** Bytes of all listed pictures. */
    public long getTotalSize() {
        long total = 0;
        for (String path : mFiles) {
            // A negative size from the helper counts as 0, so it can never lower the total; e.g.
            // sizes 1000 and -1 sum to 1000.
            total += Math.max(0L, FileUtils.getFileSize(path));
        }
        return total;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoViewHolder(
                ZmSipDiagnosticsPhotoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        String path = mFiles.get(position);
        ZmSipDiagnosticsPhotoItemBinding b = holder.binding;
        b.tvFileName.setText(new File(path).getName());
        b.tvFileSize.setText(Formatter.formatShortFileSize(b.getRoot().getContext(),
                Math.max(0L, FileUtils.getFileSize(path))));
        mLoader.load(new File(path)).into(b.avatarView);
        b.imgClose.setOnClickListener(v -> {
            // The position is read at tap time, not captured from the bind, because rows can shift
            // after binding. NO_POSITION (the row is being removed or its layout is pending) makes
            // the tap do nothing.
            int pos = holder.getBindingAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                mListener.onRemove(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFiles.size();
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmSipDiagnosticsPhotoItemBinding binding;

        PhotoViewHolder(@NonNull ZmSipDiagnosticsPhotoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

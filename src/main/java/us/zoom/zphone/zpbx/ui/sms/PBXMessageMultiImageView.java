/*
 * Shows one tile of a multi-image message: a preview that holds a GIF or a Glide-loaded image, a
 * dimming layer, a download spinner and a "+N" count. setUri loads a local file once it exists and
 * keeps its bounds, passed through dip2px, as a target size. onMeasure then shrinks the preview to
 * that size on each axis where the parent offers enough room. setDownloadFailed swaps in a 44dp
 * error icon, and setProgress drives the spinner and layer. Clicks and long clicks reach the
 * listener with the index from setIndex, but only while the spinner is not visible.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.ZMGifView;

import java.util.Locale;

import us.zoom.proguard.BitmapFileUtil;
import us.zoom.proguard.DisplayUtils;
import us.zoom.videomeetings.AppResources;

public class PBXMessageMultiImageView extends RelativeLayout {
    private ZMGifView previewView;
    private View layerView;
    private ProgressBar progressBar;
    private TextView numberView;

    private int index;
    /**
     * Set by showMoreCount and never cleared here; while true, progress 100 leaves the dimming
     * layer up so the "+N" count stays readable.
     */
    private boolean overlayShown;
    /**
     * The uri last loaded or marked failed, used to skip repeat calls; it is null after setUri
     * meets a missing file.
     */
    private String currentSource;

    /**
     * Target preview size in pixels, set by setUri or setDownloadFailed; while either is 0,
     * onMeasure lets the preview fill the view.
     */
    private int measuredHeight;
    private int measuredWidth;

    /**
     * Stays null until setMultiImageViewClick runs; taps are ignored while it is null.
     */
    @Nullable
    ImageClickListener clickListener;

    public interface ImageClickListener {

        void onImageLongClick(View view, int index);

        void onImageClick(View view, int index);

    }

    public PBXMessageMultiImageView(Context context) {
        super(context);
        initViews();
    }

    public PBXMessageMultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PBXMessageMultiImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Shows the layer and the count, e.g. moreCount 3 gives "+3", formatted in the default locale.
     */
    public void showMoreCount(int moreCount) {
        overlayShown = true;
        layerView.setVisibility(View.VISIBLE);
        numberView.setVisibility(View.VISIBLE);
        numberView.setText(String.format(Locale.getDefault(), "+%d", moreCount));
    }

    /**
     * Every constructor calls this, so the inflated layout must hold the preview, layer,
     * progressBarDownload and number ids, or later calls fail on null views.
     */
    private void initViews() {
        inflate(getContext(), AppResources.layout.pbx_multi_imageview, this);
        previewView = (ZMGifView) findViewById(AppResources.ViewIds.preview);
        layerView = (View) findViewById(AppResources.ViewIds.layer);
        progressBar = (ProgressBar) findViewById(AppResources.ViewIds.progressBarDownload);
        numberView = (TextView) findViewById(AppResources.ViewIds.number);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible spinner means the image is still loading, so taps are swallowed until
                // it is hidden.
                if (clickListener != null && getProgressBar(PBXMessageMultiImageView.this).getVisibility() != View.VISIBLE) {
                    clickListener.onImageClick(v, getIndex(PBXMessageMultiImageView.this));
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (clickListener != null && getProgressBar(PBXMessageMultiImageView.this).getVisibility() != View.VISIBLE) {
                    clickListener.onImageLongClick(v, getIndex(PBXMessageMultiImageView.this));
                }
                // Returns true even when the tap is ignored, so the long press is consumed and no
                // plain click follows it.
                return true;
            }
        });
    }

    /**
     * Static accessor used by the anonymous listeners to read this tile's index.
     */
    public static int getIndex(PBXMessageMultiImageView pBXMessageMultiImageView) {
        return pBXMessageMultiImageView.index;
    }

    public static ProgressBar getProgressBar(PBXMessageMultiImageView pBXMessageMultiImageView) {
        return pBXMessageMultiImageView.progressBar;
    }

    /**
     * Resets the preview to MATCH_PARENT on each pass, then narrows each axis on its own, before
     * super measures. Example: with measuredWidth 300, a spec width of 400 gives a 300px preview,
     * while a spec width of 250 keeps MATCH_PARENT.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams layoutParams = previewView.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        if (measuredWidth > 0 && measuredHeight > 0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            if (width >= measuredWidth) {
                layoutParams.width = measuredWidth;
            }
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            if (height >= measuredHeight) {
                layoutParams.height = measuredHeight;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * This shares currentSource with setUri, so a uri already passed to either method is ignored
     * by both, except one that setUri got before its file existed.
     */
    public void setDownloadFailed(@NonNull String uri) {
        if (uri.equals(currentSource)) {
            return;
        }
        this.currentSource = uri;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        // A fixed 44dp size makes the error icon draw small rather than filling the tile; this
        // replaces any bounds setUri stored.
        measuredHeight = DisplayUtils.dip2px(44.0f);
        measuredWidth = DisplayUtils.dip2px(44.0f);
        com.bumptech.glide.Glide.with(getContext()).load(Integer.valueOf(AppResources.drawable.zm_image_download_error)).into(previewView);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMultiImageViewClick(@NonNull ImageClickListener imageClickListener) {
        this.clickListener = imageClickListener;
    }

    /**
     * Any value other than 100, including ones outside 0..100, shows both the spinner and the
     * layer; for example, 40 shows both. At 100 the spinner's visibility is left as it was.
     */
    public void setProgress(int progress) {
        if (progressBar == null) {
            return;
        }
        progressBar.setProgress(progress);
        if (progress == 100) {
            if (!overlayShown) {
                layerView.setVisibility(View.GONE);
                return;
            }
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        layerView.setVisibility(View.VISIBLE);
    }

    /**
     * The uri is recorded only after the file is found, so calls made while the file is still
     * downloading keep retrying.
     */
    public void setUri(@NonNull String uri) {
        if (uri.equals(currentSource)) {
            return;
        }
        // Without the file, only the spinner shows. currentSource is cleared, so a repeat call
        // with the same uri loads the file once it exists.
        if (!BitmapFileUtil.fileExists(uri)) {
            this.currentSource = null;
            progressBar.setVisibility(View.VISIBLE);
            return;
        }
        this.currentSource = uri;
        progressBar.setVisibility(View.GONE);

        // Detect it's original image size
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        bounds.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(uri, bounds);
        } catch (Exception e) {
            // The spinner is shown again, but the load below still runs.
            progressBar.setVisibility(View.VISIBLE);
        }
        // When decoding fails, the bounds are not positive, so the previous target size is kept.
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            measuredWidth = DisplayUtils.dip2px(getContext(), (float) bounds.outWidth);
            measuredHeight = DisplayUtils.dip2px(getContext(), (float) bounds.outHeight);
        }
        // The type comes from BitmapFileUtil.getMimeType; GIFs go to the gif view, and everything
        // else goes through Glide.
        if ("image/gif".equals(BitmapFileUtil.getMimeType(uri))) {
            previewView.setGifResourse(uri);
        } else {
            com.bumptech.glide.Glide.with(getContext()).load(uri).into(previewView);
        }
    }

}

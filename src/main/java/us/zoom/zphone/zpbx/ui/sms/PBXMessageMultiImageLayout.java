/*
 * Lays out up to nine image thumbnails as rows of one to three PBXMessageMultiImageView cells and
 * forwards their clicks. setFiles copies the attachments, computes the cells per row with
 * splitIntoRows, queues the files in pendingFiles and calls refreshLayout. Its buildRows recreates
 * every row and pops files off the queue in order, so each cell's index equals its file's
 * position. onMeasure then gives each row an exact width and a height taken from the cell count
 * and the 4:3 ratio, or from calculateImageSize when there is only one file. With more than nine
 * files, the ninth cell shows how many are left out.
 */
package us.zoom.zphone.zpbx.ui.sms;

import us.zoom.proguard.BitmapFileUtil;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import us.zoom.proguard.AttachmentItem;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ScreenUtil;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.message.RoundLinearLayout;

public class PBXMessageMultiImageLayout extends RoundLinearLayout implements PBXMessageMultiImageView.ImageClickListener {

    /**
     * imageWidth value meaning that the widest allowed size should be used.
     */
    public static final int AUTO_SIZE = -1;
    public static final int MAX_COLUMNS = 3;
    @Nullable
    private LinkedList<AttachmentItem> pendingFiles;
    @NonNull
    private final List<AttachmentItem> files = new ArrayList<>();
    @NonNull
    List<PBXMessageMultiImageView> imageViews = new ArrayList<>();
    /**
     * The ratio is 4:3. onMeasure divides by it, so multi-image cells are wider than tall, while
     * calculateImageSize multiplies by it.
     */
    private float aspectRatio = 4 / (float) 3;
    /**
     * Maps row number to cell count, with rows keyed 0 to rows-1. It stays null until setFiles
     * runs, and both buildRows and onMeasure need it.
     */
    private SparseIntArray rowCounts;
    private int fileCount;
    private float width = 0;
    private float height = 0;
    private int imageWidth;
    private int imageHeight;
    /**
     * Field initializers run after the super constructor, so getContext() is already available
     * here; the gap is 1 dp converted to pixels.
     */
    private final int spacing = DisplayUtils.dip2px(getContext(), (float) 1);
    private boolean outgoing;
    @Nullable
    MultiImageClickListener listener;

    public PBXMessageMultiImageLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public PBXMessageMultiImageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PBXMessageMultiImageLayout(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Doubles span while also doubling n and width, stopping when either passes childNum or span
     * reaches maxSpanCount. For n=1, width=1, childNum=3 and maxSpanCount=4: at span 1, n and
     * width both become 2; at span 2, n becomes 4, which passes 3, so 2 is returned.
     */
    private int calculateSpan(int n, int width, int childNum, int maxSpanCount) {
        int span;
        for (span = 1; span < maxSpanCount; span = span << 1) {
            n = n << 1;
            if (n > childNum) {
                break;
            }
            width = width << 1;
            if (width > childNum) {
                break;
            }
        }
        return span;
    }

    private void initView() {
        setBackgroundColor(Color.TRANSPARENT);
        setOrientation(VERTICAL);
    }

    /**
     * Only a single image is resized immediately. With more files the width is just stored, and
     * onMeasure uses the maximum image width instead.
     */
    public void setImageSize(int aWidth) {
        this.imageWidth = aWidth;
        if (fileCount == 1) {
            calculateImageSize();
        }
    }

    public void setFiles(@NonNull List<AttachmentItem> aFiles, int width, boolean outgoing) {
        // An empty list only hides the layout and keeps the previous cells.
        if (aFiles.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        this.outgoing = outgoing;
        this.fileCount = aFiles.size();
        files.clear();
        files.addAll(aFiles);
        // splitIntoRows caps the count at nine, while fileCount keeps the real count for the
        // overflow badge.
        rowCounts = splitIntoRows(aFiles.size());
        pendingFiles = new LinkedList<>(files);
        this.imageWidth = width;
        refreshLayout();
    }

    private void refreshLayout() {
        buildRows();
        requestLayout();
    }

    @NonNull
    private SparseIntArray splitIntoRows(int size) {
        // More than nine files are laid out as nine. Multiples of three fill rows of three, and
        // one or two files form a single row. Otherwise the last row holds two and the row above
        // holds up to three: 4 files give 2,2, 5 give 3,2, 7 give 2,3,2 and 8 give 3,3,2.
        if (size > 9) {
            size = 9;
        }
        int realFileCount = size;
        SparseIntArray splitSize = new SparseIntArray();
        int modFileCount = realFileCount % MAX_COLUMNS;
        int rows = (modFileCount == 0 ? realFileCount / MAX_COLUMNS
                : realFileCount / MAX_COLUMNS + 1);

        switch (modFileCount) {
            case 0:
                for (int i1 = 0; i1 < rows; i1++) {
                    splitSize.put(i1, MAX_COLUMNS);
                }
                break;
            case 1:
            case 2:
                if (MAX_COLUMNS > realFileCount) {
                    splitSize.put(0, realFileCount);
                    break;
                }
                int r1 = realFileCount - 2;
                int columns1 = Math.min(r1, MAX_COLUMNS);
                splitSize.put(rows - 1, 2);
                splitSize.put(rows - 2, columns1);
                if (rows == 3) {
                    splitSize.put(0, r1 - columns1);
                }
                break;
            default:
                break;
        }
        return splitSize;
    }

    /**
     * Shows only the cell at index; the others become INVISIBLE and keep their space.
     */
    public void selectImage(int index) {
        for (int i = 0; i < imageViews.size(); i++) {
            PBXMessageMultiImageView item = imageViews.get(i);
            item.setVisibility(i == index ? VISIBLE : INVISIBLE);
        }
    }

    public void setImageProgress(int index, int progress) {
        // Indexes at or beyond the cell count are ignored.
        if (imageViews.size() > index) {
            imageViews.get(index).setProgress(progress);
        }
    }

    private void calculateImageSize() {
        // Bounds: the max height is 4/3 of the max width and the min width is 4/3 of the min
        // height.
        final float maxDisPlayWidth = ScreenUtil.getMaxImageWidth(getContext());
        final float maxDisPlayHeight = aspectRatio * maxDisPlayWidth;
        final float minDisPlayHeight = getResources().getDimensionPixelSize(
            AppResources.dimen.zm_pbx_message_min_image_height);
        final float minDisPlayWidth = aspectRatio * minDisPlayHeight;
        boolean isAutoSize = imageWidth == AUTO_SIZE;
        // AUTO_SIZE or an over-wide request takes the max width; otherwise the request is raised
        // to at least the min width. The height starts at the min height.
        if (isAutoSize || imageWidth > maxDisPlayWidth) {
            imageWidth = (int) maxDisPlayWidth;
        } else {
            imageWidth = (int) Math.max(minDisPlayWidth, imageWidth);
        }
        imageHeight = (int) minDisPlayHeight;

        final AttachmentItem item = files.get(0);
        String uri = item.getPreviewPath();
        final String localPath = item.getLocalPath();
        // && binds tighter than ||, so the local file is used when the message is outgoing and the
        // file exists, or whenever there is no preview path.
        if (outgoing && !StringUtils.isEmpty(localPath) && BitmapFileUtil.fileExists(
            localPath) || StringUtils.isEmpty(uri)) {
            uri = localPath;
        }

        if (!StringUtils.isEmpty(uri) && BitmapFileUtil.fileExists(uri)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the image's dimensions without decoding its pixels. If the read fails,
            // the sizes set above stay in place.
            options.inJustDecodeBounds = true;
            try {
                BitmapFactory.decodeFile(uri, options);
            } catch (Exception e) {
            }
            if (options.outWidth > 0 && options.outHeight > 0) {
                float sizeRatio = options.outHeight / (float) options.outWidth;

                // The image's pixel sizes are converted as if they were dp, and the result becomes
                // the limit each side is compared against.
                int displayMinWidth = DisplayUtils.dip2px(getContext(), options.outWidth);
                int displayMinHeight = DisplayUtils.dip2px(getContext(), options.outHeight);
                // In auto mode, the height follows the image ratio but is replaced by max(scaled
                // image height, min height) when it exceeds the scaled height. For example, max
                // width 600, min height 200, density 2 and a 300x600 image give ratio 2 and height
                // 1200. That is not above the scaled 1200, so the final 800 cap applies.
                if (isAutoSize) {
                    imageHeight = (int) (sizeRatio * imageWidth);
                    imageHeight = imageHeight > displayMinHeight
                            ? (int) Math.max(displayMinHeight, minDisPlayHeight) : imageHeight;
                } else {
                    // With a fixed width, if the min height exceeds the scaled image height, the
                    // width grows to keep the ratio at that height. Otherwise the width grows to
                    // at least the scaled image width and the height follows the ratio. Both paths
                    // cap the width at the max.
                    if (imageHeight > displayMinHeight) {
                        imageWidth = (int) Math.max(imageWidth,
                            imageHeight / sizeRatio);
                        if (imageWidth > maxDisPlayWidth) {
                            imageWidth = (int) maxDisPlayWidth;
                        }
                    } else {
                        imageWidth = Math.max(displayMinWidth, imageWidth);
                        if (imageWidth > maxDisPlayWidth) {
                            imageWidth = (int) maxDisPlayWidth;
                        }
                        imageHeight = (int) (sizeRatio * imageWidth);
                        imageHeight = imageHeight > displayMinHeight
                                ? (int) Math.max(displayMinHeight, minDisPlayHeight) : imageHeight;
                    }
                }

                if (imageHeight > maxDisPlayHeight) {
                    imageHeight = (int) maxDisPlayHeight;
                }
            }
        }

    }

    /**
     * Rebuilds every row from rowCounts, so setFiles must have run first. Indexes continue across
     * rows, from 0 up to 8.
     */
    private void buildRows() {
        removeAllViews();
        imageViews.clear();
        int count = rowCounts.size();
        int realCount = 0;
        for (int i = 0; i < count; i++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            int countInRow = rowCounts.get(i);
            for (int j = 0; j < countInRow; j++) {
                PBXMessageMultiImageView imageView = new PBXMessageMultiImageView(getContext());
                imageView.setIndex(realCount);
                imageView.setMultiImageViewClick(this);
                realCount += 1;
                // With 12 files, the ninth cell shows 3.
                if (realCount == 9 && fileCount > 9) {
                    imageView.showMoreCount(fileCount - realCount);
                }
                imageViews.add(imageView);

                LinearLayout.LayoutParams imgSize;
                // A single image fills its row and gets its size from calculateImageSize; several
                // images share the row width equally by weight.
                if (fileCount == 1) {
                    calculateImageSize();
                    imgSize = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                } else {
                    imgSize = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                }
                // Every cell except the last in a row gets a right gap, and every row after the
                // first gets a top gap.
                if (countInRow > 1 && j != countInRow - 1) {
                    imgSize.rightMargin = spacing;
                }
                row.addView(imageView, imgSize);
            }
            addView(row);
            if (i > 0) {
                LinearLayout.LayoutParams lpRow = (LayoutParams) row.getLayoutParams();
                lpRow.topMargin = spacing;
            }
            // Binding right after each row is added consumes pendingFiles in row order, which
            // keeps file order and cell index in step.
            bindImages(row);
        }
    }

    private void bindImages(@NonNull LinearLayout row) {
        final int countInRow = row.getChildCount();
        for (int j = 0; j < countInRow; j++) {
            PBXMessageMultiImageView imageView = (PBXMessageMultiImageView) row.getChildAt(j);
            // Cells beyond the queued files are left unbound.
            if (!CollectionUtils.isEmpty(pendingFiles)) {
                AttachmentItem file = pendingFiles.pop();
                String uri = file.getPreviewPath();
                final String localPath = file.getLocalPath();
                // Same choice of source as in calculateImageSize.
                if (outgoing && !StringUtils.isEmpty(localPath) && BitmapFileUtil.fileExists(
                    localPath) || StringUtils.isEmpty(uri)) {
                    uri = localPath;
                }
                imageView.setContentDescription(file.getFileName());

                if (!StringUtils.isEmpty(uri)) {
                    //check image download failed
                    if (file.getFileState() == 15 || file.getFileState() == 11 || file.getPreviewDownloadState() == 11
                            || file.getPreviewDownloadState() == 15) {
                        imageView.setDownloadFailed(uri);
                    } else {
                        imageView.setUri(uri);
                    }
                } else {
                    imageView.setUri("");
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();

        if (childCount == 0) {
            setMeasuredDimension(0, 0);
            return;
        }

        // A single image with an explicit width uses that width; otherwise the maximum image width
        // is used. The incoming measure specs are not consulted.
        if (fileCount == 1 && imageWidth != AUTO_SIZE) {
            width = imageWidth;
        } else {
            width = ScreenUtil.getMaxImageWidth(getContext());
        }

        int maxHeight = 0;

        int rowSize = rowCounts.size();
        for (int j = 0; j < rowSize; j++) {
            LinearLayout childRow = (LinearLayout) getChildAt(j);
            if (childRow.getVisibility() == GONE) {
                return;
            }
            int rowWidthSpec = MeasureSpec.makeMeasureSpec((int) width,
                MeasureSpec.EXACTLY);
            // Each row is measured exactly. With width 600, a row of three is 600/3/(4/3)=150 tall
            // and a row of two is 225, so rows 2,3,2 add up to 600. Adding the float height to the
            // int total truncates it.
            height = fileCount == 1 ? this.imageHeight :
                    (width / childRow.getChildCount() / aspectRatio);
            int rowHeightSpec = MeasureSpec.makeMeasureSpec(
                (int) height, MeasureSpec.EXACTLY);
            childRow.measure(rowWidthSpec, rowHeightSpec);
            maxHeight += height;
        }

        setMeasuredDimension((int) width, (int) maxHeight);
    }

    @Override
    public void onImageClick(View view, int index) {
        // Cells report their own index, which is passed on unchanged; nothing happens without a
        // listener.
        if (listener != null) {
            listener.onImageClick(view, index);
        }
    }

    @Override
    public void onImageLongClick(View view, int index) {
        if (listener != null) {
            listener.onImageLongClick(view, index);
        }
    }

    public void setMessageMultiImageLayoutOnclick(@NonNull MultiImageClickListener listener) {
        this.listener = listener;
    }

    public interface MultiImageClickListener {
        void onImageLongClick(View view, int index);

        void onImageClick(View view, int index);
    }
}

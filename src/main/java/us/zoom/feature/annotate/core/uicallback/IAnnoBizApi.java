package us.zoom.feature.annotate.core.uicallback;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.component.sdk.annotatedef.def.AnnoDrawType;
import us.zoom.proguard.AnnoInstConfig;
import us.zoom.proguard.AnnoStartListener;

/**
 * 注释与主控制界面交互信息
 */
public interface IAnnoBizApi {
    /**
     * saveAnnotations takes one of these, and getSaveRequestType maps a format to one, or to null
     * when none applies.
     */
    enum AnnoSaveRequestType {
        SAVE_WB,//保存白板
        SAVE_NORMAL_ANNOTATE,//直接保存标注
        SAVE_INTERUPT_ANNOTATE//中断标注过程中保存标注
    }

    void bindActivity(@NonNull FragmentActivity context);

    /**
     * 绑定注释核心渲染 view
     */
    void attachView(@NonNull View container);

    void release();

    /**
     * 打开注释
     */
    void openAnnotation(@NonNull FragmentActivity context,boolean notifyStarted);

    /**
     * 关闭注释
     */
    void closeAnnotation(@NonNull FragmentActivity context);

    void setAnnotateVisible(boolean visible);

    boolean isShowing();
    boolean isPaused();

    void setDisplayArea(@NonNull int[] rect);

    @NonNull
    int[] getScreenRect();

    /**
     * 画笔类型
     */
    void setDrawType(@NonNull AnnoDrawType drawType);

    /**
     * 是否支持指定画笔
     */
    boolean isDrawTypeSupported(@NonNull AnnoDrawType drawType);

    boolean handleAnnoEvent(@NonNull AnnoInstConfig config);

    /**
     * The context may be null.
     */
    int getAnnoCount(@Nullable Context context);

    boolean isActive();

    /**
     * 撤回
     */
    void undo();

    void clear();

    /**
     * 能否保存
     */
    boolean canSave();

    /**
     * 保存
     */
    int saveAnnotations(@NonNull AnnoSaveRequestType requestType);

    int getDrawMode(@Nullable Context context);

    boolean isRecording();

    /**
     * 获取录制文件的路径
     */
    @NonNull
    String getRecordPath();

    /**
     * Null when no snapshot is available for this format and user.
     */
    @Nullable
    Bitmap getSnapshot(int format, long userId);

    /**
     * The picture of the session's canvas when it shows this draw type; null otherwise.
     */
    @Nullable
    Bitmap getAnnoBitmap(long canvasId, @NonNull AnnoDrawType bitmapSource);

    @Nullable
    AnnoSaveRequestType getSaveRequestType(int format);

    void onScreenRectChanged(int format, long userId, int screenRectOfAnnoScreen, int width);

    /**
     * 开始注释
     */
    void startAnnotate(
            int format,
            long userId,
            boolean showDirected,
            int screenRectOfAnnoScreen,
            @NonNull AnnoDrawType drawType,
            @NonNull AnnoStartListener listener);

    /**
     * A save interrupts the annotation; it stays paused until it is opened again.
     */
    void onSaveInterrupted(@NonNull FragmentActivity activity);

    /**
     * The storage permission request code that stands for a save of this type.
     */
    int getRequestCode(@NonNull AnnoSaveRequestType requestType);

    boolean isLegalNoticeAvailable(@NonNull AnnoDrawType drawType);
}

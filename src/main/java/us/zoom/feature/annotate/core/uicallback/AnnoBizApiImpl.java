/*
 * Keeps the showing, paused and visible flags of one annotation instance. These flags decide the
 * container's visibility, the toolbar's visibility and whether the session counts as active.
 * Opening or starting sets showing and posts a start event to the annotation view model; closing
 * or releasing clears it. Undo, clear, save checks and snapshots go to the session API, keyed by
 * the instance's conf instance type and draw-config instance id. getRecordPath needs an activity
 * bound first, and getSnapshot answers only for the format and user given to startAnnotate.
 */
package us.zoom.feature.annotate.core.uicallback;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.lang.ref.WeakReference;

import us.zoom.component.sdk.annotatedef.def.AnnoDrawType;
import us.zoom.proguard.AnnoInstConfig;
import us.zoom.proguard.AnnoManager;
import us.zoom.proguard.AnnoSessionApi;
import us.zoom.proguard.AnnoStartListener;
import us.zoom.proguard.AnnoToolbarManager;
import us.zoom.proguard.CompatAnnoInst;
import us.zoom.proguard.CompatAnnoManager;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.Logger2;
import us.zoom.videomeetings.R;

/**
 * The annotation session of one registered annotation instance, as the annotation UI sees it:
 * which activity and container show it, whether it is open, paused or hidden, what it draws on,
 * and the core's session calls for its window.
 */
public class AnnoBizApiImpl implements IAnnoBizApi {
    private static final String TAG = "AnnoBizApiImpl";

    /**
     * Storage permission request codes of the save types, in the order of AnnoSaveRequestType.
     */
    private static final int SAVE_REQUEST_CODE_BASE = 3010;

    @NonNull
    private final CompatAnnoInst annoInst;

    /**
     * Held weakly, so the bound activity can still be collected. After that, getRecordPath returns
     * an empty path.
     */
    @Nullable
    private WeakReference<FragmentActivity> activityRef;
    @Nullable
    private View container;

    /**
     * Set by openAnnotation and startAnnotate, and cleared by closeAnnotation and release.
     */
    private boolean showing;
    private boolean paused;
    /**
     * Starts true, so opening shows the container at once unless setAnnotateVisible(false) was
     * called.
     */
    private boolean visible = true;
    /**
     * Starts from the instance's draw config and is then changed by setDrawType and startAnnotate.
     */
    @NonNull
    private AnnoDrawType drawType;

    /**
     * -1 means nothing has started. closeAnnotation resets it, so no snapshot matches until the
     * next startAnnotate.
     */
    private int startedFormat = -1;
    private long startedUserId;

    public AnnoBizApiImpl(@NonNull CompatAnnoInst annoInst) {
        this.annoInst = annoInst;
        this.drawType = annoInst.getInfo().getDrawConfig().getDrawType();
    }

    @NonNull
    private AnnoSessionApi sessionApi() {
        return AnnoManager.getInstance().getWindowSizer();
    }

    private int confInstType() {
        return annoInst.getConfig().getConfInstType();
    }

    /**
     * The instance id serves as the view handle in every session call except getAnnoBitmap, which
     * passes its canvasId instead.
     */
    private long viewHandle() {
        return annoInst.getInfo().getDrawConfig().getInstanceId();
    }

    @Override
    public void bindActivity(@NonNull FragmentActivity context) {
        activityRef = new WeakReference<>(context);
    }

    @Override
    public void attachView(@NonNull View container) {
        this.container = container;
        // Applies the current flags on attach, so a container attached after openAnnotation is
        // shown right away.
        container.setVisibility(showing && visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void release() {
        Logger2.info(TAG, "release");
        // Clears the flags and both references, but leaves visible, drawType and the started ids
        // as they were.
        showing = false;
        paused = false;
        container = null;
        activityRef = null;
        AnnoManager.getInstance().getViewModel().getRelease().setValue(null);
    }

    @Override
    public void openAnnotation(@NonNull FragmentActivity context, boolean notifyStarted) {
        Logger2.info(TAG, "openAnnotation notifyStarted=%s", notifyStarted);
        bindActivity(context);
        showing = true;
        paused = false;
        updateContainer();
        // With notifyStarted false the annotation opens without a start event.
        if (notifyStarted) {
            AnnoManager.getInstance().getViewModel().getStartEvent().setValue(annoInst.getConfig());
        }
    }

    @Override
    public void closeAnnotation(@NonNull FragmentActivity context) {
        Logger2.info(TAG, "closeAnnotation");
        showing = false;
        paused = false;
        startedFormat = -1;
        updateContainer();
        // The stop event is posted on every close, even when nothing was open.
        AnnoManager.getInstance().getViewModel().getStopEvent().setValue(annoInst.getConfig());
    }

    @Override
    public void setAnnotateVisible(boolean visible) {
        this.visible = visible;
        updateContainer();
    }

    /**
     * The toolbar is told the combined flag even when no container is attached.
     */
    private void updateContainer() {
        if (container != null) {
            container.setVisibility(showing && visible ? View.VISIBLE : View.GONE);
        }
        AnnoToolbarManager.ViewModel toolbarEvents = AnnoToolbarManager.getInstance().getViewModel();
        if (toolbarEvents != null) {
            toolbarEvents.getToolbarVisibleChanged().post(showing && visible);
        }
    }

    @Override
    public boolean isShowing() {
        // An open annotation that is hidden reports false here.
        return showing && visible;
    }

    @Override
    public boolean isPaused() {
        // A pause counts only while the annotation is showing.
        return showing && paused;
    }

    /**
     * rect holds left, top, right and bottom; the render layers follow it.
     */
    @Override
    public void setDisplayArea(@NonNull int[] rect) {
        // Arrays shorter than four entries are ignored, and entries after the fourth are unused.
        // For example, {0, 0, 1080, 720} sets the bounds to 1080 by 720 from the origin.
        if (rect.length < 4) {
            return;
        }
        annoInst.runWithRect(holder -> holder.setBounds(rect[0], rect[1], rect[2], rect[3]));
        annoInst.getRenderHelper().refresh();
    }

    /**
     * The legal notice of annotating: entry 0 is the question's string id, entry 1 the tip's.
     */
    @NonNull
    @Override
    public int[] getScreenRect() {
        return new int[] {R.string.zm_legal_notice_question_annotation, R.string.zm_legal_notice_tip_annotation};
    }

    @Override
    public void setDrawType(@NonNull AnnoDrawType drawType) {
        this.drawType = drawType;
    }

    /**
     * Only what the registered instance draws on can be annotated through it.
     */
    @Override
    public boolean isDrawTypeSupported(@NonNull AnnoDrawType drawType) {
        // Compares against the draw config, not the field that setDrawType changes.
        return drawType == annoInst.getInfo().getDrawConfig().getDrawType();
    }

    @Override
    public boolean handleAnnoEvent(@NonNull AnnoInstConfig config) {
        // A config that does not match returns false and triggers no refresh.
        if (!CompatAnnoManager.getInstance().isMatching(config)) {
            return false;
        }
        annoInst.getRenderHelper().refresh();
        return true;
    }

    @Override
    public int getAnnoCount(@Nullable Context context) {
        // Gives 0 or 1 and does not read the context.
        return isActive() ? 1 : 0;
    }

    @Override
    public boolean isActive() {
        // Ignores visible, so a hidden annotation that is open and not paused still counts as
        // active.
        return showing && !paused;
    }

    @Override
    public void undo() {
        sessionApi().undo(confInstType(), viewHandle());
    }

    @Override
    public void clear() {
        sessionApi().clear(confInstType(), viewHandle());
    }

    @Override
    public boolean canSave() {
        return sessionApi().canSave(confInstType(), viewHandle());
    }

    /**
     * Returns the storage permission request code that the save waits on.
     */
    @Override
    public int saveAnnotations(@NonNull AnnoSaveRequestType requestType) {
        Logger2.info(TAG, "saveAnnotations requestType=%s", requestType);
        return getRequestCode(requestType);
    }

    @Override
    public int getRequestCode(@NonNull AnnoSaveRequestType requestType) {
        // For example, the type with ordinal 2 gets 3010 + 2 = 3012.
        return SAVE_REQUEST_CODE_BASE + requestType.ordinal();
    }

    @Nullable
    @Override
    public AnnoSaveRequestType getSaveRequestType(int format) {
        // Reverse lookup of getRequestCode. Any code outside 3010 to 3010 plus the number of types
        // minus one gives null.
        for (AnnoSaveRequestType type : AnnoSaveRequestType.values()) {
            if (getRequestCode(type) == format) {
                return type;
            }
        }
        return null;
    }

    /**
     * The draw mode is the ordinal of the draw type the session draws on now.
     */
    @Override
    public int getDrawMode(@Nullable Context context) {
        // For example, OLD_WB gives 0, SHAER_SCREEN 1 and OTHER 2.
        return drawType.ordinal();
    }

    @Override
    public boolean isRecording() {
        return ConfContext2.getInstance().getRecordMgr().theMeetingisBeingRecording();
    }

    /**
     * Saved annotations go to the app's pictures folder.
     */
    @NonNull
    @Override
    public String getRecordPath() {
        // Empty when no activity is bound, when the activity is gone, or when the external
        // directory is unavailable.
        FragmentActivity activity = activityRef == null ? null : activityRef.get();
        File dir = activity == null ? null : activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return dir == null ? "" : dir.getAbsolutePath();
    }

    @Nullable
    @Override
    public Bitmap getSnapshot(int format, long userId) {
        // Both the format and the user must match the last startAnnotate.
        if (format != startedFormat || userId != startedUserId) {
            return null;
        }
        return sessionApi().getSnapshot(confInstType(), viewHandle());
    }

    @Nullable
    @Override
    public Bitmap getAnnoBitmap(long canvasId, @NonNull AnnoDrawType bitmapSource) {
        // Uses the given canvas id as the handle, and only when the source matches the current
        // draw type.
        return bitmapSource == drawType ? sessionApi().getSnapshot(confInstType(), canvasId) : null;
    }

    @Override
    public void onScreenRectChanged(int format, long userId, int screenRectOfAnnoScreen, int width) {
        // Calls for any other format or user are ignored.
        if (format == startedFormat && userId == startedUserId) {
            annoInst.getRenderHelper().refresh();
        }
    }

    @Override
    public void startAnnotate(int format, long userId, boolean showDirected, int screenRectOfAnnoScreen,
            @NonNull AnnoDrawType drawType, @NonNull AnnoStartListener listener) {
        Logger2.info(TAG, "startAnnotate format=%s userId=%s drawType=%s", format, userId, drawType);
        // The ids and draw type are stored and the flags set before the start event and the
        // listener run, so both already see an active session.
        startedFormat = format;
        startedUserId = userId;
        this.drawType = drawType;
        showing = true;
        paused = false;
        updateContainer();
        AnnoManager.getInstance().getViewModel().getStartEvent().setValue(annoInst.getConfig());
        listener.onAnnoStarted();
    }

    @Override
    public void onSaveInterrupted(@NonNull FragmentActivity activity) {
        Logger2.info(TAG, "onSaveInterrupted");
        // Only the paused flag changes. showing stays true, so the container stays visible while
        // isActive becomes false and getAnnoCount gives 0.
        paused = true;
    }

    /**
     * The notice tells that annotations are captured while the meeting is recorded.
     */
    @Override
    public boolean isLegalNoticeAvailable(@NonNull AnnoDrawType drawType) {
        // The draw type is not read; the answer depends only on recording.
        return isRecording();
    }
}

/*
 * Singleton that captures the device screen through the platform MediaProjection API and hands
 * each frame to a callback as an RGBA byte buffer. On the main thread, initialize registers the
 * permission launcher, sets the capture size and starts a worker HandlerThread.
 * requestScreenCapturePermission caches the result code and data, and startCapture later reuses
 * them. Start and stop are queued as ScreenShareTask runnables on the worker thread, which builds
 * or tears down the projection, an ImageReader and a VirtualDisplay that renders into the reader's
 * surface. Frames arrive on the worker thread and are copied there; frames, start and stop
 * notices, and errors all reach the callback on the main thread.
 */
package us.zoom.hybridsdk.host.internal.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import java.nio.ByteBuffer;

import us.zoom.hybridsdk.host.api.IZMHybridSDKHostConfMgr;
import us.zoom.hybridsdk.host.export.HybridSDKHostFactory;
import us.zoom.hybridsdk.host.internal.ZMHybridSDKHostConfMgr;
import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;

/**
 * Hybrid SDK 屏幕共享管理类(单例模式)
 * <p>
 * 功能：
 * - 管理 Android 屏幕录制
 * - 处理 MediaProjection 和 VirtualDisplay
 * - 提供屏幕捕获帧数据(RGBA 格式)
 * <p>
 * 初始化流程：
 * 1. 调用 {@link #initialize(ComponentActivity, ScreenShareCallback)} 方法初始化，内部自动调用 {@link androidx.activity.result.ActivityResultCaller#registerForActivityResult(ActivityResultContract, ActivityResultCallback)} 注册 ActivityResultLauncher
 * 2. 调用 {@link #requestScreenCapturePermission()} 方法请求屏幕录制权限
 * 3. 用户授权后，调用 {@link #startCapture()} 方法开始捕获
 * <p>
 * 注意：
 * - 必须在 MainThread 中调用 {@link #initialize(ComponentActivity, ScreenShareCallback)} 方法
 * - 回调方法会在主线程中执行，但请注意:
 * {@link ScreenShareCallback#onFrameAvailable(int, int, int, ByteBuffer)} 方法中的 `byteBuffer` 是临时对象，调用结束后会被复用, 不要直接存储引用。
 */
@Keep
public class HybridSDKScreenShare {
    private static final String TAG = "HybridSDKScreenShare";

    // 常量配置
    private static final int DEFAULT_SCREEN_DPI = 160;
    /**
     * initScreenParameters applies these bounds: it caps the width at the maximum first, then
     * raises the height to the minimum, keeping the aspect ratio each time.
     */
    private static final int MIN_CAPTURE_RESOLUTION = 540;
    private static final int MAX_CAPTURE_RESOLUTION = 1920;
    private static final String VIRTUAL_DISPLAY_NAME = "HybridSDK-ScreenShare";

    // 错误码
    public static class ErrorCodes {
        /**
         * These values reach ScreenShareCallback.onError through notifyError.
         */
        public static final int ERROR_PERMISSION_DENIED = 1001;
        public static final int ERROR_PROJECTION_UNAVAILABLE = 1002;
        public static final int ERROR_VIRTUAL_DISPLAY = 1003;
        public static final int ERROR_RESERVED_1004 = 1004; // 保留
        public static final int ERROR_START_FAILED = 1005;
        public static final int ERROR_ALREADY_CAPTURING = 1006;
        public static final int ERROR_NOT_INITIALIZED = 1007;
        public static final int ERROR_LAUNCHER_NOT_REGISTERED = 1008;
    }

    // 核心组件
    @Nullable
    private MediaProjectionManager mProjectionManager;
    /**
     * This is non-null only from a successful getMediaProjection in startCaptureInternal until
     * stopCaptureInternal; the reader and the display below have the same lifetime.
     */
    @Nullable
    private MediaProjection mMediaProjection;
    @Nullable
    private ImageReader mImageReader;
    @Nullable
    private VirtualDisplay mVirtualDisplay;

    // ActivityResultLauncher
    @Nullable
    private ActivityResultLauncher<Intent> mScreenCaptureLauncher;

    // 权限结果缓存
    private int mResultCode = Activity.RESULT_CANCELED;
    /**
     * The code and data are stored from every permission result, granted or not, and nothing in
     * this class clears them, so each later startCapture reuses the latest pair.
     */
    @Nullable
    private Intent mResultData = null;

    // 背景线程
    @Nullable
    private HandlerThread mBackgroundThread;
    /**
     * The worker-thread handler runs the start and stop tasks, the image listener and the Android
     * 14+ projection callback, so these state changes happen one at a time.
     */
    @Nullable
    private Handler mBackgroundHandler;
    /**
     * The constructor creates this handler, so it exists before initialize; every callback
     * notification is posted through it.
     */
    @Nullable
    private Handler mMainHandler;

    // 屏幕参数
    private int mScreenWidth;
    /**
     * These hold the capture size after clamping; the ImageReader and the VirtualDisplay are both
     * created with these values, so every frame has this size.
     */
    private int mScreenHeight;
    private int mScreenDensity;

    // 状态管理
    private boolean mIsCapturing = false;
    /**
     * The worker thread sets this true only after the display exists, and stopCaptureInternal
     * clears it first; start/stopCapture read it on the caller's thread, and the main thread reads
     * it to drop frames that were posted before a stop.
     */
    private boolean mIsInitialized = false;

    // 上下文和回调引用
    @Nullable
    private Context mContext;
    @Nullable
    private ScreenShareCallback mCallback;

    // MediaProjection 回调
    @Nullable
    private MediaProjectionCallback mMediaProjectionCallback;

    /**
     * The field is volatile so the double-checked locking in getInstance publishes a fully
     * constructed instance.
     */
    @Nullable
    private static volatile HybridSDKScreenShare sInstance;
    @NonNull
    public static HybridSDKScreenShare getInstance() {
        if (sInstance == null) {
            synchronized (HybridSDKScreenShare.class) {
                if (sInstance == null) {
                    sInstance = new HybridSDKScreenShare();
                }
            }
        }
        return sInstance;
    }

    private HybridSDKScreenShare() {
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * ScreenShareTask uses these static bridges to reach the private start/stop routines and the
     * callback; each one runs on whichever thread the task was posted to.
     */
    public static void invokeStopCaptureInternal(HybridSDKScreenShare share) {
        share.stopCaptureInternal();
    }

    public static void invokeStartCaptureInternal(HybridSDKScreenShare share) {
        share.startCaptureInternal();
    }

    /**
     * mCallback is checked when the task runs, so if cleanup cleared the callback before the task
     * executes, the notice is skipped.
     */
    public static void invokeStartCallback(HybridSDKScreenShare share) {
        if (share.mCallback != null) {
            share.mCallback.onCaptureStarted();
        }
    }

    public static void invokeStopCallback(HybridSDKScreenShare share) {
        if (share.mCallback != null) {
            share.mCallback.onCaptureStopped();
        }
    }

    private void createImageReader() {
        // RGBA_8888 has a single plane with four bytes per pixel, which is why processImage reads
        // only plane 0.
        int imageFormat = PixelFormat.RGBA_8888; // 1
        // The reader holds at most two images; because the listener uses acquireLatestImage,
        // frames are dropped rather than queued when the consumer falls behind.
        mImageReader = ImageReader.newInstance(mScreenWidth, mScreenHeight, imageFormat, 2);
        // The listener runs on the worker thread, so mBackgroundHandler must already exist, which
        // initialize ensures.
        mImageReader.setOnImageAvailableListener(mOnImageAvailableListener, mBackgroundHandler);
    }

    /**
     * 创建虚拟显示, VirtualDisplayFlags:
     * - v21～v33 OWN_CONTENT_ONLY = 1 << 3
     * - v34+ PUBLIC = 1 << 0 | OWN_CONTENT_ONLY = 1 << 3
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private void createVirtualDisplay() {
        // startCaptureInternal calls this right after createImageReader; on any failure
        // mVirtualDisplay stays null, and the caller treats that as the signal to tear down.
        if (mMediaProjection == null || mImageReader == null) {
            notifyError(ErrorCodes.ERROR_VIRTUAL_DISPLAY, "MediaProjection or ImageReader is null");
            return;
        }

        // Android 14+ (API 34)
        int virtualDisplayFlag;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            virtualDisplayFlag = DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY
                    | DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC;
        } else {
            virtualDisplayFlag = DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY;
        }

        // The display renders straight into the reader's surface at the clamped size, using the
        // real display's dpi unchanged.
        mVirtualDisplay = mMediaProjection.createVirtualDisplay(
                VIRTUAL_DISPLAY_NAME,
                mScreenWidth,
                mScreenHeight,
                mScreenDensity,
                virtualDisplayFlag,
                mImageReader.getSurface(),
                null,
                mBackgroundHandler
        );
        if (mVirtualDisplay == null) {
            notifyError(ErrorCodes.ERROR_VIRTUAL_DISPLAY, "Failed to create VirtualDisplay");
        }
    }

    /**
     * 清理资源，释放所有系统资源
     */
    public void cleanup() {
        Logger2.info(TAG, "cleanup() called");

        // 停止屏幕捕获
        stopCapture();

        // 清理后台线程
        if (mBackgroundThread != null) {
            // quitSafely still delivers messages that are already queued, so the stop task posted
            // by stopCapture above runs before join returns.
            mBackgroundThread.quitSafely();
            try {
                // This blocks the caller until the worker thread exits; if it is interrupted, the
                // error is logged and the thread and handler references are still dropped.
                mBackgroundThread.join();
            } catch (InterruptedException e) {
                Logger2.error(TAG, "Error joining background thread", e);
            }
            mBackgroundThread = null;
            mBackgroundHandler = null;
        }

        // 清理资源
        mContext = null;
        // Clearing the callback turns any main-thread posts still pending into no-ops, because
        // each post checks mCallback again.
        mCallback = null;
        // This lets initialize run again, which registers a new launcher and starts a new worker
        // thread.
        mIsInitialized = false;

        Logger2.info(TAG, "cleanup() completed");
    }

    @Nullable
    public MediaProjection getMediaProjection() {
        return mMediaProjection;
    }

    /**
     * 初始化屏幕共享（推荐使用此方法）
     * 注意：必须在 Activity 创建早期调用，例如在 onCreate 或 Fragment onCreate 中
     *
     * @param activity ComponentActivity 实例
     * @param callback 回调接口，接收屏幕帧数据和状态变化
     */
    public void initialize(@NonNull ComponentActivity activity, @Nullable ScreenShareCallback callback) {
        Logger2.info(TAG, "initialize() called");

        // 避免重复初始化
        if (mIsInitialized) {
            // A repeat call keeps the existing context, callback and launcher; call cleanup first
            // to bind a different activity.
            Logger2.warn(TAG, "Already initialized");
            return;
        }

        // Only the application context is kept, so the singleton does not hold the activity; the
        // activity is used only to register the launcher.
        mContext = activity.getApplicationContext();
        mCallback = callback;

        // 初始化 MediaProjectionManager
        mProjectionManager = (MediaProjectionManager)
                mContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        // 注册 ActivityResultLauncher
        registerScreenCaptureLauncher(activity);

        // 初始化屏幕参数
        initScreenParameters();

        // 初始化背景线程
        initBackgroundThread();

        // One callback object is created here and registered with each new projection.
        initMediaProjectionCallback();

        mIsInitialized = true;

        Logger2.info(TAG, "initialize() completed");
    }

    /**
     * 是否正在采集屏幕
     */
    public boolean isCapturing() {
        return mIsCapturing;
    }

    private void initScreenParameters() {
        if (mContext == null) {
            return;
        }

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // If there is no WindowManager, the size fields keep their earlier values, which are 0 on
        // the first initialize.
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            // getRealMetrics includes the system bars, so it gives the full physical size in the
            // current orientation.
            display.getRealMetrics(metrics);

            mScreenWidth = metrics.widthPixels;
            mScreenHeight = metrics.heightPixels;
            mScreenDensity = metrics.densityDpi;

            // 限制分辨率范围
            if (mScreenWidth > MAX_CAPTURE_RESOLUTION) {
                // Example: a 3200x1440 landscape screen gives scale = 1920/3200 = 0.6, so the size
                // becomes 1920x864; 864 is above 540, so the next step leaves it unchanged.
                float scale = (float) MAX_CAPTURE_RESOLUTION / mScreenWidth;
                mScreenWidth = MAX_CAPTURE_RESOLUTION;
                mScreenHeight = (int) (mScreenHeight * scale);
            }

            if (mScreenHeight < MIN_CAPTURE_RESOLUTION) {
                // This step runs after the width cap; for example, 3840x480 is first capped to
                // 1920x240, then scaled by 540/240 = 2.25 to 4320x540.
                float scale = (float) MIN_CAPTURE_RESOLUTION / mScreenHeight;
                mScreenHeight = MIN_CAPTURE_RESOLUTION;
                mScreenWidth = (int) (mScreenWidth * scale);
            }

            Logger2.info(TAG, "Screen parameters: " + mScreenWidth + "x" + mScreenHeight + ", density: " + mScreenDensity);
        }
    }


    /**
     * The error is logged at once on the caller's thread but onError is delivered on the main
     * thread; the callback is checked again inside the post because cleanup may clear it before
     * the message runs.
     */
    private void notifyError(int errorCode, @NonNull String message) {
        Logger2.error(TAG, "Error: " + errorCode + ", " + message);
        if (mCallback != null && mMainHandler != null) {
            mMainHandler.post(() -> {
                if (mCallback != null) {
                    mCallback.onError(errorCode, message);
                }
            });
        }
    }

    private void processImage(@NonNull Image image) {
        // 获取图像数据
        Image.Plane[] planes = image.getPlanes();
        if (planes.length == 0) {
            return;
        }

        Image.Plane plane = planes[0];
        int width = image.getWidth();
        int height = image.getHeight();
        // rowStride can be larger than width*4 when rows are padded (a 1080-wide frame needs 4320
        // bytes per row, and the stride may exceed that); it is passed on as the pitch so the
        // consumer steps through rows correctly.
        int rowStride = plane.getRowStride();

        // 调用回调
        if (mCallback != null && mMainHandler != null) {
            ByteBuffer source = plane.getBuffer();
            // Rewinding makes the copy start at the first byte of the plane, and the copy includes
            // any row padding.
            source.rewind();
            // The image is closed once this returns, so the frame is copied before it is posted.
            ByteBuffer buffer = ByteBuffer.allocateDirect(source.remaining());
            buffer.put(source);
            // The copy is rewound so the consumer reads it from position 0.
            buffer.rewind();
            mMainHandler.post(() -> {
                // isCapturing is checked again on the main thread, so frames queued before a stop
                // are not delivered after it.
                if (mCallback != null && isCapturing()) {
                    mCallback.onFrameAvailable(width, height, rowStride, buffer);
                }
            });
        }
    }

    @MainThread
    private void registerScreenCaptureLauncher(@NonNull ComponentActivity activity) {
        // The activity result API requires registration before the activity reaches STARTED, so
        // initialize must be called early.
        mScreenCaptureLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Logger2.info(TAG, "ActivityResultLauncher callback, resultCode: " + result.getResultCode());
                        // Both values are cached whatever the outcome, so a denial overwrites an
                        // earlier grant and startCapture then refuses.
                        mResultCode = result.getResultCode();
                        mResultData = result.getData();

                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Logger2.info(TAG, "Screen capture permission granted");
                            try {
                                // On a grant, this starts the service class named by the conf
                                // manager with command_type 2; the callback does not call
                                // startCapture itself.
                                IZMHybridSDKHostConfMgr confMgr = HybridSDKHostFactory.getConfMgr();
                                if (confMgr instanceof ZMHybridSDKHostConfMgr) {
                                    String clientName = ((ZMHybridSDKHostConfMgr) confMgr).getClientName();
                                    if (!StringUtils.isEmpty(clientName)) {
                                        Intent intent = new Intent(AppContextHolder.getContext(), Class.forName(clientName));
                                        intent.putExtra("command_type", 2);
                                        AppContextHolder.getContext().startService(intent);
                                    }
                                }
                            } catch (ClassNotFoundException e) {
                                // A missing service class is only logged, and the cached grant
                                // still stands.
                                Logger2.info(TAG, e, "start conf service failed");
                            }
                        } else {
                            notifyError(ErrorCodes.ERROR_PERMISSION_DENIED, "Screen capture permission denied");
                        }
                    }
                }
        );
    }

    private void initBackgroundThread() {
        mBackgroundThread = new HandlerThread("ScreenShareThread");
        mBackgroundThread.start();
        // getLooper blocks until the thread has prepared its looper, so the handler can be used at
        // once.
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
    }

    private void initMediaProjectionCallback() {
        mMediaProjectionCallback = new MediaProjectionCallback();
    }

    /**
     * This callback is registered only on Android 14+ and runs on the worker thread; onStop fires
     * when the projection is ended outside this class, and it goes through stopCapture so teardown
     * is queued like a normal stop task.
     */
    public class MediaProjectionCallback extends MediaProjection.Callback {
        private MediaProjectionCallback() {}

        @Override
        public void onStop() {
            Logger2.info(TAG, "MediaProjection stopped by system");
            if (mIsCapturing) {
                stopCapture();
            }
        }

        @Override
        public void onCapturedContentVisibilityChanged(boolean isVisible) {
            Logger2.info(TAG, "MediaProjection content visibility changed: " + isVisible);
        }

        @Override
        public void onCapturedContentResize(int width, int height) {
            // Both of these events are only logged; the capture size does not follow the shared
            // content.
            Logger2.info(TAG, "MediaProjection content resized: " + width + "x" + height);
        }
    }

    /**
     * This runs on the worker thread as task 1 and builds, in order, the projection, the Android
     * 14+ callback, the reader and the display; a failure after the projection exists goes through
     * stopCaptureInternal so the parts already built are released.
     */
    private void startCaptureInternal() {
        Logger2.info(TAG, "startCaptureInternal() called");

        try {
            if (mProjectionManager == null || mResultData == null) {
                notifyError(ErrorCodes.ERROR_PROJECTION_UNAVAILABLE, "MediaProjectionManager or result data is null");
                return;
            }

            // 创建 MediaProjection
            mMediaProjection = mProjectionManager.getMediaProjection(mResultCode, mResultData);
            if (mMediaProjection == null) {
                notifyError(ErrorCodes.ERROR_PROJECTION_UNAVAILABLE, "Failed to create MediaProjection");
                return;
            }

            // Android 14+ 注册回调
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (mMediaProjectionCallback != null) {
                    // On Android 14+ the platform requires a registered callback before
                    // createVirtualDisplay, which is why this comes before the reader and the
                    // display.
                    mMediaProjection.registerCallback(mMediaProjectionCallback, mBackgroundHandler);
                    Logger2.info(TAG, "MediaProjection callback registered for Android 14+");
                }
            }

            // 创建 ImageReader
            createImageReader();
            createVirtualDisplay();
            if (mVirtualDisplay == null) {
                // This releases the projection and reader just created and posts the stopped
                // notice.
                stopCaptureInternal();
                return;
            }

            // The flag is set before the start notice is posted, and from here the image listener
            // accepts frames.
            mIsCapturing = true;
            if (mMainHandler != null) {
                mMainHandler.post(new ScreenShareTask(this, 2));
            }

            Logger2.info(TAG, "Screen capture started successfully");
        } catch (Exception e) {
            // Any exception tears down whatever was built and then reports ERROR_START_FAILED with
            // the exception message.
            Logger2.error(TAG, "Error starting screen capture", e);
            stopCaptureInternal();
            notifyError(ErrorCodes.ERROR_START_FAILED, "Failed to start screen capture: " + e.getMessage());
        }
    }

    /**
     * Resources are released in reverse order of creation: the display first, so nothing renders
     * into a closed reader, then the reader, then the projection. Each step checks for null, so
     * this works after a partial start or when run twice in a row.
     */
    private void stopCaptureInternal() {
        Logger2.info(TAG, "stopCaptureInternal() called");

        // The flag is cleared first so that the image listener and the main-thread frame posts
        // drop anything that arrives during teardown.
        mIsCapturing = false;

        // 释放 VirtualDisplay
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }

        // 关闭 ImageReader
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }

        // 停止 MediaProjection
        if (mMediaProjection != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // 取消注册回调
                if (mMediaProjectionCallback != null) {
                    try {
                        mMediaProjection.unregisterCallback(mMediaProjectionCallback);
                        Logger2.info(TAG, "MediaProjection callback unregistered");
                    } catch (Exception e) {
                        Logger2.warn(TAG, "Error unregistering MediaProjection callback", e);
                    }
                }
            }
            mMediaProjection.stop();
            mMediaProjection = null;
        }

        if (mMainHandler != null) {
            // onCaptureStopped is posted on the main thread every time this runs, including after
            // a failed start.
            mMainHandler.post(new ScreenShareTask(this, 0));
        }

        try {
            // The host service class gets command_type 3 via startForegroundService; a missing
            // class is only logged.
            IZMHybridSDKHostConfMgr confMgr = HybridSDKHostFactory.getConfMgr();
            if (confMgr instanceof ZMHybridSDKHostConfMgr) {
                String clientName = ((ZMHybridSDKHostConfMgr) confMgr).getClientName();
                if (!StringUtils.isEmpty(clientName)) {
                    Intent intent = new Intent(AppContextHolder.getContext(), Class.forName(clientName));
                    intent.putExtra("command_type", 3);
                    ContextCompat.startForegroundService(AppContextHolder.getContext(), intent);
                }
            }
        } catch (ClassNotFoundException e) {
            Logger2.info(TAG, e, "stop conf service failed");
        }

        Logger2.info(TAG, "Screen capture stopped");
    }

    // 核心逻辑：处理捕获的图像流
    private final ImageReader.OnImageAvailableListener mOnImageAvailableListener =
            new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader reader) {
                    // Frames that arrive before start finishes or after stop begins are ignored
                    // without acquiring an image.
                    if (!mIsCapturing) {
                        return;
                    }

                    Image image = null;
                    try {
                        // acquireLatestImage discards older pending images, so only the newest
                        // frame is processed; null means no new image since the last call.
                        image = reader.acquireLatestImage();
                        if (image == null) {
                            return;
                        }

                        // 在调用 processImage 期间, Image 会保持打开状态
                        processImage(image);

                    } catch (Exception e) {
                        Logger2.error(TAG, "Error processing image", e);
                    } finally {
                        if (image != null) {
                            // 关闭 Image 以释放缓冲区 (这会让 ImageReader 的 Surface 获取新的缓冲区)
                            image.close();
                        }
                    }
                }
            };

    // 回调接口
    public interface ScreenShareCallback {
        /**
         * Called on the main thread; pitch is the row stride in bytes, and byteBuffer is a direct
         * copy made for this frame, positioned at 0.
         */
        void onFrameAvailable(int width, int height, int pitch, @NonNull ByteBuffer byteBuffer);

        /**
         * Called on the main thread with one of the ErrorCodes values.
         */
        void onError(int errorCode, @NonNull String message);

        /**
         * Called on the main thread once the virtual display exists and mIsCapturing is true.
         */
        void onCaptureStarted();

        /**
         * Called on the main thread after each run of stopCaptureInternal, including one that
         * follows a failed start.
         */
        void onCaptureStopped();
    }

    @MainThread
    public void requestScreenCapturePermission() {
        Logger2.info(TAG, "requestScreenCapturePermission() called");

        if (!mIsInitialized) {
            notifyError(ErrorCodes.ERROR_NOT_INITIALIZED, "Not initialized");
            return;
        }

        if (mScreenCaptureLauncher == null) {
            notifyError(ErrorCodes.ERROR_LAUNCHER_NOT_REGISTERED, "ActivityResultLauncher not registered. Please use initialize(ComponentActivity, callback) method");
            return;
        }

        if (mProjectionManager == null) {
            notifyError(ErrorCodes.ERROR_PROJECTION_UNAVAILABLE, "MediaProjectionManager is null");
            return;
        }

        Intent captureIntent = mProjectionManager.createScreenCaptureIntent();
        mScreenCaptureLauncher.launch(captureIntent);
    }

    /**
     * These checks run on the caller's thread and report problems through onError; the actual
     * start happens later on the worker thread, and onCaptureStarted, not the return from this
     * method, signals success.
     */
    public void startCapture() {
        Logger2.info(TAG, "startCapture() called");

        if (!mIsInitialized) {
            notifyError(ErrorCodes.ERROR_NOT_INITIALIZED, "Not initialized");
            return;
        }

        if (mIsCapturing) {
            notifyError(ErrorCodes.ERROR_ALREADY_CAPTURING, "Already capturing");
            return;
        }
        // A granted result from requestScreenCapturePermission must have arrived first.
        if (mResultCode != Activity.RESULT_OK || mResultData == null) {
            notifyError(ErrorCodes.ERROR_PERMISSION_DENIED, "No screen capture permission");
            return;
        }

        if (mBackgroundHandler != null) {
            mBackgroundHandler.post(new ScreenShareTask(this, 1));
        }
    }

    public void stopCapture() {
        Logger2.info(TAG, "stopCapture() called");
        // mIsCapturing becomes true only at the end of startCaptureInternal, so a stop issued
        // while the start task is still queued is ignored with this warning.
        if (!mIsCapturing) {
            Logger2.warn(TAG, "Not capturing");
            return;
        }
        if (mBackgroundHandler != null) {
            // The stop is queued behind any pending start on the same thread, so teardown never
            // overlaps a start that is in progress.
            mBackgroundHandler.post(new ScreenShareTask(this, 3));
        }
    }
}

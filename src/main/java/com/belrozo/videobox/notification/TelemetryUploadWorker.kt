package com.belrozo.videobox.notification

import android.content.Context
import android.os.SystemClock

import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.util.concurrent.TimeUnit

import kotlin.math.abs

import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.proguard.ChatLogHelper
import us.zoom.proguard.KubiPrefs
import us.zoom.proguard.Logger2
import us.zoom.zimmsg.module.ZoomMessengerHolder

/**
 * Worker that uploads notification telemetry at most once every 24 hours.
 * The 24-hour window is reset when a device reboot is detected.
 */
class TelemetryUploadWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    /**
     * These key strings are what is stored on the device, so renaming either one loses the saved
     * values and the next run uploads as if it were the first.
     */
    companion object {
        private const val LOG_TAG = "TelemetryUploadWorker"
        
        // SharedPreferences key for tracking last upload time (using elapsed time)
        private const val LAST_UPLOAD_ELAPSED_KEY = "notification_telemetry_last_upload_elapsed_time"
        private const val LAST_BOOT_TIME_KEY = "notification_telemetry_last_boot_time"
        
        // Upload interval: 24 hours in milliseconds
        private val UPLOAD_INTERVAL_MS = TimeUnit.HOURS.toMillis(24)
    }

    /**
     * The catch below handles exceptions raised while switching to the main thread; uploadIfDue
     * catches its own.
     */
    override suspend fun doWork(): Result {
        Logger2.info(LOG_TAG, "========================================")
        Logger2.info(LOG_TAG, "[doWork] Worker ID: ${id}")
        Logger2.info(LOG_TAG, "[doWork] Thread: ${Thread.currentThread().name}")
        Logger2.info(LOG_TAG, "========================================")
        
        return try {
            // Run the upload check on the main thread
            withContext(Dispatchers.Main) {
                uploadIfDue()
            }
        } catch (e: Exception) {
            Logger2.error(LOG_TAG, "[doWork] Error during telemetry upload: ", e.message)
            // Return retry to schedule another attempt
            Result.retry()
        }
    }
    
    /**
     * Check if notifications are enabled for the app.
     * 
     * @param context The context used to check notification permission
     * @return true if notifications are enabled, false otherwise
     */
    private fun isNotificationPermissionGranted(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * Checks if telemetry upload is due (24 hours since last successful upload)
     * and performs the upload if necessary.
     * 
     * Uses SystemClock.elapsedRealtime() for time tracking and detects
     * device reboots by comparing the computed boot time with the stored one.
     * 
     * @return [Result] indicating the success or failure of the work
     */
    private fun uploadIfDue(): Result {
        return try {
            // elapsedRealtime counts from boot and is unaffected by wall-clock changes, but it
            // restarts at zero after a reboot, so stored values are only comparable within one
            // boot.
            val currentElapsedTime = SystemClock.elapsedRealtime()
            
            // Calculate boot time (when device was last rebooted)
            val bootTime = System.currentTimeMillis() - currentElapsedTime
            
            // Get last upload time and boot time from shared preferences
            val lastUploadElapsedTime = PreferenceUtil.readLongValue(LAST_UPLOAD_ELAPSED_KEY, 0L)
            val lastBootTime = PreferenceUtil.readLongValue(LAST_BOOT_TIME_KEY, 0L)
            
            // Check if device has rebooted since last upload
            // If boot time changed significantly (>5 minutes difference), device was rebooted
            val hasRebooted = if (lastBootTime > 0L) {
                // bootTime is derived from the wall clock, so clock corrections shift it. The
                // 5-minute tolerance absorbs small shifts: stored 1,000,000 and now 1,120,000
                // gives 120,000 < 300,000, so no reboot. A clock change of more than 5 minutes is
                // treated the same as a reboot.
                val bootTimeDiff = abs(bootTime - lastBootTime)
                bootTimeDiff > TimeUnit.MINUTES.toMillis(5)
            } else {
                false
            }
            
            // If device rebooted, reset the timer to upload immediately
            if (hasRebooted) {
                Logger2.info(LOG_TAG, "[doWork] Device reboot detected. " +
                        "Last boot: $lastBootTime, Current boot: $bootTime. " +
                        "Resetting upload timer.")
            } else if (lastUploadElapsedTime > 0L) {
                // Normal case: check if 24 hours have passed since last upload
                val timeSinceLastUploadMillis = currentElapsedTime - lastUploadElapsedTime
                // Example: stored 36,000,000 and now 50,000,000 gives 14,000,000 ms, about 3.9 h,
                // which is under 86,400,000, so the upload is not due.
                val isDue = timeSinceLastUploadMillis >= UPLOAD_INTERVAL_MS
                
                if (!isDue) {
                    // Upload already executed within 24 hours, skip this execution
                    val remainingTimeMillis = UPLOAD_INTERVAL_MS - timeSinceLastUploadMillis
                    // toHours truncates, so 72,400,000 ms remaining is logged as 20 hours.
                    val remainingHours = TimeUnit.MILLISECONDS.toHours(remainingTimeMillis)
                    val timeSinceLastUploadHours = TimeUnit.MILLISECONDS.toHours(timeSinceLastUploadMillis)
                    
                    Logger2.info(LOG_TAG, "[doWork] Upload already executed within 24 hours. " +
                            "Last upload elapsed time: ${lastUploadElapsedTime}ms, " +
                            "Time since: ${timeSinceLastUploadHours} hours. " +
                            "Skipping this run. Next upload in approximately $remainingHours hours.")
                    // A skipped run still reports success, so WorkManager does not retry or back
                    // off.
                    return Result.success()
                } else {
                    Logger2.debug(LOG_TAG, "[doWork] Proceeding with upload. " +
                            "Last upload was ${TimeUnit.MILLISECONDS.toHours(timeSinceLastUploadMillis)} hours ago")
                }
            } else {
                // First upload (no stored preference)
                Logger2.debug(LOG_TAG, "[doWork] First upload or no previous record found. Proceeding with upload.")
            }
            
            // Perform the upload
            val uploadSuccess = uploadTelemetryData()
            
            if (uploadSuccess) {
                // Update the last upload elapsed time and boot time only on successful upload
                PreferenceUtil.saveLongValue(LAST_UPLOAD_ELAPSED_KEY, currentElapsedTime)
                PreferenceUtil.saveLongValue(LAST_BOOT_TIME_KEY, bootTime)
                Logger2.info(LOG_TAG, "[doWorkOnMainThread] Telemetry upload completed successfully. " +
                        "Elapsed time: ${currentElapsedTime}ms, Boot time: $bootTime")
                Result.success()
            } else {
                // Upload failed, schedule retry
                Logger2.warn(LOG_TAG, "[doWorkOnMainThread] Telemetry upload failed, will retry later")
                Result.retry()
            }
        } catch (e: Exception) {
            Logger2.error(LOG_TAG, "[doWorkOnMainThread] Error during telemetry upload: ", e.message)
            Result.retry()
        }
    }

    /**
     * Performs the actual telemetry data upload.
     * 
     * @return true if upload was successful, false otherwise
     */
    private fun uploadTelemetryData(): Boolean {
        Logger2.debug(LOG_TAG, "[uploadTelemetryData] Uploading notification op flag message records.")

        val context = applicationContext
        // The permission state is sent as a reported value; it does not block the upload.
        val isPermissionGranted = isNotificationPermissionGranted(context)
        Logger2.debug(LOG_TAG, "[uploadTelemetryData] Notification permission granted: $isPermissionGranted")
        
        val zoomMessengerInstance = ZoomMessengerHolder.getInstance()
        val zoomMessenger = zoomMessengerInstance.zoomMessenger
        
        // With no messenger, nothing is sent.
        if (zoomMessenger != null) {
            ChatLogHelper.uploadNotificationOpFlagRecords(
                zoomMessengerInstance,
                zoomMessenger.isEnablePersistentMeetingChat,
                KubiPrefs.isEnabled(),
                isPermissionGranted
            )
        }
        
        // Return true only when the records were sent
        return zoomMessenger != null
    }
}

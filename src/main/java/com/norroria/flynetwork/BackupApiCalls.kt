package com.norroria.flynetwork

import com.norroria.flynetwork.model.backup.CheckBackupResponse
import retrofit2.Response
import retrofit2.http.GET

/**
 * The backup server's API (its own base url, fly_backup_api_domain).
 */
interface BackupApiCalls {
    /** 200 with the backup's size and date when a backup exists, 204 when none does. */
    @GET(EndPoints.BACKUP_CHECK)
    suspend fun checkBackupAvailable(): Response<CheckBackupResponse>
}

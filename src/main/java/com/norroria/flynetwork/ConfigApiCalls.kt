/*
 * Declares one Retrofit GET for license details; its chatType argument is sent as the licenseKey
 * query value.
 */
package com.norroria.flynetwork

import com.norroria.flynetwork.model.licensedetails.LicenseDetailResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigApiCalls {
    @GET(EndPoints.LICENSE_DETAILS)
    suspend fun getLicenseConfigDetails(@Query("licenseKey") chatType: String): Response<LicenseDetailResponse>
}

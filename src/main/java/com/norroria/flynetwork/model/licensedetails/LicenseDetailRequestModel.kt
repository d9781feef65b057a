/*
 * Plain class rather than data class, so it gets no generated equals or copy.
 */
package com.norroria.flynetwork.model.licensedetails

import androidx.annotation.Keep

@Keep
class LicenseDetailRequestModel(val licenseKey : String,val encryptKey : String,val encryptIv : String)

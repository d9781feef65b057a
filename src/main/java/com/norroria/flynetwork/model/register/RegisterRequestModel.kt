/*
 * Registration fields plus a MetaData list; as a plain class, equals compares identity and no copy
 * is generated.
 */
package com.norroria.flynetwork.model.register

import androidx.annotation.Keep
import com.norroria.flycommons.models.MetaData

@Keep
class RegisterRequestModel(
    val userId: String,
    val licenseKey: String,
    val firebaseToken: String,
    val forceRegister: Boolean,
    val uniqueID: String,
    val userType: String,
    val metdataList:List<MetaData>
)

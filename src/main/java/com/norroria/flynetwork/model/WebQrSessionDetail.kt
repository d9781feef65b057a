/*
 * Describes a web QR session's socket, device and last login; only deviceOsVersion may be null.
 */
package com.norroria.flynetwork.model

import com.norroria.emptyString

data class WebQrSessionDetail(
    val socketId: String,
    val deviceType: String,
    val lastLoginAt: String,
    val deviceOsVersion: String? = emptyString(),
    val deviceId: String
)

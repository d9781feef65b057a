/*
 * Parcelable wrapper around a single text string.
 */
package com.norroria.backup

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TextModel (
    var text: String
) : Parcelable

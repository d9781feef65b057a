package com.norroria.backup

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** A contact message in a chat backup: the name and its numbers. */
@Keep
@Parcelize
data class ContactModel(
    var name: String? = null,
    var numbers: ArrayList<NumberModel>? = null,
) : Parcelable

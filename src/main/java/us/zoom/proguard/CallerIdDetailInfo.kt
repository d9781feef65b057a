package us.zoom.proguard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the caller-ID details page (PBXCallerIDMoreInfoFragment) shows for one caller ID: the page
 * title, to whom the number is assigned, its number type (unknown / toll-free / toll), its
 * capabilities and how it is displayed. Type 3 shows only the assignment.
 */
@Parcelize
data class CallerIdDetailInfo(
    val type: Int,
    val title: String?,
    val assignInfo: String?,
    val isNumberTypeUnknown: Boolean,
    val isTollFree: Boolean,
    val capabilities: String?,
    val displayInfo: String?
) : Parcelable

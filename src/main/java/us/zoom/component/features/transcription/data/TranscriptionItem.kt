package us.zoom.component.features.transcription.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 转录项数据类
 *
 * @property id 唯一标识
 * @property title 标题
 * @property type 类型
 * @property learnMoreUrl Learn More 链接
 * @property iconResId 图标资源ID
 */
@Parcelize
data class TranscriptionItem(
    val id: Long,
    val title: String,
    val type: TranscriptionType,
    val learnMoreUrl: String? = null,
    val iconResId: Int? = null
) : Parcelable {

    companion object {

        /**
         * Placeholder with id 0, an empty title, the MY_NOTES type, and no link or icon.
         */
        @JvmStatic
        val Default: TranscriptionItem = TranscriptionItem(0L, "", TranscriptionType.MY_NOTES)
    }

    /**
     * 转录类型枚举
     */
    enum class TranscriptionType {
        MY_NOTES,           // My Notes
        MEETING_TRANSCRIPT, // Meeting Transcript
        AI_COMPANION        // AI Companion
    }
}

/*
 * Picks the drawable shown on a chat file card, where each enum constant holds one icon resource.
 * getIcon tests the message type first, then whether the file is an image, then the file name,
 * path and type, and returns the first match.
 */
package us.zoom.zmsg.view.mm.message.filecard

import androidx.annotation.DrawableRes
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.proguard.ChatMessageItem
import us.zoom.proguard.ZoomFileUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.model.MMZoomFile

enum class FileCardType(@DrawableRes val imageResId: Int) {
    PDF(R.drawable.zm_ic_file_card_pdf),
    IMAGE(R.drawable.zm_ic_file_card_image),
    FILE(R.drawable.zm_ic_file_card_film),
    AUDIO(R.drawable.zm_ic_file_card_audio),
    CODE_SNIPPET(R.drawable.zm_ic_file_card_code_snippet);

    companion object {

        @JvmStatic
        @DrawableRes
        fun getIcon(message: ChatMessageItem? = null, zoomFile: MMZoomFile): Int {
            return when {
                // A null message, the default, fails this range test, so only the file decides.
                message?.messageType in 37..38 -> {
                    CODE_SNIPPET.imageResId
                }

                ZoomFileUtils.isImage(zoomFile) -> {
                    IMAGE.imageResId
                }

                else -> {
                    // A null file name becomes empty and so never matches the PDF suffix.
                    val fileName = zoomFile.fileName ?: ""
                    when {
                        // The match is case-sensitive, so "report.PDF" falls through and, unless
                        // it is audio or type 6, gets the FILE icon.
                        fileName.endsWith(".pdf", false) -> PDF.imageResId
                        ZmMimeTypeUtils.isAudioFile(zoomFile.localPath) -> AUDIO.imageResId
                        zoomFile.fileType == 6 -> CODE_SNIPPET.imageResId
                        zoomFile.fileType == 100 -> FILE.imageResId
                        else -> {
                            FILE.imageResId
                        }
                    }
                }
            }

        }
    }
}

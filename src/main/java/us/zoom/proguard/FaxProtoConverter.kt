/*
 * Converts the core's fax protos into the app's fax beans, and converts filter, draft and report
 * requests back into protos. Every function is @JvmStatic, so Java calls it on the object
 * directly. Protobuf getters return an empty string for an unset field and setters reject null, so
 * inbound empty paths become null and outbound null strings become empty.
 */
package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos

/** The fax beans to and from the core's protos. */
object FaxProtoConverter {

    /**
     * Each note takes the fax's own id as its faxId. An empty report path becomes null, so
     * FaxTransReportInfo.localPath stays null until a picture exists.
     */
    @JvmStatic
    fun toFaxHistoryItem(proto: PhoneProtos.CmmFaxHistoryItemProto): FaxHistoryItem2 = FaxHistoryItem2(
        proto.id, proto.createTime, proto.type, proto.fromNumber, proto.toNumber, proto.fromName, proto.toName,
        proto.status, proto.pageCount, proto.isRead,
        proto.notesList.map { FaxNoteItem(it.id, proto.id, it.content, it.creatorName, it.creatorJid, it.createTime) },
        proto.transmissionReportId,
        FaxTransReportInfo(proto.reportInfo.localPath.takeIf { it.isNotEmpty() }),
        proto.isFollowUp
    )

    /**
     * toList copies the repeated fields, so the draft holds its own lists rather than the proto's.
     */
    @JvmStatic
    fun toFaxDraftItem(proto: PhoneProtos.CmmFaxDraftItemProto): FaxDraftItem = FaxDraftItem(
        proto.id, proto.createTime, proto.recipientsList.toList(), proto.coverId, proto.note, proto.filePathsList.toList(),
        proto.callerNumber
    )

    /** A send's outcome: 0 sent; else the recipients it failed for (null when the core names none). */
    @JvmStatic
    fun toSendFaxResult(proto: PhoneProtos.CmmSendFaxResultProto): SendFaxResult = SendFaxResult(
        proto.sendState, proto.failedRecipientsList.takeIf { it.isNotEmpty() }?.toList()
    )

    @JvmStatic
    fun toCancelResult(proto: PhoneProtos.CmmFaxCancelResultProto): FaxCancelResult =
        FaxCancelResult(proto.faxId, proto.resultCode)

    /**
     * A response without data gives null report info. Data with an empty path gives info whose
     * localPath is null.
     */
    @JvmStatic
    fun convert(proto: PhoneProtos.DownloadTransReportResponseProto): DownloadTransReportResponse =
        DownloadTransReportResponse(
            proto.errorCode,
            if (proto.hasData()) FaxTransReportInfo(proto.data.localPath.takeIf { it.isNotEmpty() }) else null
        )

    @JvmStatic
    fun toCoverItem(proto: PhoneProtos.CmmFaxCoverProto): CoverItem = CoverItem(proto.id, proto.title, proto.imagePath)

    /**
     * Lists are added as given, so an empty list leaves that proto field with no entries.
     */
    @JvmStatic
    fun toFilterProto(filter: FaxDraftFilter): PhoneProtos.CmmFaxFilterProto =
        PhoneProtos.CmmFaxFilterProto.newBuilder()
            .addAllTypes(filter.types)
            .addAllStatuses(filter.statuses)
            .addAllLines(filter.lines)
            .build()

    /**
     * Each nullable string falls back to an empty string, because the proto setters throw on null.
     */
    @JvmStatic
    fun toFaxInputProto(input: FaxDraftInput): PhoneProtos.CmmPBXFaxInputProto =
        PhoneProtos.CmmPBXFaxInputProto.newBuilder()
            .setDraftId(input.draftId ?: "")
            .addAllRecipients(input.recipients)
            .setCoverId(input.coverId ?: "")
            .setNote(input.note ?: "")
            .addAllFilePaths(input.filePaths)
            .setCallerNumber(input.callerNumber ?: "")
            .build()

    /**
     * Only savePath gets the null-to-empty fallback here; faxId and reportId are set unchanged.
     */
    @JvmStatic
    fun toTransReportParamProto(param: DownloadTransReportParam): PhoneProtos.DownloadTransReportParamProto =
        PhoneProtos.DownloadTransReportParamProto.newBuilder()
            .setFaxId(param.faxId)
            .setReportId(param.reportId)
            .setSavePath(param.savePath ?: "")
            .build()
}

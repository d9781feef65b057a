package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos

/** A department the phone system listed, as a row of the department list. */
object CapDepartmentItemMapper {
    @JvmStatic
    fun toItem(proto: PhoneProtos.CmmCAPDepartmentInfoProto): CapDepartmentItem =
        CapDepartmentItem(
            type = if (proto.name.isEmpty()) CapDepartmentItem.TYPE_OTHER else CapDepartmentItem.TYPE_DEPARTMENT,
            departmentId = proto.name,
            isCurrent = proto.isCurrent,
        )
}

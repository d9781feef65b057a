/*
 * Orders intent results by ascending score, so sorting puts the lowest-scoring result first and
 * the highest last.
 */
package us.zoom.zphone.zpbx.ui.coverview

import com.belrozo.videobox.ptapp.PhoneProtos

import java.util.Comparator

class ScoreComparator : Comparator<PhoneProtos.CmmSIPCallIntentResultProto> {
    override fun compare(o1: PhoneProtos.CmmSIPCallIntentResultProto, o2: PhoneProtos.CmmSIPCallIntentResultProto): Int {
        return compareValues(o1.score, o2.score)
    }
}

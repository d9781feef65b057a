/*
 * Colors a member mention in chat text with an action color, and carries the member's id, label
 * and list index through Parcel or Java serialization. Spans built in code take their color from
 * an app resource. Spans rebuilt from a parcel restore whatever color was written.
 */
package us.zoom.zmsg.msgapp.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.io.Serializable;

import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.AtMentionInfo;
import us.zoom.proguard.ChatSpanMarker;
import us.zoom.videomeetings.AppResources;

public class AtSpan extends ForegroundColorSpan
        implements ChatSpanMarker, Serializable, Parcelable {
    private static final long serialVersionUID = 7057667270463121322L;
    @Nullable
    public String jId;
    @Nullable
    public String label;

    public int indexOfMemberList;

    public static final Creator<AtSpan> CREATOR = new Creator<AtSpan>() {
        @Override
        @NonNull
        public AtSpan createFromParcel(Parcel in) {
            return new AtSpan(in);
        }

        @Override
        public AtSpan[] newArray(int size) {
            return new AtSpan[size];
        }
    };

    /**
     * The parent constructor reads the color first, so the field order here must mirror
     * writeToParcel exactly.
     */
    public AtSpan(@NonNull Parcel in) {
        super(in);
        this.jId = in.readString();
        this.label = in.readString();
        this.indexOfMemberList = in.readInt();
    }

    public AtSpan() {
        // Needs the application context to be available, because the color is looked up from
        // resources at construction.
        super(ContextCompat.getColor(AppContextHolder.getContext(), AppResources.color.zm_v2_txt_action));
    }

    public AtSpan(@Nullable String jid, @Nullable String name) {
        this();
        this.jId = jid;
        this.label = name;
    }

    /**
     * A null mention leaves jId and label null while still applying the resource color.
     */
    public AtSpan(@Nullable AtMentionInfo mention) {
        this();
        if (mention != null) {
            this.jId = mention.getJid();
            this.label = mention.getLabel();
        }
    }

    @NonNull
    public AtSpan copy() {
        // The copy takes the resource color again instead of this span's color. The two can differ
        // when this span was rebuilt from a parcel that carried another color.
        AtSpan atSpan = new AtSpan();
        atSpan.jId = this.jId;
        atSpan.label = this.label;
        atSpan.indexOfMemberList = this.indexOfMemberList;

        return atSpan;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Writes the parent's color first, so that super(in) in the Parcel constructor reads it
        // back before the three fields of this class.
        super.writeToParcel(dest, flags);
        dest.writeString(this.jId);
        dest.writeString(this.label);
        dest.writeInt(this.indexOfMemberList);
    }
}

/*
 * Foreground-color span for a mention that carries an id, a label and an index into a member list.
 * Its color always comes from a theme color resource resolved through the application context.
 * When parceled, the superclass color is written first and the three fields follow in a fixed
 * order that the Parcel constructor reads back.
 */
package us.zoom.component.features.chat.UI.thread.input;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.io.Serializable;

import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.ChatSpanMarker;
import us.zoom.proguard.MemberInfo;
import us.zoom.videomeetings.AppResources;

public class AtSpan extends ForegroundColorSpan implements ChatSpanMarker, Serializable, Parcelable {
    public static final Parcelable.Creator<AtSpan> CREATOR = new Parcelable.Creator<AtSpan>() {
        @NonNull
        public AtSpan createFromParcel(Parcel parcel) {
            return new AtSpan(parcel);
        }

        public AtSpan[] newArray(int size) {
            return new AtSpan[size];
        }
    };
    private static final long serialVersionUID = 7057667270463121322L;
    public int indexOfMemberList;
    @Nullable
    public String jId;
    @Nullable
    public String label;

    public AtSpan(@NonNull Parcel parcel) {
        // Reads the color that super.writeToParcel wrote first, so the field reads below must keep
        // the same order as writeToParcel.
        super(parcel);
        this.jId = parcel.readString();
        this.label = parcel.readString();
        this.indexOfMemberList = parcel.readInt();
    }

    @NonNull
    public AtSpan copy() {
        // The copy uses the no-argument constructor, so its color is resolved again from the
        // resource rather than taken from this span.
        AtSpan atSpan = new AtSpan();
        atSpan.jId = this.jId;
        atSpan.label = this.label;
        atSpan.indexOfMemberList = this.indexOfMemberList;
        return atSpan;
    }

    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.jId);
        parcel.writeString(this.label);
        parcel.writeInt(this.indexOfMemberList);
    }

    public AtSpan() {
        // Needs the application context from AppContextHolder to be available whenever a span is
        // built this way.
        super(ContextCompat.getColor(AppContextHolder.getContext(), AppResources.color.zm_v2_txt_action));
    }

    public AtSpan(@Nullable MemberInfo memberInfo) {
        this();
        // A null member gives a span with null id and label and an index of 0.
        if (memberInfo != null) {
            this.jId = memberInfo.getJid();
            this.label = memberInfo.getDisplayName();
        }
    }
}

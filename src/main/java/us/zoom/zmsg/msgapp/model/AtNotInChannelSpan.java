/*
 * Marks a chat mention of someone outside the channel as a clickable span that leaves the text
 * paint unchanged and hands clicks to a listener set afterwards. The span can be carried by Parcel
 * or by Java serialization. The parcel holds only jId and label, and the click listener is
 * transient, so a restored span needs setOnClickListener called again before clicks do anything.
 */
package us.zoom.zmsg.msgapp.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import us.zoom.proguard.ChatSpanMarker;
import us.zoom.proguard.SpanStyle2;

public class AtNotInChannelSpan extends ClickableSpan
        implements ChatSpanMarker, Serializable, Parcelable, SpanStyle2 {
    private static final long serialVersionUID = 6230084340060258219L;
    @Nullable
    private transient View.OnClickListener onClickListener;
    @Nullable
    public String jId;
    @Nullable
    public String label;
    public boolean isFromReplaceByAtSpan;

    /**
     * Rebuilds spans through the Parcel constructor, which must read fields in the order
     * writeToParcel writes them.
     */
    public static final Creator<AtNotInChannelSpan> CREATOR = new Creator<AtNotInChannelSpan>() {
        @Override
        public AtNotInChannelSpan createFromParcel(Parcel in) {
            return new AtNotInChannelSpan(in);
        }

        @Override
        public AtNotInChannelSpan[] newArray(int size) {
            return new AtNotInChannelSpan[size];
        }
    };

    public AtNotInChannelSpan(@Nullable String jid, @Nullable String name) {
        super();
        this.jId = jid;
        this.label = name;
    }

    public AtNotInChannelSpan() {
        super();
    }

    /**
     * Reads jId and then label, matching writeToParcel. Reordering either side would swap the two
     * strings.
     */
    public AtNotInChannelSpan(Parcel in) {
        this.jId = in.readString();
        this.label = in.readString();
    }

    @NonNull
    public AtNotInChannelSpan copy() {
        // Copies only the id and label into a fresh span. The click listener is not carried over,
        // so the copy ignores clicks until a listener is set.
        AtNotInChannelSpan atSpan = new AtNotInChannelSpan();
        atSpan.jId = this.jId;
        atSpan.label = this.label;

        return atSpan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    @Override
    public int getSpanType() {
        return 2;
    }

    @Override
    public boolean hasCustomBackgroundColor() {
        return true;
    }

    @Override
    public boolean hasCustomTextColor() {
        return true;
    }

    /**
     * With no listener set, a click is ignored.
     */
    @Override
    public void onClick(@NonNull View widget) {
        if (onClickListener != null) {
            onClickListener.onClick(widget);
        }
    }

    public void setOnClickListener(@Nullable View.OnClickListener l) {
        onClickListener = l;
    }

    @Override
    public boolean showUnderline() {
        return false;
    }

    /**
     * Left empty so this span does not change the paint. The inherited ClickableSpan version would
     * apply the link color and an underline.
     */
    @Override
    public void updateDrawState(TextPaint ds) {}

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(jId);
        dest.writeString(label);
    }
}

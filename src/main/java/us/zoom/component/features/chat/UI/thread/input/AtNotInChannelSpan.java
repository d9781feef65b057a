/*
 * Clickable text span that carries an id and a label, sends clicks to a replaceable listener and
 * leaves the text paint untouched. It reports a type code and custom text, background and
 * underline settings through the span-style interface. Copies, parcels and Java serialization
 * carry the id and label; the listener is transient and never carried over, and
 * isFromReplaceByAtSpan is not copied or parceled.
 */
package us.zoom.component.features.chat.UI.thread.input;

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

public class AtNotInChannelSpan extends ClickableSpan implements ChatSpanMarker, Serializable, Parcelable, SpanStyle2 {
    public static final Parcelable.Creator<AtNotInChannelSpan> CREATOR = new Parcelable.Creator<AtNotInChannelSpan>() {
        public AtNotInChannelSpan createFromParcel(Parcel parcel) {
            return new AtNotInChannelSpan(parcel);
        }

        public AtNotInChannelSpan[] newArray(int size) {
            return new AtNotInChannelSpan[size];
        }
    };
    private static final long serialVersionUID = 6230084340060258219L;
    @Nullable
    private transient View.OnClickListener clickListener;
    public boolean isFromReplaceByAtSpan;
    @Nullable
    public String jId;
    @Nullable
    public String label;

    public AtNotInChannelSpan() {
    }

    @NonNull
    public AtNotInChannelSpan copy() {
        // Only jId and label are copied; the copy starts with isFromReplaceByAtSpan false and no
        // click listener.
        AtNotInChannelSpan atNotInChannelSpan = new AtNotInChannelSpan();
        atNotInChannelSpan.jId = this.jId;
        atNotInChannelSpan.label = this.label;
        return atNotInChannelSpan;
    }

    public int describeContents() {
        return 0;
    }

    @Nullable
    public String getLabel() {
        return this.label;
    }

    public int getSpanType() {
        return 2;
    }

    public boolean hasCustomBackgroundColor() {
        return true;
    }

    public boolean hasCustomTextColor() {
        return true;
    }

    /**
     * With no listener set, a click does nothing.
     */
    public void onClick(@NonNull View view) {
        View.OnClickListener onClickListener = this.clickListener;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public boolean showUnderline() {
        return false;
    }

    /**
     * Left empty so the default ClickableSpan link color and underline are not applied and the
     * text keeps its existing paint.
     */
    public void updateDrawState(@NonNull TextPaint textPaint) {
    }

    /**
     * Field order here must match the Parcel constructor, which reads jId and then label.
     */
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeString(this.jId);
        parcel.writeString(this.label);
    }

    public AtNotInChannelSpan(@Nullable String jId, @Nullable String label) {
        this.jId = jId;
        this.label = label;
    }

    public AtNotInChannelSpan(Parcel parcel) {
        this.jId = parcel.readString();
        this.label = parcel.readString();
    }
}

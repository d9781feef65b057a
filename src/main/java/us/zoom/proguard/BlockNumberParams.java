package us.zoom.proguard;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

/**
 * A number the user asked to block, handed to the block dialogs (as a parcel) and to the block
 * requests. A number from a call history row carries the row's label type (3: a plain call; 0 and 1:
 * calls the phone system labelled as spam) and is blocked through the call history; a number from
 * an SMS session carries none (-1) and is blocked as a bare number.
 */
public class BlockNumberParams implements Parcelable {
    private static final int LABEL_NONE = -1;

    @Nullable
    private final String number;
    /** The name shown for the number (the contact or display name of the row). */
    @Nullable
    private final String ownerName;
    private final int labelType;
    private final boolean numberOnly;

    public BlockNumberParams(@Nullable String number, @Nullable String ownerName) {
        this(number, ownerName, LABEL_NONE, true);
    }

    public BlockNumberParams(@Nullable String number, @Nullable String ownerName, int labelType) {
        this(number, ownerName, labelType, false);
    }

    private BlockNumberParams(@Nullable String number, @Nullable String ownerName, int labelType, boolean numberOnly) {
        this.number = number;
        this.ownerName = ownerName;
        this.labelType = labelType;
        this.numberOnly = numberOnly;
    }

    @Nullable
    public String getNumber() {
        return number;
    }

    @Nullable
    public String getOwnerName() {
        return ownerName;
    }

    /** What the dialogs show: the name when there is one, else the formatted number. */
    @Nullable
    public String getDisplayNumber() {
        if (!StringUtils.isEmpty(ownerName)) {
            return ownerName;
        }
        return StringUtils.isEmpty(number) ? number : PhoneNumberFormatter.formatNumber(number);
    }

    public int getLabelType() {
        return labelType;
    }

    /** Not from a call history row: blocked as a bare number (BlockNumberManager). */
    public boolean isNumberOnly() {
        return numberOnly;
    }

    /** The block request of this number with the reason picked and what the user wrote about it. */
    @NonNull
    public PhoneProtos.CmmSIPCallBlockNumberParamList toBlockRequest(@Nullable String reason, @Nullable String comment) {
        PhoneProtos.CmmSIPCallBlockNumberParam param = PhoneProtos.CmmSIPCallBlockNumberParam.newBuilder()
                .setT(2)
                .setOwnerName(StringUtils.safeString(ownerName))
                .setPhoneNumber(PhoneNumberFormatter.normalizeNumber(number))
                .setReason(StringUtils.safeString(reason))
                .setComment(StringUtils.safeString(comment))
                .build();
        return PhoneProtos.CmmSIPCallBlockNumberParamList.newBuilder().addParams(param).build();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeString(ownerName);
        dest.writeInt(labelType);
        dest.writeInt(numberOnly ? 1 : 0);
    }

    public static final Creator<BlockNumberParams> CREATOR = new Creator<BlockNumberParams>() {
        @Override
        public BlockNumberParams createFromParcel(Parcel in) {
            return new BlockNumberParams(in.readString(), in.readString(), in.readInt(), in.readInt() != 0);
        }

        @Override
        public BlockNumberParams[] newArray(int size) {
            return new BlockNumberParams[size];
        }
    };
}

package us.zoom.uicommon.dialog;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/** The refused permission a PermissionUnableAccessDialog is about (its dialog parameters). */
public class DialogParameters extends ZMDialogFragment.DialogParams {
    @Nullable
    public final String permission;

    public DialogParameters(@Nullable String permission) {
        super(0, 0, permission);
        this.permission = permission;
    }

    protected DialogParameters(@NonNull Parcel in) {
        super(in);
        this.permission = name;
    }

    public static final Creator<DialogParameters> CREATOR = new Creator<DialogParameters>() {
        @Override
        public DialogParameters createFromParcel(Parcel in) {
            return new DialogParameters(in);
        }

        @Override
        public DialogParameters[] newArray(int size) {
            return new DialogParameters[size];
        }
    };
}

/*
 * Binds the seven child views of layout fragment_encrypt_data_generate_key to final typed fields
 * under a ConstraintLayout root: a BackupKeyEditText, two buttons, a Group, an ImageView and two
 * text views. inflate builds that layout and passes its root to bind, and bind can also be called
 * on a root inflated elsewhere. bind finds each view by id in a fixed order and throws a
 * NullPointerException naming the first missing id, so a returned binding never holds null. The
 * instance keeps only these references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.sip.voicemail.encryption.ui.BackupKeyEditText;

import us.zoom.videomeetings.R;

public final class FragmentEncryptDataGenerateKeyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCopyKey;

    @NonNull
    public final Button btnDone;

    /**
     * Typed as BackupKeyEditText, so the view under edtBackupKey must be that class or a subclass
     * of it, or bind fails with ClassCastException when assigning it.
     */
    @NonNull
    public final BackupKeyEditText edtBackupKey;

    /**
     * A ConstraintLayout Group: setting its visibility applies that visibility to every view the
     * group references.
     */
    @NonNull
    public final Group gpKeyInfo;

    @NonNull
    public final ImageView ivKeyLoading;

    @NonNull
    public final TextView prompt;

    @NonNull
    public final TextView title;

    /**
     * Private; the argument order must match the call in bind, because the two Buttons and the two
     * TextViews share types and a swap would still compile.
     */
    private FragmentEncryptDataGenerateKeyBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnCopyKey, @NonNull Button btnDone,
            @NonNull BackupKeyEditText edtBackupKey, @NonNull Group gpKeyInfo,
            @NonNull ImageView ivKeyLoading, @NonNull TextView prompt, @NonNull TextView title) {
        this.rootView = rootView;
        this.btnCopyKey = btnCopyKey;
        this.btnDone = btnDone;
        this.edtBackupKey = edtBackupKey;
        this.gpKeyInfo = gpKeyInfo;
        this.ivKeyLoading = ivKeyLoading;
        this.prompt = prompt;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEncryptDataGenerateKeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false, so the layout root, not parent, is what gets bound; the root
     * is added to parent only when attachToParent is true, and parent must then be non-null.
     */
    @NonNull
    public static FragmentEncryptDataGenerateKeyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_encrypt_data_generate_key, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks btnCopyKey, btnDone, edtBackupKey, gpKeyInfo, ivKeyLoading, prompt and title in that
     * order. If ivKeyLoading and title are both missing, the break happens at ivKeyLoading and
     * only that id is reported.
     */
    @NonNull
    public static FragmentEncryptDataGenerateKeyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.btnCopyKey;
            Button btnCopyKey = ViewBindings.findChildViewById(rootView, id);
            if (btnCopyKey == null) {
                break missingId;
            }

            id = R.id.btnDone;
            Button btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.edtBackupKey;
            BackupKeyEditText edtBackupKey = ViewBindings.findChildViewById(rootView, id);
            if (edtBackupKey == null) {
                break missingId;
            }

            id = R.id.gpKeyInfo;
            Group gpKeyInfo = ViewBindings.findChildViewById(rootView, id);
            if (gpKeyInfo == null) {
                break missingId;
            }

            id = R.id.ivKeyLoading;
            ImageView ivKeyLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivKeyLoading == null) {
                break missingId;
            }

            id = R.id.prompt;
            TextView prompt = ViewBindings.findChildViewById(rootView, id);
            if (prompt == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; a root that is not a ConstraintLayout
            // fails here with ClassCastException.
            return new FragmentEncryptDataGenerateKeyBinding((ConstraintLayout) rootView,
                    btnCopyKey, btnDone, edtBackupKey, gpKeyInfo, ivKeyLoading, prompt, title);
        }
        // getResourceName gives the package:id/entry form, so the message reads like "Missing
        // required view with ID: <package>:id/prompt" rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates the dial pad layout into a vertical LinearLayout and gives each of its twelve key views
 * a key string: "0" to "9" by array index, then "*" and "#". Each key's click handler reads the
 * key back from its view and passes it to a single OnKeyDialListener. When no listener is set,
 * taps do nothing.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmDialpadBinding;

/**
 * The dial pad of the phone and meeting dial screens: keys 0-9, '*' and '#' (layout zm_dialpad).
 * A tap on a key tells the listener the key's text.
 */
public class DialKeyboardView extends LinearLayout {
    public interface OnKeyDialListener {
        void onKeyDial(String keyString);
    }

    @Nullable
    private OnKeyDialListener mListener;

    public DialKeyboardView(@NonNull Context context) {
        this(context, null);
    }

    public DialKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        ZmDialpadBinding binding = ZmDialpadBinding.inflate(LayoutInflater.from(context), this, true);
        // Array order matters: index i becomes the key String.valueOf(i), so btnKey3 at index 3
        // gets "3".
        DialPadNumView[] keys = {binding.btnKey0, binding.btnKey1, binding.btnKey2, binding.btnKey3, binding.btnKey4,
                binding.btnKey5, binding.btnKey6, binding.btnKey7, binding.btnKey8, binding.btnKey9};
        for (int i = 0; i < keys.length; i++) {
            bindKey(keys[i], String.valueOf(i));
        }
        bindKey(binding.btnKeyStar, "*");
        bindKey(binding.btnKeyNO, "#");
    }

    public void setOnKeyDialListener(@Nullable OnKeyDialListener listener) {
        mListener = listener;
    }

    /**
     * The click handler reads key.getKey() at click time, not keyString, so a later setKey on that
     * view changes what is reported.
     */
    private void bindKey(@NonNull final DialPadNumView key, @NonNull String keyString) {
        key.setKey(keyString);
        key.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is read on each click, so setting or clearing it later takes effect
                // for every key without binding the keys again.
                if (mListener != null) {
                    mListener.onKeyDial(key.getKey());
                }
            }
        });
    }
}

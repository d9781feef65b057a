package com.belrozo.videobox.confapp.qa;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.PTAppProtos;

/**
 * Small shared helpers of the pages: the two-value argument bundles (a string and an int under
 * their keys), the one-value fragment results the tablet hosts listen for (route close, keyboard
 * action), input text and view-stub inflation.
 */
public final class BundleBuilder {
    private BundleBuilder() {
    }

    // ------------------------------------------------------------------ argument bundles

    /** A bundle holding value under stringKey and intValue under intKey. */
    @NonNull
    public static Bundle createBundle(int intValue, @Nullable String stringKey, @Nullable String value,
            @Nullable String intKey) {
        Bundle bundle = new Bundle();
        bundle.putString(stringKey, value);
        bundle.putInt(intKey, intValue);
        return bundle;
    }

    // ------------------------------------------------------------------ one-value fragment results

    /** Sends {key: value} as the fragment result requestKey on fm (e.g. route_action = fragment_route_close). */
    public static void setFragmentResult(@NonNull FragmentManager fm, @NonNull String key, @Nullable String value,
            @NonNull String requestKey) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        fm.setFragmentResult(requestKey, bundle);
    }

    // ------------------------------------------------------------------ input text

    @NonNull
    public static String getInputText(@Nullable EditText editText) {
        return ZmInputUtils.getInputText(editText);
    }

    // ------------------------------------------------------------------ misc

    /** The perf telemetry event of platform event platformEvent. */
    @NonNull
    public static PTAppProtos.PerfMetricsEvents buildPerfEvent(int platformEvent) {
        return PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(platformEvent).build();
    }

    /** Inflates layoutId in place of stub; the inflated view takes inflatedId. */
    @NonNull
    public static View inflateViewStub(@NonNull ViewStub stub, @LayoutRes int layoutId, @NonNull View root,
            int inflatedId) {
        stub.setLayoutResource(layoutId);
        stub.setInflatedId(inflatedId);
        return stub.inflate();
    }

    /** Appends name, separator and snsType to builder (a log line). */
    public static void appendValues(long snsType, @Nullable String name, @NonNull String separator,
            @NonNull StringBuilder builder) {
        builder.append(name);
        builder.append(separator);
        builder.append(snsType);
    }
}

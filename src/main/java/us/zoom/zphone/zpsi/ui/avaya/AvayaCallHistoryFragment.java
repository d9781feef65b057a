package us.zoom.zphone.zpsi.ui.avaya;

import android.os.Bundle;

import us.zoom.zphone.zpsi.ui.PSICallHistoryFragment;

/**
 * Call history fragment for Avaya SIP mode
 * Extends the base PSI call history fragment with Avaya specific functionality
 */
public class AvayaCallHistoryFragment extends PSICallHistoryFragment {
    private static final String TAG = "AvayaCallHistoryFragment";
    
    /**
     * Factory method to create an instance of the fragment
     *
     * @param isMissedCallHistory Whether to show missed calls only
     * @return A new instance of the fragment
     */
    public static AvayaCallHistoryFragment newInstance(boolean isMissedCallHistory) {
        Bundle args = new Bundle();
        // The base fragment has to read this same key; if the spelling differs, the missed-calls
        // flag is never found.
        args.putBoolean("ARG_IS_MISSED_CALL_HISTORY", isMissedCallHistory);
        AvayaCallHistoryFragment fragment = new AvayaCallHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }
}

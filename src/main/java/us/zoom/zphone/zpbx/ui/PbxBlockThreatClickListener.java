/*
 * Forwards each click to one of two static handlers on the block-threat call dialog fragment. The
 * integer given to the constructor picks the handler.
 */
package us.zoom.zphone.zpbx.ui;

import android.view.View;

public final class PbxBlockThreatClickListener implements View.OnClickListener {
    // Selects which fragment handler the click forwards to.
    public final int kind;
    public final PBXBlockThreatCallDialogFragment fragment;

        public PbxBlockThreatClickListener(final PBXBlockThreatCallDialogFragment f, final int branch) {
            this.kind = branch;
            this.fragment = f;
        }

        @Override
        public final void onClick(final View v) {
            switch (kind) {
                // Zero routes to the cancel handler. Every other value, not only one, routes to
                // the block handler.
                case 0: PBXBlockThreatCallDialogFragment.onCancelClick(fragment, v); break;
                default: PBXBlockThreatCallDialogFragment.onBlockClick(fragment, v); break;
            }
        }
    }

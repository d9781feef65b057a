/*
 * Delivers LiveData values to IMInviteLinkBottomSheetFragment. The type fixed at construction
 * decides both the cast applied to the value and which static handler receives it. Each instance
 * serves one stream, so a value of the wrong class for its type throws ClassCastException at the
 * cast.
 */
package us.zoom.zimmsg.chats.chatinfo;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

import us.zoom.zimmsg.chats.chatinfo.viewmodel.IMInviteLinkViewModel;

public final class InviteLinkObserver
        implements Observer {
    public final int type;
    public final IMInviteLinkBottomSheetFragment fragment;

    public InviteLinkObserver(IMInviteLinkBottomSheetFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        // Mapping: 0 is link enabled, 1 is the QR code bitmap, 2 is loading, 3 is the invite link,
        // 4 is the session property, and any other value is the error message.
        switch (this.type) {
            default: {
                String message = (String)object;
                IMInviteLinkBottomSheetFragment.onErrorMessageChanged(this.fragment, message);
                return;
            }
            case 4: {
                IMInviteLinkViewModel.SessionProperty sessionProperty = (IMInviteLinkViewModel.SessionProperty)object;
                IMInviteLinkBottomSheetFragment.onSessionPropertyChanged(this.fragment, sessionProperty);
                return;
            }
            case 3: {
                String link = (String)object;
                IMInviteLinkBottomSheetFragment.onInviteLinkChanged(this.fragment, link);
                return;
            }
            case 2: {
                Boolean loading = (Boolean)object;
                IMInviteLinkBottomSheetFragment.onLoadingChanged(this.fragment, loading);
                return;
            }
            case 1: {
                Bitmap bitmap = (Bitmap)object;
                IMInviteLinkBottomSheetFragment.onQrCodeChanged(this.fragment, bitmap);
                return;
            }
            case 0:
        }
        // Unboxing into a primitive means a null value for type 0 throws NullPointerException,
        // while the other branches pass null through to their handlers.
        boolean enabled = (Boolean)object;
        IMInviteLinkBottomSheetFragment.onLinkEnabledChanged(this.fragment, enabled);
    }
}

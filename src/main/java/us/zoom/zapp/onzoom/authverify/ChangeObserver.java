/*
 * Routes LiveData events to EntryUiLogic. Each instance is built with a type code that picks which
 * EntryUiLogic method receives the changed value, so one class serves several event streams.
 * bindViewModels creates one instance per stream, with codes 0 to 3.
 */
package us.zoom.zapp.onzoom.authverify;

import androidx.lifecycle.Observer;

import us.zoom.module.data.model.ZmLoginCustomiedModel;

public final class ChangeObserver implements Observer {
    public final int type;
    public final EntryUiLogic logic;

    public ChangeObserver(EntryUiLogic logic, int type) {
        this.type = type;
        this.logic = logic;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        EntryUiLogic entryUiLogic = this.logic;
        switch (i) {
            case 0:
                entryUiLogic.goBack(obj);
                return;
            case 1:
                entryUiLogic.jumpToClientSignIn((ZmLoginCustomiedModel.SignInParams) obj);
                return;
            case 2:
                entryUiLogic.showTitleBar((String) obj);
                return;
            // Any code other than 0 to 2, including the 3 used for back events, falls through to
            // onBackRequested.
            default:
                entryUiLogic.onBackRequested(obj);
                return;
        }
    }
}

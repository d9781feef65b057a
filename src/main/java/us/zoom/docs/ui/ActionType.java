/*
 * One Observer class serves four view model streams; the index fixed at construction decides which
 * cast is made and which AbsDocsUIProxy dispatch method gets the value.
 */
package us.zoom.docs.ui;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import us.zoom.proguard.DocsBaseViewModel;

public final class ActionType implements Observer {

	public final int index;

	public final AbsDocsUIProxy owner;

    public ActionType(AbsDocsUIProxy owner, int index) {
		this.index = index;
        this.owner = owner;
    }

	@Override
	public final void onChanged(Object p0) {
		switch (this.index) {
		case 0:
			AbsDocsUIProxy.dispatchRequest(owner, (DocsBaseViewModel.ConfirmRequest) p0);
			break;
		case 1:
			AbsDocsUIProxy.dispatchShowAction(owner, (DocsBaseViewModel.Action) p0);
			break;
		case 2:
			AbsDocsUIProxy.dispatchDocsEvent(owner, (DocsBaseViewModel.SaveFileRequest) p0);
			break;
		// Any index other than 0, 1 or 2 is treated as an action sheet list, and this cast is
		// unchecked.
		default:
			AbsDocsUIProxy.dispatchActionSheet(owner, (ArrayList<String>) p0);
			break;
		}
	}
}

// Stand-in for the support library's DialogFragment, over the Fragment stand-in. Shown with
// show(FragmentManager, String), it builds a real Dialog with onCreateDialog, puts the fragment's
// view in it and shows it while the fragment is started; dismiss() or a closed dialog removes the
// fragment.
package android.support.v4.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

	private Dialog dialog;
	private boolean dismissed;

	/** A plain dialog over the activity. */
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new Dialog(getActivity());
	}

	/** Adds the fragment with no container. */
	public void show(FragmentManager manager, String tag) {
		dismissed = false;
		manager.manager.beginTransaction().add(this, tag).commit();
	}

	/** Closes the dialog and removes the fragment. */
	public void dismiss() {
		if (dismissed) {
			return;
		}
		dismissed = true;
		if (dialog != null) {
			dialog.dismiss();
		}
		if (getFragmentManager() != null) {
			getFragmentManager().beginTransaction().remove(this).commit();
		}
	}

	/** The dialog is built before the view, so the view is inflated in the dialog's context. */
	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		dialog = onCreateDialog(savedInstanceState);
		return LayoutInflater.from(dialog.getContext());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		View view = getView();
		if (view != null) {
			dialog.setContentView(view);
		}
		dialog.setOwnerActivity(getActivity());
		dialog.setOnCancelListener(this);
		dialog.setOnDismissListener(this);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		dialog.show();
	}

	@Override
	public void onStop() {
		super.onStop();
		dialog.hide();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		dismissed = true;
		dialog.dismiss();
	}

	/** Called when the user cancels the dialog (back, or a touch outside where allowed). */
	@Override
	public void onCancel(DialogInterface dialogInterface) {
	}

	/** A dialog closed by the user takes its fragment away too. */
	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		if (dialogInterface == dialog) {
			dismiss();
		}
	}
}

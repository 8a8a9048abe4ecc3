package com.melranix.presenter.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melranix.R;
import com.melranix.presenter.widget.MyButtonView;
import com.melranix.presenter.widget.MyTextView;

/**
 * Confirmation dialog. Both buttons close it, and only the confirm button notifies the host
 * through ConfirmListener.
 */
public class DialogPleaseAuthorise extends DialogFragment {

    @BindView
    MyTextView text1;
    @BindView
    MyButtonView btnConfirm;
    @BindView
    MyButtonView btnCancel;

    Unbinder unbinder;

    private ConfirmListener listener;

    // inflates the dialog layout and binds its views
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_please_auth, container, false);

        // The Unbinder is kept so onDestroyView() can release the bindings. A second unbind throws
        // IllegalStateException, so onDestroyView() must run once per binding.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    // the host context has to implement ConfirmListener
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ConfirmListener) {
            this.listener = (ConfirmListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnRecipeListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // remove the dialog title
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Android only accepts requestFeature before content is set on the window and throws
        // otherwise, so this stays ahead of any content.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // From here until onAttach(Context) runs again, listener is null.
        this.listener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    // implemented by the host to receive the confirm action
    public interface ConfirmListener {
        void onConfirm();
    }

    @OnClick
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                listener.onConfirm();
                break;
        }

        // This runs for every click, including cancel, so any button closes the dialog.
        dismiss();
    }
}

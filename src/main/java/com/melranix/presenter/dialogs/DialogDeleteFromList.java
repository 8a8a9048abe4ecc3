/*
 * Asks the user to confirm removing a recipe from one of two lists and reports the answer to the
 * hosting context, which must implement DeleteListener. onAttach captures that listener,
 * onCreateDialog reads recipe_id and type from the arguments, and onCreateView picks the message
 * from listType, so arguments must be set before the dialog is shown. Confirm calls the callback
 * for the list type, while the cancel button or cancelling the dialog reports onDeleteCancelled.
 */
package com.melranix.presenter.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class DialogDeleteFromList extends DialogFragment {

    public enum ListType {
        FAVOURITE,
        GROCERY
    }

    private ListType listType = ListType.FAVOURITE;
    private DeleteListener listener;
    @BindView(R.id.text1) MyTextView text1;
    @BindView(R.id.btn_confirm) MyButtonView btnConfirm;
    @BindView(R.id.btn_cancel) MyButtonView btnCancel;
    Unbinder unbinder;
    int recipeId;

    /**
     * Each callback gets the recipeId read from the arguments; the cancel callback also gets the
     * list type.
     */
    public interface DeleteListener {
        void onFavouriteConfirmed(int recipeId);
        void onGroceryConfirmed(int recipeId);
        void onDeleteCancelled(int recipeId, ListType listType);
    }

    public DialogDeleteFromList() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_delete_from_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // listType must already have been read from the 'type' value in onCreateDialog(). Before that it is
        // still FAVOURITE.
        if(listType == ListType.FAVOURITE) {
            text1.setText(R.string.dd_confirm_favourite);
        } else {
            text1.setText(R.string.dd_confirm_grocery);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attach fails at once if the host lacks the callbacks, so the click handlers can call
        // listener without a check.
        if (!(context instanceof DeleteListener)) {
            throw new RuntimeException(context.toString() +
                    " must implement OnRecipeListener");
        }
        listener = (DeleteListener) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // An outside touch cancels the dialog, which reaches onCancel and so onDeleteCancelled.
        dialog.setCanceledOnTouchOutside(true);
        recipeId = getArguments().getInt("recipe_id");
        // type must be a ListType constant name such as "GROCERY"; a missing value falls back to
        // FAVOURITE, and any other string makes valueOf throw.
        listType = ListType.valueOf(getArguments().getString("type", ListType.FAVOURITE.toString()));
        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the context taken in onAttach(Context).
        listener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                if(listType == ListType.FAVOURITE) {
                    listener.onFavouriteConfirmed(recipeId);
                } else {
                    listener.onGroceryConfirmed(recipeId);
                }
                break;
            case R.id.btn_cancel:
                listener.onDeleteCancelled(recipeId, listType);
                break;
        }
        // Closes for both buttons; dismiss() does not call onCancel, so the cancel button reports
        // onDeleteCancelled only once.
        dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Covers a back press or an outside touch, neither of which goes through myClick.
        listener.onDeleteCancelled(recipeId, listType);
    }
}

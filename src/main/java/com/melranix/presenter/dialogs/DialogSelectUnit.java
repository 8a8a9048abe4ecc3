/*
 * Shows a title-less dialog that lists the unit names for a type given as an int, and reports the
 * tapped row to the target fragment. newInstance packs type, default selection and a source flag
 * into the arguments, and onCreate copies them into fields. onCreateView then binds the list,
 * builds a UnitAdapter from those fields and installs the row click handler. The Unbinder made in
 * onCreateView is released in onDestroyView, so the two must pair one to one.
 */
package com.melranix.presenter.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melranix.R;

/**
 * Lists the units of one type. Tapping a row hands an Intent to the target fragment's
 * onActivityResult with request code 222 and result code RESULT_OK, then calls dismiss().
 */
public class DialogSelectUnit extends DialogFragment {

    /**
     * These keys are shared by newInstance and onCreate. Changing one side alone makes onCreate
     * read defaults.
     */
    private static final String IN_TYPE = "in_type";
    private static final String IN_SELECTED = "in_selected";
    private static final String IN_SOURCE = "in_source";

    /**
     * These come from the arguments in onCreate(Bundle). A missing key gives 0, 0 and false.
     */
    private int type, selected;
    private boolean source;

    @BindView
    ListView list;

    UnitAdapter adapter;

    Unbinder unbinder;

    // inflates the list of units and reports the chosen one to the target fragment
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_select_unit, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        // Relies on onCreate(Bundle) having read the arguments first; otherwise the adapter is built with
        // 0, 0 and false.
        adapter = new UnitAdapter(type, selected, source);
        list.setAdapter(adapter);
        // Runs once per tap, building the reply from the source field, the row position and the
        // adapter's units.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent();
                // The source flag goes back exactly as it was passed to newInstance.
                i.putExtra("out_source", source);
                i.putExtra("out_selected", position);
                // For example, with type 1 a tap on row 2 sends the third string of
                // R.array.weight.
                i.putExtra("out_coef", adapter.units[position]);
                // Requires the caller to have set a target fragment before showing the dialog.
                // Request code 222 is fixed here.
                getTargetFragment().onActivityResult(222, Activity.RESULT_OK, i);

                dismiss();
            }
        });

        return rootView;
    }

    /**
     * defSelected is stored under IN_SELECTED and reaches the adapter as selected.
     */
    public static DialogSelectUnit newInstance(int type, int defSelected, boolean source) {
        DialogSelectUnit dialog = new DialogSelectUnit();
        Bundle args = new Bundle();
        args.putInt(IN_TYPE, type);
        args.putInt(IN_SELECTED, defSelected);
        args.putBoolean(IN_SOURCE, source);
        dialog.setArguments(args);
        return dialog;
    }

    // reads the arguments passed by newInstance
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is only populated when the instance came from newInstance.
        source = getArguments().getBoolean(IN_SOURCE);
        selected = getArguments().getInt(IN_SELECTED);
        type = getArguments().getInt(IN_TYPE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // remove the dialog title
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Being an inner class, it calls the enclosing fragment's getResources(), so it can only be
     * built while the fragment is attached.
     */
    public class UnitAdapter extends BaseAdapter {

        private int type, selected;
        private boolean source;
        /**
         * Public so the click handler can read the string at the clicked position.
         */
        public String[] units;

        private LayoutInflater inflater;

        public UnitAdapter(int type, int selected, boolean source) {
            this.type = type;
            this.selected = selected;
            this.source = source;

            inflater = LayoutInflater.from(l());

            // 0 fluids, 1 weight, 2 length, 3 temperature
            switch (type) {
                case 0:
                    units = getResources().getStringArray(R.array.fluids);
                    break;
                case 1:
                    units = getResources().getStringArray(R.array.weight);
                    break;
                case 2:
                    units = getResources().getStringArray(R.array.length);
                    break;
                case 3:
                    units = getResources().getStringArray(R.array.temps);
                    break;
                // Only types 0 to 3 fill units. For any other value it stays null, and getCount()
                // then throws NullPointerException.
                default:
                    break;
            }

        }

        @Override
        public int getCount() {
            return units.length;
        }

        /**
         * Callers read units[position] directly instead, as the click handler does.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A ViewHolder is made only when a row is inflated. Recycled rows reuse the one stored
            // in their tag, so binding runs once per row view.
            if (view == null) {
                view = inflater.inflate(R.layout.list_item_unit, parent, false);
                view.setTag(new ViewHolder(view));
            }

            ViewHolder viewHolder = (ViewHolder) view.getTag();

            String unit = units[position];

            viewHolder.text1.setText(unit);

            return view;
        }

        /**
         * Holds the bound text1 so getView skips a view lookup on each recycle.
         */
        class ViewHolder {
            @BindView
            TextView text1;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}

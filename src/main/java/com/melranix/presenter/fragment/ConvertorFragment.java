/*
 * Unit converter screen: four category buttons choose fluid, weight, length or temperature, two
 * unit pickers open DialogSelectUnit, and typed input is converted live into tvOutputValue.
 * convClick sets category and resets both units; unitClick opens the dialog with request code 222
 * targeting this fragment; onActivityResult stores the returned index and label and looks up
 * coefficient as table[fromIndex][toIndex]. The text watcher, convClick and onActivityResult all
 * finish in updateOutput, which multiplies by coefficient or, for temperature, applies a formula.
 * The watcher is registered only between onResume and onPause.
 */
package com.melranix.presenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melranix.R;
import com.melranix.enums.KeyboardUtils;
import com.melranix.presenter.dialogs.DialogSelectUnit;
import com.melranix.presenter.widget.MyEditText;
import com.melranix.presenter.widget.MyTextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class ConvertorFragment extends Fragment {

    @BindView(R.id.btn_back)
    ImageButton btnBack;

    @BindView(R.id.tv_fragment_title)
    MyTextView tvFragmentTitle;

    @BindView(R.id.toolbar)
    LinearLayout toolbar;

    @BindView(R.id.btn_fluid)
    Button btnFluid;

    @BindView(R.id.btn_weight)
    Button btnWeight;

    @BindView(R.id.btn_length)
    Button btnLength;

    @BindView(R.id.btn_temp)
    Button btnTemp;

    @BindView(R.id.btn_to)
    LinearLayout btnTo;

    @BindView(R.id.btn_from)
    LinearLayout btnFrom;

    @BindView(R.id.tv_input_value)
    MyEditText tvInputValue;

    @BindView(R.id.tv_output_value)
    MyTextView tvOutputValue;

    @BindView(R.id.tv_from)
    MyTextView tvFrom;

    @BindView(R.id.tv_to)
    MyTextView tvTo;


    private Unbinder unbinder;

    /**
     * -1 means no unit has been chosen; both indices start unset and convClick resets them on
     * every category change.
     */
    private int toIndex = -1;
    private int fromIndex = -1;

    /**
     * Multiplier from the from unit to the to unit, kept at 1 while either index is -1.
     */
    private double coefficient = 1;

    /**
     * Id of the highlighted category button, compared in convClick so that tapping it again does
     * nothing.
     */
    private int selectedButtonId = R.id.btn_fluid;

    private int category = 0;   // 0 fluid, 1 weight, 2 length, 3 temperature

    /**
     * Rows are the from index and columns the to index, so the output is input × table[from][to],
     * and each diagonal entry is 1.
     */
    private float[][] fluidTable = new float[][]{
            {1.0f, 0.03f, 30f, 6f, 2f, 0.125f, 0.0625f, 0.03125f, 0.0078125f},
            {33.333336f, 1.0f, 1000f, 200f, 66.66667f, 4.166667f, 2.0833335f, 1.0526316f, 0.2631579f},
            {0.033333335f, 0.001f, 1.0f, 0.2f, 0.06666667f, 0.004166667f, 0.0020833334f, 0.0010526315f, 0.00026315788f},
            {0.16666667f, 0.005f, 5f, 1f, 0.33333334f, 0.020833334f, 0.010416667f, 0.0052083335f, 0.0013020834f},
            {0.5f, 0.015f, 15f, 3f, 1f, 0.0625f, 0.03125f, 0.015625f, 0.00390625f},
            {8f, 0.24f, 240f, 48f, 16f, 1.0f, 0.5f, 0.25f, 0.0625f},
            {16f, 0.48f, 480f, 96f, 32f, 2f, 1.0f, 0.5f, 0.125f},
            {32f, 0.95f, 950f, 192f, 64f, 4f, 2f, 1.0f, 0.25f},
            {128f, 3.8f, 3800f, 768f, 256f, 16f, 8f, 4f, 1.0f}
    };
    // 0 gm , 1 oz ,  2 lb ,  3 kg
    private float[][] weightTable = new float[][]{
            {1f, 0.035714287f, 0.002202643f, 0.001f},
            {28f, 1.0f, 0.0625f, 0.028f},
            {454f, 16f, 1f, 0.454f},
            {1000f, 35.714283f, 2.2026432f, 1f}
    };

    // 0 Feet , 1 Inch , 2 Centimeter , 3 Millimeter
    private float[][] lengthTable = new float[][]{
            {1f, 12, 30.48f, 304.8f},
            {0.08333333333f, 1f, 2.54f, 25.4f},
            {0.0328084f, 0.39370078740157f, 1f, 10f},
            {0.00328084f, 0.0393700787402f, 0.1f, 1f}
    };


    /**
     * Created in onCreate with Locale.ENGLISH and exactly two fraction digits, so results use a
     * period and grouping, e.g. 1234.5 shows 1,234.50.
     */
    DecimalFormat decimalFormat;


    public static ConvertorFragment newInstance() {
        ConvertorFragment fragment = new ConvertorFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_convertor, container, false);
        // Binding must come before btnFluid is used below; the returned unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // Highlights the fluid button to match the initial selectedButtonId and category 0.
        btnFluid.setBackgroundResource(R.drawable.bg_filter_left_button_selected);
        btnFluid.setTextColor(ContextCompat.getColor(l(), R.color.white));

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 222 is the code unitClick sets on both dialogs; the out_source flag tells whether the
        // from side or the to side was picked.
        if (requestCode == 222) {
            boolean fromSource = data.getBooleanExtra("out_source", false);
            int selected = data.getIntExtra("out_selected", -1);
            String stringToSet = data.getStringExtra("out_coef");
            if (fromSource) {
                fromIndex = selected;
                tvFrom.setText(stringToSet);
            } else {
                toIndex = selected;
                tvTo.setText(stringToSet);
            }
            // The coefficient is rebuilt from both indices on every result, so choosing only one
            // side leaves it at 1. Category 3 has no case because updateOutput ignores coefficient
            // for temperature. Example: weight from 3 to 0 gives 1000.
            if (toIndex == -1 || fromIndex == -1) {
                coefficient = 1;
            } else {
                switch (category) {
                    case 0:
                        coefficient = fluidTable[fromIndex][toIndex];
                        break;

                    case 1:
                        coefficient = weightTable[fromIndex][toIndex];
                        break;

                    case 2:
                        coefficient = lengthTable[fromIndex][toIndex];
                        break;
                }
            }
            // Recomputes the shown result at once with the current input and the new units.
            updateOutput(tvInputValue.getText());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(2);
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks are required by the interface.
     */
    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Removed before setText so rewriting the text does not fire this watcher again
            // recursively, then added back afterwards.
            tvInputValue.removeTextChangedListener(inputWatcher);
            if (category != 3) {
                // Outside temperature, everything except digits and periods is stripped, e.g.
                // "-1a2.5" becomes "12.5"; temperature text is left as typed, so a minus sign
                // survives.
                tvInputValue.setText(s.toString().replaceAll("[^\\d.]", ""));
            }
            // Puts the cursor back at the end of the possibly rewritten text.
            tvInputValue.setSelection(tvInputValue.getText().length());
            tvInputValue.addTextChangedListener(inputWatcher);
            updateOutput(tvInputValue.getText());
        }
    };

    /**
     * Parses the text as a float and writes the converted value to tvOutputValue; empty text shows
     * "0". Example: category 1 with coefficient 16 and input "2.5" shows 40.00.
     */
    private void updateOutput(Editable text) {
        if (!TextUtils.isEmpty(text.toString())) {
            // A parse failure such as "1.2.3", "." or "-" leaves num null, and the output becomes
            // "0". A plain "0" has no decimals, unlike formatted results.
            Float num = null;
            try {
                num = Float.parseFloat(text.toString());
            } catch (Exception e) {
            }
            // For the table categories a zero input is also shown as "0" rather than passed
            // through the format.
            if (category != 3) {
                if (num == null || num == 0) {
                    tvOutputValue.setText("0");

                } else {
                    double price = coefficient * num;
                    tvOutputValue.setText(decimalFormat.format(price));
                }
            } else {
                if (num == null) {
                    tvOutputValue.setText("0");
                } else {
                    // The same index on both sides, 0 and 0 or 1 and 1, passes the value through
                    // unchanged, e.g. 25 shows 25.00.
                    if ((fromIndex == 0 && toIndex == 0) ||
                            (toIndex == 1 && fromIndex == 1)) {
                        double price = 1 * num;
                        tvOutputValue.setText(decimalFormat.format(price));
                    } else if (fromIndex == 1) {
                        double price = (num - 32) / 1.8;
                        tvOutputValue.setText(decimalFormat.format(price));
                    } else if (toIndex == 1) {
                        double price = (num * 1.8) + 32;
                        tvOutputValue.setText(decimalFormat.format(price));
                    } else {
                        tvOutputValue.setText("0");
                    }
                }
            }
        } else {
            tvOutputValue.setText("0");
        }
    }

    @OnClick
    public void unitClick(View view) {
        // The from and to dialogs differ only in the current index passed and the boolean, which
        // returns as out_source in onActivityResult.
        switch (view.getId()) {
            case R.id.btn_back:
                n().popBackStack();
                break;
            case R.id.btn_from:
                DialogSelectUnit dialogSelectUnitFrom = DialogSelectUnit.newInstance(category, fromIndex, true);
                // The target fragment plus code 222 routes the dialog's result back to
                // onActivityResult here.
                dialogSelectUnitFrom.setTargetFragment(this, 222);
                dialogSelectUnitFrom.show(n(), "dialog");
                break;

            case R.id.btn_to:
                DialogSelectUnit dialogSelectUnitTo = DialogSelectUnit.newInstance(category, toIndex, false);
                dialogSelectUnitTo.setTargetFragment(this, 222);
                dialogSelectUnitTo.show(n(), "dialog");
                break;
        }
    }

    @OnClick
    public void convClick(View view) {
        // Tapping the category that is already selected is ignored and keeps the chosen units.
        if (view.getId() != selectedButtonId) {
            // All four buttons are reset to the unselected look first, so the switch below only
            // has to highlight the one tapped.
            btnFluid.setBackgroundResource(R.drawable.bg_filter_left_button_unselected);
            btnWeight.setBackgroundResource(R.drawable.bg_filter_square_button_unselected);
            btnLength.setBackgroundResource(R.drawable.bg_filter_square_button_unselected);
            btnTemp.setBackgroundResource(R.drawable.bg_filter_right_button_unselected);

            btnFluid.setTextColor(ContextCompat.getColor(l(), R.color.black));
            btnWeight.setTextColor(ContextCompat.getColor(l(), R.color.black));
            btnLength.setTextColor(ContextCompat.getColor(l(), R.color.black));
            btnTemp.setTextColor(ContextCompat.getColor(l(), R.color.black));

            selectedButtonId = view.getId();
            // Switching category clears both units and their labels, since fluid indices run up to
            // 8 while the other tables have only 4 entries.
            coefficient = 1;
            tvTo.setText(R.string.cc_to);
            tvFrom.setText(R.string.cc_from);
            toIndex = -1;
            fromIndex = -1;
            switch (view.getId()) {
                case R.id.btn_fluid:
                    btnFluid.setBackgroundResource(R.drawable.bg_filter_left_button_selected);
                    btnFluid.setTextColor(ContextCompat.getColor(l(), R.color.white));
                    category = 0;
                    break;
                case R.id.btn_weight:
                    btnWeight.setBackgroundResource(R.drawable.bg_filter_square_button_selected);
                    btnWeight.setTextColor(ContextCompat.getColor(l(), R.color.white));
                    category = 1;
                    break;
                case R.id.btn_length:
                    btnLength.setBackgroundResource(R.drawable.bg_filter_square_button_selected);
                    btnLength.setTextColor(ContextCompat.getColor(l(), R.color.white));
                    category = 2;
                    break;
                case R.id.btn_temp:
                    btnTemp.setBackgroundResource(R.drawable.bg_filter_right_button_selected);
                    btnTemp.setTextColor(ContextCompat.getColor(l(), R.color.white));
                    category = 3;
                    break;


            }
            // Recomputes with both units unset: the table categories show the input times 1, and
            // temperature shows 0.
            updateOutput(tvInputValue.getText());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and removes the click listeners, so no bound view may be used
        // after this point.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The watcher is added here and removed again in onPause(). Keep the two paired so it is never
        // registered twice.
        tvInputValue.addTextChangedListener(inputWatcher);
        // The keyboard call is posted so it runs from the view's message queue after the focus
        // request, not during onResume itself.
        tvInputValue.requestFocus();
        tvInputValue.post(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(l(), tvInputValue);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the add in onResume, so the watcher is never active while the fragment is
        // paused.
        tvInputValue.removeTextChangedListener(inputWatcher);
        KeyboardUtils.hideKeyboard(l());
    }
}

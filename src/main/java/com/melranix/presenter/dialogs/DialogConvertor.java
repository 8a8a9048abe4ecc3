/*
 * Shows a unit converter as a dialog that turns a typed value into a converted output as the user
 * types. Four category buttons set the category, and two rows open DialogSelectUnit for the source
 * and target unit. The picked units come back through onActivityResult, which reads
 * conversionFactor from the category's table; category 3 (temperature) is instead computed by
 * formula inside updateOutput. category, fromUnit, toUnit and conversionFactor are shared across
 * these methods, and convClick resets them whenever the category changes. onCreateDialog must run
 * before any output is formatted, since it builds decimalFormat.
 */
package com.melranix.presenter.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.analytics.Tracker;
import com.melranix.R;
import com.melranix.enums.KeyboardUtils;
import com.melranix.presenter.application.MyApp;
import com.melranix.presenter.widget.MyEditText;
import com.melranix.presenter.widget.MyTextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class DialogConvertor extends DialogFragment {
    /**
     * Id of the highlighted category button; starts on btn_fluid to agree with category 0 and the
     * highlighting set in onCreateView.
     */
    private int selectedButtonId = R.id.btn_fluid;
    /**
     * 0 uses fluidTable, 1 weightTable, 2 lengthTable, and 3 the formulas in updateOutput.
     */
    private int category = 0;
    // Conversion factors indexed as [fromUnit][toUnit]
    private float[][] fluidTable = {
            {1, 0.03f, 30, 6, 2, 0.125f, 0.0625f, 0.03125f, 0.0078125f},
            {33.333336f, 1, 1000f, 200, 66.66667f, 4.166667f, 2.0833335f, 1.0526316f, 0.2631579f},
            {0.033333335f, 0.001f, 1, 0.2f, 0.06666667f, 0.004166667f, 0.0020833334f, 0.0010526315f, 0.00026315788f},
            {0.16666667f, 0.005f, 5f, 1, 0.33333334f, 0.020833334f, 0.010416667f, 0.0052083335f, 0.0013020834f},
            {0.5f, 0.015f, 15f, 3, 1, 0.0625f, 0.03125f, 0.015625f, 0.00390625f},
            {8, 0.24f, 240, 48, 16, 1, 0.5f, 0.25f, 0.0625f},
            {16, 0.48f, 480, 96, 32, 2, 1, 0.5f, 0.125f},
            {32, 0.95f, 950, 192, 64, 4, 2, 1, 0.25f},
            {128, 3.8f, 3800, 768, 256, 16, 8, 4, 1}};
    /**
     * Four rows and columns, so unit indices must be 0 to 3 here, against 0 to 8 for fluidTable.
     */
    private float[][] weightTable = {{1, 0.035714287f, 0.002202643f, 0.001f},
            {28, 1, 0.0625f, 0.028f},
            {454f, 16, 1, 0.454f},
            {1000f, 35.714283f, 2.2026432f, 1}};
    /**
     * Example: lengthTable[0][2] is 30.48, so fromUnit 0 and toUnit 2 turn an input of 2 into
     * 60.96.
     */
    private float[][] lengthTable = {{1, 12f, 30.48f, 304.8f},
            {0.083333336f, 1, 2.54f, 25.4f},
            {0.0328084f, 0.39370078f, 1, 10f},
            {0.00328084f, 0.03937008f, 0.1f, 1}};
    TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
        // Outside category 3, every character other than a digit or '.' is stripped, so typing
        // "1a2-" leaves "12"; in category 3 the text is kept as typed.
        public void afterTextChanged(Editable s) {
            //Remove and replace listener to avoid infinite recursion
            tvInputValue.removeTextChangedListener(this);
            if (category != 3) {
                tvInputValue.setText(s.toString().replaceAll("[^\\d.]", ""));
            }
            // Puts the cursor at the end of the text, then the output is recomputed from what is
            // left.
            tvInputValue.setSelection(tvInputValue.getText().length());
            tvInputValue.addTextChangedListener(this);
            updateOutput(tvInputValue.getText());
        }
    };
    /**
     * -1 means no unit picked yet; set from the picker result in onActivityResult and reset to -1
     * by convClick.
     */
    private int toUnit = -1;
    private int fromUnit = -1;
    /**
     * Multiplier table[fromUnit][toUnit] for categories 0 to 2, or 1 while either unit is still
     * -1.
     */
    private double conversionFactor = 1.0;
    @BindView(R.id.btn_back) ImageButton btnBack;
    @BindView(R.id.tv_fragment_title) MyTextView tvFragmentTitle;
    @BindView(R.id.toolbar) LinearLayout toolbar;
    @BindView(R.id.btn_fluid) Button btnFluid;
    @BindView(R.id.btn_weight) Button btnWeight;
    @BindView(R.id.btn_length) Button btnLength;
    @BindView(R.id.btn_temp) Button btnTemp;
    @BindView(R.id.btn_to) LinearLayout btnTo;
    @BindView(R.id.btn_from) LinearLayout btnFrom;
    @BindView(R.id.tv_input_value) MyEditText tvInputValue;
    @BindView(R.id.tv_output_value) MyTextView tvOutputValue;
    @BindView(R.id.tv_from) MyTextView tvFrom;
    @BindView(R.id.tv_to) MyTextView tvTo;
    Tracker tracker;
    /**
     * Built in onCreateDialog with Locale.ENGLISH and exactly two fraction digits, so 1234.5 shows
     * as "1,234.50" whatever the device locale.
     */
    DecimalFormat decimalFormat;
    private Unbinder unbinder;

    public DialogConvertor() {}

    /**
     * Writes the converted value of outputText into tvOutputValue. Empty or unparsable (e.g.
     * "1.2.3") input, and zero outside temperature, shows a plain "0", not "0.00".
     */
    private void updateOutput(Editable outputText) {
        if (!TextUtils.isEmpty(outputText.toString())) {
            // A failed parse leaves tryNum null, and every branch below shows "0" for that.
            Float tryNum = null;
            try {
                tryNum = Float.parseFloat(outputText.toString());
            } catch (Exception e) {}
            if(category != 3) {
                if (tryNum == null || tryNum == 0) {
                    tvOutputValue.setText("0");
                } else {
                    // Example: factor 30.48 and input "2" gives 60.96, shown as "60.96".
                    double num = tryNum * conversionFactor;
                    tvOutputValue.setText(decimalFormat.format(num));
                }
            } else {
                // Temperature is converted by formula instead of a factor table
                if (tryNum == null) {
                    tvOutputValue.setText("0");
                } else if((fromUnit == 0 && toUnit == 0) || (toUnit == 1 && fromUnit == 1)) {
                    double num = tryNum * 1.0;
                    tvOutputValue.setText(decimalFormat.format(num));
                } else if (fromUnit == 1) {
                    double num = (tryNum - 32f) / 1.8d;
                    tvOutputValue.setText(decimalFormat.format(num));
                } else if (toUnit == 1) {
                    double num = (tryNum * 1.8d) + 32f;
                    tvOutputValue.setText(decimalFormat.format(num));
                } else {
                    // Reached when the units differ and neither is 1, as when one is still -1 and
                    // the other is 0.
                    tvOutputValue.setText("0");
                }
            }
        } else {
            tvOutputValue.setText("0");
        }
    }

    public static DialogConvertor newInstance() {
        return new DialogConvertor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_convertor, container, false);
        // Fills the @BindView fields; the Unbinder is kept so onDestroyView can undo it.
        unbinder = ButterKnife.bind(this, view);

        // Starts with the first category highlighted, matching selectedButtonId and category 0.
        btnFluid.setBackgroundResource(R.drawable.bg_filter_left_button_selected);
        btnFluid.setTextColor(ContextCompat.getColor(l(), R.color.white));
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 222 is the request code unitClick passes to setTargetFragment, so only unit picker
        // results are handled here.
        if (requestCode == 222) {
            // out_source picks the side: true updates the from unit, false the to unit; out_coef
            // is the label text shown on that side.
            boolean from = data.getBooleanExtra("out_source", false);
            int unit = data.getIntExtra("out_selected", -1);
            String coef = data.getStringExtra("out_coef");
            if (from) {
                fromUnit = unit;
                tvFrom.setText(coef);
            } else {
                toUnit = unit;
                tvTo.setText(coef);
            }
            // Until both units are known the factor stays 1, so the output is the input value
            // formatted.
            if (toUnit == -1 || fromUnit == -1) {
                conversionFactor = 1;
            } else {
                // Example: category 1 with fromUnit 2 and toUnit 0 reads weightTable[2][0] = 454,
                // so an input of 2 shows "908.00". Category 3 has no case because updateOutput
                // does not use the factor there.
                switch (category) {
                    case 0:
                        conversionFactor = fluidTable[fromUnit][toUnit];
                        break;
                    case 1:
                        conversionFactor = weightTable[fromUnit][toUnit];
                        break;
                    case 2:
                        conversionFactor = lengthTable[fromUnit][toUnit];
                        break;
                }
            }
            // Recomputed here because picking a unit does not change the input text, so the
            // watcher would not fire.
            updateOutput(tvInputValue.getText());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The watcher is added here and removed in onPause(), so typing only updates the output between
        // the two calls.
        tvInputValue.addTextChangedListener(textWatcher);
        tvInputValue.requestFocus();
        // post() queues the keyboard call on the view's message queue, so it runs after the
        // current pass of the main thread rather than inside onResume.
        tvInputValue.post(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(l(), tvInputValue);
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must be called before the dialog's content is set, which is why it runs
        // here and not later.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The application object must be a MyApp, or this cast throws.
        tracker = ((MyApp)l().getApplication()).getTracker();
        decimalFormat =
                (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(2);
        return dialog;
    }

    @OnClick
    public void convClick(View view) {
        // Clicking the category already selected does nothing, so the chosen units are kept.
        if(view.getId() != selectedButtonId){
            // All four buttons are reset to unselected first; the switch below re-highlights only
            // the one clicked.
            btnFluid.setBackgroundResource(R.drawable.bg_filter_left_button_unselected);
            btnWeight.setBackgroundResource(R.drawable.bg_filter_square_button_unselected);
            btnLength.setBackgroundResource(R.drawable.bg_filter_square_button_unselected);
            btnTemp.setBackgroundResource(R.drawable.bg_filter_right_button_unselected);

            btnFluid.setTextColor(ContextCompat.getColor(l(), R.color.black));
            btnWeight.setTextColor(ContextCompat.getColor(l(), R.color.black));
            btnLength.setTextColor(ContextCompat.getColor(l(), R.color.black));
            btnTemp.setTextColor(ContextCompat.getColor(l(), R.color.black));

            selectedButtonId = view.getId();
            // Units are cleared because their indices belong to the old category's table; a fluid
            // index such as 8 would be out of range for the 4x4 weightTable.
            conversionFactor = 1;
            tvTo.setText(R.string.cc_to);
            tvFrom.setText(R.string.cc_from);
            toUnit = -1;
            fromUnit = -1;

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
            // With both units now -1 the output becomes the input times 1, or "0" in category 3.
            updateOutput(tvInputValue.getText());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the add in onResume so repeated resumes do not stack duplicate watchers.
        tvInputValue.removeTextChangedListener(textWatcher);
        KeyboardUtils.hideKeyboard(l());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and removes the click listeners; a second call throws.
        unbinder.unbind();
    }

    @OnClick
    public void unitClick(View view) {
        // btn_back closes the dialog; the two rows open the unit picker for their side.
        switch (view.getId()) {
            case R.id.btn_back:
                dismiss();
                break;

            case R.id.btn_from:
                // Passes the category, the current unit, and true for the from side; the picker's
                // out_source is read back in onActivityResult to tell the sides apart.
                DialogSelectUnit dialogFrom = DialogSelectUnit.newInstance(category, fromUnit, true);
                dialogFrom.setTargetFragment(this, 222);
                dialogFrom.show(n(), "dialog");
                break;

            case R.id.btn_to:
                DialogSelectUnit dialogTo = DialogSelectUnit.newInstance(category, toUnit, false);
                dialogTo.setTargetFragment(this, 222);
                dialogTo.show(n(), "dialog");
                break;
        }
    }

}

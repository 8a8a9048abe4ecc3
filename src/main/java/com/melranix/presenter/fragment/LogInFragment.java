/*
 * Runs the email login screen: checks both fields, shows inline errors, replaces the password with
 * PasswordHasher's result, and posts the pair to the API. A successful answer goes to the host
 * through OnLoginListener, and each outcome that reaches an attached fragment is logged both to
 * Answers and to the analytics tracker. onAttach requires the host to implement that interface,
 * onCreate fetches the tracker, and onCreateView binds the views before wiring keyboard actions.
 * onResume and onPause attach and detach the watchers that clear an error once its field gets
 * text.
 */
package com.melranix.presenter.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.melranix.R;
import com.melranix.controller.rest.ApiClient;
import com.melranix.enums.KeyboardUtils;
import com.melranix.enums.PasswordHasher;
import com.melranix.model.myobjects.LogInBody;
import com.melranix.model.myobjects.RegisterResponse;
import com.melranix.presenter.application.MyApp;
import com.melranix.presenter.widget.MyTextView;

import org.apache.commons.validator.routines.EmailValidator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogInFragment extends Fragment {

    public static LogInFragment newInstance() {
        LogInFragment fragment = new LogInFragment();
        return fragment;
    }

    @BindView(R.id.btn_back)             ImageButton  btnBack;
    @BindView(R.id.tv_email)             EditText     tvEmail;
    @BindView(R.id.tv_password)          EditText     tvPassword;
    @BindView(R.id.btn_confirm)          Button       btnConfirm;
    @BindView(R.id.btn_restore_password) MyTextView   btnRestorePassword;
    @BindView(R.id.tv_email_error)       MyTextView   tvEmailError;
    @BindView(R.id.tv_password_error)    MyTextView   tvPasswordError;
    @BindView(R.id.holder_tv_e)          FrameLayout  holderTvE;
    @BindView(R.id.holder_tv_p)          FrameLayout  holderTvP;

    /**
     * Shared by both fields: Done submits and Next moves focus to the password field; true
     * consumes the action and anything else is left to default handling.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            boolean handled = false;
            if (i == EditorInfo.IME_ACTION_DONE) {
                handled = true;
                attemptLogin();
            } else if (i == EditorInfo.IME_ACTION_NEXT) {
                handled = true;
                tvPassword.requestFocus();
            }
            return handled;
        }
    };

    /**
     * The host context must implement this; onAttach throws otherwise.
     */
    public interface OnLoginListener {
        void onLoginSuccess(RegisterResponse.ResultEntity resultEntity);
    }
    /**
     * Set in onAttach and cleared in onDetach.
     */
    private OnLoginListener listener;

    private void attemptLogin() {
        KeyboardUtils.hideKeyboard(l());
        // cancel collects every failure, so both fields are checked and both errors can show at
        // once.
        boolean cancel = false;
        // Backgrounds are reset first so a field that is now valid loses an error border left by
        // an earlier attempt.
        holderTvE.setBackgroundResource(R.drawable.bg_edit_text);
        holderTvP.setBackgroundResource(R.drawable.bg_edit_text);
        // Both values are trimmed, so "   " counts as empty and " pass " is treated as "pass".
        String email = tvEmail.getText().toString().trim();
        String password = tvPassword.getText().toString().trim();
        // Empty email gets the enter-email message; a non-empty one that EmailValidator rejects,
        // such as "name" with no @, gets the invalid-email message.
        if (TextUtils.isEmpty(email)) {
            holderTvE.setBackgroundResource(R.drawable.bg_edit_text_error);
            tvEmailError.setVisibility(View.VISIBLE);
            tvEmailError.setText(R.string.rg_enter_email);
            cancel = true;
        } else if (!EmailValidator.getInstance().isValid(email)) {
            holderTvE.setBackgroundResource(R.drawable.bg_edit_text_error);
            tvEmailError.setVisibility(View.VISIBLE);
            tvEmailError.setText(R.string.rg_email_invalid);
            cancel = true;
        }
        if (TextUtils.isEmpty(password)) {
            holderTvP.setBackgroundResource(R.drawable.bg_edit_text_error);
            tvPasswordError.setVisibility(View.VISIBLE);
            tvPasswordError.setText(R.string.rg_enter_password);
            cancel = true;
        }
        if (!cancel) {
            // The password variable is replaced by the hash result, so LogInBody receives only
            // that result.
            password = PasswordHasher.hash(password);
            LogInBody logInBody = new LogInBody(email, password);
            ApiClient.getApi().logInEmail(logInBody).enqueue(new Callback<RegisterResponse>() {
                @Override
                public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                    // Once the screen is closed (back pressed) there is no one left to tell.
                    if (!isAdded()) return;
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Only a success value of 1 counts as a login; any other value shows
                            // the server's message.
                            if (response.body().getSuccess() == 1) {
                                listener.onLoginSuccess(response.body().getResult());
                                Answers.getInstance().logLogin(new LoginEvent().putMethod("Email").putSuccess(true));
                                analyticsTracker.send(new HitBuilders.EventBuilder()
                                        .setCategory("Login")
                                        .setAction("Email")
                                        .setLabel("success")
                                        .build());
                            }
                            else {
                                Answers.getInstance().logLogin(new LoginEvent().putMethod("Email").putSuccess(false));
                                analyticsTracker.send(new HitBuilders.EventBuilder()
                                        .setCategory("Login")
                                        .setAction("Email")
                                        .setLabel("failure")
                                        .build());
                                Toast.makeText(l(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A successful HTTP status with no body shows the maintenance message.
                            Toast.makeText(l(), R.string.error_maintenance, Toast.LENGTH_SHORT).show();
                            analyticsTracker.send(new HitBuilders.EventBuilder()
                                    .setCategory("Login")
                                    .setAction("Email")
                                    .setLabel("failure")
                                    .build());
                            Answers.getInstance().logLogin(new LoginEvent().putMethod("Email").putSuccess(false));
                        }
                    } else {
                        // A non-successful HTTP status shows the network error.
                        Toast.makeText(l(), R.string.error_network, Toast.LENGTH_SHORT).show();
                        analyticsTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Login")
                                .setAction("Email")
                                .setLabel("failure")
                                .build());
                        Answers.getInstance().logLogin(new LoginEvent().putMethod("Email").putSuccess(false));
                    }
                }

                @Override
                public void onFailure(Call<RegisterResponse> call, Throwable t) {
                    // Once the screen is closed (back pressed) there is no one left to tell.
                    if (!isAdded()) return;
                    Answers.getInstance().logLogin(new LoginEvent().putMethod("Email").putSuccess(false));
                    // onFailure means no response arrived at all, so the no-internet message is
                    // shown.
                    Toast.makeText(l(), R.string.error_no_internet, Toast.LENGTH_SHORT).show();
                    analyticsTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Login")
                            .setAction("Email")
                            .setLabel("failure")
                            .build());
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_log_in, container, false);
        // Fields are null until bind runs, so the editor listeners can only be set after it.
        ButterKnife.bind(this, view);

        tvEmail.setOnEditorActionListener(editorActionListener);
        tvPassword.setOnEditorActionListener(editorActionListener);
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here means listener is never null while the fragment is attached, and onResponse
        // returns early once it is not.
        if (context instanceof OnLoginListener) listener = (OnLoginListener) context;
        else throw new RuntimeException(context.toString() + " must implement OnLoginListener");
    }

    Tracker analyticsTracker;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched once and used by every login callback; the cast requires the application to be
        // MyApp.
        analyticsTracker = ((MyApp) l().getApplication()).getTracker();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment no longer holds the host it was attached to.
        listener = null;
    }

    @OnClick({R.id.btn_back, R.id.btn_confirm})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Back removes this fragment with a committed transaction; a login still in flight
                // then sees isAdded false and returns.
                n().beginTransaction().remove(this).commit();
                break;
            case R.id.btn_confirm:
                attemptLogin();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // These are removed in onPause(). Keep the pair balanced so each field has exactly one watcher.
        tvEmail.addTextChangedListener(emailWatcher);
        tvPassword.addTextChangedListener(passwordWatcher);

        // Focus the email field and show the keyboard once the view is ready
        tvEmail.post(new Runnable() {
            @Override
            public void run() {
                tvEmail.requestFocus();
                KeyboardUtils.showKeyboard(l(), tvEmail);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the adds in onResume.
        tvEmail.removeTextChangedListener(emailWatcher);
        tvPassword.removeTextChangedListener(passwordWatcher);
    }

    TextWatcher emailWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
        @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Only non-empty text clears the error; deleting back to empty leaves the current
            // state until the next attemptLogin.
            if (charSequence.length() > 0) {
                holderTvE.setBackgroundResource(R.drawable.bg_edit_text);
                tvEmailError.setVisibility(View.GONE);
            }
        }
        @Override public void afterTextChanged(Editable editable) { }
    };

    TextWatcher passwordWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
        @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Same rule as the email field, applied to the password field and its error view.
            if (charSequence.length() > 0) {
                holderTvP.setBackgroundResource(R.drawable.bg_edit_text);
                tvPasswordError.setVisibility(View.GONE);
            }
        }
        @Override public void afterTextChanged(Editable editable) { }
    };
}

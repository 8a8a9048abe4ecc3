/*
 * Runs a combined sign-in and sign-up screen: an email login form and a registration form are
 * validated locally, the trimmed password goes through PasswordHasher.hash, and the request is
 * sent through ApiClient's Retrofit API. A reply whose body has getSuccess() == 1 goes to the host
 * through OnRegisterListener.onLoginSuccess, and login results and most registration results are
 * also logged to Answers and the Analytics tracker. Views are injected in onCreateView. onCreate
 * must run before either form is submitted. Text watchers attached in onResume and removed in
 * onPause clear a field's error styling once it has text. When MainActivity.galleryColumns is at
 * least 2, onResume and onConfigurationChanged rearrange the two blocks by orientation.
 */
package com.melranix.presenter.fragment;

import android.content.Context;
import android.content.res.Configuration;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.answers.SignUpEvent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.melranix.R;
import com.melranix.controller.rest.ApiClient;
import com.melranix.enums.KeyboardUtils;
import com.melranix.enums.PasswordHasher;
import com.melranix.model.myobjects.LogInBody;
import com.melranix.model.myobjects.RegisterBody;
import com.melranix.model.myobjects.RegisterResponse;
import com.melranix.presenter.activity.MainActivity;
import com.melranix.presenter.application.MyApp;
import com.melranix.presenter.widget.MyButtonView;
import com.melranix.presenter.widget.MyTextView;

import java.util.regex.Pattern;

import org.apache.commons.validator.routines.EmailValidator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds two forms: an email login form (tvEmail2, tvPassword2) and a registration form (name,
 * email, password, confirmation). The context passed to onAttach(Context) must implement
 * OnRegisterListener, or that method throws.
 */
public class RegisterFragment extends Fragment {


    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.holder_facebook)
    LinearLayout holderFacebook;
    @BindView(R.id.holder_twitter)
    LinearLayout holderTwitter;
    @BindView(R.id.holder_email)
    LinearLayout holderEmail;

    /**
     * Login-form input. Each EditText sits in a FrameLayout holder whose background switches
     * between bg_edit_text and bg_edit_text_error to mark validation state.
     */
    @BindView(R.id.tv_email2)
    EditText tvEmail2;

    @BindView(R.id.holder_tv_e2)
    FrameLayout holderTvE2;

    @BindView(R.id.tv_password2)
    EditText tvPassword2;

    @BindView(R.id.holder_tv_p2)
    FrameLayout holderTvP2;

    @BindView(R.id.btn_confirm)
    MyButtonView btnConfirm;

    @BindView(R.id.btn_restore_password)
    MyTextView btnRestorePassword;

    /**
     * Registration-form inputs. The same holder convention applies, with holderTvN, holderTvE,
     * holderTvP and holderTvPr paired to name, email, password and confirmation.
     */
    @BindView(R.id.tv_name)
    EditText tvName;

    @BindView(R.id.holder_tv_n)
    FrameLayout holderTvN;

    @BindView(R.id.tv_email)
    EditText tvEmail;

    @BindView(R.id.holder_tv_e)
    FrameLayout holderTvE;

    @BindView(R.id.tv_password)
    EditText tvPassword;

    @BindView(R.id.holder_tv_p)
    FrameLayout holderTvP;

    @BindView(R.id.tv_password_confirm)
    EditText tvPasswordConfirm;

    @BindView(R.id.holder_tv_pr)
    FrameLayout holderTvPr;

    @BindView(R.id.btn_register)
    MyButtonView btnRegister;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Error labels are set VISIBLE with a message by the submit methods and hidden by the matching
     * text watcher once the field is non-empty.
     */
    @BindView(R.id.tv_email_error_2)
    MyTextView tvEmailError2;
    @BindView(R.id.tv_password_error_2)
    MyTextView tvPasswordError2;
    @BindView(R.id.tv_name_error)
    MyTextView tvNameError;
    @BindView(R.id.tv_email_error)
    MyTextView tvEmailError;
    @BindView(R.id.tv_password_error)
    MyTextView tvPasswordError;
    @BindView(R.id.tv_confirm_error)
    MyTextView tvConfirmError;

    /**
     * These five views are read only by updateLayoutForOrientation, which switches the two blocks
     * between stacked and side-by-side.
     */
    @BindView(R.id.register_block)
    LinearLayout registerBlock;
    @BindView(R.id.auth_block)
    LinearLayout authBlock;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.or_portrait)
    ImageView orPortrait;
    @BindView(R.id.or_land)
    ImageView orLand;

    /**
     * Assigned in onCreate(Bundle); both submit paths call it from their network callbacks, so it must be
     * set before either form is sent.
     */
    Tracker tracker;

    View rootView;

    /**
     * Each of these matches a single character by a Character class test. SPECIAL matches anything
     * that is neither a letter, a digit nor a space, so '!' and '_' both match.
     */
    private final Pattern UPPER_CASE = Pattern.compile("\\p{javaUpperCase}");
    private final Pattern LOWER_CASE = Pattern.compile("\\p{javaLowerCase}");
    private final Pattern DIGIT = Pattern.compile("\\p{javaDigit}");
    private final Pattern SPECIAL = Pattern.compile("[^\\p{javaLetterOrDigit} ]");

    /**
     * Only assigned in onCreate(Bundle), so isPasswordValid must not run before that method has.
     */
    private Pattern passwordPattern;

    /**
     * Set in onAttach(Context) and cleared in onDetach. Clicks and network callbacks call it
     * without a null check.
     */
    private OnRegisterListener listener;

    /**
     * Creates the fragment with no arguments bundle, so nothing needs restoring from arguments.
     */
    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    /**
     * onLoginSuccess receives the result entity only when the server body reports getSuccess() == 1,
     * for either login or registration.
     */
    public interface OnRegisterListener {
        void onEmailClick();

        void onTwitterClick();

        void onFacebookClick();

        void onLoginSuccess(RegisterResponse.ResultEntity user);

        void onBack();
    }

    /**
     * Attached only to the four registration fields. DONE on any of them submits the registration
     * form, and NEXT advances focus through name, email, password and confirmation. Other actions,
     * and NEXT from the confirmation field, return false so the system's default handling applies.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;

            if (actionId == EditorInfo.IME_ACTION_DONE) {
                register2();
                handled = true;
            } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // 16 dp converted to pixels and truncated: density 1.5 gives 24, and density 2.0
                // gives 32. It is final so the posted runnables can capture it.
                final int finalOffset = (int) (16 * getResources().getDisplayMetrics().density);
                if (v.getId() == R.id.tv_name) {
                    int[] location = new int[2];
                    tvEmail.getLocationInWindow(location);
                    // Posting defers the scroll until after the current key event. It scrolls by
                    // tvName's height plus the offset, so a 96 px field at density 2.0 moves the
                    // form 128 px.
                    scrollView.post(new Runnable() {
                        public void run() {
                            scrollView.smoothScrollBy(0, tvName.getHeight() + finalOffset);
                        }
                    });

                    tvEmail.requestFocus();
                    handled = true;
                } else if (v.getId() == R.id.tv_email) {
                    int[] location = new int[2];
                    tvPassword.getLocationInWindow(location);
                    scrollView.post(new Runnable() {
                        public void run() {
                            scrollView.smoothScrollBy(0, tvName.getHeight() + finalOffset);
                        }
                    });

                    tvPassword.requestFocus();
                    handled = true;
                } else if (v.getId() == R.id.tv_password) {
                    int[] location = new int[2];
                    tvPasswordConfirm.getLocationInWindow(location);
                    scrollView.post(new Runnable() {
                        public void run() {
                            scrollView.smoothScrollBy(0, tvName.getHeight() + finalOffset);
                        }
                    });

                    tvPasswordConfirm.requestFocus();
                    handled = true;
                }
            }

            return handled;
        }
    };

    /**
     * The watchers only ever clear an error. onTextChanged restores the normal background and
     * hides the label once the text length is above zero, and deleting the text back to empty does
     * not show the error again; only a submit does that.
     */
    TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                holderTvN.setBackgroundResource(R.drawable.bg_edit_text);
                tvNameError.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                holderTvE.setBackgroundResource(R.drawable.bg_edit_text);
                tvEmailError.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                holderTvP.setBackgroundResource(R.drawable.bg_edit_text);
                tvPasswordError.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Same clearing rule for the login form's email and password, which share no state with the
     * registration watchers.
     */
    TextWatcher email2Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                holderTvE2.setBackgroundResource(R.drawable.bg_edit_text);
                tvEmailError2.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    TextWatcher password2Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                holderTvP2.setBackgroundResource(R.drawable.bg_edit_text);
                tvPasswordError2.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    TextWatcher confirmWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                holderTvPr.setBackgroundResource(R.drawable.bg_edit_text);
                tvConfirmError.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Validates the login form and, if it passes, sends it. Both holders are reset to the normal
     * background first so a previous attempt's errors disappear, then every check runs without
     * stopping early, so all problems show at once.
     */
    private void loginWithEmail() {

        KeyboardUtils.hideKeyboard(l());
        boolean cancel = false;

        holderTvE2.setBackgroundResource(R.drawable.bg_edit_text);
        holderTvP2.setBackgroundResource(R.drawable.bg_edit_text);

        // The password is trimmed like in register2, so leading or trailing spaces never reach
        // PasswordHasher.hash, and the same typed value hashes the same way in both forms.
        String email = tvEmail2.getText().toString().trim();
        String password = tvPassword2.getText().toString().trim();


        // Empty and badly formed email get different messages. The else means EmailValidator only
        // sees non-empty input.
        if (TextUtils.isEmpty(email)) {
            holderTvE2.setBackgroundResource(R.drawable.bg_edit_text_error);
            tvEmailError2.setVisibility(View.VISIBLE);
            tvEmailError2.setText(R.string.rg_enter_email);
            cancel = true;
        } else if (!EmailValidator.getInstance().isValid(email)) {
            holderTvE2.setBackgroundResource(R.drawable.bg_edit_text_error);
            tvEmailError2.setVisibility(View.VISIBLE);
            tvEmailError2.setText(R.string.rg_email_invalid);
            cancel = true;
        }

        // Login only requires a non-empty password; the strength rule of isPasswordValid is
        // applied at registration alone.
        if (TextUtils.isEmpty(password)) {
            holderTvP2.setBackgroundResource(R.drawable.bg_edit_text_error);
            tvPasswordError2.setVisibility(View.VISIBLE);
            tvPasswordError2.setText(R.string.rg_enter_password);
            cancel = true;
        }


        if (!cancel) {
            String hashedPassword = PasswordHasher.hash(password);
            // Retrofit on Android delivers these callbacks on the main thread, which is why they
            // can touch views and show toasts directly.
            ApiClient.getApi().logInEmail(new LogInBody(email, hashedPassword)).enqueue(new Callback<RegisterResponse>() {
                @Override
                public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                    // Once the screen is closed (back pressed) there is no one left to tell.
                    if (!isAdded()) return;
                    // Outcome map: a non-2xx status shows error_network; a 2xx with no body shows
                    // error_maintenance; a body with getSuccess() other than 1 shows the server's
                    // message; only 1 reaches the listener. Every branch except the last logs a
                    // failure to both analytics services.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess() == 1) {

                                // Here the host is told before analytics are sent, which is the
                                // reverse of the registration path.
                                listener.onLoginSuccess(response.body().getResult());

                                Answers.getInstance().logLogin(new LoginEvent()
                                        .putMethod("Email")
                                        .putSuccess(true));

                                tracker.send(new HitBuilders.EventBuilder()
                                        .setCategory("Login")
                                        .setAction("Email")
                                        .setLabel("success")
                                        .build());

                            } else {
                                Answers.getInstance().logLogin(new LoginEvent()
                                        .putMethod("Email")
                                        .putSuccess(false));

                                tracker.send(new HitBuilders.EventBuilder()
                                        .setCategory("Login")
                                        .setAction("Email")
                                        .setLabel("failure")
                                        .build());

                                Toast.makeText(l(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(l(), R.string.error_maintenance, Toast.LENGTH_SHORT).show();

                            tracker.send(new HitBuilders.EventBuilder()
                                    .setCategory("Login")
                                    .setAction("Email")
                                    .setLabel("failure")
                                    .build());

                            Answers.getInstance().logLogin(new LoginEvent()
                                    .putMethod("Email")
                                    .putSuccess(false));

                        }
                    } else {
                        Toast.makeText(l(), R.string.error_network, Toast.LENGTH_SHORT).show();

                        tracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Login")
                                .setAction("Email")
                                .setLabel("failure")
                                .build());

                        Answers.getInstance().logLogin(new LoginEvent()
                                .putMethod("Email")
                                .putSuccess(false));

                    }
                }

                @Override
                public void onFailure(Call<RegisterResponse> call, Throwable t) {
                    // Once the screen is closed (back pressed) there is no one left to tell.
                    if (!isAdded()) return;
                    Answers.getInstance().logLogin(new LoginEvent()
                            .putMethod("Email")
                            .putSuccess(false));

                    Toast.makeText(l(), R.string.error_no_internet, Toast.LENGTH_SHORT).show();

                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Login")
                            .setAction("Email")
                            .setLabel("failure")
                            .build());

                }
            });
        }
    }

    /**
     * Acts only when MainActivity.galleryColumns is at least 2; below that the layout from XML is
     * left as it is. The LayoutParams objects are changed in place, so the new weight and width
     * apply on the next layout pass.
     */
    private void updateLayoutForOrientation() {
        if (MainActivity.galleryColumns >= 2) {
            // Portrait stacks the blocks vertically at full width (-1 is MATCH_PARENT with weight
            // 0) and shows orLand. Landscape puts them side by side with weight 1 and the
            // register_login_block_width dimension, and shows orPortrait. The top paddings of 50
            // and 90 are raw pixels.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                llContainer.setOrientation(LinearLayout.VERTICAL);
                registerBlock.setPadding(0, 50, 0, 0);

                orPortrait.setVisibility(View.GONE);
                orLand.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams authBlockParams = (LinearLayout.LayoutParams) authBlock.getLayoutParams();
                authBlockParams.weight = 0;
                authBlockParams.width = -1;

                LinearLayout.LayoutParams regBlockParams = (LinearLayout.LayoutParams) registerBlock.getLayoutParams();
                regBlockParams.weight = 0;
                regBlockParams.width = -1;
            } else {
                llContainer.setOrientation(LinearLayout.HORIZONTAL);
                registerBlock.setPadding(0, 90, 0, 0);

                orPortrait.setVisibility(View.VISIBLE);
                orLand.setVisibility(View.GONE);

                LinearLayout.LayoutParams authBlockParams = (LinearLayout.LayoutParams) authBlock.getLayoutParams();
                authBlockParams.weight = 1;
                authBlockParams.width = getResources().getDimensionPixelSize(R.dimen.register_login_block_width);

                LinearLayout.LayoutParams regBlockParams = (LinearLayout.LayoutParams) registerBlock.getLayoutParams();
                regBlockParams.weight = 1;
                regBlockParams.width = getResources().getDimensionPixelSize(R.dimen.register_login_block_width);
            }
        }
    }

    /**
     * Validates the registration form and sends it if every check passes. As in loginWithEmail,
     * all four holders are reset first and all checks run, so every invalid field is marked
     * together.
     */
    private void register2() {
        KeyboardUtils.hideKeyboard(l());
        boolean cancel = false;

        holderTvN.setBackgroundResource(R.drawable.bg_edit_text);
        holderTvE.setBackgroundResource(R.drawable.bg_edit_text);
        holderTvP.setBackgroundResource(R.drawable.bg_edit_text);
        holderTvPr.setBackgroundResource(R.drawable.bg_edit_text);

        String email = tvEmail.getText().toString().trim();
        String name = tvName.getText().toString().trim();
        String password = tvPassword.getText().toString().trim();
        String confirm = tvPasswordConfirm.getText().toString().trim();


        if (TextUtils.isEmpty(name)) {
            holderTvN.setBackgroundResource(R.drawable.bg_edit_text_error);
            tvNameError.setText(getString(R.string.rg_enter_name));
            tvNameError.setVisibility(View.VISIBLE);
            cancel = true;
        }

        if (TextUtils.isEmpty(email)) {
            holderTvE.setBackgroundResource(R.drawable.bg_edit_text_error);
            tvEmailError.setText(R.string.rg_enter_email);
            tvEmailError.setVisibility(View.VISIBLE);
            cancel = true;
        } else if (!EmailValidator.getInstance().isValid(email)) {
            holderTvE.setBackgroundResource(R.drawable.bg_edit_text_error);
            tvEmailError.setText(R.string.rg_email_invalid);
            tvEmailError.setVisibility(View.VISIBLE);
            cancel = true;
        }

        // An empty password also fails this check, since the pattern needs at least 8 characters.
        // For example, "Abcdefg1" passes, while "abcdefg1" (no capital) and "Abc1" (too short)
        // both fail.
        if (!isPasswordValid(password)) {
            holderTvP.setBackgroundResource(R.drawable.bg_edit_text_error);
            tvPasswordError.setText(R.string.error_new_pasword_validation);
            tvPasswordError.setVisibility(View.VISIBLE);
            cancel = true;
        }

        // An empty confirmation gets its own message. The mismatch check below then skips it, so
        // the two confirmation messages never overwrite each other.
        if (TextUtils.isEmpty(confirm)) {
            holderTvPr.setBackgroundResource(R.drawable.bg_edit_text_error);
            tvConfirmError.setText(R.string.rg_repat_password);
            tvConfirmError.setVisibility(View.VISIBLE);
            cancel = true;
        }

        // Compares the trimmed strings exactly. For example, password "Abcdefg1" and confirmation
        // "abcdefg1" produce the does-not-match message.
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirm) && !password.equals(confirm)) {
            holderTvPr.setBackgroundResource(R.drawable.bg_edit_text_error);
            tvConfirmError.setText(R.string.rg_password_does_not_match);
            tvConfirmError.setVisibility(View.VISIBLE);
            cancel = true;
        }


        if (!cancel) {
            String hashedPassword = PasswordHasher.hash(password);
            // The response branches match loginWithEmail's outcome map. Transport failure here
            // only shows a toast and logs nothing.
            ApiClient.getApi().register(new RegisterBody(name, email, hashedPassword)).enqueue(new Callback<RegisterResponse>() {
                @Override
                public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                    // Once the screen is closed (back pressed) there is no one left to tell.
                    if (!isAdded()) return;
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess() == 1) {

                                // Outcomes mirror loginWithEmail: only getSuccess() == 1 reaches
                                // onLoginSuccess, here after the success value has been sent.
                                Answers.getInstance().logSignUp(new SignUpEvent()
                                        .putSuccess(true));

                                tracker.send(new HitBuilders.EventBuilder()
                                        .setCategory("SignUp")
                                        .setLabel("success")
                                        .build());

                                listener.onLoginSuccess(response.body().getResult());
                            } else {
                                Answers.getInstance().logSignUp(new SignUpEvent()
                                        .putSuccess(false));

                                tracker.send(new HitBuilders.EventBuilder()
                                        .setCategory("SignUp")
                                        .setLabel("failure")
                                        .build());

                                Toast.makeText(l(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(l(), R.string.error_maintenance, Toast.LENGTH_SHORT).show();

                            tracker.send(new HitBuilders.EventBuilder()
                                    .setCategory("SignUp")
                                    .setLabel("failure")
                                    .build());

                            Answers.getInstance().logSignUp(new SignUpEvent()
                                    .putSuccess(false));
                        }
                    } else {
                        Toast.makeText(l(), R.string.error_network, Toast.LENGTH_SHORT).show();

                        tracker.send(new HitBuilders.EventBuilder()
                                .setCategory("SignUp")
                                .setLabel("failure")
                                .build());

                        Answers.getInstance().logSignUp(new SignUpEvent()
                                .putSuccess(false));
                    }
                }

                @Override
                public void onFailure(Call<RegisterResponse> call, Throwable t) {
                    // Once the screen is closed (back pressed) there is no one left to tell.
                    if (!isAdded()) return;
                    Toast.makeText(l(), R.string.error_no_internet, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding must come before the editor listeners are set, because the fields are null until
        // ButterKnife fills them. The inflated view is not attached to container; the fragment
        // manager adds it.
        rootView = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, rootView);

        // The confirmation field shares the listener mainly for DONE: its id matches none of the
        // NEXT branches.
        tvName.setOnEditorActionListener(editorActionListener);
        tvEmail.setOnEditorActionListener(editorActionListener);
        tvPassword.setOnEditorActionListener(editorActionListener);
        tvPasswordConfirm.setOnEditorActionListener(editorActionListener);

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnRegisterListener) {
            listener = (OnRegisterListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnRegisterListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getApplication() must return a MyApp, or the cast throws ClassCastException. The tracker
        // obtained here is the one both submit callbacks send to.
        MyApp application = (MyApp) l().getApplication();
        tracker = application.getTracker();

        // 8-20 characters with upper and lower case letters and a digit or symbol
        passwordPattern = Pattern.compile("((?=.*\\d|.*\\W)(?=.*[a-z])(?=.*[A-Z]).{8,20})");
    }

    /**
     * Does nothing when with_keyboard is false. Otherwise it jumps to the top at once, then posts
     * a smooth scroll by tvName's window y plus its height. For example, y 300 and height 60 move
     * the form 360 px down from the top.
     */
    public void scrollToName(boolean with_keyboard) {
        if (with_keyboard) {
            final int[] location = new int[2];
            // The position is read before the jump to the top, and the final array carries it into
            // the posted runnable.
            tvName.getLocationInWindow(location);

            scrollView.scrollTo(0, 0);
            scrollView.post(new Runnable() {
                public void run() {
                    scrollView.smoothScrollBy(0, location[1] + tvName.getHeight());
                }
            });
        }
    }

    /**
     * matches() requires the whole string to fit: 8 to 20 characters, with at least one lower-case
     * letter, one upper-case letter, and one digit or non-word character. A null argument throws
     * from Pattern.matcher.
     */
    public boolean isPasswordValid(String password) {
        return passwordPattern.matcher(password).matches();
    }

    @Override
    public void onDetach() {
        // Drops the host reference set in onAttach(Context).
        super.onDetach();
        listener = null;
    }

    @OnClick({R.id.btn_back, R.id.holder_facebook, R.id.holder_twitter, R.id.holder_email, R.id.btn_confirm, R.id.btn_register})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // The host is told first, then a transaction removes this fragment. Pending
                // network callbacks then return early because isAdded() becomes false.
                listener.onBack();
                n().beginTransaction().remove(this).commit();
                break;
            case R.id.holder_facebook:
                listener.onFacebookClick();
                break;
            case R.id.holder_twitter:
                listener.onTwitterClick();
                break;
            case R.id.holder_email:
                listener.onEmailClick();
                break;
            // btn_confirm submits the login form and btn_register the registration form; the IME
            // DONE action reaches register2 as well.
            case R.id.btn_confirm:
                loginWithEmail();
                break;
            case R.id.btn_register:
                register2();
                break;
        }
    }

    /**
     * Runs only when the host declares that it handles configuration changes. Otherwise the
     * activity is recreated and onResume applies the layout instead.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayoutForOrientation();
    }

    /**
     * The watchers are added here and removed in onPause, so each is registered once per resume.
     * Adding one a second time would make it fire twice per edit.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateLayoutForOrientation();
        tvName.addTextChangedListener(nameWatcher);
        tvEmail.addTextChangedListener(emailWatcher);
        tvPassword.addTextChangedListener(passwordWatcher);
        tvPasswordConfirm.addTextChangedListener(confirmWatcher);

        tvEmail2.addTextChangedListener(email2Watcher);
        tvPassword2.addTextChangedListener(password2Watcher);
    }

    /**
     * Removing the same instances added in onResume keeps the add/remove calls paired. Text
     * changed while paused does not clear error styling.
     */
    @Override
    public void onPause() {
        super.onPause();
        tvName.removeTextChangedListener(nameWatcher);
        tvEmail.removeTextChangedListener(emailWatcher);
        tvPassword.removeTextChangedListener(passwordWatcher);
        tvPasswordConfirm.removeTextChangedListener(confirmWatcher);

        tvEmail2.removeTextChangedListener(email2Watcher);
        tvPassword2.removeTextChangedListener(password2Watcher);
    }
}

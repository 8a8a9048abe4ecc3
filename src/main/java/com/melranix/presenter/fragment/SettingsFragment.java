/*
 * Shows the settings screen: a choice between English and Arabic, a tutorial, a pre-filled
 * feedback email, log in or log out, the terms page and five social profile links. Views arrive in
 * package-visible fields through the companion view binder, and onViewCreated colours the language
 * buttons and attaches the shared clickListener, whose switch on the view id performs each action.
 * Login state comes from MyApp.getStoredIndex(), which updateLoginText reads on every resume and
 * after each login click. The host must implement OnSettingsListener, which receives onConfirm
 * when a logged-out user taps login.
 */
package com.melranix.presenter.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.facebook.login.LoginManager;
import com.melranix.R;
import com.melranix.enums.LanguagePrefs;
import com.melranix.enums.ListPreferences;
import com.melranix.presenter.activity.MainActivity;
import com.melranix.presenter.activity.TutorialActivity;
import com.melranix.presenter.application.MyApp;
import com.melranix.presenter.fragment.base.BaseFragment;
import com.melranix.presenter.widget.MyTextView;
import com.twitter.sdk.android.Twitter;

import java.util.Locale;

/**
 * A simple fragment subclass.
 * Use the {@link SettingsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SettingsFragment extends BaseFragment {

    /**
     * These ids must match the ones looked up in SettingsFragment$$ViewBinder, and the fields stay
     * package-private so that binder can assign them.
     */
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @BindView(R.id.btn_english)
    MyTextView btnEnglish;
    @BindView(R.id.btn_arabic)
    MyTextView btnArabic;
    @BindView(R.id.btn_tutorial)
    LinearLayout btnTutorial;
    @BindView(R.id.btn_notification_preferences)
    LinearLayout btnNotificationPreferences;
    @BindView(R.id.btn_send_feedback)
    LinearLayout btnSendFeedback;

    @BindView(R.id.tv_login)
    MyTextView tvLogin;

    @BindView(R.id.btn_login)
    LinearLayout btnLogin;

    @BindView(R.id.tv_eula)
    MyTextView tvEula;

    @BindView(R.id.btn_eula)
    LinearLayout btnEula;

    /**
     * Set in onAttach and cleared in onDetach; only the login click reads it.
     */
    private OnSettingsListener listener;

    @BindView(R.id.btn_f_facebook)
    ImageButton btnFFacebook;

    @BindView(R.id.btn_f_instagram)
    ImageButton btnFInstagram;

    @BindView(R.id.btn_f_youtube)
    ImageButton btnFYoutube;

    @BindView(R.id.btn_f_twitter)
    ImageButton btnFTwitter;

    @BindView(R.id.btn_f_pinterest)
    ImageButton btnFPinterest;


    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment SettingsFragment.
     */
    public static SettingsFragment newInstance() {
        // Takes no arguments, so no Bundle is attached and onCreate reads nothing back.
        return new SettingsFragment();
    }

    /**
     * Avoids repeating the maker when the model already begins with it, and the check is
     * case-sensitive. For example, manufacturer "xyz" with model "xyz phone 2" gives "Xyz Phone
     * 2", while "xyz" with model "A1" gives "Xyz A1", where the model itself is left
     * uncapitalized.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    /**
     * Uppercases the first letter after the start or after any whitespace and leaves every other
     * character as it is. Non-letters do not reset the flag, so "x 9a" becomes "X 9A". A null or
     * empty input is returned unchanged.
     */
    private static String capitalizeWords(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }
        return phrase.toString();
    }

    /**
     * Overrides the two-argument hook declared in the BaseFragment hierarchy. attachToRoot is
     * false because the fragment manager adds the returned view to container itself.
     */
    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails during attach when the host does not implement OnSettingsListener, so the later
        // listener.onConfirm() call has a receiver.
        if (context instanceof OnSettingsListener) {
            listener = (OnSettingsListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSettingsListener");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Left empty, so visibility changes do no work here and the login label is refreshed in
     * onResume instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }


    /**
     * A positive stored index counts as logged in and shows the log-out label. Zero or a negative
     * value, such as the -1 written on logout, shows the log-in label.
     */
    @Override
    public void updateLoginText() {
        if (MyApp.getStoredIndex() > 0) {
            tvLogin.setText(R.string.st_log_out);
        } else {
            tvLogin.setText(R.string.st_log_in);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The active language is shown in red_primary, made unclickable and given no listener, so
        // only the other button can switch. Any language other than ENGLISH takes the else branch
        // and is treated as Arabic.
        if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH) {
            btnEnglish.setTextColor(ContextCompat.getColor(l(), R.color.red_primary));
            btnEnglish.setClickable(false);
            btnArabic.setTextColor(ContextCompat.getColor(l(), R.color.black));
            btnArabic.setClickable(true);
            btnEnglish.setOnClickListener(null);
            btnArabic.setOnClickListener(clickListener);

        } else {
            btnEnglish.setTextColor(ContextCompat.getColor(l(), R.color.black));
            btnEnglish.setClickable(true);
            btnArabic.setTextColor(ContextCompat.getColor(l(), R.color.red_primary));
            btnArabic.setClickable(false);
            btnEnglish.setOnClickListener(clickListener);
            btnArabic.setOnClickListener(null);
        }

        // All action buttons share one listener instance, and onClick tells them apart by view id.
        // The bound fields must already be set before this runs.
        btnTutorial.setOnClickListener(clickListener);
        btnNotificationPreferences.setOnClickListener(clickListener);
        btnSendFeedback.setOnClickListener(clickListener);
        btnLogin.setOnClickListener(clickListener);

        btnFFacebook.setOnClickListener(clickListener);
        btnFTwitter.setOnClickListener(clickListener);
        btnFYoutube.setOnClickListener(clickListener);
        btnFPinterest.setOnClickListener(clickListener);
        btnFInstagram.setOnClickListener(clickListener);

        btnEula.setOnClickListener(clickListener);

        view.setOnClickListener(clickListener);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference on detach keeps the fragment from holding it after the host
        // no longer owns this fragment.
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here keeps the label right after returning from another screen.
        updateLoginText();
    }

    //---------------------------- Click listener ---------------------------------------------------------
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the listed ids act, and a view whose id has no case, such as the root view, is
            // consumed with no action.
            switch (v.getId()) {
                // Persists the choice, updates the shared MyApp.currentLanguage, and switches both
                // the default Locale and the resources configuration before finish() and
                // relaunching the same intent, so the rebuilt screen loads strings for the new
                // locale. The Arabic case below repeats these steps with "ar".
                case R.id.btn_english: {
                    LanguagePrefs.setLanguage(l(), LanguagePrefs.Language.ENGLISH);
                    MyApp.currentLanguage = LanguagePrefs.Language.ENGLISH;
                    Locale mLocale;
                    mLocale = new Locale("en");
                    Locale.setDefault(mLocale);
                    Configuration config = new Configuration();
                    config.setLocale(mLocale);
                    getResources().updateConfiguration(config, null);
                    Intent intent = l().getIntent();
                    l().finish();
                    updateLoginText();
                    startActivity(intent);
                    break;
                }
                case R.id.btn_arabic: {
                    LanguagePrefs.setLanguage(l(), LanguagePrefs.Language.ARABIC);
                    MyApp.currentLanguage = LanguagePrefs.Language.ARABIC;
                    Locale mLocale;
                    mLocale = new Locale("ar");
                    Locale.setDefault(mLocale);
                    Configuration config = new Configuration();
                    config.setLocale(mLocale);
                    getResources().updateConfiguration(config, null);
                    Intent intent = l().getIntent();
                    l().finish();
                    startActivity(intent);
                    break;
                }
                case R.id.btn_tutorial: {
                    Intent intent = new Intent(l().getApplication(), TutorialActivity.class);
                    startActivity(intent);

                    break;
                }
                case R.id.btn_send_feedback:
                    // With stored index 7, English, release "9", version "1.2" and device "Xyz
                    // A1", the body is "\nUser id: 7\nLanguage: English\nOS Android\nOperation
                    // system version: 9\nApp version: 1.2\nDevice model: Xyz A1". With no positive
                    // index the user-id text is dropped, but both newlines around it remain.
                    StringBuilder b = new StringBuilder();

                    b.append("\n");
                    if (MyApp.getStoredIndex() > 0)
                        b.append("User id: " + MyApp.getStoredIndex());
                    b.append("\n");
                    b.append("Language: ");
                    if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH)
                        b.append("English");
                    else
                        b.append("Arabic");
                    b.append("\n");
                    b.append("OS Android");
                    b.append("\n");
                    b.append("Operation system version: ").append(Build.VERSION.RELEASE).append("\n");


                    String version;
                    // A missing package entry leaves the version empty instead of failing the
                    // click.
                    try {
                        version = l().getPackageManager().getPackageInfo(l().getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException nnfe) {
                        nnfe.printStackTrace();
                        version = "";
                    }
                    b.append("App version: ").append(version).append("\n");
                    b.append("Device model: ").append(getDeviceName());

                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    // message/rfc822 marks the content as an email message. The recipient, subject
                    // and body go in as extras, and the null chooser title leaves the system's
                    // default title.
                    emailIntent.setType("message/rfc822");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@brand.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback on ExampleBrand app");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, b.toString());
                    Intent openInChooser = Intent.createChooser(emailIntent, null);
                    startActivity(openInChooser);
                    break;

                case R.id.btn_login:
                    if (MyApp.getStoredIndex() > 0) {
                        // Writing -1 makes getStoredIndex() non-positive, so the updateLoginText
                        // call below shows the log-in label.
                        MyApp.setStoredIndex(-1);
                        ListPreferences.clearProfile(l());

                        // Ends both the Twitter and Facebook sessions and clears MainActivity's
                        // pending login flags, so neither is still marked pending when the screen
                        // is relaunched.
                        Twitter.getSessionManager().clearActiveSession();
                        LoginManager.getInstance().logOut();
                        MainActivity.pendingTwitterLogin = false;
                        MainActivity.pendingFacebookLogin = false;
                        Intent intent = l().getIntent();
                        l().finish();
                        startActivity(intent);
                    } else {
                        // When logged out, the login itself is handed to the host through
                        // onConfirm, and this fragment only refreshes its label afterwards.
                        listener.onConfirm();
                    }
                    updateLoginText();
                    break;


                // EULA
                case R.id.btn_eula: {
                    // This case and each social case below open an external page with ACTION_VIEW,
                    // and the system picks the app that handles the address.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.brand.example/en/app-terms"));
                    startActivity(i);
                    break;
                }
                case R.id.btn_f_facebook: {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/ExampleBrand"));
                    startActivity(intent);
                    break;
                }
                case R.id.btn_f_instagram: {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/examplebrand"));
                    startActivity(intent);
                    break;
                }
                case R.id.btn_f_youtube: {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/ExampleBrand"));
                    startActivity(intent);
                    break;
                }
                case R.id.btn_f_twitter: {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.twitter.com/ExampleBrand"));
                    startActivity(intent);
                    break;
                }
                case R.id.btn_f_pinterest: {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.pinterest.com/ExampleBrand"));
                    startActivity(intent);
                    break;
                }
            }
        }
    };



    //-------------------------------------- Listener ----------------------------------------------------------------
    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnSettingsListener {
        /**
         * Called from the login click when no positive stored index exists, and the host decides
         * how login proceeds.
         */
        void onConfirm();
    }
}

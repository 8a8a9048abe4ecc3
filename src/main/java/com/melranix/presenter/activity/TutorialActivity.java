/*
 * Shows three onboarding slides in a ViewPager, with a row of bullet TextViews marking the current
 * page and Skip/Next buttons. onCreate also copies two integer resources into MainActivity's
 * static fields, which other screens read, and locks portrait when there is one gallery column.
 * pageChangeListener redraws the dots and sets button visibility on every page change. Skip goes
 * through onBackPressed, while the start button opens MainActivity.
 */
package com.melranix.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melranix.R;

public class TutorialActivity extends AppCompatActivity {

    LinearLayout startButton;
    private ViewPager viewPager;
    private SlidesAdapter slidesAdapter;
    private LinearLayout dotsLayout;
    private TextView[] dots;
    private int[] slideLayouts;
    private Button skipButton;
    private Button nextButton;

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        public void onPageScrollStateChanged(int state) {}
        // On the last slide Next is hidden and only Skip stays visible; on other slides both are
        // shown.
        public void onPageSelected(int position) {
            updateDots(position);
            if (position == slideLayouts.length - 1) {
                nextButton.setText(getString(R.string.next_tutorial));
                skipButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.GONE);
            } else {
                skipButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
            }
        }
    };

    public class SlidesAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        /**
         * Inflates the layout id for this position and adds it to the container. The view itself
         * is returned as the page key, which isViewFromObject matches by identity.
         */
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(slideLayouts[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getCount() {
            return slideLayouts.length;
        }
    }

    /**
     * Rebuilds every dot on each call. Both colour arrays are indexed by the page position, so
     * each needs at least as many entries as there are slides. For position 1, all three dots get
     * inactiveColors[1], then dot 1 is recoloured with activeColors[1].
     */
    private void updateDots(int position) {
        dots = new TextView[slideLayouts.length];
        int[] activeColors = getResources().getIntArray(R.array.array_dot_active);
        int[] inactiveColors = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(inactiveColors[position]);
            dotsLayout.addView(dots[i]);
        }
        if (dots.length > 0)
            dots[position].setTextColor(activeColors[position]);

    }

    /**
     * Index of the page offset away from the current one. From the last slide (index 2) an offset
     * of 1 gives 3.
     */
    private int pageAfter(int offset) {
        return viewPager.getCurrentItem() + offset;
    }

    private void onTutorialFinished() {

    }

    private void makeStatusBarTransparent() {
        // Transparent status-bar colouring exists from API 21, so older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window w = this.getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 21+ the content is laid out behind the status bar, which the transparent bar then
        // reveals.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            int options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(options);
        }

        // These statics are set before any later screen reads them; AddRecipeActivity uses
        // galleryColumns for its orientation lock and image height.
        MainActivity.bigTablet = getResources().getInteger(R.integer.big_tablet);
        MainActivity.galleryColumns = getResources().getInteger(R.integer.gallery_columns);
        if(MainActivity.galleryColumns == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.slider_controller);
        startButton = (LinearLayout) findViewById(R.id.btn_lets_start);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);
        skipButton = (Button) findViewById(R.id.btn_skip);
        nextButton = (Button) findViewById(R.id.btn_next);
        startButton = (LinearLayout) findViewById(R.id.btn_lets_start);

        slideLayouts = new int[]{
                R.layout.slide_1,
                R.layout.sliede_2,
                R.layout.slide_3,
        };

        // Dots are drawn once here because the page-change listener only fires on later page
        // changes.
        updateDots(0);
        makeStatusBarTransparent();

        slidesAdapter = new SlidesAdapter();
        viewPager.setAdapter(slidesAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(i);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = pageAfter(1);
                // Moves forward only while the next index is inside the slide array; from the last
                // slide it calls onTutorialFinished instead.
                if (current < slideLayouts.length) {
                    viewPager.setCurrentItem(current);
                } else {
                    onTutorialFinished();
                }
            }
        });
    }
}

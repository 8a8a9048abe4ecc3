/**
 * Stand-in for the design library's TabLayout: a horizontal row of equal-width tabs. Each tab
 * shows its custom view (filled with the tab's text and icon) and is selected by a tap or by
 * code; the selected tab's view is in the selected state, and listeners hear of each change.
 */
package android.support.design.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the design library's TabLayout, this stub draws no selection indicator under the chosen
 * tab.
 */
public class TabLayout extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /** The listener given to setOnTabSelectedListener, which the next such call replaces. */
    private OnTabSelectedListener setListener;
    private Tab selected;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Tab newTab() {
        return new Tab(this);
    }

    /**
     * A tab made by another TabLayout is taken without the check that makes the library's addTab
     * throw IllegalArgumentException.
     */
    public void addTab(Tab tab, int position, boolean setSelected) {
        tabs.add(position, tab);
        addView(tab.view, position, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        for (int i = 0; i < tabs.size(); i++) tabs.get(i).position = i;
        if (setSelected) tab.select();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getSelectedTabPosition() {
        return selected != null ? selected.position : -1;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.remove(listener);
    }

    /** Replaces the listener set by the previous call only; added listeners stay. */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        if (setListener != null) removeOnTabSelectedListener(setListener);
        setListener = listener;
        if (listener != null) addOnTabSelectedListener(listener);
    }

    /**
     * Listeners are told in the order they were added, whereas the library notifies the most
     * recently added listener first.
     */
    void selectTab(Tab tab) {
        List<OnTabSelectedListener> current = new ArrayList<>(listeners);
        if (tab == selected) {
            for (OnTabSelectedListener listener : current) listener.onTabReselected(tab);
            return;
        }
        Tab old = selected;
        selected = tab;
        for (Tab t : tabs) t.view.setSelected(t == tab);
        if (old != null) {
            for (OnTabSelectedListener listener : current) listener.onTabUnselected(old);
        }
        for (OnTabSelectedListener listener : current) listener.onTabSelected(tab);
    }

    public static final class Tab {
        private final TabLayout parent;
        /** The tab's place in the row; holds the custom view. */
        final FrameLayout view;
        int position = -1;
        private View custom;
        private CharSequence text;
        private Drawable icon;

        Tab(TabLayout parent) {
            this.parent = parent;
            view = new FrameLayout(parent.getContext());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
        }

        /** Its @android:id/text1 and @android:id/icon show the text and icon. */
        public Tab setCustomView(int layoutRes) {
            view.removeAllViews();
            custom = LayoutInflater.from(parent.getContext()).inflate(layoutRes, view, false);
            view.addView(custom);
            update();
            return this;
        }

        public Tab setText(int textRes) {
            text = parent.getResources().getText(textRes);
            update();
            return this;
        }

        public Tab setIcon(int iconRes) {
            icon = parent.getContext().getDrawable(iconRes);
            update();
            return this;
        }

        public void select() {
            parent.selectTab(this);
        }

        public int getPosition() {
            return position;
        }

        /**
         * Without a custom view the tab stays empty here, unlike the library, whose tab falls back
         * to its own text and icon views.
         */
        private void update() {
            if (custom == null) return;
            TextView textView = custom.findViewById(android.R.id.text1);
            if (textView != null) {
                textView.setText(text);
                textView.setVisibility(text != null ? VISIBLE : GONE);
            }
            ImageView iconView = custom.findViewById(android.R.id.icon);
            if (iconView != null) {
                iconView.setImageDrawable(icon);
                iconView.setVisibility(icon != null ? VISIBLE : GONE);
            }
        }
    }
}

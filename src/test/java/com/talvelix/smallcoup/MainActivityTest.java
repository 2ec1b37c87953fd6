/*
 * Checks that the launcher Activity, built and set up by Robolectric, swaps its content as each
 * bottom tab's RadioButton is checked. The two arrays are parallel: checking tab i must leave a
 * fragment of page class i in the fragment manager. That fragment must be visible, and its root
 * view must be VISIBLE.
 */
package com.talvelix.smallcoup;

import android.view.View;
import android.widget.RadioButton;

import com.talvelix.smallcoup.business.MainActivity;
import com.talvelix.smallcoup.business.classify.ClassifyMainFragment;
import com.talvelix.smallcoup.business.collect.UserCollectFragment;
import com.talvelix.smallcoup.business.home.HomeMainFragment;
import com.talvelix.smallcoup.business.user.UserMainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {

    @Test
    public void launcherOpensEachTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        int[] tabs = {R.id.mainTabHome, R.id.mainTabClassify, R.id.mainTabCollect, R.id.mainTabUser};
        Class<?>[] pages = {HomeMainFragment.class, ClassifyMainFragment.class, UserCollectFragment.class, UserMainFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) activity.findViewById(tabs[i])).setChecked(true);
            waitFor(() -> true);
            final Class<?> page = pages[i];
            // A fragment left from an earlier tab counts only while it is still visible, so a tab
            // that adds its page but never shows it fails here.
            assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> page.isInstance(f) && f.isVisible() && f.getView().getVisibility() == View.VISIBLE));
        }
    }
}

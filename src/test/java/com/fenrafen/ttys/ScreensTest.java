/*
 * Builds each screen through setup. The find screen must put exactly one root view into the
 * content frame, and each info screen must finish when its back view is clicked.
 */
package com.fenrafen.ttys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens that only show their layout: the find screen and the info screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void findScreenShowsItsLayout() {
        Activity find = Robolectric.buildActivity(ZhaoyizhaoActivity.class).setup().get();
        assertEquals(1, ((ViewGroup) find.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void infoScreensCloseByTheirBackView() {
        // This array and backs are parallel: screens[i] closes by backs[i], so reordering one
        // needs the same change in the other.
        Class<?>[] screens = {LatestFeaturesActivity.class, ProtectionChildrenActivity.class,
                set_privacy_policyActivity.class, set_service_agreementActivity.class};
        int[] backs = {R.id.latest_features_back, R.id.iv_protection_children_back,
                R.id.iv_sprivacy_policy_back, R.id.iv_user_agreement_back};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            screen.findViewById(backs[i]).performClick();
            // The failure message names the screen that stayed open.
            assertTrue(screens[i].getName(), screen.isFinishing());
        }
    }
}

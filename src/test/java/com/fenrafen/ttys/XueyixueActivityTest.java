/*
 * Opens the learn screen, lets its pager lay out and checks that it has 55 pages. Jumping to page
 * 37 plays that page's card sound and shows its card. The first and third buttons play
 * page-numbered sounds, and tapping the card replays its sound.
 */
package com.fenrafen.ttys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class XueyixueActivityTest {

    @Test
    public void pageChangePlaysAndShowsItsCardAndButtonsPlayItsSounds() throws Exception {
        Assets.nameSounds();
        XueyixueActivity learn = Robolectric.buildActivity(XueyixueActivity.class).setup().get();
        ViewPager2 pager = learn.findViewById(R.id.wyxx_viewPager2);
        // Lets work posted to the main looper run, so the pager has its adapter and pages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(55, pager.getAdapter().getItemCount());

        // Jumps without smooth scrolling; page 37 pairs with card 4's sound and picture, while the
        // buttons use the number 37 itself.
        pager.setCurrentItem(37, false);
        assertEquals("sounds/a4.ogg", Assets.playing(learn.mMediaPlayer));
        assertTrue(Assets.shows(learn.notif_2_iv, "cards/n4.png"));

        learn.findViewById(R.id.notif_1_btn).performClick();
        assertEquals("sounds/a37.mp3", Assets.playing(learn.mMediaPlayer));
        learn.notif_2_iv.performClick();
        assertEquals("sounds/a4.ogg", Assets.playing(learn.mMediaPlayer));
        learn.findViewById(R.id.notif_3_btn).performClick();
        assertEquals("sounds/c37.mp3", Assets.playing(learn.mMediaPlayer));
    }
}

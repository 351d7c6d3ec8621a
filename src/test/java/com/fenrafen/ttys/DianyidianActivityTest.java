/*
 * Opens the tap screen and checks that its intro effect is playing. Then, for each of the eleven
 * cards in order, card k must show cards/ak.png, play sounds/ak.ogg and switch to cards/fk.png
 * when tapped, and return to its front picture on a second tap.
 */
package com.fenrafen.ttys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DianyidianActivityTest {

    @Test
    public void eachCardPlaysItsSoundAndFlips() throws Exception {
        // Runs before the activity is built, so the intro sound set during setup is already named.
        Assets.nameSounds();
        DianyidianActivity tap = Robolectric.buildActivity(DianyidianActivity.class).setup().get();
        assertEquals("sounds/effect/studycard1.ogg", Assets.playing(tap.mMediaPlayer));

        int[] cards = {R.id.ddk0_btn, R.id.ddk1_btn, R.id.ddk2_btn, R.id.ddk3_btn, R.id.ddk4_btn,
                R.id.ddk5_btn, R.id.ddk6_btn, R.id.ddk7_btn, R.id.ddk8_btn, R.id.ddk9_btn, R.id.ddk10_btn};
        for (int k = 0; k < cards.length; k++) {
            ImageView card = tap.findViewById(cards[k]);
            assertTrue(Assets.shows(card, "cards/a" + k + ".png"));
            card.performClick();
            assertEquals("sounds/a" + k + ".ogg", Assets.playing(tap.mMediaPlayer));
            assertTrue(Assets.shows(card, "cards/f" + k + ".png"));
            card.performClick();
            assertTrue(Assets.shows(card, "cards/a" + k + ".png"));
        }
    }
}

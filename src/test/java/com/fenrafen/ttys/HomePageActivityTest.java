/*
 * Drives the home screen, building a fresh activity with open in each test. assertStarts reads the
 * intents the app recorded, so launches are checked in click order. The "First" flag in the
 * FirstRun preferences decides between the consent panel and the card view, and tests that skip
 * consent set it to false before opening. setUp names the sounds, so Assets.playing can report
 * which card sound plays.
 */
package com.fenrafen.ttys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The home screen; its jobs are tried behind the expiry check, which has already run. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomePageActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reads default to true, so a missing key counts as a first run.
     */
    private final SharedPreferences firstRun = app.getSharedPreferences("FirstRun", Context.MODE_PRIVATE);

    @Before
    public void setUp() throws Exception {
        Assets.nameSounds();
    }

    private HomePageActivity open() {
        return Robolectric.buildActivity(HomePageActivity.class).setup().get();
    }

    private void assertStarts(Class<?> screen) {
        // Each call takes the oldest launch not yet read, so every click needs exactly one
        // matching call, in order; a click that launched nothing gives null here and a
        // NullPointerException.
        assertEquals(screen.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiredVersionAsksForTheLatestAndCloses() {
        HomePageActivity home = open();
        assertEquals("请下载最新版本！", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
    }

    @Test
    public void consentLinksDisagreeAndAgree() {
        HomePageActivity home = open();
        // On a first run the card view is not in the layout yet.
        assertNull(home.findViewById(R.id.randomjt_iv));

        home.findViewById(R.id.firststart_privacy_tv).performClick();
        assertStarts(set_privacy_policyActivity.class);
        home.findViewById(R.id.firststart_userservice_tv).performClick();
        assertStarts(set_service_agreementActivity.class);

        // Opening has already marked the activity as finishing, as the first test shows; resetting
        // the flag means the next check can pass only because of the disagree button.
        shadowOf(home).resetIsFinishing();
        home.findViewById(R.id.firststart_disagree_btn).performClick();
        assertTrue(home.isFinishing());
        // Disagreeing leaves the flag unwritten, so it still reads as a first run.
        assertTrue(firstRun.getBoolean("First", true));

        home.findViewById(R.id.firststart_agree_btn).performClick();
        assertFalse(firstRun.getBoolean("First", true));
        assertNotNull(home.findViewById(R.id.randomjt_iv));
        // The result is ignored; the call asserts that a player has started a named asset.
        Assets.playing(home.mMediaPlayer);

        // The flag is now false, so a second opening goes straight to the card view.
        HomePageActivity next = open();
        assertNull(next.findViewById(R.id.firststart_agree_btn));
        assertNotNull(next.findViewById(R.id.randomjt_iv));
    }

    @Test
    public void cardShowsWithItsSoundReplaysOnTapAndParentsStopsIt() throws Exception {
        // commit writes at once, so the flag is set before the activity reads it.
        firstRun.edit().putBoolean("First", false).commit();
        HomePageActivity home = open();
        String sound = Assets.playing(home.mMediaPlayer);
        // For example, sounds/a7.ogg gives cards/a7.png.
        String card = sound.replace("sounds/", "cards/").replace(".ogg", ".png");
        // Accepts a0 to a10 only, the eleven cards; the sound is the failure message.
        assertTrue(sound, sound.matches("sounds/a([0-9]|10)\\.ogg"));
        assertTrue(Assets.shows((ImageView) home.findViewById(R.id.randomjt_iv), card));

        home.findViewById(R.id.randomjt_iv).performClick();
        assertEquals(sound, Assets.playing(home.mMediaPlayer));

        home.findViewById(R.id.parents_page_btn).performClick();
        // Only a released player is in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(home.mMediaPlayer).getState());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        firstRun.edit().putBoolean("First", false).commit();
        HomePageActivity home = open();
        home.findViewById(R.id.more_page_btn).performClick();
        assertStarts(MoreActivity.class);
        home.findViewById(R.id.xyx_btn).performClick();
        assertStarts(XueyixueActivity.class);
        home.findViewById(R.id.dyd_btn).performClick();
        assertStarts(DianyidianActivity.class);
        home.findViewById(R.id.kyk_btn).performClick();
        assertStarts(KaoYiKaoActivity.class);
        home.findViewById(R.id.zyz_btn).performClick();
        assertStarts(ZhaoyizhaoActivity.class);
    }
}

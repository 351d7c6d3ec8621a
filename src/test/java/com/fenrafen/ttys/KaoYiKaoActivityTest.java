/*
 * Plays the quiz round after round. listen waits through the prompt, takes the question sound and
 * finds the one picture out of four that shows that sound's card. Each round then checks that
 * earlier players were released and their descriptors closed, that taps give the right feedback
 * and that the replay button repeats the question, before moving to the next round. The loop ends
 * once each of the four slots has been the answer, and it fails after 200 rounds. A create
 * listener registered before the activity is built collects every player.
 */
package com.fenrafen.ttys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileDescriptor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KaoYiKaoActivityTest {
    private KaoYiKaoActivity quiz;

    /**
     * The fields are read on each call, so the current pictures are returned.
     */
    private ImageView[] pictures() {
        return new ImageView[] {quiz.Ikkn1_iv, quiz.Ikkn2_iv, quiz.Ikkn3_iv, quiz.Ikkn4_iv};
    }

    private static Bitmap bitmap(ImageView picture) {
        return ((BitmapDrawable) picture.getDrawable()).getBitmap();
    }

    /** Hears the prompt, then the question, and returns the one picture that matches it. */
    private ImageView listen() throws Exception {
        assertEquals("sounds/effect/ask.mp3", Assets.playing(quiz.mMediaPlayer));
        // Advancing the main looper 1100 ms, just past the one-second length every sound is given,
        // lets the prompt finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        String sound = Assets.playing(quiz.mMediaPlayer);
        String card = sound.replace("sounds/", "cards/").replace(".ogg", ".png");
        ImageView[] pictures = pictures();
        ImageView answer = null;
        for (int i = 0; i < pictures.length; i++) {
            // Every pair of pictures must differ, so at most one can match the card.
            for (int j = i + 1; j < pictures.length; j++) {
                assertFalse(bitmap(pictures[i]).sameAs(bitmap(pictures[j])));
            }
            if (Assets.shows(pictures[i], card)) {
                answer = pictures[i];
            }
        }
        assertNotNull(sound, answer);
        return answer;
    }

    @Test
    public void answerSaysYesOthersWrongReplayAndNextRoundsTillEachSlotAnswered() throws Exception {
        Assets.nameSounds();
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        quiz = Robolectric.buildActivity(KaoYiKaoActivity.class).setup().get();
        Set<ImageView> answered = new HashSet<>();
        // The answer slot varies from round to round, so several rounds may be needed; 200 keeps a
        // slot that never comes up from looping forever.
        for (int round = 0; answered.size() < 4; round++) {
            assertTrue(round < 200);
            ImageView answer = listen();
            String question = Assets.playing(quiz.mMediaPlayer);
            // Every player except the current one must already be released.
            for (MediaPlayer player : players) {
                assertTrue(player == quiz.mMediaPlayer
                        || shadowOf(player).getState() == ShadowMediaPlayer.State.END);
            }
            // OPENED grows over all rounds, so every descriptor handed out so far must be closed.
            for (FileDescriptor fd : Assets.OPENED) {
                assertFalse(fd.valid());
            }
            for (ImageView picture : pictures()) {
                picture.performClick();
                // Each tap replaces whatever plays: yes for the answer, wrong for the other three.
                assertEquals(picture == answer ? "sounds/effect/yes.mp3" : "sounds/effect/wrong.mp3",
                        Assets.playing(quiz.mMediaPlayer));
            }
            // The replay button still gives the question after the feedback sounds.
            quiz.play_voice_btn.performClick();
            assertEquals(question, Assets.playing(quiz.mMediaPlayer));
            answered.add(answer);
            // The next round starts, and listen expects the prompt again.
            quiz.up_page_btn.performClick();
        }
    }
}

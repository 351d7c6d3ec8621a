/*
 * Builds a map from each sound asset's start offset to its path, so that Robolectric's media
 * player shadow names a player's data source after the asset rather than after a bare descriptor.
 * nameSounds must run before the activity under test sets any data source, because the descriptor
 * transform it installs is consulted at that moment. After that, playing matches a started
 * player's data source against every named path, and shows decodes an asset and compares it pixel
 * by pixel with an image view's bitmap. OPENED keeps every descriptor a player received, so tests
 * can check afterwards that each was closed.
 */
package com.fenrafen.ttys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileDescriptor;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Tells the tests which sound asset a player got and which card asset a view shows. */
final class Assets {
    /**
     * Static, so it outlives a single test; a repeated nameSounds call writes the same keys again.
     */
    private static final Map<Long, String> SOUNDS = new HashMap<>();
    /** The file descriptors that players were given since nameSounds. */
    static final List<FileDescriptor> OPENED = new ArrayList<>();

    /** Each sound lasts one second; a player's data source is named by its asset's offset. */
    static void nameSounds() throws Exception {
        // Gives every source, whatever it is, a length of 1000 ms and no preparing delay, so
        // completion timing in the tests is predictable.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        for (String folder : new String[] {"sounds", "sounds/effect"}) {
            for (String name : assets.list(folder)) {
                // Entries with a dot are taken as files; an entry without one, such as the effect
                // folder, is skipped here and scanned as its own folder.
                if (name.contains(".")) {
                    try (AssetFileDescriptor fd = assets.openFd(folder + "/" + name)) {
                        SOUNDS.put(fd.getStartOffset(), folder + "/" + name);
                    }
                }
            }
        }
        OPENED.clear();
        // A player handed an asset's descriptor gets, as its data source, the path stored for that
        // asset's offset; an offset that was never scanned maps to null.
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            OPENED.add(fd);
            return SOUNDS.get(offset);
        });
    }

    /** The asset that the player plays; fails when it is not playing. */
    static String playing(MediaPlayer player) {
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        for (String name : SOUNDS.values()) {
            if (DataSource.toDataSource(name).equals(shadowOf(player).getDataSource())) {
                return name;
            }
        }
        throw new AssertionError("no asset plays");
    }

    /** Whether the view shows the picture of that asset, pixel for pixel (NATIVE graphics). */
    static boolean shows(ImageView view, String asset) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
            return ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeStream(in));
        }
    }
}

/*
 * Shows eleven tappable card images loaded from assets and plays a sound on each tap. onCreate
 * plays an intro sound, makes this activity the click listener of every ddk view and gives each
 * view its cards/aN.png face. onClick releases the current player, starts the tapped card's
 * sounds/aN.ogg through playMusic, and flips the image between aN and fN using that card's tap
 * counter. All of these share the one mMediaPlayer field: playMusic puts a new player into it on
 * every call, while onClick and onStop release it.
 */
package com.fenrafen.ttys;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * 点一点玩儿
 */

public class DianyidianActivity extends AppCompatActivity implements View.OnClickListener {
    public final static String TAG = "DianyidianActivity";
    /**
     * Holds whichever player playMusic created last; onClick releases it before starting the next
     * one, so this screen plays at most one tap sound at a time.
     */
    MediaPlayer mMediaPlayer =  new MediaPlayer();
    ImageView ddk0_btn,ddk1_btn,ddk2_btn,ddk3_btn,ddk4_btn,ddk5_btn,ddk6_btn,ddk7_btn,ddk8_btn,ddk9_btn,ddk10_btn;

    /**
     * Per-card tap counters starting at 0, and only their parity matters: odd shows the fN image
     * and even shows the aN image. They live only in this activity instance, so a recreated screen
     * starts with every card on its aN face.
     */
    int iddk0=0,iddk1=0,iddk2=0,iddk3=0,iddk4=0,iddk5=0,iddk6=0,iddk7=0,iddk8=0,iddk9=0,iddk10=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dianyidian);
        // The intro sound keeps playing until the first tap, because the release at the top of
        // onClick stops it.
        playMusic(false,"sounds/effect/studycard1.ogg");

        // Every view shares this activity as its listener, so onClick must tell them apart by view
        // id.
        ddk0_btn = this.findViewById(R.id.ddk0_btn);ddk0_btn.setOnClickListener(this);
        ddk1_btn = this.findViewById(R.id.ddk1_btn);ddk1_btn.setOnClickListener(this);
        ddk2_btn = this.findViewById(R.id.ddk2_btn);ddk2_btn.setOnClickListener(this);
        ddk3_btn = this.findViewById(R.id.ddk3_btn);ddk3_btn.setOnClickListener(this);
        ddk4_btn = this.findViewById(R.id.ddk4_btn);ddk4_btn.setOnClickListener(this);
        ddk5_btn = this.findViewById(R.id.ddk5_btn);ddk5_btn.setOnClickListener(this);
        ddk6_btn = this.findViewById(R.id.ddk6_btn);ddk6_btn.setOnClickListener(this);
        ddk7_btn = this.findViewById(R.id.ddk7_btn);ddk7_btn.setOnClickListener(this);
        ddk8_btn = this.findViewById(R.id.ddk8_btn);ddk8_btn.setOnClickListener(this);
        ddk9_btn = this.findViewById(R.id.ddk9_btn);ddk9_btn.setOnClickListener(this);
        ddk10_btn = this.findViewById(R.id.ddk10_btn);ddk10_btn.setOnClickListener(this);

        // The starting faces are the aN images, which match the even (zero) state of the counters.
        ddk0_btn.setImageBitmap(getImageFromAssetsFile("cards/a0.png"));
        ddk1_btn.setImageBitmap(getImageFromAssetsFile("cards/a1.png"));
        ddk2_btn.setImageBitmap(getImageFromAssetsFile("cards/a2.png"));
        ddk3_btn.setImageBitmap(getImageFromAssetsFile("cards/a3.png"));
        ddk4_btn.setImageBitmap(getImageFromAssetsFile("cards/a4.png"));
        ddk5_btn.setImageBitmap(getImageFromAssetsFile("cards/a5.png"));
        ddk6_btn.setImageBitmap(getImageFromAssetsFile("cards/a6.png"));
        ddk7_btn.setImageBitmap(getImageFromAssetsFile("cards/a7.png"));
        ddk8_btn.setImageBitmap(getImageFromAssetsFile("cards/a8.png"));
        ddk9_btn.setImageBitmap(getImageFromAssetsFile("cards/a9.png"));
        ddk10_btn.setImageBitmap(getImageFromAssetsFile("cards/a10.png"));
    }

    @Override
    public void onClick(View v) {
        // Releasing first stops any sound that is still playing, so quick taps cut the previous
        // sound off instead of overlapping it; playMusic then stores a fresh player in the field.
        mMediaPlayer.release();
        // Cases are keyed by view id, and their order does not matter; ddk10 sits after ddk0 but
        // works exactly like the others.
        switch (v.getId())
        {
            case R.id.ddk0_btn:
                playMusic(false,"sounds/a0.ogg");
                // Example: the first tap makes iddk0 1, which is odd, so f0.png shows; the second
                // tap makes it 2 and a0.png returns.
                iddk0++;
                if(iddk0%2==0)
                    ddk0_btn.setImageBitmap(getImageFromAssetsFile("cards/a0.png"));
                else
                    ddk0_btn.setImageBitmap(getImageFromAssetsFile("cards/f0.png"));
                break;
            case R.id.ddk10_btn:
                playMusic(false,"sounds/a10.ogg");
                iddk10++;
                if(iddk10%2==0)
                    ddk10_btn.setImageBitmap(getImageFromAssetsFile("cards/a10.png"));
                else
                    ddk10_btn.setImageBitmap(getImageFromAssetsFile("cards/f10.png"));
                break;
            case R.id.ddk1_btn:
                playMusic(false,"sounds/a1.ogg");
                iddk1++;
                if(iddk1%2==0)
                    ddk1_btn.setImageBitmap(getImageFromAssetsFile("cards/a1.png"));
                else
                    ddk1_btn.setImageBitmap(getImageFromAssetsFile("cards/f1.png"));
                break;
            case R.id.ddk2_btn:
                playMusic(false,"sounds/a2.ogg");
                iddk2++;
                if(iddk2%2==0)
                    ddk2_btn.setImageBitmap(getImageFromAssetsFile("cards/a2.png"));
                else
                    ddk2_btn.setImageBitmap(getImageFromAssetsFile("cards/f2.png"));
                break;
            case R.id.ddk3_btn:
                playMusic(false,"sounds/a3.ogg");
                iddk3++;
                if(iddk3%2==0)
                    ddk3_btn.setImageBitmap(getImageFromAssetsFile("cards/a3.png"));
                else
                    ddk3_btn.setImageBitmap(getImageFromAssetsFile("cards/f3.png"));
                break;
            case R.id.ddk4_btn:
                playMusic(false,"sounds/a4.ogg");
                iddk4++;
                if(iddk4%2==0)
                    ddk4_btn.setImageBitmap(getImageFromAssetsFile("cards/a4.png"));
                else
                    ddk4_btn.setImageBitmap(getImageFromAssetsFile("cards/f4.png"));
                break;
            case R.id.ddk5_btn:
                playMusic(false,"sounds/a5.ogg");
                iddk5++;
                if(iddk5%2==0)
                    ddk5_btn.setImageBitmap(getImageFromAssetsFile("cards/a5.png"));
                else
                    ddk5_btn.setImageBitmap(getImageFromAssetsFile("cards/f5.png"));
                break;
            case R.id.ddk6_btn:
                playMusic(false,"sounds/a6.ogg");
                iddk6++;
                if(iddk6%2==0)
                    ddk6_btn.setImageBitmap(getImageFromAssetsFile("cards/a6.png"));
                else
                    ddk6_btn.setImageBitmap(getImageFromAssetsFile("cards/f6.png"));
                break;
            case R.id.ddk7_btn:
                playMusic(false,"sounds/a7.ogg");
                iddk7++;
                if(iddk7%2==0)
                    ddk7_btn.setImageBitmap(getImageFromAssetsFile("cards/a7.png"));
                else
                    ddk7_btn.setImageBitmap(getImageFromAssetsFile("cards/f7.png"));
                break;
            case R.id.ddk8_btn:
                playMusic(false,"sounds/a8.ogg");
                iddk8++;
                if(iddk8%2==0)
                    ddk8_btn.setImageBitmap(getImageFromAssetsFile("cards/a8.png"));
                else
                    ddk8_btn.setImageBitmap(getImageFromAssetsFile("cards/f8.png"));
                break;
            case R.id.ddk9_btn:
                playMusic(false,"sounds/a9.ogg");
                iddk9++;
                if(iddk9%2==0)
                    ddk9_btn.setImageBitmap(getImageFromAssetsFile("cards/a9.png"));
                else
                    ddk9_btn.setImageBitmap(getImageFromAssetsFile("cards/f9.png"));
                break;
        }
    }
    /**
     * Builds a new player for an asset path and starts it synchronously. openFd returns the
     * package file's descriptor plus the asset's offset and length, which setDataSource needs
     * because the asset is a slice of a larger file. Any failure is only printed and leaves a
     * player that never starts, so a missing sound file is silent rather than fatal.
     */
    private void playMusic(boolean loop, String fileName) {
        try {
            mMediaPlayer = new MediaPlayer();
            AssetFileDescriptor fd = getAssets().openFd(fileName);
            mMediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // MediaPlayer no longer needs the descriptor once setDataSource has returned, so it
            // can be closed before prepare.
            fd.close();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepare blocks until the player is ready, so this work runs on the UI thread before
            // start.
            mMediaPlayer.prepare();
            mMediaPlayer.setLooping(loop);
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The completion listener is empty, so a finished sound's player is not released here; it
        // is released on the next tap or in onStop.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });
    }
    /**
     * Decodes an asset image into a Bitmap. It returns null when the file cannot be opened (the
     * IOException is printed) or cannot be decoded, and setImageBitmap(null) then leaves the view
     * without an image.
     */
    private Bitmap getImageFromAssetsFile(String fName) {
        Bitmap image = null;
        AssetManager am = getResources().getAssets();
        try {
            InputStream is = am.open(fName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }
    @Override
    protected void onStart()
    {
        super.onStart();
        Log.d(TAG, "onStart");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        Log.d(TAG, "onPause");
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // This is the only lifecycle callback that releases the player, so a sound keeps playing
        // through onPause and stops only once the screen is no longer visible.
        mMediaPlayer.release();
        Log.d(TAG, "onStop");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        Log.d(TAG, "onRestart");
    }
}

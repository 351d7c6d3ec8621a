/*
 * Entry screen that first checks a stored first-run flag. On the first launch it shows a privacy
 * agreement layout, whose agree button stores the flag and switches to the home layout; otherwise
 * it goes straight to the home layout. Once the home layout is in place, randomHome shows one of
 * 55 card images and plays its matching sound, and ClickHomePage wires the buttons that open the
 * other activities. A single mMediaPlayer field, replaced by playMusic for each sound, is released
 * on taps and in most lifecycle callbacks.
 */
package com.fenrafen.ttys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class HomePageActivity extends AppCompatActivity {
    public final static String TAG = "HomePageActivity";
    private ViewPager2 viewpager2;
    private int iPosit =0;
    MediaPlayer mMediaPlayer =  new MediaPlayer();
    ImageView randomjt_iv;
    Random random = new Random();
    /**
     * Index of the card on screen, from 0 to 54 once randomHome has run; the image's tap handler
     * reuses it to replay the sound.
     */
    private int shownCard = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        // firstRun replaces the layout set just above, and it looks up views only after its own
        // matching setContentView. initRunTime runs afterwards, so when the time check fails the
        // screen is already built and a sound may have started before finish() runs.
        firstRun();
        initRunTime();

    }

    private void firstRun()
    {
        final SharedPreferences preferences = getSharedPreferences("FirstRun",MODE_PRIVATE);
        // A missing key defaults to true, so a fresh install or cleared app data shows the
        // agreement.
        Boolean isFirstRun = preferences.getBoolean("First",true);

        if (isFirstRun) {
            setContentView(R.layout.firststart_privacyagreement);

            this.findViewById(R.id.firststart_disagree_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining only closes this activity and leaves the flag true, so the
                    // agreement shows again on the next launch.
                    finish();
                }
            });
            this.findViewById(R.id.firststart_agree_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // commit writes synchronously, so the flag is stored before the home screen
                    // appears. The home layout must be set before randomHome and ClickHomePage
                    // look up its views.
                    preferences.edit().putBoolean("First",false).commit();
                    setContentView(R.layout.activity_home_page);
                    randomHome();
                    ClickHomePage();
                }
            });
            // Both links are underlined through their text paint, and each opens its full text in
            // a separate activity while this agreement screen stays underneath.
            TextView Textview_privacy = findViewById(R.id.firststart_privacy_tv);
            Textview_privacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            Textview_privacy.getPaint().setAntiAlias(true);
            Textview_privacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(HomePageActivity.this, set_privacy_policyActivity.class);
                    startActivity(intent);
                }
            });
            TextView Textview_service = findViewById(R.id.firststart_userservice_tv);
            Textview_service.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            Textview_service.getPaint().setAntiAlias(true);
            Textview_service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(HomePageActivity.this, set_service_agreementActivity.class);
                    startActivity(intent);
                }
            });
        }else{
            setContentView(R.layout.activity_home_page);
            randomHome();
            ClickHomePage();
        }
    }

    private void randomHome()
    {
        // Stops any earlier sound before playMusic replaces the field.
        mMediaPlayer.release();
        // nextInt(55) yields 0 to 54, and the sound index folds these onto 11 files by remainder.
        // Example: 37 shows cards/a37.png and plays sounds/a4.ogg, since 37 % 11 = 4.
        shownCard = random.nextInt(55);
        randomjt_iv = this.findViewById(R.id.randomjt_iv);
        randomjt_iv.setImageBitmap(getImageFromAssetsFile("cards/a"+shownCard+".png"));
        playMusic(false,"sounds/a"+shownCard%11+".ogg");
    }
    private void ClickHomePage()
    {
        this.findViewById(R.id.parents_page_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button only stops the current sound and opens nothing.
                mMediaPlayer.release();

            }
        });
        this.findViewById(R.id.randomjt_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMediaPlayer.release();
                // Replays the sound of the card already shown; shownCard only changes in
                // randomHome.
                playMusic(false,"sounds/a"+shownCard%11+".ogg");

            }
        });
        this.findViewById(R.id.more_page_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation buttons start other activities without releasing the sound
                // themselves; onPause releases it when this activity leaves the foreground.
                Intent intent = new Intent(HomePageActivity.this,MoreActivity.class);
                startActivity(intent);
            }
        });
        this.findViewById(R.id.xyx_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomePageActivity.this,XueyixueActivity.class);
                startActivity(intent);
            }
        });
        this.findViewById(R.id.dyd_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomePageActivity.this,DianyidianActivity.class);
                startActivity(intent);
            }
        });
        this.findViewById(R.id.kyk_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomePageActivity.this,KaoYiKaoActivity.class);
                startActivity(intent);
            }
        });
        this.findViewById(R.id.zyz_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomePageActivity.this,ZhaoyizhaoActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Creates a fresh asset-backed player on each call and starts it synchronously. Any exception
     * is printed and swallowed, and the completion listener only logs.
     */
    private void playMusic(boolean loop, String fileName) {
        try {
            mMediaPlayer = new MediaPlayer();
            AssetFileDescriptor fd = getAssets().openFd(fileName);
            mMediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.prepare();
            mMediaPlayer.setLooping(loop);
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.d(TAG, "播放完毕");
            }
        });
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
        // Releasing here stops the home sound as soon as another activity covers this one.
        // randomHome runs only from firstRun, so returning to this screen plays nothing until the
        // card image is tapped.
        mMediaPlayer.release();
        Log.d(TAG, "onPause");
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        mMediaPlayer.release();
        Log.d(TAG, "onStop");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mMediaPlayer.release();
        Log.d(TAG, "onDestroy");
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        mMediaPlayer.release();
        Log.d(TAG, "onRestart");
    }
    /**
     * Compares the wall clock with a fixed millisecond timestamp. Once the clock is past it, both
     * values are logged, a toast asks for a newer version and the activity finishes. Changing the
     * device clock changes the outcome.
     */
    private void initRunTime(){
          long currentTime=System.currentTimeMillis();
        long appEndTime=1654167877000L; // after this moment the app closes itself
        if(currentTime>appEndTime) {
            Log.d("test", "  当前时间戳1->:" + currentTime);
            Log.d("test", "  appEndTime->:" + appEndTime);
                Toast.makeText(HomePageActivity.this, "请下载最新版本！", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    /**
     * Returns null when the asset cannot be opened or decoded, and randomHome passes the result
     * straight to the ImageView.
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
    }

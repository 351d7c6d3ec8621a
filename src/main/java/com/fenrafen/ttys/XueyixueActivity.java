/*
 * Runs a swipeable learning screen: a horizontal ViewPager2 gets 55 pages, and each page selection
 * sets iPosit, which chooses the card image in notif_2_iv and the sound played. iPosit is shared
 * by the page callback and three tap listeners, each of which plays a different sound for the
 * current page. The page data arrives 100 ms after setup, as a list of 55 empty strings handed to
 * the adapter. One mMediaPlayer field is released before each new sound and again when the
 * activity is destroyed.
 */
package com.fenrafen.ttys;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.fenrafen.ttys.adapter.ViewPager2OneAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class XueyixueActivity extends AppCompatActivity {
    public static final String TAG="XueyixueActivity";
    private ViewPager2 viewpager2;
    /**
     * Card image for the current page, cards/n(iPosit%11).png; tapping it replays that page's
     * sound.
     */
    ImageView notif_2_iv;
    /**
     * Index of the selected page; it starts at 0 to match the initial n0 image.
     */
    private int iPosit=0;
    MediaPlayer mMediaPlayer=new MediaPlayer();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xue_yi_xue);
        notif_2_iv=findViewById(R.id.notif_2_iv);
        // Page 0 is shown before any selection callback fires, so its image is set here by hand.
        notif_2_iv.setImageBitmap(getImageFromAssetsFile("cards/n0.png"));
        initViewPager2();
    }
    private void initViewPager2() {
        viewpager2 = findViewById(R.id.wyxx_viewPager2);
        viewpager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);  //设置ViewPager的翻页方向------水平方向
        // Adds a 15-pixel gap between neighbouring pages.
        viewpager2.setPageTransformer(new MarginPageTransformer(15));  //设置两个item之间的间隔
        final ViewPager2OneAdapter adapter = new ViewPager2OneAdapter(XueyixueActivity.this,viewpager2);  //设置显示里的界面数据
        viewpager2.setAdapter(adapter);
        viewpager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                Log.d(TAG, "onPageScrolled");
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Log.d(TAG, "onPageSelected");
                // Pages wrap onto 11 image and sound files through %11: pages 0 to 10 map
                // directly, and page 23 maps to a1 and n1.
                iPosit=position;
                // Frees the previous sound before playMusic creates a new player.
                mMediaPlayer.release();
                playMusic(false,"sounds/a"+iPosit%11+".ogg");
                notif_2_iv.setImageBitmap(getImageFromAssetsFile("cards/n"+iPosit%11 + ".png"));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                Log.d(TAG, "onPageScrollStateChanged");
            }
        });

        // 延迟填充55页数据
        Handler handler = new Handler();
        handler.postDelayed(()->{
            List<String> dataList=new ArrayList<>();
            for(int i=0;i<55;i++) {
                // The list holds 55 entries, all empty strings.
                dataList.add("");
            }
            adapter.setViewPager2Data(dataList);
        },100);
        // The listeners are attached at once, before the data arrives; each reads iPosit at tap
        // time.
        ClickWYXXPage();
    }
    private void ClickWYXXPage(){
        findViewById(R.id.notif_1_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMediaPlayer.release();
                // This sound uses iPosit without %11 and the .mp3 extension, so page 23 plays
                // sounds/a23.mp3.
                playMusic(false,"sounds/a"+iPosit+".mp3");
            }
        });
        findViewById(R.id.notif_2_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMediaPlayer.release();
                playMusic(false,"sounds/a"+iPosit%11+".ogg");
            }
        });
        findViewById(R.id.notif_3_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMediaPlayer.release();
                // This also uses the unwrapped index: page 23 plays sounds/c23.mp3.
                playMusic(false,"sounds/c"+iPosit+".mp3");
            }
        });
    }
    /**
     * Creates a new player and assumes the caller has released the old one; every call passes loop
     * false. The completion listener is attached after the try, so it is set even when loading
     * failed.
     */
    private void playMusic(boolean loop,String musicPath){
        try {
            mMediaPlayer=new MediaPlayer();
            AssetFileDescriptor afd=getAssets().openFd(musicPath);
            mMediaPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
            afd.close();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.prepare();
            mMediaPlayer.setLooping(loop);
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
            public void onCompletion(MediaPlayer mp){
                Log.d(TAG, "播放完毕");
            }
        });
    }
    /**
     * Decodes one asset image and returns null if the file cannot be opened.
     */
    private Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap image = null;
        AssetManager am = getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On this screen only onDestroy releases the player; pause and stop only log.
        mMediaPlayer.release();
        Log.d(TAG, "onDestroy");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "onRestart");
    }
}

/*
 * Runs a listening quiz: four asset pictures are shown, a prompt sound plays, and then the sound
 * of one of those pictures plays. Tapping a picture plays a yes or wrong effect. imagesShow picks
 * the answer slot and card numbers and fills the four ImageViews. onClick compares the tapped
 * view's slot with answerSlot, replays the asked sound, or deals a new round. All audio goes
 * through the one mMediaPlayer field, and each path to a new sound releases the current player
 * first. The pause, stop, restart and destroy callbacks also release it.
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
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrafen.ttys.tools.MyRandom;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/*考一考：
    * 随机显示四张图片，
    * 从中随机选一张播放它的读音，
    * 点中对应的图片即为正确。
 */
public class KaoYiKaoActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = "KaoYiKaoActivity";
    /**
     * The four answer slots in order: slot index i is Ikkn(i+1)_iv in both imagesShow and onClick.
     */
    ImageView Ikkn1_iv,Ikkn2_iv,Ikkn3_iv,Ikkn4_iv;
    Button down_page_btn,play_voice_btn,up_page_btn;
    /**
     * Shared player that is replaced by a new instance on every play, so code must read the field
     * rather than keep an older reference.
     */
    MediaPlayer mMediaPlayer=new MediaPlayer();
    /**
     * Card number of the asked picture; its sound file is sounds/a(answerCard%11).ogg, so card 15
     * gives 15%11 = 4 and plays sounds/a4.ogg.
     */
    private int answerCard=1;
    /**
     * Index 0 to 3 of the ImageView holding the correct picture.
     */
    private int answerSlot=0;
    /**
     * Card numbers for slots 0 to 3, in slot order.
     */
    private int[] randNums=new int[4];
    Random random=new Random();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kao_kao_ni);
        Ikkn1_iv=findViewById(R.id.kkn1_iv);
        Ikkn1_iv.setOnClickListener(this);
        Ikkn2_iv=findViewById(R.id.kkn2_iv);
        Ikkn2_iv.setOnClickListener(this);
        Ikkn3_iv=findViewById(R.id.kkn3_iv);
        Ikkn3_iv.setOnClickListener(this);
        Ikkn4_iv=findViewById(R.id.kkn4_iv);
        Ikkn4_iv.setOnClickListener(this);
        play_voice_btn=findViewById(R.id.play_voice_btn);
        play_voice_btn.setOnClickListener(this);
        up_page_btn=findViewById(R.id.up_page_btn);
        up_page_btn.setOnClickListener(this);
        // Deals the first round; it must run after the four ImageView fields are assigned above,
        // because imagesShow writes into them.
        imagesShow();
    }
    //随机显示四张图片
    public void imagesShow(){
        // nextInt(4) yields 0 to 3 inclusive, one value per ImageView.
        answerSlot=random.nextInt(4);
        // Each number becomes an asset name, so card 7 loads cards/a7.png.
        randNums=MyRandom.fourFromOneRange();
        Ikkn1_iv.setImageBitmap(getImageFromAssetsFile("cards/a" + randNums[0] + ".png"));
        Ikkn2_iv.setImageBitmap(getImageFromAssetsFile("cards/a" + randNums[1] + ".png"));
        Ikkn3_iv.setImageBitmap(getImageFromAssetsFile("cards/a" + randNums[2] + ".png"));
        Ikkn4_iv.setImageBitmap(getImageFromAssetsFile("cards/a" + randNums[3] + ".png"));
        // The answer comes from the same array that chose the pictures, so the sound matches the
        // picture in slot answerSlot. Example: array {7,2,15,4} and slot 2 give answerCard 15.
        answerCard=randNums[answerSlot];
        // The prompt plays first, and its completion listener starts the card's sound, giving the
        // order ask.mp3 then the answer sound.
        playMusicFinish("sounds/effect/ask.mp3","sounds/a"+answerCard%11+".ogg");
    }
    @Override
    public void onClick(View view) {
        // Stops and frees whatever is playing before a case builds a new player; the default case
        // plays nothing afterwards.
        mMediaPlayer.release();
        switch (view.getId()){
            case R.id.kkn1_iv:
                // Each picture case tests its own slot index against answerSlot; the four cases
                // differ only in that index.
                if(0==answerSlot)
                    playMusic(false,"sounds/effect/yes.mp3");
                else
                    playMusic(false,"sounds/effect/wrong.mp3");
                break;
            case R.id.kkn2_iv:
                if(1==answerSlot)
                    playMusic(false,"sounds/effect/yes.mp3");
                else
                    playMusic(false,"sounds/effect/wrong.mp3");
                break;
            case R.id.kkn3_iv:
                if(2==answerSlot)
                    playMusic(false,"sounds/effect/yes.mp3");
                else
                    playMusic(false,"sounds/effect/wrong.mp3");
                break;
            case R.id.kkn4_iv:
                if(3==answerSlot)
                    playMusic(false,"sounds/effect/yes.mp3");
                else
                    playMusic(false,"sounds/effect/wrong.mp3");
                break;
            // Replays the asked sound alone, without the prompt, using the same %11 mapping as
            // imagesShow.
            case R.id.play_voice_btn:
                playMusic(false,"sounds/a"+answerCard%11+".ogg");
                break;
            case R.id.up_page_btn:
                // Starts a fresh round with a new slot, new cards and the prompt again.
                imagesShow();
                break;
            default:
                break;
        }
    }
    /**
     * Plays musicPath, then musicFinishPath once the first sound completes. The old mMediaPlayer
     * is released and replaced.
     */
    private void playMusicFinish(String musicPath,final String musicFinishPath){
        try {
            mMediaPlayer.release();
            mMediaPlayer=new MediaPlayer();
            AssetFileDescriptor afd=getAssets().openFd(musicPath);
            // The offset and length confine the player to this one asset inside the package's
            // asset data.
            mMediaPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
            afd.close();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepare blocks until the file is ready; any failure here jumps to the catch, and
            // nothing plays.
            mMediaPlayer.prepare();
            mMediaPlayer.setLooping(false);
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is attached after the try, so it is set even when loading failed. On
        // completion it releases the finished player, and playMusic stores a new one in the field.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
            public void onCompletion(MediaPlayer mp){
                Log.d(TAG, "playMusicFinish播放完毕");
                mp.release();
                playMusic(false,musicFinishPath);
            }
        });
    }
    /**
     * loop sets looping. Every call here passes false, so each sound plays once.
     */
    private void playMusic(boolean loop,String musicPath){
        try {
            // No release happens here; every caller releases the field's player first, in onClick
            // or in the completion listener above.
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
        // Pause, stop, restart and destroy all release whichever player the field holds at that
        // moment.
        mMediaPlayer.release();
        Log.d(TAG, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        mMediaPlayer.release();
        Log.d(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMediaPlayer.release();
        Log.d(TAG, "onDestroy");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mMediaPlayer.release();
        Log.d(TAG, "onRestart");
    }
    /**
     * Decodes one asset image and returns null if the file cannot be opened; setImageBitmap(null)
     * then leaves that slot without a picture.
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
}

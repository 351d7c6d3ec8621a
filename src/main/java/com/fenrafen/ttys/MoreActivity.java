/*
 * Builds the "more" menu: each settings button gets a right-hand forward arrow and this activity
 * as its click listener, and onClick routes by view id to a sub-screen, a toast, the app-store
 * page or finish. onResume reads a stored login response from the userInfo preferences and shows
 * its nickname and avatar URL on the login button. It then clears that file, so each stored
 * response is shown once. The two static helpers open the store by package name and show a toast
 * when no store app can handle the request.
 */
package com.fenrafen.ttys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreActivity extends Activity implements View.OnClickListener {

    /**
     * Login button whose text onResume replaces when a stored response exists.
     */
    private Button btn_set_weixin_load;
    private static final String APP_ID = "你的appid";

    /**
     * Both values come from the stored JSON in onResume and are used only to build the button
     * text.
     */
    private String nickname;
    private String headimgurl;
    private TextView tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        findViewById(R.id.iv_more_back).setOnClickListener(this);
        // Each of these ids must be a Button in the layout, because loadingFormation takes a
        // Button and the generic findViewById infers that type.
        loadingFormation(findViewById(R.id.btn_check_version));
        loadingFormation(findViewById(R.id.btn_to_score));
        loadingFormation(findViewById(R.id.btn_latest_features));
        loadingFormation(findViewById(R.id.btn_set_service));
        loadingFormation(findViewById(R.id.btn_set_privacypolicy));
        loadingFormation(findViewById(R.id.btn_protection_children));
        loadingFormation(findViewById(R.id.btn_setting));
        loadingFormation(findViewById(R.id.btn_csjad));
        btn_set_weixin_load = findViewById(R.id.btn_set_weixin_load);
        Drawable iconWeixin1 = getResources().getDrawable(R.drawable.user_login);
        // setCompoundDrawables draws nothing without bounds, so the login icon is sized to 65 by
        // 65 before being placed on the left.
        iconWeixin1.setBounds(0, 0, 65, 65);
        btn_set_weixin_load.setCompoundDrawables(iconWeixin1, null, null, null);

    }

    @Override
    protected void onResume() {
        super.onResume();
        String responseInfo = getSharedPreferences("userInfo", MODE_PRIVATE)
                .getString("responseInfo", "");
        if (!responseInfo.isEmpty()) {
            try {
                // If parsing fails, the button keeps its text and the stored response stays.
                JSONObject infoObj = new JSONObject(responseInfo);
                // getString throws when a key is missing, so both nickname and headimgurl must be
                // present for the text to change.
                nickname = infoObj.getString("nickname");
                headimgurl = infoObj.getString("headimgurl");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // The text spans two lines; nickname "ab" gives "昵称：ab", a line break, then "头像："
            // followed by the URL.
            btn_set_weixin_load.setText("昵称：" + nickname + "\n头像：" + headimgurl);

            // clear removes every key in userInfo, not only responseInfo, and commit writes
            // synchronously. On the next resume the string is empty, so the button keeps the text
            // set here.
            SharedPreferences.Editor editor = getSharedPreferences("userInfo", MODE_PRIVATE).edit(); //编辑文件
            editor.clear();  //清空
            editor.commit(); // 保存数据信息
        }
    }

    //加载设置表单头
    private void loadingFormation(Button button) {
        Drawable iconForward = getResources().getDrawable(
                R.drawable.z_draw_forward);
        // A 30 by 30 bounds box is required before setCompoundDrawables, which places the arrow at
        // the right end of the button.
        iconForward.setBounds(0, 0, 30, 30);
        button.setCompoundDrawables(null, null, iconForward, null);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_latest_features:    //最新功能
                startActivity(new Intent(MoreActivity.this, LatestFeaturesActivity.class));
                break;
            case R.id.btn_set_service:    //用户服务协议
                startActivity(new Intent(MoreActivity.this, set_service_agreementActivity.class));
                break;
            case R.id.btn_set_privacypolicy:   //隐私政策
                startActivity(new Intent(MoreActivity.this, set_privacy_policyActivity.class));
                break;
            case R.id.btn_protection_children:    //青少年模式
                startActivity(new Intent(MoreActivity.this, ProtectionChildrenActivity.class));
                break;
            case R.id.btn_setting:    //设置
                startActivity(new Intent(MoreActivity.this, SettingAppActivity.class));
                break;
            case R.id.btn_check_version:   //检查更新
                // Shows a fixed message; no version information is read.
                Toast.makeText(this, "已是最新版本！", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_to_score:   //Android去评分
                byIntentOpen(MoreActivity.this);
                break;
            case R.id.iv_more_back:     //返回
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 在应用市场打开本应用的详情页
     */
    public static void byIntentOpen(Context context) {
        try {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * 在应用市场搜索本应用
     */
    public static void bySearchOpen(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://search?q=" + context.getPackageName()));
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}

/*
 * Settings screen with two forward-arrow rows and a back view, all routed through one onClick.
 * Clearing data only shows a toast, feedback opens an email chooser, and back finishes the
 * activity.
 */
package com.fenrafen.ttys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class SettingAppActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_app);
        findViewById(R.id.iv_setting_back).setOnClickListener(this);
        loadingFormation(findViewById(R.id.btn_clear_data));
        loadingFormation(findViewById(R.id.btn_Feedback));
    }

    //加载设置表单头
    private void loadingFormation(Button button) {
        Drawable iconForward = getResources().getDrawable(
                R.drawable.z_draw_forward);
        iconForward.setBounds(0, 0, 30, 30);
        button.setCompoundDrawables(null, null, iconForward, null);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear_data:    //清除数据
                Toast.makeText(SettingAppActivity.this, "注册30日后可清除数据！", Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_setting_back:    //返回
                finish();
                break;
            case R.id.btn_Feedback:
                // The subject "反馈投诉" and body "反馈" are fixed strings passed to sendEmail.
                sendEmail(SettingAppActivity.this, "反馈投诉", "反馈", "feedback@mail.example");
                break;
            default:
                break;
        }
    }

    /**
     * 发送邮件
     */
    public void sendEmail(Context context, String subject, String body, String address) {
        Uri uri = Uri.parse("mailto:" + address);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_EMAIL, address);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject); // 主题
        intent.putExtra(Intent.EXTRA_TEXT, body); // 正文
        context.startActivity(Intent.createChooser(intent, "选择邮箱"));
    }
}

/*
 * Shows the user service agreement page from its layout; tapping the back view only finishes this
 * activity and returns to the screen that opened it.
 */
package com.fenrafen.ttys;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class set_service_agreementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_service_agreement);
        findViewById(R.id.iv_user_agreement_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

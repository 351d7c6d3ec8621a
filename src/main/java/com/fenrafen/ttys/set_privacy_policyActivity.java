/*
 * Shows the privacy-policy page from its layout; tapping the back view only finishes this activity
 * and returns to the screen that opened it.
 */
package com.fenrafen.ttys;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class set_privacy_policyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_privacy_policy);
        findViewById(R.id.iv_sprivacy_policy_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

/*
 * Shows the youth-protection page from its layout; tapping the back view only finishes this
 * activity and returns to the screen that opened it.
 */
package com.fenrafen.ttys;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class ProtectionChildrenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protection_children);

        findViewById(R.id.iv_protection_children_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

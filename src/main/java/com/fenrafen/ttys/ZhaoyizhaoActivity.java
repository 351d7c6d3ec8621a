/*
 * Shows the activity_zhaoyizhao layout only; no listeners or state are set up.
 */
package com.fenrafen.ttys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ZhaoyizhaoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhaoyizhao);
    }
}

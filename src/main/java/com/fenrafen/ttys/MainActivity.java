/*
 * Entry screen with three text views: the first opens HomePageActivity, while the second and third
 * have listeners that do nothing when tapped.
 */
package com.fenrafen.ttys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    private TextView tOne, tTwo, tThree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tOne = findViewById(R.id.main_tOne);
        tOne.setOnClickListener((View view) -> {
            // MainActivity is not finished, so pressing back from the home page returns here.
            startActivity(new Intent(MainActivity.this, HomePageActivity.class));
        });
        tTwo = findViewById(R.id.main_tTwo);
        tTwo.setOnClickListener((View view) -> {
        });
        tThree = findViewById(R.id.main_tThree);
        tThree.setOnClickListener((View view) -> {
        });
    }
}

/*
 * Sets the layout and then builds one AdManager bound to this activity. Next passes that manager
 * an intent for a fresh Main. MainTest shows the manager starting that intent when the ad closes,
 * or at once when no ad is ready.
 */
package com.CyteTra.FastCleaner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.CyteTra.FastCleaner.Ads.AdManager;

/**
 * The screen that Splash opens. Each instance has its own AdManager, and its button shows an ad
 * before the next Main.
 */
public class Main extends AppCompatActivity {
    AdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Built after setContentView on every create. MainTest shows that a later Main's manager
        // only lowers the skip count while it is above 0.
        adManager = new AdManager(this);
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adManager.showAd(new Intent(Main.this, Main.class));
            }
        });
    }
}

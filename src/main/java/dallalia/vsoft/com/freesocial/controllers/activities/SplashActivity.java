/*
 * Sets up the intro pager from SplashPagerAdapter and wires the start button. The handler must
 * record the flag before MainActivity starts, since MainActivity reads it to decide whether to
 * send the user here again.
 */
package dallalia.vsoft.com.freesocial.controllers.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import dallalia.vsoft.com.freesocial.R;
import dallalia.vsoft.com.freesocial.adapters.SplashPagerAdapter;
import dallalia.vsoft.com.freesocial.helpers.PreferenceStore;

/**
 * The intro shown on the first start. Its button records that the intro was shown and opens the
 * main screen.
 */
public class SplashActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ViewPager viewPager = findViewById(R.id.splash_pager);
        viewPager.setAdapter(new SplashPagerAdapter(getSupportFragmentManager()));

        findViewById(R.id.splash_start).setOnClickListener(v -> {
            // apply updates the in-memory preferences at once, so the MainActivity started next
            // already sees the flag even while the disk write is pending.
            PreferenceStore.setSplashShowed(this);
            startActivity(new Intent(this, MainActivity.class));
            // Removes the intro from the back stack so Back from the main screen does not return
            // to it.
            finish();
        });
    }
}

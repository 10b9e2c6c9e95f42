/*
 * Checks that the intro shows once: a first MainActivity opens SplashActivity and finishes, the
 * three pages show their titles in order, the start button opens MainActivity and finishes the
 * intro, and a later MainActivity starts nothing.
 */
package dallalia.vsoft.com.freesocial;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import dallalia.vsoft.com.freesocial.controllers.activities.MainActivity;
import dallalia.vsoft.com.freesocial.controllers.activities.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    @Test
    public void firstStartShowsTheIntroOnce() {
        ShadowApplication app = shadowOf(Host.app());
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intro = app.getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intro.getComponent().getClassName());
        // The first launch leaves the main screen finishing, since no splash flag was stored.
        assertTrue(first.isFinishing());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intro).setup().get();
        ViewPager pages = splash.findViewById(R.id.splash_pager);
        int[] titles = {R.string.splash_social_title, R.string.splash_vpn_title, R.string.splash_sticker_title};
        for (int i = 0; i < titles.length; i++) {
            pages.setCurrentItem(i, false);
            // Lets the pager commit the fragment for the page just selected.
            shadowOf(Looper.getMainLooper()).idle();
            // For a page already added, instantiateItem returns that same fragment rather than a
            // new one.
            Fragment page = (Fragment) pages.getAdapter().instantiateItem(pages, i);
            assertEquals(splash.getString(titles[i]), ((TextView) page.getView().findViewById(R.id.splash_title)).getText().toString());
        }

        splash.findViewById(R.id.splash_start).performClick();
        assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Robolectric.buildActivity(MainActivity.class).setup();
        // The flag written by the button keeps this launch from reopening the intro.
        assertNull(app.getNextStartedActivity());
    }
}

package dallalia.vsoft.com.freesocial.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import dallalia.vsoft.com.freesocial.R;
import dallalia.vsoft.com.freesocial.controllers.fragments.SplashFragment;

/**
 * Three intro pages, each built from a title, a description and an image resource.
 */
public class SplashPagerAdapter extends FragmentStatePagerAdapter
{
    /**
     * Must match the number of cases in getItem.
     */
    private static int NUM_PAGES = 3;

    public SplashPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Any position outside 0 to 2 returns null.
        switch (position){
            case 0:
                fragment = SplashFragment.newInstance(R.string.splash_social_title, R.string.splash_social_description, R.mipmap.page_1);
                break;
            case 1: //vpn
                fragment = SplashFragment.newInstance(R.string.splash_vpn_title, R.string.splash_vpn_description, R.mipmap.page_2);
                break;
            case 2://sticker
                fragment = SplashFragment.newInstance(R.string.splash_sticker_title, R.string.splash_sticker_description, R.mipmap.page_3);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return NUM_PAGES;
    }
}

/*
 * Feeds MainActivity's pager two WebView pages, one per network, built eagerly as fields and given
 * the same scroll listener before either view exists. Any position other than VK_STATE maps to the
 * OK page, and getVkFragment lets the host reach the VK page directly.
 */
package dallalia.vsoft.com.freesocial.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import dallalia.vsoft.com.freesocial.controllers.activities.MainActivity;
import dallalia.vsoft.com.freesocial.controllers.fragments.MainFragment;
import dallalia.vsoft.com.freesocial.controllers.fragments.OkFragment;
import dallalia.vsoft.com.freesocial.controllers.fragments.vk.VkFragment;
import dallalia.vsoft.com.freesocial.listeners.ISocialListener;

/**
 * The VK page at MainActivity.VK_STATE and the OK page at OK_STATE. Each is created once, so
 * getItem always returns the same instances.
 */
public class MainViewPagerAdapter extends FragmentPagerAdapter
{
    private final MainFragment mVkFragment = new VkFragment();
    private final MainFragment mOkFragment = new OkFragment();

    public MainViewPagerAdapter(FragmentManager fm, ISocialListener listener) {
        super(fm);
        // Set here, before the pager creates either view, so the scroll callbacks in onCreateView
        // find a listener from the first scroll.
        mVkFragment.setSocialListener(listener);
        mOkFragment.setSocialListener(listener);
    }

    @Override
    public Fragment getItem(int position) {
        return position == MainActivity.VK_STATE ? mVkFragment : mOkFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    public MainFragment getVkFragment() {
        return mVkFragment;
    }
}

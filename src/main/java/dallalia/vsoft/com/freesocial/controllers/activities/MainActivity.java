package dallalia.vsoft.com.freesocial.controllers.activities;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.List;

import dallalia.vsoft.com.freesocial.R;
import dallalia.vsoft.com.freesocial.adapters.MainViewPagerAdapter;
import dallalia.vsoft.com.freesocial.controllers.CheckWifiDialog;
import dallalia.vsoft.com.freesocial.controllers.fragments.MainFragment;
import dallalia.vsoft.com.freesocial.controllers.fragments.OkFragment;
import dallalia.vsoft.com.freesocial.controllers.fragments.vk.VkFragment;
import dallalia.vsoft.com.freesocial.data.DataStore;
import dallalia.vsoft.com.freesocial.gcm.GCMPushReceiverService;
import dallalia.vsoft.com.freesocial.helpers.PreferenceStore;
import dallalia.vsoft.com.freesocial.listeners.ISocialListener;
import dallalia.vsoft.com.freesocial.mvp.main_screen.presenter.MainPresenter;
import dallalia.vsoft.com.freesocial.mvp.main_screen.view.IMainView;
import dallalia.vsoft.com.freesocial.rest.NetworkConfig;
import dallalia.vsoft.com.freesocial.rest.model.SocialConfig;
import dallalia.vsoft.com.freesocial.services.ConfigService;

/**
 * Hosts the VK and OK pages in a pager and switches between them with the toolbar headers. Pages
 * are reloaded when ConfigService broadcasts an updated config.
 */
public class MainActivity extends AppCompatActivity implements IMainView, ISocialListener
{
    private static final int PERMISSION_STORAGE = 0;

    /**
     * Page indexes in the pager. These are also the mState values that the header toggle compares.
     */
    public static final int VK_STATE =  0;
    public static final int OK_STATE =  1;

    /**
     * Alpha values for the selected and unselected header containers.
     */
    public static final float ACTIVE_ALPHA =  1.0f;
    public static final float HIDE_ALPHA =  0.45f;

    private static final String TAG = MainActivity.class.getSimpleName();

    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private MainViewPagerAdapter mMainPagerAdapter;
    private ViewPager mViewPager;

    private SocialConfig mCurrentConfig;
    private Toolbar mToolbar;
    private RelativeLayout mVkContainer;
    private RelativeLayout mOkContainer;
    private AppBarLayout mAppBarLayout;

    private MainPresenter mPresenter;

    private Uri mCurrentFileResult;

    private ProgressDialog mProgressDialog;

    private int mState;

    private Intent mServiceIntent;

    /**
     * The last scripts pushed to each page. They start empty, so equals is never called on null
     * from this side.
     */
    private String mCurrentVkJs = "";
    private String mCurrentOKJs = "";


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());

        // goToSplash finishes this activity, but onCreate still runs on. The config receiver is
        // still registered and onDestroy unregisters it.
        if(!PreferenceStore.isSplashShowed(this)) {
            goToSplash();
        }
        checkNetworkAndSetUpUI();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Stays registered for the whole activity lifetime. It must remain paired with
        // unregisterReceiver in onDestroy, because unregistering an unknown receiver throws.
        registerReceiver(mConfigReceiver, new IntentFilter(ConfigService.UPDATE_CONFIG_ACTION));

        try{
            Log.d("APP_PATH", getPackageManager().getApplicationInfo(this.getPackageName(), 0).dataDir);
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        try{
            // Missing extras or a missing action throw NullPointerException, which falls through
            // to the default handling.
            if(intent.getExtras().getString(GCMPushReceiverService.ACTION).equals(GCMPushReceiverService.ACTION_OPEN_VK_MESSAGES_PAGE)){
                MainFragment fragment = mMainPagerAdapter.getVkFragment();
                fragment.onNewIntent(intent);
            }
        }catch (NullPointerException e){
            super.onNewIntent(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.w("MainActivity", "onPause");
    }

    @Override
    public void onBackPressed() {
        // Back is offered to each MainFragment in turn until one consumes it. If none does, the
        // activity handles it.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if(fragments!=null
                &&fragments.size()>=1)
        {
            boolean handled = false;
            for (Fragment f : fragments)
            {
                if (!(f instanceof MainFragment)) continue;

                handled = ((MainFragment) f).onBackPressed();

                if (handled) break;
            }
            if (!handled) {super.onBackPressed();}
        }
        else super.onBackPressed();
    }

    private void checkNetworkAndSetUpUI()
    {
        // The layout must exist before the no-network dialog or the progress dialog is shown.
        initUI();
        // With no connection the service is not started here. mReceiver starts it once
        // connectivity returns.
        if(!NetworkConfig.isNetworkConnected(this)) {
            CheckWifiDialog.newInstance().show(getSupportFragmentManager(), CheckWifiDialog.TAG);
        }
        else {
            startConfigService();
            showProgress();
        }
    }

    private void initUI()
    {
        setContentView(R.layout.activity_main);
        setUpProgress();
        setUpToolbar();
    }

    private void setUpProgress()
    {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Waiting");
        // The dialog cannot be cancelled by the user, so it stays up until onConfigEvent cancels
        // it.
        mProgressDialog.setCancelable(false);
    }

    private void checkConfig()
    {
        mCurrentConfig = DataStore.getInstance().getConfig();
        if(mCurrentConfig != null) {
            onConfigEvent();
        }
    }

    private void showProgress()
    {
        // Posted to the UI thread so callers need not be on it.
        runOnUiThread(() -> mProgressDialog.show());
    }

    /**
     * The first config builds the pager. Later configs refresh only the pages whose script
     * changed. Right after setup the stored scripts are still empty, so the next event refreshes
     * any page whose script differs from "".
     */
    public void onConfigEvent()
    {
        if(mProgressDialog != null) mProgressDialog.cancel();
        if(mMainPagerAdapter == null) {
            setUpContent();
            showLastVisitedFragment();
        }
        else if(mCurrentConfig != null){
            if(!mCurrentOKJs.equals(mCurrentConfig.getJsOk())) {
                ((MainFragment) mMainPagerAdapter.getItem(OK_STATE)).refreshPage(mCurrentConfig);
                mCurrentOKJs = mCurrentConfig.getJsOk();
            }
            if(!mCurrentVkJs.equals(mCurrentConfig.getJsVk())) {
                ((MainFragment) mMainPagerAdapter.getItem(VK_STATE)).refreshPage(mCurrentConfig);
                mCurrentVkJs = mCurrentConfig.getJsVk();
            }
        }
    }

    private void setUpContent()
    {
        mViewPager = findViewById(R.id.viewpager);
        mMainPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), this);
        mViewPager.setAdapter(mMainPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Errors during relayout are logged and swallowed so page switching continues.
                try{
                    if(mMainPagerAdapter.getItem(position)!=null&&
                            mMainPagerAdapter.getItem(position).getView()!=null)
                        mMainPagerAdapter.getItem(position).getView().requestLayout();
                }catch (Throwable e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void showLastVisitedFragment()
    {
        String lastVisitedFragmentTag = PreferenceStore.getLastVisitedFragmentTag();
        // Only OK is restored. Any other tag, or none, leaves the pager on its default page.
        if(lastVisitedFragmentTag != null && lastVisitedFragmentTag.equals(OkFragment.TAG))
        {
            mViewPager.setCurrentItem(OK_STATE);
            changeHeaderState(R.color.ok_color, HIDE_ALPHA, ACTIVE_ALPHA, OK_STATE);
            setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.ok_color));
        }
    }

    private void setUpToolbar()
    {
        mToolbar = findViewById(R.id.social_toolbar);
        mAppBarLayout = findViewById(R.id.toolbar_container);
        mOkContainer = findViewById(R.id.toolbar_ok_container);
        mOkContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only on a real switch. mState is kept by changeHeaderState.
                if(mState==VK_STATE) {
                    changeHeaderState(R.color.ok_color, HIDE_ALPHA, ACTIVE_ALPHA, OK_STATE);
                    setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.ok_color));
                    if(mViewPager!=null) mViewPager.requestLayout();
                    PreferenceStore.setLastVisitedFragmentTag(OkFragment.TAG);
                }
            }
        });

        mVkContainer = findViewById(R.id.toolbar_vk_container);
        mVkContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mState==OK_STATE) {
                    changeHeaderState(R.color.vk_color, ACTIVE_ALPHA, HIDE_ALPHA, VK_STATE);
                    setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.vk_color));
                    PreferenceStore.setLastVisitedFragmentTag(VkFragment.TAG);
                }
            }
        });
    }

    private void setStatusBarColor(int color)
    {
        // Window.setStatusBarColor exists from API 21 on; older devices keep the default bar. The
        // flag is needed for the colour to take effect.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * The alpha arguments are applied to the VK and OK containers in that order.
     */
    private void changeHeaderState(int color, float vk_alpha, float ok_alpha, int pos)
    {
        mToolbar.setBackgroundResource(color);

        mVkContainer.setAlpha(vk_alpha);
        mOkContainer.setAlpha(ok_alpha);

        if(mViewPager!=null) mViewPager.setCurrentItem(pos, false);

        // State is recorded last; the click handlers compare against it.
        mState = pos;
    }

    /***********************************************************************************************
     *                                       Service methods
     **********************************************************************************************/

    private BroadcastReceiver mReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if(networkInfo != null && networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED)
            {
                // Starts the service only if it was never started, so repeated CONNECTED
                // broadcasts do not restart it.
                if(mServiceIntent == null)
                {
                    startConfigService();
                    showProgress();
                }
            }
            else if(networkInfo != null && networkInfo.getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED) {
            }
        }
    };

    private void startConfigService()
    {
        mServiceIntent = new Intent(this, ConfigService.class);
        startService(mServiceIntent);
    }

    private BroadcastReceiver mConfigReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast carries no data; the config is read from DataStore.
            mCurrentConfig = DataStore.getInstance().getConfig();
            onConfigEvent();
        }
    };

    private void goToSplash()
    {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /***********************************************************************************************
     *                                          Presenter methods
     **********************************************************************************************/

    @Override
    public void configUpdated(SocialConfig socialConfig)
    {
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Connectivity is watched only between onStart and onStop, and this registration must stay
        // paired with the unregister there.
        registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        PreferenceStore.setApplicationIsVisible(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.w("MainActivity", "onResume");
        // Picks up a config stored before the receiver was registered or while the activity was
        // paused.
        checkConfig();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mReceiver);
        PreferenceStore.setApplicationIsVisible(false);
    }

    @Override
    protected void onDestroy() {
        // Dismissed so its window does not outlive the activity, then nulled so that a late
        // config event skips cancelling the dialog.
        if(mProgressDialog != null) mProgressDialog.dismiss();
        mProgressDialog = null;
        // The service is stopped only if this activity started it.
        if(mServiceIntent!=null)stopService(mServiceIntent);
        unregisterReceiver(mConfigReceiver);
        super.onDestroy();
    }

    @Override
    public void showToolbar() {
        mAppBarLayout.setExpanded(true, true);
    }

    @Override
    public void hideToolbar() {
        mAppBarLayout.setExpanded(false, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The file chooser result comes under FILE_CHOOSER_REQUEST and is handled only once the
        // pager exists.
        if(requestCode == MainFragment.FILE_CHOOSER_REQUEST&&mMainPagerAdapter!=null){

            // A cancelled or empty result becomes null. It is kept in a field so it survives the
            // permission request round trip.
            mCurrentFileResult = data!=null && resultCode == Activity.RESULT_OK ? data.getData() : null;

            if (!hasPermission(this, PERMISSIONS)) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_STORAGE);
            } else {
                updateFragmentsFileResult(mCurrentFileResult);
            }
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void updateFragmentsFileResult(Uri result){
        // Both pages receive the result, including null.
        if (mMainPagerAdapter.getItem(MainActivity.VK_STATE)!=null) {
            ((MainFragment) mMainPagerAdapter.getItem(MainActivity.VK_STATE)).onFileChooserResult(result);
        }
        if (mMainPagerAdapter.getItem(MainActivity.OK_STATE)!=null) {
            ((MainFragment) mMainPagerAdapter.getItem(MainActivity.OK_STATE)).onFileChooserResult(result);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode){
            case PERMISSION_STORAGE:
                // Only the first grant result is checked.
                if(grantResults.length>0&&grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    updateFragmentsFileResult(mCurrentFileResult);
                }else{
                    Toast.makeText(this, "Permissions was rejected", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }

    }

    public static boolean hasPermission(Context context, String... permissions) {
        // Returns true below API 23, or when context or permissions is null. Otherwise returns
        // false at the first permission not granted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}

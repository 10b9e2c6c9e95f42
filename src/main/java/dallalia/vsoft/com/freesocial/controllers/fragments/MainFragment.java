/*
 * Builds a WebView page whose subclass supplies the start address and which config script to run.
 * The config is read from DataStore when the view is made and replaced by refreshPage; every
 * finished page load, reloads included, runs that script. Scrolling is reported to the
 * ISocialListener, and file inputs in the page open a system picker through the activity, whose
 * result must come back through onFileChooserResult.
 */
package dallalia.vsoft.com.freesocial.controllers.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import dallalia.vsoft.com.freesocial.data.DataStore;
import dallalia.vsoft.com.freesocial.listeners.ISocialListener;
import dallalia.vsoft.com.freesocial.rest.model.SocialConfig;

/**
 * A social network's mobile site in a WebView. Each time a page finishes loading, the current
 * config's script for this network runs in it.
 */
public abstract class MainFragment extends Fragment
{
    /**
     * MainActivity reads the picker's result under this request code.
     */
    public static final int FILE_CHOOSER_REQUEST = 1;

    /**
     * Protected so subclasses can load other addresses into it; null until onCreateView runs.
     */
    protected WebView mWebView;

    private SocialConfig mConfig;
    private ISocialListener mSocialListener;
    /**
     * The page's pending picker callback, held from onShowFileChooser until onFileChooserResult
     * delivers a value.
     */
    private ValueCallback<Uri[]> mFileCallback;

    protected abstract String getPageUrl();

    protected abstract String getScript(SocialConfig config);

    public void setSocialListener(ISocialListener listener) {
        mSocialListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mConfig = DataStore.getInstance().getConfig();
        mWebView = new WebView(getActivity()) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                if (mSocialListener == null) return;
                // Content moving up means scrolling down: t going from 100 to 140 hides the
                // toolbar, from 140 to 100 shows it, and equal values change nothing.
                if (t > oldt) mSocialListener.hideToolbar();
                else if (t < oldt) mSocialListener.showToolbar();
            }
        };
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // No script runs while no config is known, so a page loaded before the first
                // download stays unchanged until refreshPage reloads it.
                if (mConfig != null) view.evaluateJavascript(getScript(mConfig), null);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mFileCallback = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                        .addCategory(Intent.CATEGORY_OPENABLE)
                        .setType("*/*");
                getActivity().startActivityForResult(intent, FILE_CHOOSER_REQUEST);
                // Returning true tells WebView that the callback is now owned here and will be
                // answered later.
                return true;
            }
        });
        mWebView.loadUrl(getPageUrl());
        return mWebView;
    }

    /**
     * Keeps the new config and reloads, so that its script runs.
     */
    public void refreshPage(SocialConfig config) {
        mConfig = config;
        // Before the view exists only the field changes, and onCreateView then takes DataStore's
        // config instead.
        if (mWebView != null) mWebView.reload();
    }

    /**
     * Goes back in the page's history; false when there is none.
     */
    public boolean onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Hands the picked file, or null when cancelled, to the page that asked for one.
     */
    public void onFileChooserResult(Uri uri) {
        if (mFileCallback != null) {
            mFileCallback.onReceiveValue(uri != null ? new Uri[]{uri} : null);
            // Cleared after one delivery so a repeated result cannot answer the same request
            // twice.
            mFileCallback = null;
        }
    }

    public void onNewIntent(Intent intent) {
    }
}

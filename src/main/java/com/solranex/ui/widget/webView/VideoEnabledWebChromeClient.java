/*
 * Moves a WebView's full-screen custom view into a separate video layout and back again.
 * onShowCustomView adds the view, shows the video layout, hides the other layout and reports true
 * to the fullscreen callback. onHideCustomView undoes this, tells WebView the view is hidden and
 * reports false.
 */
package com.solranex.ui.widget.webView;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

public class VideoEnabledWebChromeClient extends WebChromeClient {

    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    private final View mNonVideoLayout;
    private final ViewGroup mVideoLayout;
    private CustomViewCallback mVideoViewCallback;
    private ToggledFullscreenCallback mToggledFullscreenCallback;

    public VideoEnabledWebChromeClient(View nonVideoLayout, ViewGroup videoLayout) {
        mNonVideoLayout = nonVideoLayout;
        mVideoLayout = videoLayout;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        mToggledFullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // The stored callback is only read in onHideCustomView, so a hide needs an earlier show;
        // both methods call the fullscreen callback without a check, so setOnToggledFullscreen
        // must come first.
        mVideoViewCallback = callback;
        mVideoLayout.addView(view);
        mVideoLayout.setVisibility(View.VISIBLE);
        mNonVideoLayout.setVisibility(View.INVISIBLE);
        mToggledFullscreenCallback.toggledFullscreen(true);
    }

    @Override
    public void onHideCustomView() {
        mVideoLayout.removeAllViews();
        mVideoLayout.setVisibility(View.GONE);
        mNonVideoLayout.setVisibility(View.VISIBLE);
        mVideoViewCallback.onCustomViewHidden();
        mToggledFullscreenCallback.toggledFullscreen(false);
    }
}

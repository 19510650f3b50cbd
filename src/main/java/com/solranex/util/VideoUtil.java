/*
 * Static helpers for WebViews that show HTML content, hooked into layouts through a data binding
 * adapter. setupWebView hides the view when there is no HTML. Otherwise it configures the settings
 * and installs a chrome client that can move video into a fullscreen layout. It then wraps the
 * HTML in a styled page through createHtmlContent and loads it against the app's base URL.
 * LinkOpeningWebViewClient intercepts link taps so that pages never navigate inside the WebView,
 * and stopVideo reloads a page to halt playback.
 */
package com.solranex.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solranex.DirectoryApp;
import com.solranex.R;
import com.solranex.ui.widget.webView.VideoEnabledWebChromeClient;
import com.google.common.base.Charsets;

import java.util.regex.Pattern;

public final class VideoUtil {

    /**
     * A null view is a no-op; reloading the page ends any media it is playing, and any exception
     * from reload is swallowed.
     */
    public static void stopVideo(WebView webView) {
        if (webView == null) {
            return;
        }
        try {
            webView.reload();
        } catch (Exception e) {
        }
    }

    /**
     * With requireAll false, attributes left out of the layout arrive as defaults: null html, 0
     * margin and false, which means links do open.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @BindingAdapter(requireAll = false,
                    value = {"textHtml", "margin", "shouldNotOpenLinks"})
    public static void setupWebView(WebView webView,
                                    String html,
                                    float margin,
                                    boolean shouldNotOpenLinks) {
        // Null or empty HTML hides the view and skips all setup, so the view stays GONE until
        // non-empty HTML is bound.
        if (TextUtils.isEmpty(html)) {
            webView.setVisibility(View.GONE);
            return;
        }
        webView.setVisibility(View.VISIBLE);

        String userAgent = "Android Mozilla/5.0 AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30";
        webView.setScrollbarFadingEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setUserAgentString(userAgent);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);

        Context context = webView.getContext();
        // Fullscreen video needs an activity window and a videoLayout view; without either, a
        // plain WebChromeClient is used and video plays only inline.
        if (context instanceof AppCompatActivity) {
            final AppCompatActivity activity = (AppCompatActivity) context;
            // The WebView's parent is handed over as the non-video layout, so the WebView must sit
            // directly inside a ViewGroup.
            ViewGroup nonVideoLayout = (ViewGroup) webView.getParent();
            ViewGroup videoLayout = activity.findViewById(R.id.videoLayout);

            if (videoLayout != null) {
                VideoEnabledWebChromeClient chromeClient =
                        new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout);
                chromeClient.setOnToggledFullscreen(fullscreen -> {
                    // Entering fullscreen adds the fullscreen and keep-screen-on flags, dims the
                    // system bars, frees rotation and hides both action bars.
                    if (fullscreen) {
                        WindowManager.LayoutParams attrs =
                                activity.getWindow().getAttributes();
                        attrs.flags |=
                                WindowManager.LayoutParams.FLAG_FULLSCREEN;
                        attrs.flags |=
                                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                        activity.getWindow().setAttributes(attrs);
                        activity.getWindow()
                                .getDecorView()
                                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                        // When a video goes fullscreen, allow it to rotate.
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        setActionBarVisibility(activity, false);
                    } else {
                        // Leaving fullscreen undoes each of those changes and locks the
                        // orientation back to portrait.
                        WindowManager.LayoutParams attrs =
                                activity.getWindow().getAttributes();
                        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                        attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                        activity.getWindow().setAttributes(attrs);
                        activity.getWindow()
                                .getDecorView()
                                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        setActionBarVisibility(activity, true);
                    }
                });
                webView.setWebChromeClient(chromeClient);
            } else {
                webView.setWebChromeClient(new WebChromeClient());
            }
        } else {
            webView.setWebChromeClient(new WebChromeClient());
        }
        webView.setWebViewClient(new WebViewClient());

        // The margin arrives in pixels and is turned into dp for the CSS margin; for example, 32
        // px at density 2.0 gives ceil(16.0) = 16.
        int realMarginDp = (int) Math.ceil(margin / context.getResources().getDisplayMetrics().density);
        html = createHtmlContent(html, realMarginDp);
        // The base URL lets relative links and resources in the HTML resolve against the app's
        // host.
        String realHost = DirectoryApp.getInstance().getBaseUrl();
        String encoding = Charsets.UTF_8.displayName();

        webView.setWebViewClient(new LinkOpeningWebViewClient(context, shouldNotOpenLinks));
        webView.loadDataWithBaseURL(realHost, html, "text/html", encoding, null);
    }

    /**
     * Both the support and the platform action bar are toggled, and each is skipped when it is
     * null.
     */
    private static void setActionBarVisibility(AppCompatActivity activity, boolean visible) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            if (visible) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
        android.app.ActionBar platformActionBar = activity.getActionBar();
        if (platformActionBar != null) {
            if (visible) {
                platformActionBar.show();
            } else {
                platformActionBar.hide();
            }
        }
    }

    private static String createHtmlContent(String html, int realMarginDp) {
        if (TextUtils.isEmpty(html)) return "";
        // Player links served over plain http are rewritten to https before the page is built.
        html = html.replaceAll("http://player.vimeo", "https://player.vimeo");

        // A '<' followed by at least one character and a '>' on the same line counts as markup;
        // text without it has each newline turned into "<br />", so "a\nb" becomes "a<br />b".
        boolean xml = Pattern.compile("<.+>").matcher(html).find();

        // The page fixes the viewport to the device width with zoom disabled, makes iframes full
        // width without borders, and applies the computed body margin.
        return "<!DOCTYPE html>" +
               "<html lang=\"en\">" +
               "<meta charset=\"utf-8\">" +
               "<meta name=\"viewport\" content=\"width=device-width, user-scalable=no\" />" +
               "<link href='https://fonts.googleapis" +
               ".com/css?family=Roboto' " +
               "rel='stylesheet' type='text/css'>" +
               "<style>iframe { border: none; width: 100%; }" +
               "body { background-color:#fff; " +
               "color: #303030; " +
               "margin:" +
               realMarginDp +
               "px; " +
               "font-family: 'Roboto', sans-serif; }" +
               "p { width: 100%; }" +
               "</style>" +
               "<body>" +
               (xml ? html : html.replaceAll("\n", "<br />")) +
               "</body>" +
               "</html>";
    }

    private VideoUtil() {

    }

    /**
     * Returning true from shouldOverrideUrlLoading keeps every link tap from loading in the
     * WebView, whatever the flag says.
     */
    private static final class LinkOpeningWebViewClient extends WebViewClient {
        final Context mContext;
        final boolean mShouldOpenLinks;

        LinkOpeningWebViewClient(Context context, boolean shouldNotOpenLinks) {
            mContext = context;
            // The stored flag is the inverse of the binding attribute, so the default false
            // attribute means that links are opened.
            mShouldOpenLinks = !shouldNotOpenLinks;
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            if (mShouldOpenLinks) {
                // The intent comes from IntentUtil.visitWebsite and is started only when it is
                // non-null and some app can handle it.
                Intent intent = IntentUtil.visitWebsite(mContext, url);
                if (intent != null && IntentUtil.hasApplicationToHandleIntent(mContext, intent)) {
                    ActivityCompat.startActivity(mContext, intent, null);
                }
            }
            return true;
        }
    }


}

/*
 * Fills a slider from the "items" Parcelable list extra and sets up a WebView from the "html"
 * extra, passing the content_margin dimension and false to VideoUtil.setupWebView. onPause asks
 * VideoUtil to stop the web view's video before the superclass pause runs.
 */
package com.solranex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.solranex.R;
import com.solranex.ui.widget.slider.SliderImage;
import com.solranex.util.VideoUtil;

public class MainActivity extends AppCompatActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Intent intent = getIntent();

        SliderImage slider = findViewById(R.id.slider);
        slider.setData(intent.getParcelableArrayListExtra("items"));

        mWebView = findViewById(R.id.webView);
        VideoUtil.setupWebView(mWebView, intent.getStringExtra("html"),
                getResources().getDimension(R.dimen.content_margin), false);
    }

    @Override
    protected void onPause() {
        VideoUtil.stopVideo(mWebView);
        super.onPause();
    }
}

/*
 * Robolectric tests that launch MainActivity with html and slider-item extras through start, then
 * check the header, the slider, the WebView content, link handling, full-screen video and pausing.
 * The helpers wrap view lookup, finding a slide by its title, registering an activity that
 * resolves an intent and reading the next started activity. Every test must call start first,
 * because tearDown drives mController through pause, stop and destroy.
 */
package com.solranex.ui;

import static android.content.pm.ActivityInfo.*;
import static android.view.WindowManager.LayoutParams.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.*;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;
import com.daimajia.slider.library.SliderLayout;
import com.solranex.*;
import com.solranex.model.SliderItem;
import com.solranex.ui.widget.slider.SliderImage;
import com.solranex.util.VideoUtil;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * URL of the slide.png resource on the test classpath, used as the image of every slide.
     */
    private static final String IMAGE = MainActivityTest.class.getResource("/slide.png").toString();
    private ActivityController<MainActivity> mController;
    private MainActivity mActivity;
    private WebView mWeb;

    /**
     * Launches through the package's launch intent, so the manifest entry is exercised too; the
     * items become the ArrayList that MainActivity reads as its "items" extra.
     */
    private void start(String html, SliderItem... items) {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.solranex")
                .putExtra("html", html).putParcelableArrayListExtra("items", new ArrayList<>(Arrays.asList(items)));
        // setup runs create through resume and makes the window visible, so views are measured
        // before any checks.
        mController = Robolectric.buildActivity(MainActivity.class, intent).setup();
        mActivity = mController.get();
        mWeb = view(R.id.webView);
    }

    @After
    public void tearDown() {
        // A test that never called start would fail here on a null controller.
        mController.pause().stop().destroy();
    }

    private <T extends View> T view(int id) {
        return mActivity.findViewById(id);
    }

    /**
     * Collects text views in the slider whose text contains title, ignoring case, and returns the
     * parent of the first, taken as that slide's page; it throws IndexOutOfBoundsException when
     * nothing matches.
     */
    private View page(String title) {
        ArrayList<View> titles = new ArrayList<>();
        view(R.id.sliderImage).findViewsWithText(titles, title, View.FIND_VIEWS_WITH_TEXT);
        return (View) titles.get(0).getParent();
    }

    /**
     * An empty ResolveInfo is enough for the shadow package manager to report a handler for this
     * intent.
     */
    private void takes(Intent intent) {
        shadowOf(mActivity.getPackageManager()).addResolveInfoForIntent(intent, new ResolveInfo());
    }

    /**
     * Pops the next recorded activity start, giving null when nothing was started since the last
     * call.
     */
    private Intent started() {
        return shadowOf(mActivity).getNextStartedActivity();
    }

    /**
     * Checks the collapsing toolbar's fixed height, the app bar's expanded flag, and that the
     * coordinator accepts a vertical nested scroll from the WebView exactly when expanded.
     */
    private void assertHeader(int height, boolean expanded) {
        assertEquals(height, view(R.id.collapsingToolbar).getLayoutParams().height);
        assertEquals(expanded, ((AppBarLayout) view(R.id.appBar)).isExpanded());
        assertEquals(expanded, ((CoordinatorLayout) view(R.id.coordinator))
                .onStartNestedScroll(mWeb, mWeb, View.SCROLL_AXIS_VERTICAL));
    }

    @Test
    public void startsAsDirectoryAppWithMainActivity() {
        start(null);
        // The launch intent resolves to MainActivity, and getInstance returns the same Application
        // the activity runs in.
        assertEquals(MainActivity.class.getName(), mActivity.getIntent().getComponent().getClassName());
        assertSame(mActivity.getApplication(), DirectoryApp.getInstance());
    }

    @Test
    public void slidesShowAfterASecondWithTitlesAndImagesAndCycle() throws Exception {
        start(null, new SliderItem("a_1", "First", IMAGE), new SliderItem("a_2", "Second", IMAGE));
        SliderLayout slider = view(R.id.sliderImage);
        // The slider is hidden right after setup and shown after 1090 ms of looper time, just over
        // one second.
        assertFalse(slider.isShown());
        idleMainLooper(1090, MILLISECONDS);
        assertTrue(slider.isShown());
        int position = slider.getCurrentPosition();
        // With slides, the header is three quarters of the screen width rounded up: a 320 px wide
        // display gives 240 px.
        assertHeader((int) Math.ceil(mActivity.getResources().getDisplayMetrics().widthPixels * 0.75), true);

        ImageView image = page("First").findViewById(R.id.image);
        // Alternates 20 ms of real time with 50 ms of looper time, at most 100 rounds, until the
        // first slide's image has a drawable.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            idleMainLooper(50, MILLISECONDS);
        }
        assertNotNull(image.getDrawable());
        // After 4.3 s of real time the slider has moved on; with two slides, 1 - position is the
        // other index, 0 to 1 or 1 to 0.
        Thread.sleep(4300);
        idleMainLooper();
        assertEquals(1 - position, slider.getCurrentPosition());
    }

    @Test
    public void withoutSlidesTheHeaderIsTheActionBarAndCollapsed() {
        start(null);
        ((SliderImage) view(R.id.slider)).setData(null);
        // Without slides the header shrinks to the theme's actionBarSize, the app bar collapses
        // and the coordinator refuses nested scrolls.
        assertHeader(mActivity.obtainStyledAttributes(new int[] {android.R.attr.actionBarSize}).getDimensionPixelSize(0, 0), false);
        idleMainLooper(1090, MILLISECONDS);
        assertFalse(view(R.id.sliderImage).isShown());
    }

    @Test
    public void tappingASlideOpensTheDetailOfATypeIdLinkThatSomethingTakes() {
        start(null, new SliderItem("place_42", "Place", IMAGE), new SliderItem("place_4_2", "Odd", IMAGE));
        idleMainLooper(1090, MILLISECONDS);
        page("Place").performClick();
        // No activity takes the derived intent yet, so the click starts nothing.
        assertNull(started());

        // Handlers exist for place/42 and place/4, so the "Odd" click with link place_4_2 starting
        // nothing shows that this link is not read as place/4.
        takes(new Intent("com.solranex.detail", Uri.parse("x-detail://place/42")));
        takes(new Intent("com.solranex.detail", Uri.parse("x-detail://place/4")));
        page("Odd").performClick();
        assertNull(started());
        page("Place").performClick();
        assertTrue(started().filterEquals(new Intent("com.solranex.detail", Uri.parse("x-detail://place/42"))));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void htmlIsLoadedAsABuiltPageWithTheBaseUrlOrHiddenWhenEmpty() {
        // Under xhdpi the page must carry the margin as 16px, newlines must become <br /> and the
        // http player URL must become https.
        start("a\nb http://player.vimeo.com/v");
        assertTrue(mWeb.isShown());
        assertEquals("http://localhost/", shadowOf(mWeb).getLastLoadDataWithBaseURL().baseUrl);
        String page = shadowOf(mWeb).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("margin:16px;"));
        assertTrue(page.contains("<body>a<br />b https://player.vimeo.com/v</body>"));

        // An empty html string hides the WebView.
        VideoUtil.setupWebView(mWeb, "", 0, false);
        assertFalse(mWeb.isShown());
    }

    @Test
    public void linksOpenTheBrowserWhenAllowedAndTakenNeverInTheWebView() {
        start("<p>text</p>");
        String url = "https://example.org/";
        takes(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        // With false and a browser registered, the link is intercepted and opened as ACTION_VIEW;
        // with true it is still intercepted, so the WebView never loads it, but nothing starts.
        assertTrue(shadowOf(mWeb).getWebViewClient().shouldOverrideUrlLoading(mWeb, url));
        assertEquals(url, started().getDataString());

        VideoUtil.setupWebView(mWeb, "<p>text</p>", 0, true);
        assertTrue(shadowOf(mWeb).getWebViewClient().shouldOverrideUrlLoading(mWeb, url));
        assertNull(started());
    }

    @Test
    public void fullscreenVideoFillsVideoLayoutAndHidingItBringsBackThePage() {
        start("<p>video</p>");
        View video = new View(mActivity);
        boolean[] hidden = {false};
        // While the video is shown both flags must be set and orientation unspecified; after
        // hiding both are cleared and portrait is requested.
        int flags = FLAG_FULLSCREEN | FLAG_KEEP_SCREEN_ON;

        // The lambda acts as WebView's CustomViewCallback; hidden[0] turning true shows that
        // onHideCustomView called it.
        shadowOf(mWeb).getWebChromeClient().onShowCustomView(video, () -> hidden[0] = true);
        assertTrue(video.isShown() && !mWeb.isShown() && !mActivity.getActionBar().isShowing());
        assertEquals(flags, mActivity.getWindow().getAttributes().flags & flags);
        assertEquals(SCREEN_ORIENTATION_UNSPECIFIED, mActivity.getRequestedOrientation());

        shadowOf(mWeb).getWebChromeClient().onHideCustomView();
        // Runs any work posted while hiding before the checks.
        idleMainLooper();
        assertTrue(hidden[0] && !video.isShown() && mWeb.isShown() && mActivity.getActionBar().isShowing());
        assertEquals(0, mActivity.getWindow().getAttributes().flags & flags);
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, mActivity.getRequestedOrientation());
    }

    @Test
    public void pausingReloadsTheWebView() {
        start("<p>text</p>");
        mController.pause();
        // The single reload comes from VideoUtil.stopVideo in onPause, and stopVideo(null) must
        // return without throwing.
        assertEquals(1, shadowOf(mWeb).getReloadInvocations());
        VideoUtil.stopVideo(null);
        // Resumes so that tearDown's pause, stop and destroy start from a resumed activity.
        mController.resume();
    }
}

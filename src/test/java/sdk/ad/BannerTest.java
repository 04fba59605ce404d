/*
 * Checks the banner's placement for each show position and that the same view is reused and
 * reloaded. It also checks hiding and destroying, and the banner's height in pixels on normal and
 * large screens.
 */
package sdk.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telveza.ads.views.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sdk.GameHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    private ViewGroup overlay;

    private BannerView banner() {
        return (BannerView) overlay.getChildAt(0);
    }

    private FrameLayout.LayoutParams params() {
        return (FrameLayout.LayoutParams) banner().getLayoutParams();
    }

    @Test
    public void theBannerIsShownMovedHiddenAndRemoved() {
        // The test reads only the URL the web view was asked to load, so no server needs to answer
        // at this address.
        GameHost.useServer("http://127.0.0.1:9/");
        Activity game = GameHost.start();
        BannerAd bannerAd = new AdvertiseProxy().initBanner();
        bannerAd.show(1, 3);
        overlay = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(1);
        BannerView first = banner();
        // The first argument 1 places the banner at bottom centre, and the second, 3, appears in
        // the loaded URL as step=3.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params().gravity);
        assertTrue(shadowOf(first).getLastLoadedUrl().startsWith("http://127.0.0.1:9/banner?"));
        assertTrue(shadowOf(first).getLastLoadedUrl().contains("step=3"));

        // Same position with a new step keeps the existing view and only reloads it.
        bannerAd.show(1, 4);
        assertSame(first, banner());
        assertTrue(shadowOf(first).getLastLoadedUrl().contains("step=4"));

        bannerAd.show(2, 4);
        int width = game.getResources().getDisplayMetrics().widthPixels;
        assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL, params().gravity);
        assertEquals(90f, banner().getRotation(), 0);
        // Position 2 rotates the banner 90 degrees onto the left edge with leftMargin -(width -
        // height)/2 + 1; for example, width 320 and height 50 give -135 + 1 = -134.
        assertEquals(-(width - bannerAd.getBannerHeightPX()) / 2 + 1, params().leftMargin);

        BannerView left = banner();
        bannerAd.hide();
        // hide leaves the view in the overlay but invisible, and the next show(2, 4) makes that
        // same view visible again.
        assertEquals(View.INVISIBLE, left.getVisibility());
        bannerAd.show(2, 4);
        assertSame(left, banner());
        assertEquals(View.VISIBLE, left.getVisibility());

        bannerAd.destroy();
        assertEquals(0, overlay.getChildCount());
    }

    @Test
    public void theBannerIs50dpHigh() {
        GameHost.start();
        // At Robolectric's default density of 1, 50 dp is 50 px.
        assertEquals(50, new BannerAd().getBannerHeightPX());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xhdpi")
    public void theBannerIs90dpHighWhenTheSmallerSideIsAtLeast728dp() {
        GameHost.start();
        assertEquals(180, new BannerAd().getBannerHeightPX());
    }
}

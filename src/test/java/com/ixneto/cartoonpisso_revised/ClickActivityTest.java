package com.ixneto.cartoonpisso_revised;

import static com.ixneto.cartoonpisso_revised.ServedContent.BASE;
import static com.ixneto.cartoonpisso_revised.ServedContent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ClickActivityTest {

    @Rule
    public final ServedContent content = new ServedContent();

    /** Starts the screen as a row tap does; its interstitial reports loaded once the looper idles. */
    private ActivityController<ClickActivity> start(String webLink) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClickActivity.class);
        intent.putExtra("imgUrl", BASE + "episode.png");
        intent.putExtra("name", "Pilot");
        intent.putExtra("web_link", webLink);
        return Robolectric.buildActivity(ClickActivity.class, intent).setup();
    }

    private ClickActivity open(String webLink) {
        return start(webLink).get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheNameAndTheImage() throws Exception {
        content.putImage("episode.png");
        ClickActivity activity = open("https://a.example/1");

        assertEquals("Pilot", ((TextView) activity.findViewById(R.id.cartoonname)).getText().toString());
        ImageView image = activity.findViewById(R.id.button2);
        // The image is fetched on another thread, so waitFor polls until it lands in the view.
        waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void firstTapShowsTheInterstitialThenOpensALinkWithYouInAnotherApp() {
        ClickActivity activity = open("https://www.YouTube.com/watch?v=1");
        ShadowActivity shadow = shadowOf(activity);
        // Lets onAdLoaded run first, so the tap finds the interstitial loaded.
        idle();

        activity.findViewById(R.id.button2).performClick();
        // show only posts its reports, so nothing has started right after the tap.
        assertNull(shadow.getNextStartedActivity());
        // Runs the posted displayed and dismissed reports, after which the link is opened.
        idle();

        Intent opened = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.YouTube.com/watch?v=1", opened.getDataString());
        // Unlike the a.example links, this one leaves the app as a VIEW intent with
        // force_fullscreen set.
        assertTrue(opened.getBooleanExtra("force_fullscreen", false));

        // Later taps open the link straight away.
        activity.findViewById(R.id.watch).performClick();
        assertEquals(Intent.ACTION_VIEW, shadow.getNextStartedActivity().getAction());
    }

    @Test
    public void anyOtherLinkOpensInCartoonActivityWhoseWebViewLoadsIt() {
        ClickActivity activity = open("https://a.example/episode/1");
        idle();
        activity.findViewById(R.id.watch).performClick();
        idle();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CartoonActivity.class.getName(), opened.getComponent().getClassName());
        // Feeds the started intent to a real CartoonActivity to check that web_link reaches its
        // WebView unchanged.
        CartoonActivity cartoon = Robolectric.buildActivity(CartoonActivity.class, opened).setup().get();
        WebView webView = cartoon.findViewById(R.id.webview);
        assertEquals("https://a.example/episode/1", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aScreenDestroyedWhileItsInterstitialShowsOpensNothingAfterwards() {
        ActivityController<ClickActivity> controller = start("https://a.example/1");
        idle();
        // The interstitial is loaded, so this tap shows it and leaves its reports pending.
        controller.get().findViewById(R.id.watch).performClick();

        // The screen is torn down before those reports can run, so idling afterwards must start
        // nothing.
        controller.pause().stop().destroy();
        idle();

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void backShowsTheLoadedInterstitialThenFinishes() {
        ClickActivity activity = open("https://a.example/1");
        idle();

        activity.onBackPressed();
        // Back waits for the interstitial, so the screen is still open here.
        assertFalse(activity.isFinishing());
        idle();

        assertTrue(activity.isFinishing());
        // Back only closes the screen; unlike a tap, it opens no link.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backAfterTheInterstitialWasShownFinishesAtOnce() {
        ClickActivity activity = open("https://a.example/1");
        idle();
        activity.findViewById(R.id.watch).performClick();
        idle();

        activity.onBackPressed();

        assertTrue(activity.isFinishing());
    }
}

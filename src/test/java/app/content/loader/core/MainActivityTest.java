/*
 * Tests the coins screen. Watching a video and sharing pay on return to the screen, and rating
 * pays by the stars given, with the high payout through the store page. Returns are simulated by
 * pausing and resuming one controller, so the screen checks on resume for pending rewards.
 */
package app.content.loader.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static ActivityController<MainActivity> openCoins() {
        // setup() runs create, start, resume and visible. idle() then runs the work those steps
        // posted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.idle();
        return controller;
    }

    /** Leaves the screen and comes back, as after a video or the share chooser. */
    private static void comeBack(ActivityController<MainActivity> controller) {
        controller.pause().resume();
        TestApp.idle();
    }

    @Test
    public void videoAndShareEarnCoinsOnReturn() throws Exception {
        TestApp.launch();
        ActivityController<MainActivity> controller = openCoins();
        MainActivity coins = controller.get();
        assertEquals("0", coins.moneyText.getText().toString());
        // No item is unlocked yet, out of the four on the server.
        assertEquals("0 / 4", coins.unlockedText.getText().toString());

        TestApp.click(coins.adLayout);
        comeBack(controller);
        // The video pays 3 coins: 0 + 3.
        assertEquals(3, ContentLoader.setting.money);

        TestApp.click(coins.shareLayout);
        Intent chooser = shadowOf(coins).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        comeBack(controller);
        // Sharing pays 1 more: 3 + 1 = 4, and marks today as the share day.
        assertEquals(4, ContentLoader.setting.money);
        assertEquals("4", coins.moneyText.getText().toString());
        assertEquals(TestApp.day(0), ContentLoader.setting.share);
        assertEquals(View.GONE, coins.shareLayout.getVisibility());
    }

    @Test
    public void noVideoLoadedGivesToastAndNoCoins() throws Exception {
        TestApp.launch();
        // Replacing the appodeal value leaves no video to show.
        TestApp.useConfig("appodeal", "x");
        ActivityController<MainActivity> controller = openCoins();
        TestApp.click(controller.get().adLayout);
        assertEquals(controller.get().getString(R.string.nload), ShadowToast.getTextOfLatestToast());
        comeBack(controller);
        assertEquals(0, ContentLoader.setting.money);
    }

    @Test
    public void lowRatingPaysThreeHighRatingPaysTenThroughTheStore() throws Exception {
        TestApp.launch();
        MainActivity coins = openCoins().get();
        TestApp.click(coins.rateLayout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.imijupsdt)).setRating(3);
        // A rating of 3 pays 3 coins at once and hides the rate entry.
        assertEquals(3, ContentLoader.setting.money);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.xqzctrvcwx).getVisibility());
        assertEquals(View.GONE, coins.rateLayout.getVisibility());

        coins = openCoins().get();
        // The hidden state survives a new screen.
        assertEquals(View.GONE, coins.rateLayout.getVisibility());

        // Clearing the activity's preferences brings the rate entry back.
        coins.getPreferences(Context.MODE_PRIVATE).edit().clear().commit();
        coins = openCoins().get();
        TestApp.click(coins.rateLayout);
        dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.imijupsdt)).setRating(5);
        // A rating of 5 pays nothing until the store button is tapped.
        assertEquals(3, ContentLoader.setting.money);
        View store = dialog.findViewById(R.id.fqfxzobjza);
        assertEquals(View.VISIBLE, store.getVisibility());
        store.performClick();
        assertEquals("market://details?id=app.content.loader.core", shadowOf(coins).getNextStartedActivity().getDataString());
        // The store tap adds 10: 3 + 10 = 13.
        assertEquals(13, ContentLoader.setting.money);
        assertEquals(View.GONE, coins.rateLayout.getVisibility());
    }

    @Test
    public void shareShowsAgainTheNextDay() throws Exception {
        TestApp.launch();
        ContentLoader.setting.share = TestApp.day(0);
        assertEquals(View.GONE, openCoins().get().shareLayout.getVisibility());
        ContentLoader.setting.share = TestApp.day(1);
        assertEquals(View.VISIBLE, openCoins().get().shareLayout.getVisibility());
    }
}

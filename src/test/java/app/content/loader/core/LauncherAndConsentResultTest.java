/*
 * Tests the game launcher screen and the consent result screen. The launcher either starts the
 * game or opens its store page; the consent screen shows the refusal text and turns ads off.
 * Package lookups are faked through Robolectric's ShadowPackageManager.
 */
package app.content.loader.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class LauncherAndConsentResultTest {

    @Test
    public void launchesTheGameOrItsStorePage() throws Exception {
        TestApp.launch();
        GameLauncherActivity launcher = (GameLauncherActivity) TestApp.open(GameLauncherActivity.class);
        assertTrue(launcher.bannerContainer.getChildAt(0) instanceof NativeAdViewContentStream);

        TestApp.click(launcher.findViewById(R.id.jfwwhtvd));
        TestApp.runDialogs();
        // The game is not installed yet, so the tap opens its store page.
        assertEquals("market://details?id=com.mojang.minecraftpe", shadowOf(launcher).getNextStartedActivity().getDataString());

        ComponentName game = new ComponentName("com.mojang.minecraftpe", "com.mojang.minecraftpe.MainActivity");
        ShadowPackageManager packages = shadowOf(launcher.getPackageManager());
        // Registering an activity with a MAIN/LAUNCHER filter makes the game look installed, so
        // the next tap starts it.
        packages.addActivityIfNotPresent(game);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(game, filter);
        TestApp.click(launcher.findViewById(R.id.jfwwhtvd));
        TestApp.runDialogs();
        assertEquals(game, shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void tapAndBackBeforeTheConfigThenLeavingStopsTheDialogs() throws Exception {
        TestApp.launch();
        TestApp.setStatic(ContentLoader.class, "needsDownload", true);
        // Created only: the looper does not run, so the config has not arrived.
        ActivityController<GameLauncherActivity> controller = Robolectric.buildActivity(GameLauncherActivity.class).create();
        GameLauncherActivity launcher = controller.get();
        launcher.findViewById(R.id.jfwwhtvd).performClick();
        launcher.onBackPressed();
        // The activity is destroyed before any dialog finishes, so runDialogs must start nothing.
        controller.visible().destroy();
        TestApp.runDialogs();
        assertNull(shadowOf(launcher).getNextStartedActivity());
        // The config still arrives afterwards, and the home image gets its click listener anyway.
        TestApp.waitFor(launcher.homeImage::hasOnClickListeners);
    }

    @Test
    public void consentRefusalShowsDisagreeTextAndTurnsAdsOff() throws Exception {
        ContentLoader.enabled = true;
        // false asks for the refusal variant of the result screen.
        GdprResultActivity result = (GdprResultActivity) TestApp.open(GdprResultActivity.getIntent(RuntimeEnvironment.getApplication(), false));
        assertEquals(result.getString(R.string.gdpr_disagree_text), result.messageText.getText().toString());

        TestApp.click(result.agreeButton);
        assertFalse(ContentLoader.enabled);
        assertEquals(ContentListActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }
}

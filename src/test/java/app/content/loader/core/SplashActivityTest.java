/*
 * Tests the splash and settings storage. The launcher path ends on the list with server data
 * saved. Settings fall back to defaults when the file is missing and survive a save and read.
 * Consent without an app id still leads to the list with ads allowed.
 */
package app.content.loader.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherOpensListWithServerData() throws Exception {
        Activity opened = TestApp.launch();

        assertTrue(opened instanceof ContentListActivity);
        assertEquals(4, ContentLoader.contentArrayList.size());
        assertEquals("Pets Mod", ContentLoader.currentHot.getTitle());
        assertTrue(TestApp.file("setting.json").isFile());
        assertTrue(TestApp.file("data.json").isFile());
        // The config names an app id, and the stand-in's location is unknown: no personal ads.
        assertFalse(ContentLoader.enabled);
    }

    @Test
    public void settingDefaultsWhenMissingAndRoundTrip() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // With setting null, readSetting finds no loaded value and must build it from the file or
        // from defaults.
        ContentLoader.setting = null;
        ContentLoader.readSetting(activity);
        assertTrue(TestApp.file("setting.json").isFile());
        assertEquals(0, ContentLoader.setting.money);
        assertEquals(1, ContentLoader.setting.bonus);
        assertTrue(ContentLoader.setting.unlock.isEmpty());
        // No bonus has been claimed yet, so there is no date.
        assertNull(ContentLoader.setting.date);

        ContentLoader.setting.money = 7;
        ContentLoader.setting.unlock.add(3);
        ContentLoader.setting.date = "01.02.2026";
        ContentLoader.saveSetting(activity);
        // Clearing the field forces the next read to come from setting.json.
        ContentLoader.setting = null;
        ContentLoader.readSetting(activity);
        assertEquals(7, ContentLoader.setting.money);
        assertEquals("[3]", ContentLoader.setting.unlock.toString());
        assertEquals("01.02.2026", ContentLoader.setting.date);
    }

    @Test
    public void consentWithoutAppIdStillOpensListWithAdsAllowed() throws Exception {
        ContentLoader.enabled = false;
        // A null value removes appid from the config the loader uses.
        TestApp.useConfig("appid", null);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The splash moves on from background work, so the test polls for the started activity.
        Intent next = TestApp.waitFor(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(ContentListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(ContentLoader.enabled);
    }
}

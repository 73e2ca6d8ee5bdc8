/*
 * Holds the shared helpers that start the app under Robolectric and drive it for the tests. launch
 * resets the static state the app keeps between screens, then follows the splash to the first real
 * screen. The wait helpers advance the fake main looper and also sleep in real time, so that the
 * app's background threads can finish.
 */
package app.content.loader.core;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import standin.server.ContentServer;

/** Drives the app under Robolectric for the start and the tests. */
final class TestApp {

    /**
     * Starts the app from its launcher intent with its static state as a new process has it, and
     * returns the activity that the splash opens, once it is shown.
     */
    static Activity launch() throws Exception {
        // The content server must be up before the splash asks for the config.
        ContentServer.start();
        setStatic(ContentLoader.class, "needsDownload", true);
        setStatic(ContentListActivity.class, "category", 0);
        ContentLoader.setting = null;
        // The setting, the list and the flags are static, so each launch clears what earlier tests
        // left behind.
        ContentLoader.contentArrayList.clear();

        Application context = RuntimeEnvironment.getApplication();
        // The user allows the storage permission that every screen asks for.
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(launcher), launcher).setup().get();
        // The splash starts its next screen only after background work, hence the wait.
        return open(waitFor(() -> shadowOf(splash).getNextStartedActivity()));
    }

    /** Builds and shows the activity that intent names. */
    static Activity open(Intent intent) throws Exception {
        // idle() runs the work posted during setup, so the screen is filled before it is returned.
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        idle();
        return activity;
    }

    static Activity open(Class<? extends Activity> type) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component. asSubclass throws if the class is not an Activity.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    /** Runs the main looper and waits for the app's background work until effect gives a value. */
    static <T> T waitFor(Supplier<T> effect) throws InterruptedException {
        // Up to 1000 rounds of 10 ms fake time plus a 10 ms real sleep, about 10 s of real time
        // before failing.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            T value = effect.get();
            // A Boolean supplier counts as done only on TRUE; any other supplier counts as done on
            // any non-null value.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the expected effect did not happen");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the fake clock run past both timed progress dialogs (14-31 s each). */
    static void runDialogs() {
        // 70 s covers two dialogs of up to 31 s each, 62 s in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
    }

    /** Clicks view and lets the click's debouncing end. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    /** Hands the loader the stand-in server's config with field set to value (null clears it). */
    static void useConfig(String field, String value) throws Exception {
        JsonObject json = new Gson().fromJson(new String(Files.readAllBytes(new File("stubs/server/config.json").toPath()), "UTF-8"), JsonObject.class);
        json.addProperty(field, value);
        // Clearing needsDownload makes the loader use this config instead of fetching one.
        setStatic(ContentLoader.class, "data", new Gson().fromJson(json, AppConfig.class));
        setStatic(ContentLoader.class, "needsDownload", false);
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        // Allows writing private static fields. null is the receiver because the fields are
        // static.
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The date daysAgo days before today, as the app stores it. */
    static String day(int daysAgo) {
        // 86,400,000 ms is one day, so day(1) is yesterday as dd.MM.yyyy.
        return new SimpleDateFormat("dd.MM.yyyy").format(new Date(System.currentTimeMillis() - daysAgo * 86_400_000L));
    }

    /** The titles of the rows on screen; an ad row counts as "ad". */
    static List<String> rows(ContentListActivity list) {
        List<String> titles = new ArrayList<>();
        // Only children currently laid out are counted, not every adapter item.
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            TextView title = list.recyclerView.getChildAt(i).findViewById(R.id.fggaggrml);
            titles.add(title == null ? "ad" : title.getText().toString());
        }
        return titles;
    }

    static File file(String name) {
        // The app's private files folder, where setting.json and data.json are written.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }
}

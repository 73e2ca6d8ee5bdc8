package app.content.loader.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Supplier;

import standin.server.ContentServer;

/**
 * The app's start on this machine (README): serves the stand-in content server, launches the app
 * as a tap on its icon would, follows the splash to the screen it opens and prints what it shows.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ContentListActivity list = (ContentListActivity) launch();
        System.out.println("Featured: " + list.featuredTitle.getText());
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            TextView title = list.recyclerView.getChildAt(i).findViewById(R.id.fggaggrml);
            System.out.println("Item: " + (title == null ? "(ad)" : title.getText()));
        }
        System.out.println("Balance: " + list.moneyText.getText());
        Dialog bonus = ShadowDialog.getLatestDialog();
        if (bonus != null && bonus.isShowing()) {
            TextView today = bonus.findViewById(R.id.ehavotodjmqu1);
            System.out.println("Daily bonus dialog: " + today.getText() + " coins to claim");
        }
    }

    /**
     * Starts the app from its launcher intent with its static state as a new process has it, and
     * returns the activity that the splash opens, once it is shown.
     */
    static Activity launch() throws Exception {
        ContentServer.start();
        Field needsDownload = ContentLoader.class.getDeclaredField("needsDownload");
        needsDownload.setAccessible(true);
        needsDownload.set(null, true);
        Field category = ContentListActivity.class.getDeclaredField("category");
        category.setAccessible(true);
        category.set(null, 0);
        ContentLoader.setting = null;
        ContentLoader.contentArrayList.clear();

        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(launcher), launcher).setup().get();
        Intent next = waitFor(() -> shadowOf(splash).getNextStartedActivity());
        Activity opened = Robolectric.buildActivity(activityClass(next), next).setup().get();
        idle();
        return opened;
    }

    static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    /** Runs the main looper and waits for the app's background work until effect gives a value. */
    static <T> T waitFor(Supplier<T> effect) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            T value = effect.get();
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
}

/*
 * Tests the two detail screens: ContentDetailActivity2, which shows a content's info, and
 * ContentDetailActivity, which covers buying, downloading and opening. Each test calls choose
 * first, because TestApp.launch resets the shared static ContentLoader state and choose then sets
 * currentContent. Downloads are checked through the files they leave on external storage, and the
 * timed dialogs are run on the fake clock.
 */
package app.content.loader.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ContentDetailActivityTest {

    /** Launches the app and makes the bonus item with this id the current content. */
    private static void choose(int id) throws Exception {
        TestApp.launch();
        // If no id matches, currentContent keeps its previous value. If several match, the last
        // one wins.
        for (Content content : ContentLoader.contentArrayList) {
            if (content.getId() == id) {
                ContentLoader.currentContent = content;
            }
        }
    }

    /** The file that item 3's archive unpacks into the worlds folder. */
    private static File skyIslandWorld() {
        return new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftWorlds/Sky Island/levelname.txt");
    }

    @Test
    public void detailShowsTitleDescriptionAndScreens() throws Exception {
        choose(3);
        ContentDetailActivity2 detail = (ContentDetailActivity2) TestApp.open(ContentDetailActivity2.class);
        assertEquals("Sky Island", detail.titleView.getText().toString());
        assertEquals("Survive on a small island floating in the sky.", detail.descView.getText().toString());
        // Item 3 carries three screens, so the strip has three images.
        assertEquals(3, detail.imageList.getAdapter().getItemCount());
        assertTrue(detail.imageList.getChildAt(0) instanceof ImageView);

        Locale locale = Locale.getDefault();
        // A fresh activity is opened after the switch, so the description is read under the
        // Russian locale. The finally block restores the default so later tests are not affected.
        Locale.setDefault(new Locale("ru"));
        try {
            detail = (ContentDetailActivity2) TestApp.open(ContentDetailActivity2.class);
            assertEquals("Выживите на маленьком острове, парящем в небе.", detail.descView.getText().toString());
        } finally {
            Locale.setDefault(locale);
        }

        TestApp.click(detail.findViewById(R.id.fqfxzobjza));
        assertEquals(ContentDetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyTakesThePriceAndShowsDownload() throws Exception {
        choose(2);
        // With 10 coins and a price of 3, the purchase leaves 10 - 3 = 7.
        ContentLoader.setting.money = 10;
        ContentDetailActivity detail = (ContentDetailActivity) TestApp.open(ContentDetailActivity.class);
        assertEquals(detail.getResources().getStringArray(R.array.needkeys)[2], detail.hintText.getText().toString());
        assertEquals(detail.getString(R.string.blockContents), detail.descriptionText.getText().toString());
        // Opening the screen unlocks the featured item for free.
        assertTrue(ContentLoader.setting.unlock.contains(5));

        TestApp.click(detail.buyButton);
        assertEquals(7, ContentLoader.setting.money);
        assertEquals(View.VISIBLE, detail.downloadButton.getVisibility());
        assertEquals(View.GONE, detail.buyButton.getVisibility());
        assertEquals(detail.getString(R.string.textInstructionsMod), detail.descriptionText.getText().toString());
        // Reading setting.json back checks that the purchase was saved to disk, not only held in
        // memory.
        Setting saved = new Gson().fromJson(new String(Files.readAllBytes(TestApp.file("setting.json").toPath())), Setting.class);
        assertEquals(7, saved.money);
        assertTrue(saved.unlock.contains(2));
    }

    @Test
    public void notEnoughCoinsShowsTheShop() throws Exception {
        choose(4);
        // Four coins are not enough for item 4, so the buy button gives way to the shop button.
        ContentLoader.setting.money = 4;
        ContentDetailActivity detail = (ContentDetailActivity) TestApp.open(ContentDetailActivity.class);
        assertEquals(detail.getString(R.string.unlockerror), detail.hintText.getText().toString());
        assertEquals(View.GONE, detail.buyButton.getVisibility());
        assertEquals(View.VISIBLE, detail.shopButton.getVisibility());

        TestApp.click(detail.shopButton);
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadUnzipsIntoTheTypesFolderAndShowsOpen() throws Exception {
        choose(3);
        // Unlocking before the screen opens makes it offer the download straight away.
        ContentLoader.setting.unlock.add(3);
        ContentDetailActivity detail = (ContentDetailActivity) TestApp.open(ContentDetailActivity.class);
        assertEquals(detail.getString(R.string.textInstructionsMap), detail.descriptionText.getText().toString());

        TestApp.click(detail.downloadButton);
        File world = skyIslandWorld();
        TestApp.waitFor(world::isFile);
        assertEquals("Sky Island", new String(Files.readAllBytes(world.toPath())));
        // The open button stays hidden after the file lands, until the timed dialogs have run.
        assertEquals(View.GONE, detail.openButton.getVisibility());

        TestApp.runDialogs();
        assertEquals(View.VISIBLE, detail.openButton.getVisibility());
        assertEquals(View.GONE, detail.downloadButton.getVisibility());
        TestApp.click(detail.openButton);
        assertEquals(GameLauncherActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapAndBackBeforeTheConfigAndLeavingDuringTheDialogs() throws Exception {
        choose(3);
        ContentLoader.setting.unlock.add(3);
        // needsDownload makes the loader fetch the config again, so the screens wait for it.
        TestApp.setStatic(ContentLoader.class, "needsDownload", true);
        // Created only: the looper does not run, so the config has not arrived.
        ActivityController<ContentDetailActivity2> controller2 = Robolectric.buildActivity(ContentDetailActivity2.class).create();
        ContentDetailActivity2 detail2 = controller2.get();
        detail2.findViewById(R.id.fqfxzobjza).performClick();
        assertEquals(ContentDetailActivity.class.getName(), shadowOf(detail2).getNextStartedActivity().getComponent().getClassName());
        detail2.onBackPressed();
        ActivityController<ContentDetailActivity> controller = Robolectric.buildActivity(ContentDetailActivity.class).create();
        ContentDetailActivity detail = controller.get();
        detail.onBackPressed();
        controller2.visible();
        controller.visible();

        // Once the screens are visible the config arrives, and the download button appears with
        // it.
        TestApp.waitFor(() -> detail.downloadButton.getVisibility() == View.VISIBLE);
        TestApp.click(detail.downloadButton);
        // The activity is destroyed while the dialogs are pending. The archive still unpacks, but
        // the open button never appears.
        controller.destroy();
        TestApp.waitFor(skyIslandWorld()::isFile);
        TestApp.runDialogs();
        assertEquals(View.GONE, detail.openButton.getVisibility());
    }

    @Test
    public void unzipRefusesEntriesOutsideTheTarget() throws Exception {
        // One entry sits inside the target, and the other names a path one level above it.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("inside.txt"));
            out.write(1);
            out.putNextEntry(new ZipEntry("../outside.txt"));
            out.write(2);
        }
        // Port 0 binds any free port. The handler answers every path with the zip bytes.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, zip.size());
            try (OutputStream body = exchange.getResponseBody()) {
                zip.writeTo(body);
            }
        });
        server.start();
        try {
            File parent = Files.createTempDirectory("unzip").toFile();
            File target = new File(parent, "target");
            // Unpacking into parent/target means an entry that escaped would land in parent as
            // outside.txt.
            new ContentLoader(TestApp.open(Activity.class)).downloadUnzipFile("http://localhost:" + server.getAddress().getPort() + "/evil.zip", target.getPath());
            TestApp.waitFor(new File(target, "inside.txt")::isFile);
            assertFalse(new File(parent, "outside.txt").exists());
        } finally {
            server.stop(0);
        }
    }
}

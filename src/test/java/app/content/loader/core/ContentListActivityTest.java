/*
 * Tests the list screen: server rows with an ad row, the featured item, category filtering,
 * opening a detail screen, the daily bonus dialog and the unlocked badge. Each test starts from
 * TestApp.launch, which resets the static state and follows the splash to this screen.
 */
package app.content.loader.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContentListActivityTest {

    private static TextView dialogText(int id) {
        // Reads a view from whichever dialog was shown last.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void listsServerItemsOnceFiltersAndOpensDetail() throws Exception {
        ContentListActivity list = (ContentListActivity) TestApp.launch();
        List<String> all = List.of("Red Knight", "Tools Pack", "Sky Island", "ad", "Desert Town");
        // Four content rows with one ad row in fourth place.
        assertEquals(all, TestApp.rows(list));
        assertEquals("Pets Mod", list.featuredTitle.getText().toString());

        TestApp.click(list.bonusLayout);
        Intent coins = shadowOf(list).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), coins.getComponent().getClassName());
        TestApp.open(coins);
        // Back on the list, and on a list screen made anew.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        TestApp.idle();
        // Resuming and recreating the list must not add the server items a second time.
        assertEquals(all, TestApp.rows(list));
        assertEquals(all.size(), list.recyclerView.getAdapter().getItemCount());
        TestApp.open(ContentListActivity.class);
        assertEquals(4, ContentLoader.contentArrayList.size());

        // The spinner's drop-down leaves out the chosen entry: its second row is "Maps".
        list.categorySpinner.getListView().performItemClick(null, 1, 1);
        TestApp.idle();
        assertEquals(List.of("Sky Island", "Desert Town"), TestApp.rows(list));

        // The tapped row is Sky Island, which becomes currentContent before the detail screen
        // starts.
        TestApp.click(list.recyclerView.getChildAt(0).findViewById(R.id.mxoqsnilxdwu));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ContentDetailActivity2.class.getName(), detail.getComponent().getClassName());
        assertEquals("Sky Island", ContentLoader.currentContent.getTitle());
    }

    @Test
    public void firstRunBonusGivesTwoCoins() throws Exception {
        ContentListActivity list = (ContentListActivity) TestApp.launch();
        assertEquals("2", dialogText(R.id.ehavotodjmqu1).getText().toString());
        assertEquals("4", dialogText(R.id.ehavotodjmqu2).getText().toString());

        // Claiming adds the shown 2 coins to the default balance of 0, steps bonus from 1 to 2 and
        // stores today's date.
        TestApp.click(dialogText(R.id.fqfxzobjza));
        assertEquals(2, ContentLoader.setting.money);
        assertEquals(2, ContentLoader.setting.bonus);
        assertEquals(TestApp.day(0), ContentLoader.setting.date);
        assertEquals("2", list.moneyText.getText().toString());
        assertTrue(TestApp.file("setting.json").isFile());
    }

    @Test
    public void streakAfterYesterdayAndNoDialogAfterToday() throws Exception {
        TestApp.launch();
        ContentLoader.setting.money = 1;
        ContentLoader.setting.bonus = 3;
        // A claim dated yesterday keeps the streak going.
        ContentLoader.setting.date = TestApp.day(1);
        TestApp.open(ContentListActivity.class);
        assertEquals("6", dialogText(R.id.ehavotodjmqu1).getText().toString());
        assertEquals("8", dialogText(R.id.ehavotodjmqu2).getText().toString());
        TestApp.click(dialogText(R.id.fqfxzobjza));
        // Claiming adds the first amount shown: 1 + 6 = 7. Bonus steps from 3 to 4.
        assertEquals(7, ContentLoader.setting.money);
        assertEquals(4, ContentLoader.setting.bonus);

        Dialog claimed = ShadowDialog.getLatestDialog();
        TestApp.open(ContentListActivity.class);
        // Reopening on the same day shows no new dialog: the latest is still the claimed one, now
        // closed.
        assertSame(claimed, ShadowDialog.getLatestDialog());
        assertFalse(claimed.isShowing());
    }

    @Test
    public void badgeHiddenForUnlockedItem() throws Exception {
        TestApp.launch();
        ContentLoader.setting.unlock.add(2);
        ContentListActivity list = (ContentListActivity) TestApp.open(ContentListActivity.class);
        assertEquals(View.VISIBLE, list.recyclerView.getChildAt(0).findViewById(R.id.dxfzekqu).getVisibility());
        // The second row's badge is hidden yet still holds its text "3".
        assertEquals(View.GONE, list.recyclerView.getChildAt(1).findViewById(R.id.dxfzekqu).getVisibility());
        assertEquals("3", ((TextView) list.recyclerView.getChildAt(1).findViewById(R.id.dxfzekqu)).getText().toString());
    }
}

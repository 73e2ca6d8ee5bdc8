/*
 * Launches the app through TestApp and prints the featured title, each list row, the balance and,
 * when shown, the daily bonus amount from the latest dialog.
 */
package app.content.loader.core;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/**
 * The app's start on this machine (README): serves the stand-in content server, launches the app
 * as a tap on its icon would, follows the splash to the screen it opens and prints what it shows.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ContentListActivity list = (ContentListActivity) TestApp.launch();
        System.out.println("Featured: " + list.featuredTitle.getText());
        for (String row : TestApp.rows(list)) {
            System.out.println("Item: " + row);
        }
        System.out.println("Balance: " + list.moneyText.getText());
        Dialog bonus = ShadowDialog.getLatestDialog();
        // No dialog may have been shown, or the latest one may already be closed.
        if (bonus != null && bonus.isShowing()) {
            TextView today = bonus.findViewById(R.id.ehavotodjmqu1);
            System.out.println("Daily bonus dialog: " + today.getText() + " coins to claim");
        }
    }
}

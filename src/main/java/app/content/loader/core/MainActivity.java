/*
 * Runs the main screen of a content app that keeps a coin balance. onCreate binds the views and
 * asks ContentLoader for permissions and an AppConfig. The load callback fills the shared bonus
 * list and the current content, then calls onShow. onShow starts metrics and the Appodeal banner
 * and sets the click handlers: opening the list, watching a rewarded video, sharing once per
 * calendar day, and a one-time rating dialog. The video and share handlers only set static flags,
 * and onResume pays those rewards on return and saves them through ContentLoader.saveSetting.
 */
package app.content.loader.core;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appodeal.ads.Appodeal;
import com.gc.materialdesign.views.ButtonRectangle;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class MainActivity extends AppCompatActivity {

    private ContentLoader loader;
    /**
     * These static flags are set by click handlers and cleared in onResume. Being static, they
     * outlive this activity instance, so a reward is still paid if a new instance resumes.
     */
    private static Boolean adShown = false;
    private static Boolean share = false;

    @BindView(R.id.nrhapninfrju)
    ImageView promoImage;
    @BindView(R.id.vjvnjtgoi)
    TextView unlockedText;
    @BindView(R.id.ehavotodjmqu)
    TextView moneyText;
    @BindView(R.id.grzyncuagbur)
    RelativeLayout adLayout;
    @BindView(R.id.iuguucfv)
    RelativeLayout rateLayout;
    @BindView(R.id.skhhnblb)
    RelativeLayout shareLayout;
    @BindView(R.id.rnvtrdtpwu)
    LinearLayout bannerContainer;

    /**
     * This stays null until the load callback runs; onShow and every listener it sets read it.
     */
    private AppConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loader = new ContentLoader(this);
        loader.fullWindow();
        setContentView(R.layout.ocwds_fflvedadmnmsr);
        ButterKnife.bind(this);

        loader.checkPermissions();
        loader.get(new ContentLoader.Callback() {
            @Override
            public void onComplete(AppConfig result, Context context) {
                config = result;
                // The shared list is cleared first, so every completed load holds the bonus
                // entries once.
                ContentLoader.contentArrayList.clear();
                ContentLoader.contentArrayList.addAll(Arrays.asList(config.getBonus()));
                // The list screen reads this static field as the current content.
                ContentLoader.currentHot = config.getContent();
                onShow();
            }
        });
    }

    @SuppressLint("DefaultLocale")
    private void onShow() {
        // Metrics start only when a key longer than one character is present.
        if (config.getMetrica() != null && config.getMetrica().length() > 1) {
            YandexMetricaConfig.Builder configBuilder = YandexMetricaConfig.newConfigBuilder(config.getMetrica());
            YandexMetrica.activate(getApplicationContext(), configBuilder.build());
            YandexMetrica.enableActivityAutoTracking(getApplication());
        }

        promoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list screen starts first, and the interstitial is then initialized and shown
                // over it.
                startActivity(new Intent(MainActivity.this, ContentListActivity.class));
                Appodeal.initialize(MainActivity.this, config.getAppodeal(), Appodeal.INTERSTITIAL, ContentLoader.enabled);
                Appodeal.show(MainActivity.this, Appodeal.INTERSTITIAL);
            }
        });

        // The banner is added and shown only when the ad key is longer than one character.
        if (config.getAppodeal().length() > 1) {
            Appodeal.initialize(this, config.getAppodeal(), Appodeal.BANNER_VIEW, ContentLoader.enabled);
            bannerContainer.addView(Appodeal.getBannerView(this));
            Appodeal.show(this, Appodeal.BANNER_VIEW);
        }

        adLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Appodeal.initialize(MainActivity.this, config.getAppodeal(), Appodeal.REWARDED_VIDEO, ContentLoader.enabled);
                // If no rewarded video is loaded yet, only a toast appears and no reward is
                // queued. Otherwise adShown makes onResume add 3 coins once the video screen
                // closes.
                if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
                    Appodeal.show(MainActivity.this, Appodeal.REWARDED_VIDEO);
                    adShown = true;
                } else
                    Toast.makeText(MainActivity.this, R.string.nload, Toast.LENGTH_LONG).show();
            }
        });

        // Both dates pass through the dd.MM.yyyy pattern, so times are dropped and diff counts
        // calendar days, rounded for the 23- and 25-hour days of daylight saving. A share stored
        // yesterday gives 1 and shows the entry; any parse failure keeps diff at 2, which also
        // shows it.
        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
        int diff = 2;
        try {
            Date old = df.parse(ContentLoader.setting.share);
            Date now = df.parse(df.format(new Date()));
            long difference = now.getTime() - old.getTime();
            diff = (int) Math.round(difference / (1000 * 60 * 60 * 24.0));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A share stored today gives diff 0 and hides the entry. A stored date in the future gives
        // a negative value and also hides it.
        if (diff >= 1)
            shareLayout.setVisibility(View.VISIBLE);
        else shareLayout.setVisibility(View.GONE);

        // These activity-private preferences hold only the "rate" flag; the coin balance lives in
        // ContentLoader.setting.
        final SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share"));
                // The flag is set as soon as the chooser opens, so onResume pays the coin whether
                // or not anything was actually sent.
                share = true;
            }
        });

        // The key defaults to true, so the rate entry shows until one of the rating paths below
        // writes false.
        if (prefs.getBoolean("rate", true)) {
            rateLayout.setVisibility(View.VISIBLE);
            rateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Dialog dialog = new Dialog(MainActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.ucgxgbh_xlpuomsybajcpujch);

                    final TextView title = dialog.findViewById(R.id.zorvdrsjzsba);
                    final TextView thanksText = dialog.findViewById(R.id.xqzctrvcwx);
                    final RatingBar ratingBar = dialog.findViewById(R.id.imijupsdt);
                    final ButtonRectangle rateButton = dialog.findViewById(R.id.fqfxzobjza);

                    ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                        @Override
                        public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                            // The false value is written only when one of the branches below calls
                            // apply. A low rating commits it at once; a high rating commits it
                            // only after the store button is pressed.
                            final SharedPreferences.Editor editor = prefs.edit();
                            editor.putBoolean("rate", false);

                            // A rating of 4 or 5 reveals a button that opens the store page and
                            // pays 10 coins. A rating of 3 or less shows the thanks text and pays
                            // 3 coins at once.
                            if (v > 3) {
                                rateButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                                        startActivity(intent);
                                        dialog.dismiss();

                                        // The balance is saved before the label is refreshed, so
                                        // the shown number matches the stored one.
                                        ContentLoader.setting.money += 10;
                                        ContentLoader.saveSetting(MainActivity.this);
                                        moneyText.setText(String.format("%d", ContentLoader.setting.money));
                                        rateLayout.setVisibility(View.GONE);

                                        editor.apply();
                                    }
                                });

                                rateButton.setVisibility(View.VISIBLE);
                            } else {
                                title.setVisibility(View.GONE);
                                thanksText.setVisibility(View.VISIBLE);
                                ratingBar.setVisibility(View.GONE);
                                rateButton.setVisibility(View.GONE);

                                ContentLoader.setting.money += 3;
                                ContentLoader.saveSetting(MainActivity.this);
                                moneyText.setText(String.format("%d", ContentLoader.setting.money));
                                rateLayout.setVisibility(View.GONE);

                                editor.apply();
                            }
                        }
                    });

                    dialog.show();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is resumed on every return to this screen.
        Appodeal.onResume(this, Appodeal.BANNER_VIEW);

        // Returning from the rewarded video adds 3 coins. Resetting the flag keeps later resumes
        // from paying again.
        if (adShown) {
            ContentLoader.setting.money += 3;
            ContentLoader.saveSetting(this);
            adShown = false;
        }

        // Today's date is stored in the same dd.MM.yyyy form that onShow parses, so the share
        // entry stays hidden until the next calendar day. Each completed share adds 1 coin.
        if (share) {
            ContentLoader.setting.money++;
            ContentLoader.setting.share = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
            ContentLoader.saveSetting(this);
            share = false;
            shareLayout.setVisibility(View.GONE);
        }

        moneyText.setText(String.format("%d", ContentLoader.setting.money));
        // Shows unlocked entries against the config's bonus count, for example "2 / 10" after two
        // unlocks out of ten.
        unlockedText.setText(String.format("%d / %d", ContentLoader.setting.unlock.size(), config.getBonus().length));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

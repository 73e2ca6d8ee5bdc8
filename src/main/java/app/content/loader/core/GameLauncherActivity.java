/*
 * Runs the home screen. onCreate fills the window, binds the views, checks permissions and asks
 * ContentLoader for the config. When the callback delivers it, onShow starts analytics if a key is
 * present, sets up native and interstitial ads, and makes the home image open the content list.
 * The bound button chains two timed progress dialogs through onShowDialog, and the second one
 * launches the game package or opens its store page. Each Appodeal initialize call passes
 * ContentLoader.enabled, which the splash screen sets as the consent flag.
 */
package app.content.loader.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.NativeAd;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.List;

/**
 * Home screen. Every ad and analytics call here reads config, which stays null until the loader
 * callback delivers it; a tap or back before that shows no ad.
 */
public class GameLauncherActivity extends AppCompatActivity {
    @BindView(R.id.nrhapninfrju)
    ImageView homeImage;
    @BindView(R.id.ncbwjuzsq)
    LinearLayout bannerContainer;
    private ContentLoader startupHelper;
    /**
     * onShowDialog and onBackPressed check this for null, but onShow assumes it is already set.
     */
    private AppConfig config = null;
    /** The running dialog's timer, cancelled when the screen is destroyed. */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startupHelper = new ContentLoader(this);
        startupHelper.fullWindow();
        setContentView(R.layout.hjis_vkiokejeqavcwrwco);
        ButterKnife.bind(this);
        startupHelper.checkPermissions();
        // The callback stores the config and then calls onShow, so all ad and listener setup waits
        // for the config.
        startupHelper.get(new ContentLoader.Callback() {
            @Override
            public void onComplete(AppConfig result, Context context) {
                config = result;
                onShow();
            }
        });
    }


    private void onShow() {
        // Analytics starts only for a key longer than one character. A null key is also skipped,
        // because the null test runs first.
        if ((config.getMetrica() != null) && (config.getMetrica().length() > 1)) {
            YandexMetricaConfig.Builder builder = YandexMetricaConfig.newConfigBuilder(config.getMetrica());
            YandexMetrica.activate(getApplicationContext(), builder.build());
            YandexMetrica.enableActivityAutoTracking(getApplication());
        }
        Appodeal.initialize(this, config.getAppodeal(), Appodeal.NATIVE, ContentLoader.enabled);
        // The home image gets its listener only here, so a tap before the config arrives does
        // nothing.
        homeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the content list first, then initializes interstitials and shows one over
                // it.
                startActivity(new Intent(GameLauncherActivity.this, ContentListActivity.class));
                Appodeal.initialize(GameLauncherActivity.this, config.getAppodeal(), Appodeal.INTERSTITIAL, ContentLoader.enabled);
                Appodeal.show(GameLauncherActivity.this, Appodeal.INTERSTITIAL);
            }
        });
        // The native ad is added only when the ad key is longer than one character and caching,
        // which runs in the background, has one ready.
        if (config.getAppodeal().length() > 1) {
            Appodeal.cache(this, Appodeal.NATIVE);
            // Requests at most one ad. An empty list adds nothing, and no retry follows.
            List<NativeAd> nativeAds = Appodeal.getNativeAds(1);
            if (!nativeAds.isEmpty()) {
                NativeAdViewContentStream nativeAdView = new NativeAdViewContentStream(this, nativeAds.get(0));
                bannerContainer.addView(nativeAdView);
            }
        }
    }

    @OnClick(R.id.jfwwhtvd)
    public void onViewClicked(View view) {
        // The first dialog shows a rewarded video at tick 20 and then opens a second dialog with
        // adTime -1. Count starts at 1 and only rises, so it never equals -1 and the second dialog
        // shows no ad.
        onShowDialog(R.string.search, 20, new Runnable() {
            @Override
            public void run() {

                onShowDialog(R.string.launch, -1, new Runnable() {
                    @Override
                    public void run() {
                        // The launch intent is null when the package is not installed, and in that
                        // case a market: link opens its store page instead.
                        Intent minecraft_intent = getPackageManager().getLaunchIntentForPackage("com.mojang.minecraftpe");
                        if (minecraft_intent != null) {
                            startActivity(minecraft_intent);
                        } else {
                            Intent viewshop = new Intent(Intent.ACTION_VIEW);
                            viewshop.setData(Uri.parse("market://details?id=com.mojang.minecraftpe"));
                            startActivity(viewshop);
                        }
                    }
                });
            }
        });
    }

    // Timed progress dialog: shows an ad when the tick count reaches adTime, then runs the callback.
    private void onShowDialog(int title, final int adTime, final Runnable callback) {
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.styleProgressDialog);
        progressDialog.setCancelable(false);
        // A max of 100 matches the tick count: a run of time seconds with a tick every time*10 ms
        // gives about 100 ticks.
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(title);
        // Rewarded video is set up only once the config exists; a dialog opened earlier runs its
        // timer without it.
        if (config != null)
            Appodeal.initialize(this, config.getAppodeal(), Appodeal.REWARDED_VIDEO, ContentLoader.enabled);
        // Gives 14 to 31 seconds, because the int part of Math.random()*18 is 0 to 17. For
        // example, 0.5 gives 9 + 14 = 23, which is a 23000 ms run ticking every 230 ms.
        final int time = (int) (Math.random() * 18) + 14;
        // Each call replaces timer, so onDestroy cancels only the latest one. The chained second
        // dialog starts only after the first has finished.
        timer = new CountDownTimer(time * 1000, time * 10) {
            int count = 0;

            public void onTick(long millisUntilFinished) {
                count++;
                progressDialog.setProgress(count);
                // Shows the ad once, on the tick where count equals adTime, and only if the config
                // has a key longer than one character.
                if (count == adTime)
                    if (config != null && config.getAppodeal().length() > 1)
                        Appodeal.show(GameLauncherActivity.this, Appodeal.REWARDED_VIDEO);

            }

            public void onFinish() {
                // Progress is set to 100 here because the ticks may stop short of the max.
                progressDialog.setProgress(100);
                progressDialog.cancel();
                if (callback != null)
                    callback.run();
            }
        };
        progressDialog.show();
        timer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A timer left running would go on to the next dialog and start the game from a dead screen.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // The normal back action runs first, then an interstitial is shown if the config has
        // arrived.
        super.onBackPressed();
        if (config != null) {
            Appodeal.initialize(this, config.getAppodeal(), Appodeal.INTERSTITIAL, ContentLoader.enabled);
            Appodeal.show(this, Appodeal.INTERSTITIAL);
        }
    }
}

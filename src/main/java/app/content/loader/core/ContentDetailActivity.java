/*
 * Detail screen for the item held in ContentLoader.currentContent. onCreate asks a ContentLoader
 * for the config asynchronously, and only onShow, run from that callback, sets up analytics, ads
 * and the locked or unlocked view state. Buying deducts coins from ContentLoader.setting, adds the
 * id to its unlock list and saves it. Download hands the link and a type-dependent directory to
 * downloadUnzipFile, then runs two chained timed progress dialogs, the first showing a rewarded
 * video, before replacing the download button with an open button. Code reading config must run
 * after the callback.
 */
package app.content.loader.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appodeal.ads.Appodeal;
import com.gc.materialdesign.views.ButtonRectangle;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class ContentDetailActivity extends AppCompatActivity {

    @BindView(R.id.zorvdrsjzsba)
    TextView titleText;
    @BindView(R.id.nrhapninfrju)
    ImageView coverImage;
    @BindView(R.id.xqzctrvcwx)
    TextView descriptionText;
    @BindView(R.id.xqzctrvcwx2)
    TextView hintText;
    @BindView(R.id.jfwwhtvd)
    ButtonRectangle downloadButton;
    @BindView(R.id.fcyypchq)
    ButtonRectangle buyButton;
    @BindView(R.id.dqonimoc)
    ButtonRectangle shopButton;
    @BindView(R.id.aevckmmbt)
    ButtonRectangle openButton;
    @BindView(R.id.rnvtrdtpwu)
    LinearLayout bannerContainer;

    private ContentLoader contentManager;
    /**
     * Null until the loader's callback fires; onBackPressed checks it for that reason.
     */
    private AppConfig config;
    /** The running dialog's timer, cancelled when the screen is destroyed. */
    private CountDownTimer downloadTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentManager = new ContentLoader(this);
        contentManager.fullWindow();
        setContentView(R.layout.juqpg_mzlshkxgqaymptlsy);
        ButterKnife.bind(this);
        contentManager.checkPermissions();
        // Views are bound above, before the callback can reach onShow and write to them.
        contentManager.get(new ContentLoader.Callback() {
            @Override
            public void onComplete(AppConfig config, Context context) {
                ContentDetailActivity.this.config = config;
                onShow();
            }
        });
    }

    private void onShow() {
        // Analytics start only for a key longer than one character, so a null or one-character
        // value skips them.
        if (config.getMetrica() != null && config.getMetrica().length() > 1) {
            // Создание конфигурации
            YandexMetricaConfig.Builder configBuilder = YandexMetricaConfig.newConfigBuilder(
                    config.getMetrica());
            // Инициализация библиотеки
            YandexMetrica.activate(getApplicationContext(), configBuilder.build());
            // Автоматическое отслеживание новых сессий (то есть выходов приложения в фоновый режим)
            YandexMetrica.enableActivityAutoTracking(getApplication());
        }
        Appodeal.initialize(this, config.getAppodeal(), Appodeal.BANNER_VIEW, ContentLoader.enabled);

        titleText.setText(ContentLoader.currentContent.getTitle());

        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ContentDetailActivity.this, ContentListActivity.class));
                Appodeal.initialize(ContentDetailActivity.this, config.getAppodeal(), Appodeal.INTERSTITIAL, ContentLoader.enabled);
                Appodeal.show(ContentDetailActivity.this, Appodeal.INTERSTITIAL);
            }
        });

        // For a non-negative id this is 0–4 and indexes the needkeys array, which must then have
        // at least five entries; id 7 picks index 2.
        int count = ContentLoader.currentContent.getId() % 5;
        String[] stringArray = getResources().getStringArray(R.array.needkeys);
        hintText.setText(stringArray[count]);

        // The config's own content item is added to the unlock list and saved once; the contains
        // check keeps it from being added again on each visit.
        if (!ContentLoader.setting.unlock.contains(config.getContent().getId())) {
            ContentLoader.setting.unlock.add(config.getContent().getId());
            ContentLoader.saveSetting(ContentDetailActivity.this);
        }
        if (ContentLoader.setting.unlock == null || !ContentLoader.setting.unlock.contains(ContentLoader.currentContent.getId())) {
            descriptionText.setText(getString(R.string.blockContents));
            // the price is count + 1 coins
            if (ContentLoader.setting.money < count + 1) {
                hintText.setText(getString(R.string.unlockerror));
                buyButton.setVisibility(View.GONE);
                shopButton.setVisibility(View.VISIBLE);
            }
        } else {
            hintText.setVisibility(View.GONE);
            buyButton.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
            // getType must be non-null, since switching on a null String throws
            // NullPointerException; every type other than "skin" or "mod" gets the map
            // instructions.
            switch (ContentLoader.currentContent.getType()) {
                case "skin": {
                    descriptionText.setText(getString(R.string.textInstructionsSkin));
                    break;
                }
                case "mod": {
                    descriptionText.setText(getString(R.string.textInstructionsMod));
                    break;
                }
                default: {
                    descriptionText.setText(getString(R.string.textInstructionsMap));
                }
            }
        }
        // Lets long instructions scroll inside the TextView.
        descriptionText.setMovementMethod(new ScrollingMovementMethod());

        // getAppodeal must be non-null here; a key of one character or less shows no banner.
        if (config.getAppodeal().length() > 1) {
            bannerContainer.addView(Appodeal.getBannerView(this));
            Appodeal.show(this, Appodeal.BANNER_VIEW);
        }
    }

    /**
     * Reached through the binder's debounced listeners for the four buttons.
     */
    @OnClick({R.id.jfwwhtvd, R.id.fcyypchq, R.id.dqonimoc, R.id.aevckmmbt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jfwwhtvd: {//DOWNLOAD
                try {
                    String path = null;
                    String url = ContentLoader.currentContent.getLink();
                    // Skins go to DCIM, mods to Downloads, and any other type to
                    // games/com.mojang/minecraftWorlds under the external storage root.
                    switch (ContentLoader.currentContent.getType()) {
                        case "skin": {
                            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
                            break;
                        }
                        case "mod": {
                            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                            break;
                        }
                        default: {
                            path = Environment.getExternalStorageDirectory() + "/games/com.mojang/minecraftWorlds/";
                        }
                    }
                    // Any exception from resolving the path or starting the download is swallowed,
                    // and the dialogs below run regardless.
                    contentManager.downloadUnzipFile(url, path);
                } catch (Exception e) {
                }
                // The first dialog shows a rewarded video at tick 20; the second passes -1, which
                // the tick counter never equals, so it shows none.
                onShowDialog(R.string.textDownload, 20, new Runnable() {
                    @Override
                    public void run() {
                        onShowDialog(R.string.textUnzip, -1, new Runnable() {
                            @Override
                            public void run() {
                                downloadButton.setVisibility(View.GONE);
                                openButton.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
                break;
            }
            case R.id.fcyypchq: {//BUY
                // Money is not checked here; onShow hides the buy button when money is below the
                // price. Example: money 5, id 3, price 4, leaving 1.
                int count = ContentLoader.currentContent.getId() % 5 + 1;
                ContentLoader.setting.money = ContentLoader.setting.money - count;
                ContentLoader.setting.unlock.add(ContentLoader.currentContent.getId());
                // Persists both the new balance and the unlock so they survive a restart.
                ContentLoader.saveSetting(ContentDetailActivity.this);

                hintText.setVisibility(View.GONE);
                buyButton.setVisibility(View.GONE);
                downloadButton.setVisibility(View.VISIBLE);
                switch (ContentLoader.currentContent.getType()) {
                    case "skin": {
                        descriptionText.setText(getString(R.string.textInstructionsSkin));
                        break;
                    }
                    case "mod": {
                        descriptionText.setText(getString(R.string.textInstructionsMod));
                        break;
                    }
                    default: {
                        descriptionText.setText(getString(R.string.textInstructionsMap));
                    }
                }
                break;
            }
            case R.id.dqonimoc: {
                startActivity(new Intent(ContentDetailActivity.this, MainActivity.class));
                break;
            }
            // The interstitial is shown only when the ad key is longer than one character.
            case R.id.aevckmmbt: {
                startActivity(new Intent(ContentDetailActivity.this, GameLauncherActivity.class));
                if (config.getAppodeal().length() > 1) {
                    Appodeal.show(this, Appodeal.INTERSTITIAL);
                }
                break;
            }
        }
    }

    /**
     * Shows a non-cancelable progress dialog for a random 14–31 s, then runs runnable. showAdsTime
     * is the tick at which the rewarded video is shown.
     */
    private void onShowDialog(int title, final int showAdsTime, final Runnable runnable) {
        final ProgressDialog dialog = new ProgressDialog(this, R.style.styleProgressDialog);
        dialog.setCancelable(false);
        dialog.setMax(100);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle(title);
        Appodeal.initialize(this, config.getAppodeal(), Appodeal.REWARDED_VIDEO, ContentLoader.enabled);
        // Math.random() * 18 truncates to 0–17, so seconds falls between 14 and 31.
        int seconds = (int) (Math.random() * 18) + 14;
        // The tick interval is one hundredth of the duration, e.g. 20 s with 200 ms ticks, giving
        // about 100 ticks that match the dialog maximum of 100.
        downloadTimer = new CountDownTimer((seconds * 1000), seconds * 10) {
            // Counts ticks for this timer only and drives both the progress and the ad trigger.
            int tick = 0;

            @Override
            public void onTick(long millisUntilFinished) {
                tick++;
                dialog.setProgress(tick);
                if (tick == showAdsTime) {
                    Appodeal.show(ContentDetailActivity.this, Appodeal.REWARDED_VIDEO);
                }
            }

            @Override
            public void onFinish() {
                // Ticks can fall short of 100, so the bar is completed explicitly.
                dialog.setProgress(100);
                dialog.cancel();
                if (runnable != null) {
                    // The runnable runs after the dialog closes and may open the next dialog,
                    // which reassigns downloadTimer.
                    runnable.run();
                }
            }
        };
        dialog.show();
        downloadTimer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume to the ad library for the banner.
        Appodeal.onResume(this, Appodeal.BANNER_VIEW);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A timer left running would open the next dialog and show the open button on a dead screen.
        if (downloadTimer != null) {
            downloadTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // No interstitial before the config has arrived.
        if (config != null) {
            Appodeal.initialize(this, config.getAppodeal(), Appodeal.INTERSTITIAL, ContentLoader.enabled);
            Appodeal.show(this, Appodeal.INTERSTITIAL);
        }
    }

}

/*
 * Shows one item taken from the static ContentLoader.currentContent: its title, a scrolling
 * description in the device language, a horizontal image strip that moves one item per fling, and
 * Appodeal banner and interstitial ads. Nothing is filled in during onCreate. The views are
 * populated only when ContentLoader.get delivers the AppConfig, which is stored in config and then
 * drives onShow. Yandex Metrica is activated only when its key in that config is longer than one
 * character, and the banner is shown only when the Appodeal key is. A cover click, a click on the
 * bound button or a back press starts or leaves a screen and then requests an interstitial.
 */
package app.content.loader.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appodeal.ads.Appodeal;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.Locale;

public class ContentDetailActivity2 extends AppCompatActivity {

    @BindView(R.id.zorvdrsjzsba)
    TextView titleView;
    @BindView(R.id.nrhapninfrju)
    ImageView coverImage;
    @BindView(R.id.qclzlxbzqgri)
    RecyclerView imageList;
    @BindView(R.id.xqzctrvcwx)
    TextView descView;
    @BindView(R.id.rnvtrdtpwu)
    LinearLayout bannerContainer;

    /**
     * Created in onCreate from this activity; its get method delivers the AppConfig through a
     * callback.
     */
    private ContentLoader helper;
    /**
     * Null until the callback in onCreate fires. onShow relies on it being set, while the bound
     * click handler and onBackPressed check for null.
     */
    private AppConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new ContentLoader(this);
        helper.fullWindow();
        setContentView(R.layout.qifhxf_utmrzjcmfmqhp);
        // Binding has to follow setContentView so the bound ids are found in the inflated layout;
        // an id that is absent makes bind throw.
        ButterKnife.bind(this);
        helper.checkPermissions();
        // onShow runs from this callback, so every view setup and ad call waits for the config.
        helper.get(new ContentLoader.Callback() {
            @Override
            public void onComplete(AppConfig result, Context context) {
                config = result;
                onShow();
            }
        });
    }

    private void onShow() {

        // The null check comes first so length is never called on null; an empty or one-character
        // key skips analytics entirely.
        if (config.getMetrica() != null && config.getMetrica().length() > 1) {
            YandexMetricaConfig.Builder configBuilder = YandexMetricaConfig.newConfigBuilder(config.getMetrica());
            YandexMetrica.activate(getApplicationContext(), configBuilder.build());
            YandexMetrica.enableActivityAutoTracking(getApplication());
        }

        //init appodeal
        Appodeal.initialize(ContentDetailActivity2.this, config.getAppodeal(), Appodeal.BANNER_VIEW | Appodeal.NATIVE, ContentLoader.enabled);

        //fill up views
        titleView.setText(ContentLoader.currentContent.getTitle());

        // This listener is attached inside onShow, so config is already set when it runs and no
        // null check is needed before the interstitial. The list screen is started before the ad
        // is requested.
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ContentDetailActivity2.this, ContentListActivity.class));
                Appodeal.initialize(ContentDetailActivity2.this, config.getAppodeal(), Appodeal.INTERSTITIAL, ContentLoader.enabled);
                Appodeal.show(ContentDetailActivity2.this, Appodeal.INTERSTITIAL);
            }
        });

        //define image strip list
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ContentDetailActivity2.this, LinearLayoutManager.HORIZONTAL, false);
        imageList.setHasFixedSize(true);
        imageList.setLayoutManager(linearLayoutManager);
        // Overrides the target choice so a fling moves exactly one item from the centred view,
        // whatever its speed. The sign of the velocity picks the direction, and a velocity of zero
        // counts as forward.
        LinearSnapHelper snapHelper = new LinearSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                View centerView = findSnapView(layoutManager);
                if (centerView == null)
                    return -1;

                int position = layoutManager.getPosition(centerView);
                int targetPosition = -1;
                // With the horizontal layout manager set above, only this branch applies. For a
                // layout that scrolled both ways, the vertical block below would overwrite its
                // result.
                if (layoutManager.canScrollHorizontally()) {
                    if (velocityX < 0) {
                        targetPosition = position - 1;
                    } else {
                        targetPosition = position + 1;
                    }
                }

                if (layoutManager.canScrollVertically()) {
                    if (velocityY < 0) {
                        targetPosition = position - 1;
                    } else {
                        targetPosition = position + 1;
                    }
                }

                final int firstItem = 0;
                final int lastItem = layoutManager.getItemCount() - 1;
                // Clamps the target into 0..itemCount-1. Example with 5 items: centred item 4
                // flung forward gives 5, clamped to 4; item 0 flung back gives -1, clamped to 0.
                // With no items, lastItem is -1 and the result is -1.
                targetPosition = Math.min(lastItem, Math.max(targetPosition, firstItem));
                return targetPosition;
            }
        };
        snapHelper.attachToRecyclerView(imageList);

        //Desc
        descView.setText(ContentLoader.currentContent.getDesc_ru());
        // Replaces the Russian text set just above when the default locale language is not ru. Any
        // exception here is swallowed, leaving whichever text was last set.
        try {
            descView.setMovementMethod(new ScrollingMovementMethod());
            if (Locale.getDefault().getLanguage().equals("ru")) {
                descView.setText(ContentLoader.currentContent.getDesc_ru());
            } else {
                descView.setText(ContentLoader.currentContent.getDesc_en());
            }
        } catch (Exception ignored) {
        }

        //Fill up image strip
        ImageStripAdapter imageStripAdapter = new ImageStripAdapter(this, ContentLoader.currentContent);
        // The adapter is given the same shared currentContent that supplied the title and
        // description.
        imageList.setAdapter(imageStripAdapter);

        //banner
        if (config.getAppodeal().length() > 1) {
            // Skipped when the Appodeal key has length 0 or 1, which leaves the container empty.
            bannerContainer.addView(Appodeal.getBannerView(ContentDetailActivity2.this));
            Appodeal.show(this, Appodeal.BANNER_VIEW);
        }
    }

    /**
     * Opens ContentDetailActivity and shows an interstitial. As with every interstitial here,
     * initialize is called right before show. Before the config has arrived there is no ad key,
     * so no interstitial is shown.
     */
    @OnClick(R.id.fqfxzobjza)
    public void onViewClicked(View view) {
        startActivity(new Intent(ContentDetailActivity2.this, ContentDetailActivity.class));
        if (config != null) {
            Appodeal.initialize(ContentDetailActivity2.this, config.getAppodeal(), Appodeal.INTERSTITIAL, ContentLoader.enabled);
            Appodeal.show(ContentDetailActivity2.this, Appodeal.INTERSTITIAL);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, whether or not onShow has run yet.
        Appodeal.onResume(this, Appodeal.BANNER_VIEW);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The interstitial is requested after super.onBackPressed has begun finishing this
        // activity, and only once the config has arrived.
        if (config != null) {
            Appodeal.initialize(ContentDetailActivity2.this, config.getAppodeal(), Appodeal.INTERSTITIAL, ContentLoader.enabled);
            Appodeal.show(ContentDetailActivity2.this, Appodeal.INTERSTITIAL);
        }
    }
}

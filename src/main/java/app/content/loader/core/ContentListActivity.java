/*
 * Main listing screen. Once ContentLoader.get delivers the AppConfig, the callback stores the
 * bonus items in the static ContentLoader.contentArrayList and the featured item in currentHot.
 * onShow then sets up analytics, ads, the featured header, the category spinner and the list. A
 * daily reward dialog is offered depending on how many days have passed since the saved date;
 * claiming it updates the shared ContentLoader.setting, saves it and refreshes the money text. The
 * chosen category is kept in a static field so onResume can rebuild the list with it, and opening
 * the featured item hands it to ContentDetailActivity2 through ContentLoader.currentContent.
 */
package app.content.loader.core;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appodeal.ads.Appodeal;
import com.gc.materialdesign.views.ButtonRectangle;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.squareup.picasso.Picasso;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class ContentListActivity extends AppCompatActivity {

    @BindView(R.id.qclzlxbzqgri)
    RecyclerView recyclerView;
    @BindView(R.id.lqyysclcwi)
    MaterialSpinner categorySpinner;
    @BindView(R.id.fggaggrml)
    TextView featuredTitle;
    @BindView(R.id.ehavotodjmqu)
    TextView moneyText;
    @BindView(R.id.dpmdfbtg)
    ImageView logoView;
    @BindView(R.id.mxoqsnilxdwu)
    RelativeLayout featuredLayout;
    @BindView(R.id.dqonimoc)
    LinearLayout bonusLayout;
    private ContentLoader helper;
    private AppConfig config;
    /**
     * Static, so the chosen category outlives this activity instance and is reapplied in onResume
     * after the screen is re-created.
     */
    private static int category = 0;

    /**
     * Filtered view of ContentLoader.contentArrayList. It is cleared and refilled on every
     * setCategory call, then handed to a new adapter.
     */
    private ArrayList<Content> contents = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new ContentLoader(this);
        helper.fullWindow();
        setContentView(R.layout.uovfw_yrqlwerudqizui);
        ButterKnife.bind(this);
        helper.checkPermissions();
        // Everything after the window setup waits for this callback. Until it fires, config is
        // null and the shared list holds whatever an earlier load left in it.
        helper.get(new ContentLoader.Callback() {

            @Override
            public void onComplete(AppConfig result, Context context) {
                config = result;
                // Refills the shared static list, so a re-created screen does not list items twice.
                ContentLoader.contentArrayList.clear();
                ContentLoader.contentArrayList.addAll(Arrays.asList(config.getBonus()));
                ContentLoader.currentHot = config.getContent();
                onShow();
            }
        });
    }

    @SuppressLint("DefaultLocale")
    private void onShow() {

        if (config.getMetrica() != null && config.getMetrica().length() > 1) {
            YandexMetricaConfig.Builder configBuilder = YandexMetricaConfig.newConfigBuilder(config.getMetrica());
            YandexMetrica.activate(getApplicationContext(), configBuilder.build());
            YandexMetrica.enableActivityAutoTracking(getApplication());
        }
        //init appodeal
        Appodeal.initialize(ContentListActivity.this, config.getAppodeal(), Appodeal.NATIVE, ContentLoader.enabled);
        //launch main activity
        this.bonusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ContentListActivity.this, MainActivity.class));
            }
        });

        //bonus
        int days = 2;
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        try {
            Date date1 = simpleDateFormat.parse(ContentLoader.setting.date);
            // Today is formatted and parsed again so both dates fall at midnight. The difference
            // in milliseconds divided by 86,400,000 is rounded, because a daylight-saving switch
            // makes a day 23 or 25 hours long.
            Date date2 = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
            days = (int) Math.round((date2.getTime() - date1.getTime()) / (24 * 60 * 60 * 1000.0));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One day since the last claim continues the streak: with setting.bonus at 3, the dialog
        // shows 6 and 8. Two or more days show the reset values 2 and 4. Zero or negative days,
        // meaning a claim today or a saved date in the future, show no dialog.
        if (days == 1) {
            getBonus(ContentLoader.setting.bonus * 2, (ContentLoader.setting.bonus + 1) * 2, true);
        } else if (days > 1) {
            getBonus(2, 4, false);
        }
        Log.i("MyTAG", "onShow: " + days);
        //featured
        try {
            // Each featured field is set inside its own try, so a failure while loading the logo
            // still lets the title be set.
            Picasso.with(ContentListActivity.this).load(ContentLoader.currentHot.getLogo()).fit().into(logoView);
        } catch (Exception ignored) {
        }
        try {
            featuredTitle.setText(ContentLoader.currentHot.getTitle());
        } catch (Exception ignored) {
        }
        // currentHot is copied into the shared currentContent, which ContentDetailActivity2 reads
        // when it opens.
        featuredLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentLoader.currentContent = ContentLoader.currentHot;
                startActivity(new Intent(ContentListActivity.this, ContentDetailActivity2.class));
            }
        });

        //setup category spinner
        categorySpinner.setItems(config.getCategories());
        // Spinner positions are used directly as category numbers. Position 0 shows every item,
        // and position n shows the items whose getCategory() equals n.
        categorySpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                setCategory(position);
            }
        });

        //Setup recycler view
        recyclerView.setLayoutManager(new GridLayoutManager(ContentListActivity.this, 1));
        // Resets the static category to 0 and shows all items each time onShow runs.
        setCategory(0);
    }

    /**
     * Rebuilds contents from the shared list and replaces the adapter on each call. Example: for
     * items with categories [1, 2, 1], i = 1 keeps the first and third items, while i = 0 or any
     * negative value keeps all three.
     */
    private void setCategory(int i) {
        category = i;
        contents.clear();
        if (i > 0) {
            for (int j = 0; j < ContentLoader.contentArrayList.size(); j++) {
                if (ContentLoader.contentArrayList.get(j).getCategory() == i) {
                    contents.add(ContentLoader.contentArrayList.get(j));
                }
            }
        } else {
            contents.addAll(ContentLoader.contentArrayList);
        }

        ContentAdapter adapter = new ContentAdapter(ContentListActivity.this, contents);
        GridAdapterWrapper adapterWrapper = new GridAdapterWrapper(adapter, 3);
        recyclerView.setAdapter(adapterWrapper);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the saved category so the list reflects the current shared list, and refreshes
        // the money text from setting.
        setCategory(category);
        moneyText.setText(String.format("%d", ContentLoader.setting.money));
    }

    /**
     * bn1 and bn2 only fill the two labels; the amount added on click is recomputed from setting
     * at that moment. Example on the streak path with setting.bonus at 3: money rises by 6 and
     * bonus becomes 4. On the reset path, money rises by 2 and bonus is set to 2, so the next
     * consecutive day pays 4.
     */
    public void getBonus(int bn1, int bn2, final Boolean bonus) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.wgjvame_khdapvtgqbnrokf);
        TextView txt1 = dialog.findViewById(R.id.ehavotodjmqu1);
        txt1.setText(bn1 + "");
        TextView txt2 = dialog.findViewById(R.id.ehavotodjmqu2);
        txt2.setText(bn2 + "");
        ButtonRectangle btn = dialog.findViewById(R.id.fqfxzobjza);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stamps today's date in the same dd.MM.yyyy pattern that onShow parses, so the
                // check on the following day counts exactly one day.
                ContentLoader.setting.date = new SimpleDateFormat("dd.MM.yyyy").
                        format(new Date());
                if (bonus) {
                    ContentLoader.setting.money = ContentLoader.setting.money + ContentLoader.setting.bonus * 2;
                    ContentLoader.setting.bonus += 1;
                } else {
                    ContentLoader.setting.money = ContentLoader.setting.money + 2;
                    ContentLoader.setting.bonus = 2;
                }
                ContentLoader.saveSetting(ContentListActivity.this);
                moneyText.setText(String.format("%d", ContentLoader.setting.money));

                dialog.dismiss();
            }
        });
        // Dismissing the dialog without pressing the button leaves the date unchanged, so the
        // offer comes back the next time onShow runs.
        dialog.show();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }
}

/*
 * Shows a shimmering splash while the config loads. It then asks the consent SDK about the user's
 * region, using the config's app id, and stores the result in ContentLoader.enabled. After that it
 * opens the content list and closes itself. A request from the EEA or an unknown location sets the
 * flag to false; any other location, or a failed consent update, sets it to true.
 */
package app.content.loader.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class SplashActivity extends AppCompatActivity {
    @BindView(R.id.wmcqqdndvby_view_container)
    ShimmerFrameLayout shimmerFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentLoader loader=new ContentLoader(this);
        loader.fullWindow();
        setContentView(R.layout.fomp_ryszhwmijbqrveupj);
        ButterKnife.bind(this);
        loader.checkPermissions();
        shimmerFrameLayout.startShimmer();
        ContentLoader.readSetting(this);
        loader.get(new ContentLoader.Callback() {
            @Override
            public void onComplete(AppConfig result, Context context) {
                ConsentInformation consentInfo = ConsentInformation.getInstance(context);
                // The consent lookup is keyed on the config's app id, so it cannot start before
                // the config arrives.
                String[] publisherIds = {result.getAppId()};
                consentInfo.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                    @Override
                    public void onConsentInfoUpdated(ConsentStatus consentstatus) {
                        // Fetches the same consent singleton again, this time with the activity as
                        // context instead of the callback's context.
                        ConsentInformation consentInfo = ConsentInformation.getInstance(SplashActivity.this);
                        if (consentInfo.isRequestLocationInEeaOrUnknown()) {
                            startMain(false);
                        } else startMain(true);
                    }

                    @Override
                    public void onFailedToUpdateConsentInfo(String errorDescription) {
                        startMain(true);
                    }
                });

            }
        });
    }

    /**
     * Stores the flag in a static field, opens the content list and finishes, so pressing back
     * from the list does not return to the splash.
     */
    protected void startMain(Boolean enabled) {
        ContentLoader.enabled = enabled;
        startActivity(new Intent(SplashActivity.this, ContentListActivity.class));
        finish();
    }

}

/*
 * Shows the result of the user's GDPR choice and passes it on. getIntent stores the boolean under
 * one extra key, and onCreate reads it back, defaulting to false when it is missing, to pick the
 * agree or disagree text. A click on the button copies the choice into the static
 * ContentLoader.enabled flag, opens ContentListActivity and finishes this screen. The view fields
 * are null until setContentView and ButterKnife.bind have run in onCreate.
 */
package app.content.loader.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Получает в интент Extra результат выбора пользователя (согласие или отказ) по
 * разрешению GDPR
 */
public class GdprResultActivity extends AppCompatActivity {
    /**
     * getIntent and onCreate must use this same key, or the choice arrives as false.
     */
    private static final String gdprExtraKey = "result_gdpr";

    @BindView(R.id.joetlsgnw_text)
    TextView messageText;
    @BindView(R.id.fqfxzobjza)
    Button agreeButton;

    private boolean agreed;

    public static Intent getIntent(Context context, boolean agreed) {
        Intent intent = new Intent(context, GdprResultActivity.class);
        intent.putExtra(gdprExtraKey, agreed);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ContentLoader(this).fullWindow();

        setContentView(R.layout.tvedn_bzonnzkrmhzab);
        ButterKnife.bind(this);
        agreed = getIntent().getBooleanExtra(gdprExtraKey, false);
        // Without a movement method, links inside the chosen text would show but not respond to
        // taps.
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        if (agreed)
            messageText.setText(getString(R.string.gdpr_agree_text));
        else
            messageText.setText(getString(R.string.gdpr_disagree_text));
    }

    @OnClick(R.id.fqfxzobjza)
    public void onViewClicked(View view) {
        // MainActivity passes this static flag as the boolean argument of every
        // Appodeal.initialize call, so the choice reaches the ad setup.
        ContentLoader.enabled = agreed;
        startActivity(new Intent(GdprResultActivity.this, ContentListActivity.class));
        // Finishing removes this screen from the back stack, so Back from the list does not return
        // here.
        finish();
    }
}

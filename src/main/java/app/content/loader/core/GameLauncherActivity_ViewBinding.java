/*
 * Connects GameLauncherActivity to its views. The constructor looks up the home image and the
 * banner container by id and assigns them to the activity's fields. It also attaches a debounced
 * click listener that calls onViewClicked to the view with the matching id. unbind reverses this
 * by clearing those fields and the listener, and it can run only once.
 */
package app.content.loader.core;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GameLauncherActivity_ViewBinding implements Unbinder {
    private GameLauncherActivity target;

    private View button;

    @UiThread
    public GameLauncherActivity_ViewBinding(GameLauncherActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameLauncherActivity_ViewBinding(final GameLauncherActivity target, View source) {
        this.target = target;

        target.homeImage = Utils.findRequiredViewAsType(source, R.id.nrhapninfrju, "field 'homeImage'", ImageView.class);
        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.ncbwjuzsq, "field 'bannerContainer'", LinearLayout.class);
        button = Utils.findRequiredView(source, R.id.jfwwhtvd, "method 'onViewClicked'");
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GameLauncherActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeImage = null;
        target.bannerContainer = null;

        // Removing the listener stops clicks from reaching an activity that has been unbound.
        button.setOnClickListener(null);
        button = null;
    }
}

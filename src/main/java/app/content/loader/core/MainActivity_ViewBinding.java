/*
 * Binds MainActivity's seven view fields to the layout, searching the window's decor view when no
 * source view is given. Each lookup fails with the quoted field name if its id is missing or the
 * view has another type, so the layout must contain all seven. No listeners are attached here,
 * because MainActivity sets its own in onShow. unbind nulls every field and throws on a second
 * call, since the stored target is cleared first.
 */
package app.content.loader.core;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The ids must match those in MainActivity's BindView annotations, or the lookups fail when
    // the activity is created.
    target.promoImage = Utils.findRequiredViewAsType(source, R.id.nrhapninfrju, "field 'promoImage'", ImageView.class);
    target.unlockedText = Utils.findRequiredViewAsType(source, R.id.vjvnjtgoi, "field 'unlockedText'", TextView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.ehavotodjmqu, "field 'moneyText'", TextView.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.grzyncuagbur, "field 'adLayout'", RelativeLayout.class);
    target.rateLayout = Utils.findRequiredViewAsType(source, R.id.iuguucfv, "field 'rateLayout'", RelativeLayout.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.skhhnblb, "field 'shareLayout'", RelativeLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.rnvtrdtpwu, "field 'bannerContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind throws instead of nulling fields
    // twice.
    this.target = null;

    target.promoImage = null;
    target.unlockedText = null;
    target.moneyText = null;
    target.adLayout = null;
    target.rateLayout = null;
    target.shareLayout = null;
    target.bannerContainer = null;
  }
}

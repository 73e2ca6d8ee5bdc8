/*
 * Looks up each view that ContentListActivity declares with @BindView under a root view, checks
 * its type and assigns it to the activity's field. unbind clears those fields and may be called
 * only once. No click listeners are attached here; the activity sets its own in onShow.
 */
package app.content.loader.core;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;

public class ContentListActivity_ViewBinding implements Unbinder {
  private ContentListActivity target;

  @UiThread
  public ContentListActivity_ViewBinding(ContentListActivity target) {
    // Uses the decor view, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentListActivity_ViewBinding(ContentListActivity target, View source) {
    this.target = target;

    // Throws with the field name in its message if the id is absent or the view has another type.
    // The first failure stops the remaining lookups.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.qclzlxbzqgri, "field 'recyclerView'", RecyclerView.class);
    target.categorySpinner = Utils.findRequiredViewAsType(source, R.id.lqyysclcwi, "field 'categorySpinner'", MaterialSpinner.class);
    target.featuredTitle = Utils.findRequiredViewAsType(source, R.id.fggaggrml, "field 'featuredTitle'", TextView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.ehavotodjmqu, "field 'moneyText'", TextView.class);
    target.logoView = Utils.findRequiredViewAsType(source, R.id.dpmdfbtg, "field 'logoView'", ImageView.class);
    target.featuredLayout = Utils.findRequiredViewAsType(source, R.id.mxoqsnilxdwu, "field 'featuredLayout'", RelativeLayout.class);
    target.bonusLayout = Utils.findRequiredViewAsType(source, R.id.dqonimoc, "field 'bonusLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentListActivity target = this.target;
    // Clearing target first marks the binding as released, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.categorySpinner = null;
    target.featuredTitle = null;
    target.moneyText = null;
    target.logoView = null;
    target.featuredLayout = null;
    target.bonusLayout = null;
  }
}

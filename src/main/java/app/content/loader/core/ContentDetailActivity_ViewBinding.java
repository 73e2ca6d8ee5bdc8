/*
 * Looks up every bound view by id in the source view, by default the activity's decor view, and
 * assigns the activity's fields. The findRequired helpers fail with a message naming the field
 * when a view is missing. The four buttons get DebouncingOnClickListener instances that all call
 * onViewClicked, and the binder keeps those views so unbind can detach their listeners. unbind
 * clears every field and may run only once.
 */
package app.content.loader.core;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gc.materialdesign.views.ButtonRectangle;

public class ContentDetailActivity_ViewBinding implements Unbinder {
  private ContentDetailActivity target;

  /**
   * Each of these four fields holds one clickable button so unbind can remove its listener later.
   */
  private View view2131361917;

  private View view2131361821;

  private View view2131361884;

  private View view2131361870;

  @UiThread
  public ContentDetailActivity_ViewBinding(ContentDetailActivity target) {
    // Uses the decor view as the source, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentDetailActivity_ViewBinding(final ContentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.zorvdrsjzsba, "field 'titleText'", TextView.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.nrhapninfrju, "field 'coverImage'", ImageView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.xqzctrvcwx, "field 'descriptionText'", TextView.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.xqzctrvcwx2, "field 'hintText'", TextView.class);
    // The message names both the field and the click method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.jfwwhtvd, "field 'downloadButton' and method 'onViewClicked'");
    target.downloadButton = Utils.castView(view, R.id.jfwwhtvd, "field 'downloadButton'", ButtonRectangle.class);
    view2131361917 = view;
    // Debouncing drops rapid repeat taps, so a double tap does not run a button's action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fcyypchq, "field 'buyButton' and method 'onViewClicked'");
    target.buyButton = Utils.castView(view, R.id.fcyypchq, "field 'buyButton'", ButtonRectangle.class);
    view2131361884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dqonimoc, "field 'shopButton' and method 'onViewClicked'");
    target.shopButton = Utils.castView(view, R.id.dqonimoc, "field 'shopButton'", ButtonRectangle.class);
    view2131361870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aevckmmbt, "field 'openButton' and method 'onViewClicked'");
    target.openButton = Utils.castView(view, R.id.aevckmmbt, "field 'openButton'", ButtonRectangle.class);
    view2131361821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No click handler is attached here, so this view is not kept in a field of this class.
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.rnvtrdtpwu, "field 'bannerContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentDetailActivity target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.coverImage = null;
    target.descriptionText = null;
    target.hintText = null;
    target.downloadButton = null;
    target.buyButton = null;
    target.shopButton = null;
    target.openButton = null;
    target.bannerContainer = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    view2131361917.setOnClickListener(null);
    view2131361917 = null;
    view2131361884.setOnClickListener(null);
    view2131361884 = null;
    view2131361870.setOnClickListener(null);
    view2131361870 = null;
    view2131361821.setOnClickListener(null);
    view2131361821 = null;
  }
}

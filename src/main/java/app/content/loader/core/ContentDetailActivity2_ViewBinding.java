/*
 * Connects a ContentDetailActivity2 to the views it declares with @BindView. Each id is looked up
 * under a root view, checked against its expected type and stored in the activity's field, and one
 * further view gets a click listener that forwards to onViewClicked. unbind undoes all of this and
 * may run only once.
 */
package app.content.loader.core;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ContentDetailActivity2_ViewBinding implements Unbinder {
  private ContentDetailActivity2 target;

  /**
   * Kept so unbind can remove the listener set on it.
   */
  private View clickTargetView;

  @UiThread
  public ContentDetailActivity2_ViewBinding(ContentDetailActivity2 target) {
    // The decor view covers the whole window, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentDetailActivity2_ViewBinding(final ContentDetailActivity2 target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field in its message, if the id is absent or the view has another type.
    // The first failure stops the remaining lookups.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.zorvdrsjzsba, "field 'titleView'", TextView.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.nrhapninfrju, "field 'coverImage'", ImageView.class);
    target.imageList = Utils.findRequiredViewAsType(source, R.id.qclzlxbzqgri, "field 'imageList'", RecyclerView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.xqzctrvcwx, "field 'descView'", TextView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.rnvtrdtpwu, "field 'bannerContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fqfxzobjza, "method 'onViewClicked'");
    clickTargetView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentDetailActivity2 target = this.target;
    // target doubles as the bound flag. Clearing it first makes a second unbind throw instead of
    // touching the listener again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.coverImage = null;
    target.imageList = null;
    target.descView = null;
    target.bannerContainer = null;

    clickTargetView.setOnClickListener(null);
    clickTargetView = null;
  }
}

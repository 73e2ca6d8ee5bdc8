/*
 * Connects GdprResultActivity's text and button fields to the inflated layout and routes button
 * clicks to onViewClicked. The one-argument constructor searches the window's decor view. The
 * two-argument one fails with the quoted field description when an id is missing or the view has
 * the wrong type. unbind clears both fields and the listener, and a second call throws because
 * target is already null.
 */
package app.content.loader.core;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GdprResultActivity_ViewBinding implements Unbinder {
  private GdprResultActivity target;

  private View agreeView;

  @UiThread
  public GdprResultActivity_ViewBinding(GdprResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GdprResultActivity_ViewBinding(final GdprResultActivity target, View source) {
    this.target = target;

    View view;
    target.messageText = Utils.findRequiredViewAsType(source, R.id.joetlsgnw_text, "field 'messageText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fqfxzobjza, "field 'agreeButton' and method 'onViewClicked'");
    target.agreeButton = Utils.castView(view, R.id.fqfxzobjza, "field 'agreeButton'", Button.class);
    // Kept so that unbind can detach the click listener.
    agreeView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start the list
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GdprResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so any later unbind call fails fast.
    this.target = null;

    target.messageText = null;
    target.agreeButton = null;

    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}

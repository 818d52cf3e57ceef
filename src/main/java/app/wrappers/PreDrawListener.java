/*
 * Routes a view-tree pre-draw callback to a static method of ld (mode 0), j3 (mode 1) or
 * ImpressionTracker (any other mode), casting the stored target to match.
 */
package app.wrappers;

import android.view.ViewTreeObserver;

import com.chartboost.sdk.impl.ld;
import com.inmobi.media.j3;
import com.vungle.ads.internal.ImpressionTracker;

public final class PreDrawListener
  implements ViewTreeObserver.OnPreDrawListener
{

  @Override
  public final boolean onPreDraw()
  {
    // The boolean decides whether the frame is drawn: true lets drawing proceed and false cancels
    // this pass.
    switch (mode) {
        case 0:
            return ld.f(((ld) target));
        case 1:
            return j3.a(((j3) target));
        default:
            return ImpressionTracker.a(((ImpressionTracker) target));
    }
  }

    public final int mode;
    public final Object target;

    public PreDrawListener(Object target,int mode)
  {
    this.mode = mode;
    this.target = target;
  }
}

/*
 * Routes View touch events to x1.a with the target cast to ya when mode is 0, or otherwise to
 * MRAIDAdWidget.a with the target cast to OnViewTouchListener.
 */
package app.wrappers;

import android.view.MotionEvent;
import android.view.View;

import com.chartboost.sdk.impl.x1;
import com.chartboost.sdk.impl.ya;
import com.vungle.ads.internal.ui.view.MRAIDAdWidget;

public final class TouchListener
  implements View.OnTouchListener
{

  @Override
  public final boolean onTouch(View view, MotionEvent motionevent)
  {
    // The result goes back to the view system and says whether the touch was consumed.
    switch (mode) {
        case 0:
            return x1.a(((ya) target), view, motionevent);
        default:
            return MRAIDAdWidget.a(((MRAIDAdWidget.OnViewTouchListener) target), view, motionevent);
    }
  }

    public final int mode;
public final Object target;

public TouchListener(Object target, int mode)
{
    this.mode = mode;
    this.target = target;
}
}

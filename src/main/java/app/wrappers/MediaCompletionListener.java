/*
 * Forwards MediaPlayer completion to a static a on q0 when mode is 0, or on j9 otherwise, after
 * casting the stored target to that type; a target of the other type throws ClassCastException.
 */
package app.wrappers;

import android.media.MediaPlayer;

import com.chartboost.sdk.impl.q0;
import com.inmobi.media.j9;

public final class MediaCompletionListener
  implements MediaPlayer.OnCompletionListener
{

  @Override
  public final void onCompletion(MediaPlayer mediaplayer)
  {
    switch (mode) {
    case 0:
        q0.a((q0) target, mediaplayer);
        break;
    default:
        j9.a((j9) target, mediaplayer);
        break;
    }
  }

    public final int mode;
    public final Object target;

    public MediaCompletionListener(Object target, int mode)
  {
    this.mode = mode;
    this.target = target;
  }
}

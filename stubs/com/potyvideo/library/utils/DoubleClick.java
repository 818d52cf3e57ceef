// Stand-in for AndExoPlayer's DoubleClick (com.potyvideo.library.utils; not served here): counts
// the taps of one burst and, once the burst is over, reports a double or a single click. The field
// names are the ones the app's dispatch code reads: b is the listener, f the tap count.
package com.potyvideo.library.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class DoubleClick implements View.OnClickListener {
    public final DoubleClickListener b;
    public int f;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DoubleClick(DoubleClickListener listener) {
        this(listener, 250L);
    }

    public DoubleClick(DoubleClickListener listener, long interval) {
        this.b = listener;
        this.interval = interval;
    }

    @Override
    public void onClick(View view) {
        if (++f > 1) return;
        handler.postDelayed(new app.dispatch.PairActionRunnable(17, this, view), interval);
    }
}

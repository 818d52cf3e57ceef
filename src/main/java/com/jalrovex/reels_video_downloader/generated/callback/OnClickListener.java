/*
 * Adapts View clicks to one shared Listener: each instance carries a click id, and onClick passes
 * that id along with the clicked view, so a single callback can tell many views apart.
 */
package com.jalrovex.reels_video_downloader.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener mListener;
    public final int mClickId;
    public OnClickListener(Listener listener, int clickId) {
        mListener = listener;
        mClickId = clickId;
    }

    public interface Listener {
        void _internalCallbackOnClick(int clickId, android.view.View view);
    }

    @Override
    public void onClick(android.view.View view) {
        mListener._internalCallbackOnClick(mClickId, view);
    }
}

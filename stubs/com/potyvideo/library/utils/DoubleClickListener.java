// Stand-in for AndExoPlayer's DoubleClickListener (com.potyvideo.library.utils; not served here).
package com.potyvideo.library.utils;

import android.view.View;

public interface DoubleClickListener {
    void onSingleClickEvent(View view);

    void onDoubleClickEvent(View view);
}

package com.jalrovex.reels_video_downloader.view.ui.fragment;

import android.view.View;

public final class MenuClickListener implements View.OnClickListener {

    public final int action;

    public MenuClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Both branches do nothing (MenuFragment has no static state to initialise). Every action
        // value, not just 0, therefore behaves the same.
        switch (this.action) {
            case 0: {
                 break;
            }
            default: {
                return;
            }
        }
    }
}

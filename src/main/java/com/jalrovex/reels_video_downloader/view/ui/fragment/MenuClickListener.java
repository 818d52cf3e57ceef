package com.jalrovex.reels_video_downloader.view.ui.fragment;

import android.view.View;

public final class MenuClickListener implements View.OnClickListener {

    public final int action;

    public MenuClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Both branches only read MenuFragment.classInit. Every action value, not just 0,
        // therefore behaves the same.
        switch (this.action) {
            case 0: {
                // Reading the static field only triggers MenuFragment's class initialization
                int classInit = MenuFragment.classInit;
                 break;
            }
            default: {
                int classInit = MenuFragment.classInit;
                return;
            }
        }
    }
}

/*
 * Abstract binding for a how-to item that exposes a zoomable PhotoView image and a title TextView
 * as final fields. The constructor sets both fields once from the views it is given; no bindable
 * variables are declared.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.getstream.photoview.PhotoView;

public abstract class ItemHowToDownloadBinding extends ViewDataBinding {
    @NonNull
    public final PhotoView image;
    @NonNull
    public final TextView title;

    public ItemHowToDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,PhotoView image, TextView title) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.image = image;
        this.title = title;
    }

}

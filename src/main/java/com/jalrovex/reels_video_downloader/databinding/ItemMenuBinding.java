/*
 * Abstract binding for a menu item that exposes an icon ImageView and a title TextView as final
 * fields. The constructor assigns both fields, and no bindable data is defined.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMenuBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;

    public ItemMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ImageView icon, TextView title) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.icon = icon;
        this.title = title;
    }

}

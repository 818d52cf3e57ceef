/*
 * Abstract binding for a tools list item that exposes an icon, a title, a subtitle and a badge
 * image as final fields, assigned once in the constructor. No bindable data is declared. Callers
 * must pass the views in the order icon, title, subtitle, badge. Two pairs share a type, so
 * swapping the title and subtitle, or the icon and badge, would still compile.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemToolsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final ImageView badge;

    public ItemToolsBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ImageView icon, TextView title, TextView subtitle, ImageView badge) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.badge = badge;
    }

}

/*
 * Abstract binding for a story media item that holds one bindable MediaObject in a protected
 * field. It exposes no view fields, and the object is stored through setObj in the implementation.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jalrovex.reels_video_downloader.model.MediaObject;

public abstract class ItemStoryDataBinding extends ViewDataBinding {
    @Bindable
    protected MediaObject mObj;

    public ItemStoryDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }

}

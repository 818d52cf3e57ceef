/*
 * Abstract binding for a saved-collection item that holds one bindable InsSavedPost. The subclass
 * implements setObj to store the post and schedule a rebind, and getObj returns the last value
 * set, which may be null.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jalrovex.reels_video_downloader.model.ig.InsSavedPost;

public abstract class ItemMyCollectionBinding extends ViewDataBinding {
    @Bindable
    protected InsSavedPost mObj;

    public ItemMyCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }
    public abstract void setObj(@Nullable InsSavedPost Obj);

    @Nullable
    public InsSavedPost getObj() {
        return mObj;
    }

}

/*
 * Abstract binding for a story entry that exposes the username TextView as a final field and holds
 * one bindable InsUser. The username view is fixed by the constructor. The subclass implements
 * setObj to store the user and schedule a rebind, and getObj returns the stored user, which may be
 * null.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jalrovex.reels_video_downloader.model.ig.InsUser;

public abstract class ItemStoryBinding extends ViewDataBinding {
    @NonNull
    public final TextView username;
    @Bindable
    protected InsUser mObj;

    public ItemStoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,TextView username) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.username = username;
    }
    public abstract void setObj(@Nullable InsUser Obj);

    @Nullable
    public InsUser getObj() {
        return mObj;
    }

}

/*
 * Abstract binding for a video-format dialog item that holds two bindable strings, a file URL and
 * a media type. Subclasses implement the setters to record what changed and schedule a rebind, and
 * the getters here return the stored values, which may be null.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDialogVideoFormatLayoutBinding extends ViewDataBinding {
    @Bindable
    protected String mFileUrl;
    @Bindable
    protected String mMediaType;

    public ItemDialogVideoFormatLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }
    public abstract void setFileUrl(@Nullable String FileUrl);

    @Nullable
    public String getFileUrl() {
        return mFileUrl;
    }

    public abstract void setMediaType(@Nullable String MediaType);

    @Nullable
    public String getMediaType() {
        return mMediaType;
    }

}

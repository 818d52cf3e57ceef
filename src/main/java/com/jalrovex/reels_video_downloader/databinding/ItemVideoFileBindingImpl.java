/*
 * Binds a VideoFile to the gallery row's four views: thumbnail image, file name, size text and
 * date. setVideo stores the object, raises flag 0x1 and requests a rebind, while invalidateAll
 * sets 0x2 instead. executeBindings later takes and clears the flags under the lock, reads the
 * four properties and pushes them through ViewBinding and TextViewBindingAdapter. Both flags fall
 * in mask 0x3, so either one rebinds every view.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemVideoFileBindingImpl extends ItemVideoFileBinding {

    // views
    @NonNull
    public final android.widget.ImageView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;

    public ItemVideoFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root row, 1 to 4 are the bound views, all found by their tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private ItemVideoFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets only 0x2, so the first pass binds even before setVideo, passing null to all four
        // binding calls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24 is the id of the "video" variable.
        if (24 == variableId) {
            // A value of another type throws ClassCastException; null is stored and reaches the
            // views as nulls on the next pass.
            setVideo((com.jalrovex.reels_video_downloader.model.VideoFile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideo(@Nullable com.jalrovex.reels_video_downloader.model.VideoFile Video) {
        this.mVideo = Video;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll: 0x2 | 0x1 = 0x3, which is still a single
            // pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of id 24 before the rebind is scheduled.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a setVideo during this pass raises
            // a fresh flag and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.net.Uri videoThumbnail = null;
        java.lang.String videoFileName = null;
        java.lang.String videoFileSizeInMB = null;
        java.lang.Long videoLastModified = null;
        // Read into a local once, so all four views come from the same object even if setVideo
        // runs meanwhile.
        com.jalrovex.reels_video_downloader.model.VideoFile video = mVideo;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null video all four locals stay null and are still handed to the binding
                // calls below.
                if (video != null) {
                    // read video.thumbnail
                    videoThumbnail = video.getThumbnail();
                    // read video.fileName
                    videoFileName = video.getFileName();
                    // read video.fileSizeInMB
                    videoFileSizeInMB = video.getFileSizeInMB();
                    // read video.lastModified
                    videoLastModified = video.getLastModified();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.jalrovex.reels_video_downloader.binding.ViewBinding.bindImage(this.mboundView1, videoThumbnail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, videoFileName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, videoFileSizeInMB);
            com.jalrovex.reels_video_downloader.binding.ViewBinding.bindDate(this.mboundView4, videoLastModified);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): video
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds one VideoFile to the dialog's card layout: an ImageView gets the thumbnail, and three
 * TextViews get the file name, the size in MB and the last-modified date. setVideo stores the
 * object, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings takes and clears those bits under the object lock, re-reads all four properties
 * when either bit is set, and pushes them to the views. The bottom_menu view is handed to the base
 * class and gets no values here.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrovex.reels_video_downloader.R;

public class DialogVideoFileLayoutBindingImpl extends DialogVideoFileLayoutBinding {

    /**
     * Lists views that have an id but no binding expression, with their slot in the bindings
     * array; bottom_menu gets slot 5, which the private constructor passes to the base class.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_menu, 5);
    }
    // views
    @NonNull
    public final android.widget.ImageView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;

    public DialogVideoFileLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-slot array from the inflated tree: slot 0 is the CardView root,
        // slots 1–4 are the bound views and slot 5 is the bottom menu.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private DialogVideoFileLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable slots. VideoFile is kept as a plain field with no
        // registration, so only setVideo and invalidateAll can mark this binding dirty.
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[5]
            );
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // setRootTag attaches this binding to the root view so the binding can later be found from
        // the view.
        setRootTag(root);
        // The field initializer runs before this body and leaves all bits set; invalidateAll
        // replaces that with the single bit 0x2, so the first executeBindings still writes every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any earlier bits are dropped; 0x2 alone is
                // still inside executeBindings' 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag means a pass is still owed; this layout has no included bindings
            // to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 24 is accepted, and the argument is cast to VideoFile; any other id
        // returns false and changes nothing.
        if (24 == variableId) {
            setVideo((com.jalrovex.reels_video_downloader.model.VideoFile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideo(@Nullable com.jalrovex.reels_video_downloader.model.VideoFile Video) {
        // A null video is allowed; the next pass then writes null into all four views.
        this.mVideo = Video;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told that property 24 changed; requestRebind schedules
        // executeBindings rather than running it inline.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This always returns false because nothing is registered for observation here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setVideo that runs during
            // this pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.net.Uri videoThumbnail = null;
        java.lang.String fileName = null;
        java.lang.Long videoLastModified = null;
        java.lang.String fileSizeInMB = null;
        com.jalrovex.reels_video_downloader.model.VideoFile video = mVideo;

        // Mask 0x3 is video (0x1) or invalidate-all (0x2); either one causes all four getters to
        // be read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null video, all four locals stay null.
                if (video != null) {
                    // read video.thumbnail
                    videoThumbnail = video.getThumbnail();
                    // read video.fileName
                    fileName = video.getFileName();
                    // read video.lastModified
                    videoLastModified = video.getLastModified();
                    // read video.fileSizeInMB
                    fileSizeInMB = video.getFileSizeInMB();
                }
        }
        // The same 0x3 mask guards the writes, so views are touched only when the video was set or
        // everything was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {

            com.jalrovex.reels_video_downloader.binding.ViewBinding.bindImage(this.mboundView1, videoThumbnail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, fileName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, fileSizeInMB);
            // The date is passed as a boxed Long, which is null when video is null.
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

/*
 * Fills the image download dialog from an ImageDetectorResponse. setData stores the response, sets
 * dirty bit 0x1 and schedules a rebind. executeBindings later reads the thumbnail URL and image
 * id, sets the file name text and hands the URL to the file size binder. The constructor maps five
 * view slots, two by id and three by tag, then calls invalidateAll; its bit 0x2 makes the first
 * pass run even before any data is set. mDirtyFlags is only touched inside synchronized blocks on
 * this binding.
 */
package com.jalrovex.reels_video_downloader.databinding;

import _COROUTINE.Strings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrovex.reels_video_downloader.R;

public class DialogImageDownloaderLayoutBindingImpl extends DialogImageDownloaderLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The photo view and bottom menu, which executeBindings never writes, get fixed slots 3
        // and 4. The root card sits at 0 and the two bound text views at 1 and 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.media_photo_view, 3);
        sViewsWithIds.put(R.id.bottom_menu, 4);
    }
    // views
    @NonNull
    public final android.widget.TextView fileName;
    @NonNull
    public final android.widget.TextView fileSize;

    public DialogImageDownloaderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogImageDownloaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields means changes made inside the response object are not tracked; only
        // replacing it through setData triggers a rebind.
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[4]
            , (io.getstream.photoview.PhotoView) bindings[3]
            );
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        this.fileName = (android.widget.TextView) bindings[1];
        this.fileName.setTag(null);
        this.fileSize = (android.widget.TextView) bindings[2];
        this.fileSize.setTag(null);
        setRootTag(root);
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
        // 3 is the id of the "data" variable
        if (3 == variableId) {
            setData((com.jalrovex.reels_video_downloader.model.ImageDetectorResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.jalrovex.reels_video_downloader.model.ImageDetectorResponse Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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
            // Copying and clearing the flags inside the same lock means bits set by a setData call
            // during this pass are kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataImageId = null;
        java.lang.String dataFileName = null;
        com.jalrovex.reels_video_downloader.model.ImageDetectorResponse data = mData;
        java.lang.String dataThumbUrl = null;

        // Mask 0x3 covers a new data value (0x1) and a full invalidate (0x2). With a null
        // response, thumbUrl and imageId stay null, and both views are still rewritten.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.thumbUrl
                    dataThumbUrl = data.getThumbUrl();
                    // read data.imageId
                    dataImageId = data.getImageId();
                }
                // file name built from the image id
                dataFileName = Strings.suffixed(Strings.prefixed("FB_IMG_", dataImageId), ".jpg");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileName, dataFileName);
            com.jalrovex.reels_video_downloader.binding.ViewBinding.bindFileSize(this.fileSize, dataThumbUrl);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}

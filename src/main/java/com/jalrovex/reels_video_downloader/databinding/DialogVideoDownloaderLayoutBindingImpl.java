/*
 * Fills the video download dialog from a Data object. setData stores it, sets dirty bit 0x1 and
 * schedules a rebind. executeBindings then reads the formats list, video id and thumbnail, and
 * sets the thumbnail image, a file name, the file size and the formats list adapter. The
 * constructor maps seven slots and calls invalidateAll, whose bit 0x2 makes the first pass run
 * even with no data. The binding observes no fields, so only replacing the whole Data through
 * setData triggers a refresh.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrovex.reels_video_downloader.R;

public class DialogVideoDownloaderLayoutBindingImpl extends DialogVideoDownloaderLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The thumbnail text view and bottom menu get slots 5 and 6 by id. The card root and the
        // four bound views take slots 0 to 4, with the formats list in slot 1.
        sViewsWithIds.put(R.id.download_thumbnail, 5);
        sViewsWithIds.put(R.id.bottom_menu, 6);
    }
    // views
    @NonNull
    public final android.widget.ImageView thumbnailImage;
    @NonNull
    public final android.widget.TextView fileName;
    @NonNull
    public final android.widget.TextView fileSize;

    public DialogVideoDownloaderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogVideoDownloaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        this.thumbnailImage = (android.widget.ImageView) bindings[2];
        this.thumbnailImage.setTag(null);
        this.fileName = (android.widget.TextView) bindings[3];
        this.fileName.setTag(null);
        this.fileSize = (android.widget.TextView) bindings[4];
        this.fileSize.setTag(null);
        // The formats list is also written during binding, so its tag is cleared like those of the
        // other bound views.
        this.videoFormatsRecyclerView.setTag(null);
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
            setData((com.jalrovex.reels_video_downloader.model.Data) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.jalrovex.reels_video_downloader.model.Data Data) {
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
            // Taking and clearing the flags together under the lock keeps bits set by a concurrent
            // setData for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalrovex.reels_video_downloader.model.Data data = mData;
        java.lang.String dataThumbnail = null;
        java.lang.String dataFileName = null;
        java.util.ArrayList<com.jalrovex.reels_video_downloader.model.VideoFormats> dataVideoFormats = null;
        java.lang.String dataVideoID = null;

        // Mask 0x3 is new data or a full invalidate; with null data the formats, id and thumbnail
        // all stay null.
        if ((dirtyFlags & 0x3L) != 0) {

                // Example: videoID "123" yields INS_VID_123.mp4. With null data the id stays null,
                // and string concatenation produces INS_VID_null.mp4.
                if (data != null) {
                    // read data.videoFormats
                    dataVideoFormats = data.getVideoFormats();
                    // read data.videoID
                    dataVideoID = data.getVideoID();
                    // read data.thumbnail
                    dataThumbnail = data.getThumbnail();
                }
                // file name built from the video id
                dataFileName = "INS_VID_" + dataVideoID + ".mp4";
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // bindFileSizeFromData receives the whole Data, possibly null, rather than a single
            // field. The adapter binder receives a null list when there is no data.
            com.jalrovex.reels_video_downloader.binding.ViewBinding.bindImage(this.thumbnailImage, dataThumbnail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileName, dataFileName);
            com.jalrovex.reels_video_downloader.binding.ViewBinding.bindFileSizeFromData(this.fileSize, data);
            com.jalrovex.reels_video_downloader.binding.RecyclerViewBinding.bindAdapterVideoFormats(this.videoFormatsRecyclerView, dataVideoFormats);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}

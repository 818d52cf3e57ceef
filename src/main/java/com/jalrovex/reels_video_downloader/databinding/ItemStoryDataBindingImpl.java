/*
 * Shows a MediaObject as a card with a preview image, an inner card that is shown or hidden by
 * media type, and a media-type icon. setObj stores the object, marks bit 0x1 and requests a
 * rebind. executeBindings reads the URL list and the media type once, takes the first URL as the
 * preview, and updates all three views together. A full invalidation uses bit 0x2, also inside the
 * 0x3 mask, so the first pass binds every view.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.jalrovex.reels_video_downloader.binding.ViewBinding;
import com.jalrovex.reels_video_downloader.model.MediaObject;

import java.util.ArrayList;

public class ItemStoryDataBindingImpl extends ItemStoryDataBinding  {

    @androidx.annotation.NonNull
    public final android.widget.ImageView mboundView1;
    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView mboundView2;
    @androidx.annotation.NonNull
    public final android.widget.ImageView mboundView3;

    public ItemStoryDataBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Length 4: the root card plus three child views located by their layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private ItemStoryDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This bit is outside setObj's bit 0x1 but within mask 0x3, so construction alone
                // triggers a full bind.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is also the id that setObj notifies; other ids leave the object unchanged and return
        // false.
        if (16 == variableId) {
            setObj((MediaObject) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setObj(@Nullable MediaObject Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps any bit set by a concurrent setObj for the next pass.
            mDirtyFlags = 0;
        }
        String objAllMediaUrlsJavaUtilArrayListgetFromListObj0 = null;
        ArrayList<String> objAllMediaUrls = null;
        ArrayList<String> objAllMediaUrlsJavaUtilArrayListgetFromListObj01 = null;
        MediaObject obj = mObj;
        int objMediaType = 0;
        boolean objMediaTypeJavaLangObjectNULLEQMINUS1JavaLangIntegerValueOfN1 = false;
        int mboundView2AndroidVisibilityObjMediaTypeJavaLangObjectNULLEQMINUS1JavaLangIntegerValueOfN1ViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null object leaves the list null and the media type 0.
                if (obj != null) {
                    // read obj.allMediaUrls
                    objAllMediaUrls = obj.getAllMediaUrls();
                    // read obj.mediaType
                    objMediaType = obj.getMediaType();
                }


                // read Obj.allMediaUrls
                objAllMediaUrlsJavaUtilArrayListgetFromListObj01 = objAllMediaUrls;
            // getFromList returns null for an index outside the list, so an empty list gives a
            // null preview URL, just as a null list does.
            if (objAllMediaUrlsJavaUtilArrayListgetFromListObj01 != null) {
                // read Obj.allMediaUrls.getFromList(0)

                objAllMediaUrlsJavaUtilArrayListgetFromListObj0 = androidx.databinding.ViewDataBinding.<java.lang.String> getFromList(objAllMediaUrlsJavaUtilArrayListgetFromListObj01, 0);
            }


                // read obj.mediaType == -1
                objMediaTypeJavaLangObjectNULLEQMINUS1JavaLangIntegerValueOfN1 = (objMediaType) == (-1);
            if((dirtyFlags & 0x3L) != 0) {
                // Example: media type -1 leads to GONE for the inner card below; any other value,
                // including 0 from a null object, leads to VISIBLE.
                if(objMediaTypeJavaLangObjectNULLEQMINUS1JavaLangIntegerValueOfN1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read obj.mediaType == -1 ? View.GONE : View.VISIBLE
                mboundView2AndroidVisibilityObjMediaTypeJavaLangObjectNULLEQMINUS1JavaLangIntegerValueOfN1ViewGONEViewVISIBLE = ((objMediaTypeJavaLangObjectNULLEQMINUS1JavaLangIntegerValueOfN1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the first URL is shown; later entries in the list are ignored here.
            ViewBinding.bindSrcURL(this.mboundView1, objAllMediaUrlsJavaUtilArrayListgetFromListObj0);
            this.mboundView2.setVisibility(mboundView2AndroidVisibilityObjMediaTypeJavaLangObjectNULLEQMINUS1JavaLangIntegerValueOfN1ViewGONEViewVISIBLE);
            // The raw media type is passed unchanged; the -1 test affects only the inner card.
            ViewBinding.bindMediaType(this.mboundView3, objMediaType);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
    flag mapping end*/
}

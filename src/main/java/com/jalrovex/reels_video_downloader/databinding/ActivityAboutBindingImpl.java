/*
 * Binds the about screen. It places the looked-up views into the base class fields, keeps the back
 * button, and sends that button's clicks to the OnBackPressedDispatcherOwner in mDispatcher.
 * Setters and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears the bits under the object's lock, and attaches the listener only when the
 * full-pass bit 0x2 is set.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrovex.reels_video_downloader.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding implements com.jalrovex.reels_video_downloader.generated.callback.OnClickListener.Listener {

    /**
     * Ids give slots 2 to 6 of the bindings array; slot 0 is the root, and slot 1, the back
     * button, is found by its binding tag.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_textview, 2);
        sViewsWithIds.put(R.id.info_button, 3);
        sViewsWithIds.put(R.id.app_version, 4);
        sViewsWithIds.put(R.id.other_app, 5);
        sViewsWithIds.put(R.id.privacy_policy, 6);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    @Nullable
    public final com.jalrovex.reels_video_downloader.generated.callback.OnClickListener mCallback1;

    public ActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, the back button and the five listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared once the views are found; setRootTag then attaches this binding to the
        // root view.
        this.backButton = (androidx.appcompat.widget.AppCompatImageButton) bindings[1];
        this.backButton.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.jalrovex.reels_video_downloader.generated.callback.OnClickListener(this, 1);
        // Called after mCallback1 is created, because the 0x2 bit it sets makes the first pass
        // attach mCallback1 to the back button.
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
        // 4 is the id setDispatcher reports through notifyPropertyChanged; any other id returns
        // false and changes nothing.
        if (4 == variableId) {
            setDispatcher((androidx.activity.OnBackPressedDispatcherOwner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDispatcher(@Nullable androidx.activity.OnBackPressedDispatcherOwner Dispatcher) {
        this.mDispatcher = Dispatcher;
        synchronized(this) {
            // executeBindings tests only 0x2, so this bit alone updates no view; the click reads
            // mDispatcher when it fires.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            // Copy and clear in one locked step, so a bit set by a concurrent setter survives to
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        androidx.activity.OnBackPressedDispatcherOwner dispatcher = mDispatcher;
        boolean dispatcherJavaLangObjectNull = false;


        // Checks the local copy, so a null owner, or a null dispatcher from it, makes the click do
        // nothing.
        dispatcherJavaLangObjectNull = (dispatcher) != (null);
        if (dispatcherJavaLangObjectNull) {
            androidx.activity.OnBackPressedDispatcher onBackPressedDispatcher = dispatcher.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                onBackPressedDispatcher.onBackPressed();
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dispatcher
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds the Q&A screen. It looks up the recycler view and a back button, and routes the button's
 * clicks to the OnBackPressedDispatcherOwner held in mDispatcher. Setters and invalidateAll record
 * work as bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits
 * under the object's lock, and attaches the click listener only when the full-pass bit 0x2 is set.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrovex.reels_video_downloader.R;

public class ActivityQAndABindingImpl extends ActivityQAndABinding implements com.jalrovex.reels_video_downloader.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The title and recycler view take slots 2 and 3; slot 0 is the root, and slot 1, the back
        // button, is found by its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_textview, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    @Nullable
    public final com.jalrovex.reels_video_downloader.generated.callback.OnClickListener mCallback1;

    public ActivityQAndABindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the back button, the title and the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityQAndABindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (pokercc.android.expandablerecyclerview.ExpandableRecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.backButton = (androidx.appcompat.widget.AppCompatImageButton) bindings[1];
        this.backButton.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.jalrovex.reels_video_downloader.generated.callback.OnClickListener(this, 1);
        // Called after mCallback1 exists, since the first pass attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with the full-pass bit alone.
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
        // 4 is the id setDispatcher sends to notifyPropertyChanged; other ids return false and
        // change nothing.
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
            // 0x1 is not tested in executeBindings, so this rebind touches no view; clicks read
            // mDispatcher at the time they happen.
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
            // Taking and clearing in one locked step keeps a bit set by a concurrent setter for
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


        // The local copy is both checked and used, so a null owner, or a null dispatcher from it,
        // leaves the click without effect.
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

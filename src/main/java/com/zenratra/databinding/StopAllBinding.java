/*
 * Binds the stop-all layout to a single boolean, showing a pause icon in currentSwitchIv when it
 * is true and a play icon when it is false. setIsChecked records the value and sets bit 0x1,
 * invalidateAll sets 0x2, and executeBindings takes and clears those bits under the lock and sets
 * the icon when either is present. The switch and the root layout are exposed as fields but are
 * not bound here. Static inflate and bind methods build an instance from the fragment_stop_all
 * layout.
 */
package com.zenratra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenratra.R;

public class StopAllBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The switch has an id but no binding expression, so mapBindings finds it by id and places
        // it in slot 2.
        sViewsWithIds.put(R.id.pause_resume_cb, 2);
    }

    public final ImageView currentSwitchIv;

    public final SwitchCompat pauseResumeCb;

    public final RelativeLayout stopAllRl;


    private boolean mIsChecked;

    /**
     * Starts at -1 so a binding counts as pending before the constructor's invalidateAll sets it
     * to 0x2.
     */
    private long mDirtyFlags = -1L;

    public StopAllBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.currentSwitchIv = (ImageView) bindings[1];
        this.currentSwitchIv.setTag(null);
        this.pauseResumeCb = (SwitchCompat) bindings[2];
        this.stopAllRl = (RelativeLayout) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 4 is the only variable handled; any other id returns false.
            case 4:
                setIsChecked((Boolean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setIsChecked(boolean isChecked) {
        // The field is written outside the lock; only the flags are guarded, and executeBindings
        // reads and clears them under the same lock.
        this.mIsChecked = isChecked;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public boolean getIsChecked() {
        return mIsChecked;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable currentSwitchIcon = null;
        boolean isChecked = mIsChecked;
        // 0x3 means the value changed or a full pass is due. For example, true picks ic_pause and
        // false picks ic_play, and the icon is then set on currentSwitchIv.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (isChecked) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;

                }
            }
            currentSwitchIcon = isChecked ?
                    android.databinding.DynamicUtil.getDrawableFromResource(getRoot(), R.drawable.ic_pause) :
                    android.databinding.DynamicUtil.getDrawableFromResource(getRoot(), R.drawable.ic_play);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.currentSwitchIv,
                    currentSwitchIcon);
        }
    }
    public static StopAllBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static StopAllBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<StopAllBinding>inflate(inflater, com.zenratra.R.layout.fragment_stop_all, root, attachToRoot, bindingComponent);
    }
    public static StopAllBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static StopAllBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zenratra.R.layout.fragment_stop_all, null, false), bindingComponent);
    }
    public static StopAllBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static StopAllBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry the root tag for fragment_stop_all; any other tag, including null,
        // throws RuntimeException.
        if (!"layout/fragment_stop_all_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StopAllBinding(bindingComponent, view);
    }
}

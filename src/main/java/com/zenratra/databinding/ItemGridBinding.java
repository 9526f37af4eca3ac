/*
 * Binds one grid item layout to a Time entry, a TimeKeepingListAdapter and that adapter's
 * GridItemHandler. Each setter stores its value, sets a bit in mDirtyFlags under the object's lock
 * and requests a rebind. executeBindings then takes and clears those bits and updates only the
 * views whose inputs changed. The time sets the clock text, the on/off icon and the card colour,
 * and the adapter's action-mode state decides which controls show and how the card reacts to taps.
 * Every click reaches the handler through small listener objects that are reused across passes,
 * and static inflate and bind methods build an instance from the item_grid layout.
 */
package com.zenratra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.zenratra.R;
import com.zenratra.app.adapters.TimeKeepingListAdapter;
import com.zenratra.data.Time;
import com.zenratra.widget.FontTextView;
import com.zenratra.widget.MaterialRippleLayout;

public class ItemGridBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of views that have no binding expressions to their slots in the array
     * mapBindings returns; the other slots are filled from the views' binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.week_days_btn, 7);
        sViewsWithIds.put(R.id.item_iv, 8);
    }

    /**
     * itemIv and weekDaysBtn are exposed for callers to use directly; executeBindings never
     * touches them.
     */
    public final ImageView itemIv;
    // views
    private final CardView cardView;

    private final MaterialRippleLayout editTaskLayout;

    private final MaterialRippleLayout menuLayout;

    private final FontTextView timeText;

    private final View editTimeView;

    private final View onOffView;

    private final View deleteView;

    public final ImageView weekDaysBtn;


    /**
     * Inputs read by executeBindings; any of them may be null, and each value that depends on a
     * null input falls back to false, 0 or null.
     */
    private Time mTime;
    private TimeKeepingListAdapter mAdapter;
    private TimeKeepingListAdapter.GridItemHandler mHandler;

    // cached listeners, reused between rebinds
    private SelectItemListener mSelectItemListener;
    private ShowMenuListener mShowMenuListener;
    private SwitchOnOffListener mSwitchOnOffListener;
    private DeleteListener mDeleteListener;
    private EditTimeListener mEditTimeListener;
    private EditTaskListener mEditTaskListener;
    private StartActionModeListener mStartActionModeListener;

    // bits: 0x1 time, 0x2 adapter, 0x4 handler, 0x10 everything
    private long mDirtyFlags = -1L;

    public ItemGridBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the superclass there are no observable fields to watch. That is why
        // onFieldChange returns false: a change inside a Time or the adapter shows only after its
        // setter is called again.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.itemIv = (ImageView) bindings[8];
        this.cardView = (CardView) bindings[0];
        this.editTaskLayout = (MaterialRippleLayout) bindings[1];
        // Clears the binding tag that mapBindings used to find this view; the same is done for
        // each bound view below.
        this.editTaskLayout.setTag(null);
        this.menuLayout = (MaterialRippleLayout) bindings[2];
        this.menuLayout.setTag(null);
        this.timeText = (FontTextView) bindings[3];
        this.timeText.setTag(null);
        this.editTimeView = (View) bindings[4];
        this.editTimeView.setTag(null);
        this.onOffView = (View) bindings[5];
        this.onOffView.setTag(null);
        this.deleteView = (View) bindings[6];
        this.deleteView.setTag(null);
        this.weekDaysBtn = (ImageView) bindings[7];
        setRootTag(root);
        // Forces a first full pass, so every view shows the initial null or false inputs before
        // any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every input mask tested in executeBindings (0x11, 0x12, 0x13, 0x14,
            // 0x16, 0x17), so a full invalidation recomputes every bound view.
            mDirtyFlags = 0x10L;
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
        // Ids 1, 2 and 6 go to the typed setters. Id 5 returns true without storing anything, and
        // any other id returns false to report that the variable is unknown. A value of the wrong
        // type throws ClassCastException at the cast.
        switch (variableId) {
            case 1:
                setAdapter((TimeKeepingListAdapter) variable);
                break;
            case 2:
                setHandler((TimeKeepingListAdapter.GridItemHandler) variable);
                break;
            case 5:
                break;
            case 6:
                setTime((Time) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Position is not kept: the setter drops its argument and getPosition always returns 0.
     */
    public void setPosition(int position) {
    }

    public int getPosition() {
        return 0;
    }
    public void setTime(Time time) {
        // The field is written outside the lock. The lock guards only mDirtyFlags, which
        // executeBindings reads and clears under the same lock.
        this.mTime = time;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings instead of updating views at once, so several
        // setters in a row can be served by one pass with their bits combined.
        super.requestRebind();
    }
    public Time getTime() {
        return mTime;
    }
    public void setAdapter(TimeKeepingListAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    public TimeKeepingListAdapter getAdapter() {
        return mAdapter;
    }
    public void setHandler(TimeKeepingListAdapter.GridItemHandler handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }
    public TimeKeepingListAdapter.GridItemHandler getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // sets fresh bits and requests another rebind, and its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean timeOnOff = false;
        int onOffColor = 0;
        android.graphics.drawable.Drawable itemOnOffBackground = null;
        String timeStr = null;
        boolean onOff = false;
        com.zenratra.data.Time time = mTime;
        boolean isActionMode = false;
        int activityVisibility = 0;
        com.zenratra.app.adapters.TimeKeepingListAdapter adapter = mAdapter;
        int cardBGColor = 0;
        boolean isActionModeInverse = false;
        android.view.View.OnClickListener adapterHandlerSwitchOnOffTimeEventAndroidViewViewOnClickListenerNull = null;
        android.view.View.OnClickListener adapterHandlerSelectItemEventAndroidViewViewOnClickListenerNull = null;
        android.view.View.OnClickListener adapterHandlerEditTimeEventAndroidViewViewOnClickListenerNull = null;
        android.view.View.OnLongClickListener adapterHandlerActionModeEventAndroidViewViewOnLongClickListenerNull = null;
        android.view.View.OnClickListener adapterHandlerDeleteTimeEventAndroidViewViewOnClickListenerNull = null;
        android.view.View.OnClickListener adapterHandlerShowMenuAndroidViewViewOnClickListenerNull = null;
        com.zenratra.app.adapters.TimeKeepingListAdapter.GridItemHandler adapterHandler = mHandler;
        android.view.View.OnClickListener adapterHandlerEditTaskEventAndroidViewViewOnClickListenerNull = null;
        android.view.View.OnClickListener cardClickListener = null;
        android.view.View.OnLongClickListener cardLongClickListener = null;
        // 0x11 means the time changed or a full pass is due. A null time leaves onOff false, so
        // the off icon is chosen.
        if ((dirtyFlags & 0x11L) != 0) {
            if (time != null) {
                onOff = time.isOnOff();
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if (onOff) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            timeStr = com.zenratra.utils.Utils.formatTime(time);
            itemOnOffBackground = onOff ?
                    android.databinding.DynamicUtil.getDrawableFromResource(getRoot(), R.drawable.ic_on) :
                    android.databinding.DynamicUtil.getDrawableFromResource(getRoot(), R.drawable.ic_off);
        }
        // 0x17 means any input changed. A null adapter counts as not being in action mode, and the
        // sub-masks below record which derived values this pass needs.
        if ((dirtyFlags & 0x17L) != 0) {
            if (adapter != null) {
                isActionMode = adapter.isActionMode();
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (isActionMode) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // Bit 0x200 marks "not in action mode" while the time or the adapter changed. It gates
            // the on/off colour lookup below, so that colour is read only when the card will show
            // it.
            if ((dirtyFlags & 0x13L) != 0) {
                if (isActionMode) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // 0x1000 (action mode) and 0x4000 (not action mode, set below) choose which card
            // listener to build further down.
            if ((dirtyFlags & 0x16L) != 0) {
                if (isActionMode) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                // For example, in action mode the delete, edit-time, edit-task, menu and on/off
                // controls become INVISIBLE, which hides them but keeps their space in the layout.
                activityVisibility = isActionMode ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x16L) != 0) {
                isActionModeInverse = !isActionMode;
                if ((dirtyFlags & 0x16L) != 0) {
                    if (isActionModeInverse) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }
        }
        // 0x14 means the handler changed or a full pass is due. All five control listeners are
        // re-pointed at the current handler together; with a null handler they stay null, and the
        // views lose their listeners when they are set further down.
        if ((dirtyFlags & 0x14L) != 0 && adapterHandler != null) {
            adapterHandlerShowMenuAndroidViewViewOnClickListenerNull = (((mShowMenuListener == null) ?
                    (mShowMenuListener = new ShowMenuListener()) :
                    mShowMenuListener).setValue(adapterHandler));
            adapterHandlerSwitchOnOffTimeEventAndroidViewViewOnClickListenerNull = (((mSwitchOnOffListener == null) ?
                    (mSwitchOnOffListener = new SwitchOnOffListener()) :
                    mSwitchOnOffListener).setValue(adapterHandler));
            adapterHandlerDeleteTimeEventAndroidViewViewOnClickListenerNull = (((mDeleteListener == null) ?
                    (mDeleteListener = new DeleteListener()) :
                    mDeleteListener).setValue(adapterHandler));
            adapterHandlerEditTimeEventAndroidViewViewOnClickListenerNull = (((mEditTimeListener == null) ?
                    (mEditTimeListener = new EditTimeListener()) :
                    mEditTimeListener).setValue(adapterHandler));
            adapterHandlerEditTaskEventAndroidViewViewOnClickListenerNull = (((mEditTaskListener == null) ?
                    (mEditTaskListener = new EditTaskListener()) :
                    mEditTaskListener).setValue(adapterHandler));
        }
        // Example: outside action mode, a time that is on gives a white card and one that is off
        // gives a grey card. In action mode onOffColor stays 0 and the card turns grey whatever
        // the time says.
        if ((dirtyFlags & 0x200L) != 0) {
            if (time != null) {
                timeOnOff = time.isOnOff();
            }
            if ((dirtyFlags & 0x200L) != 0) {
                if (timeOnOff) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            onOffColor = timeOnOff ? getRoot().getResources().getColor(R.color.common_white) :
                    getRoot().getResources().getColor(R.color.common_grey);
        }
        if ((dirtyFlags & 0x5000L) != 0) {
            if ((dirtyFlags & 0x1000L) != 0 && adapterHandler != null) {
                // Only the listener the card will use is built: the select listener in action
                // mode, and the action-mode starter otherwise.
                adapterHandlerSelectItemEventAndroidViewViewOnClickListenerNull = (((mSelectItemListener != null) ?
                        mSelectItemListener :
                        (mSelectItemListener = new SelectItemListener())).setValue(adapterHandler));
            }
            if ((dirtyFlags & 0x4000L) != 0 && adapterHandler != null) {
                adapterHandlerActionModeEventAndroidViewViewOnLongClickListenerNull = (((mStartActionModeListener != null) ?
                        mStartActionModeListener :
                        (mStartActionModeListener = new StartActionModeListener())).setValue(adapterHandler));
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            cardBGColor = isActionMode ? getRoot().getResources().getColor(R.color.common_grey) :
                    onOffColor;
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // In action mode a tap selects the item and the long-click listener is cleared.
            // Outside it a tap calls no handler and a long press starts action mode. A null
            // handler leaves both listeners null.
            cardClickListener = isActionMode ? adapterHandlerSelectItemEventAndroidViewViewOnClickListenerNull : null;
            cardLongClickListener = isActionModeInverse ? adapterHandlerActionModeEventAndroidViewViewOnLongClickListenerNull : null;
        }
        // All view writes come after every value is computed, and each is guarded by the same mask
        // as its inputs.
        if ((dirtyFlags & 0x11L) != 0) {
            ViewBindingAdapter.setBackground(this.onOffView,
                    itemOnOffBackground);
            this.timeText.setText(timeStr);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.cardView.setClickable(isActionMode);
            this.cardView.setLongClickable(isActionModeInverse);
            this.deleteView.setVisibility(activityVisibility);
            this.editTaskLayout.setVisibility(activityVisibility);
            this.editTimeView.setVisibility(activityVisibility);
            this.menuLayout.setVisibility(activityVisibility);
            this.onOffView.setVisibility(activityVisibility);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.cardView.setCardBackgroundColor(cardBGColor);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.deleteView.setOnClickListener(adapterHandlerDeleteTimeEventAndroidViewViewOnClickListenerNull);
            this.editTaskLayout.setOnClickListener(adapterHandlerEditTaskEventAndroidViewViewOnClickListenerNull);
            this.editTimeView.setOnClickListener(adapterHandlerEditTimeEventAndroidViewViewOnClickListenerNull);
            this.menuLayout.setOnClickListener(adapterHandlerShowMenuAndroidViewViewOnClickListenerNull);
            this.onOffView.setOnClickListener(adapterHandlerSwitchOnOffTimeEventAndroidViewViewOnClickListenerNull);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.cardView.setOnClickListener(cardClickListener);
            this.cardView.setOnLongClickListener(cardLongClickListener);
        }
    }
    /**
     * Convenience overloads fill in DataBindingUtil's default component.
     */
    public static ItemGridBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemGridBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemGridBinding>inflate(inflater, com.zenratra.R.layout.item_grid, root, attachToRoot, bindingComponent);
    }
    public static ItemGridBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemGridBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the XML root's layout_ attributes are not applied; bind then
        // checks and wraps the new view.
        return bind(inflater.inflate(com.zenratra.R.layout.item_grid, null, false), bindingComponent);
    }
    public static ItemGridBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemGridBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry the layout's root tag for item_grid; any other tag, including null,
        // throws RuntimeException.
        if (!"layout/item_grid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGridBinding(bindingComponent, view);
    }
    /**
     * Forwards the clicked view to the handler's deleteTimeEvent. Each listener class below has
     * the same shape and calls a different handler method.
     */
    public static class DeleteListener implements android.view.View.OnClickListener{
        private com.zenratra.app.adapters.TimeKeepingListAdapter.GridItemHandler value;
        @Override
        public void onClick(android.view.View view) {
            this.value.deleteTimeEvent(view); 
        }
        public DeleteListener setValue(com.zenratra.app.adapters.TimeKeepingListAdapter.GridItemHandler value) {
            this.value = value;
            // A null handler returns null, so the chained expression in executeBindings produces
            // no listener and the view is left without one.
            return value == null ? null : this;
        }
    }
    public static class EditTaskListener implements android.view.View.OnClickListener{
        private com.zenratra.app.adapters.TimeKeepingListAdapter.GridItemHandler value;
        @Override
        public void onClick(android.view.View view) {
            this.value.editTaskEvent(view); 
        }
        public EditTaskListener setValue(com.zenratra.app.adapters.TimeKeepingListAdapter.GridItemHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    public static class EditTimeListener implements android.view.View.OnClickListener{
        private com.zenratra.app.adapters.TimeKeepingListAdapter.GridItemHandler value;
        @Override
        public void onClick(android.view.View view) {
            this.value.editTimeEvent(view); 
        }
        public EditTimeListener setValue(com.zenratra.app.adapters.TimeKeepingListAdapter.GridItemHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    public static class SelectItemListener implements android.view.View.OnClickListener{
        private com.zenratra.app.adapters.TimeKeepingListAdapter.GridItemHandler value;
        @Override
        public void onClick(android.view.View view) {
            this.value.selectItemEvent(view); 
        }
        public SelectItemListener setValue(com.zenratra.app.adapters.TimeKeepingListAdapter.GridItemHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    public static class ShowMenuListener implements android.view.View.OnClickListener{
        private com.zenratra.app.adapters.TimeKeepingListAdapter.GridItemHandler value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showMenu(view); 
        }
        public ShowMenuListener setValue(com.zenratra.app.adapters.TimeKeepingListAdapter.GridItemHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    public static class StartActionModeListener implements android.view.View.OnLongClickListener{
        private com.zenratra.app.adapters.TimeKeepingListAdapter.GridItemHandler value;
        @Override
        public boolean onLongClick(android.view.View view) {
            // The handler's boolean becomes the long-click result, which tells the view whether
            // the press was consumed.
            return this.value.startActionModeEvent(view); 
        }
        public StartActionModeListener setValue(com.zenratra.app.adapters.TimeKeepingListAdapter.GridItemHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    public static class SwitchOnOffListener implements android.view.View.OnClickListener{
        private com.zenratra.app.adapters.TimeKeepingListAdapter.GridItemHandler value;
        @Override
        public void onClick(android.view.View view) {
            this.value.switchOnOffTimeEvent(view); 
        }
        public SwitchOnOffListener setValue(com.zenratra.app.adapters.TimeKeepingListAdapter.GridItemHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}

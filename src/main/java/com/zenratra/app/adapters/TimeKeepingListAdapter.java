/*
 * Keeps the list of times and draws each one as a data-bound card, handing every card a handler
 * bound to its own Time so clicks, dialogs and the week-day popup change that object and then
 * rebind its card. A long press starts an action mode whose callback sets the shared actionMode
 * flag and rebinds every card; while the flag is on, card clicks toggle membership in the selected
 * set, and the one action removes the selected times. Ending the mode clears both the flag and the
 * selection.
 */
package com.zenratra.app.adapters;

import android.app.TimePickerDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.zenratra.R;
import com.zenratra.data.Time;
import com.zenratra.databinding.ItemGridBinding;

/**
 * Shows the kept times as a grid of cards. A long press starts action mode, in which card clicks
 * select items and the one action deletes the selected times.
 */
public class TimeKeepingListAdapter extends RecyclerView.Adapter<TimeKeepingListAdapter.ViewHolder> {

    private final AppCompatActivity activity;
    private final List<Time> times = new ArrayList<>();
    /**
     * Time does not override equals or hashCode, so membership here goes by object identity; two
     * times at the same hour and minute are still selected separately.
     */
    private final Set<Time> selected = new HashSet<>();
    /**
     * Read by onBindViewHolder, and by the card layout through setAdapter and isActionMode.
     */
    private boolean actionMode;

    public TimeKeepingListAdapter(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void addTime(Time time) {
        times.add(time);
        // Only the appended position is announced, because existing cards keep their places.
        notifyItemInserted(times.size() - 1);
    }

    public boolean isActionMode() {
        return actionMode;
    }

    @Override
    public int getItemCount() {
        return times.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Time time = times.get(position);
        holder.binding.setTime(time);
        holder.binding.setAdapter(this);
        // A fresh handler per bind ties the card's events to whichever Time now fills that
        // position.
        holder.binding.setHandler(new GridItemHandler(time));
        // The check mark appears only in action mode and only on selected times; every other bind
        // hides it with GONE.
        holder.binding.itemIv.setVisibility(actionMode && selected.contains(time) ? View.VISIBLE : View.GONE);
        // Applies the new variables to the views right away rather than on the next frame, so the
        // card is complete when the RecyclerView lays it out.
        holder.binding.executePendingBindings();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ItemGridBinding binding;

        ViewHolder(ItemGridBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Handles the events of one card, acting on that card's time.
     */
    public class GridItemHandler {

        private final Time time;

        GridItemHandler(Time time) {
            this.time = time;
        }

        private void refresh() {
            // Looks up the position again on every call, because deletions shift positions after
            // the handler was made.
            notifyItemChanged(times.indexOf(time));
        }

        public void switchOnOffTimeEvent(View view) {
            time.setOnOff(!time.isOnOff());
            refresh();
        }

        public void deleteTimeEvent(View view) {
            // The position is found before removing so notifyItemRemoved can name the slot that
            // emptied; with times 07:05 and 23:59, deleting 07:05 removes position 0 and 23:59
            // moves up to it.
            int position = times.indexOf(time);
            times.remove(position);
            notifyItemRemoved(position);
        }

        public void editTimeEvent(View view) {
            new TimePickerDialog(activity, (picker, hour, minute) -> {
                time.setHour(hour);
                time.setMinute(minute);
                refresh();
            }, time.getHour(), time.getMinute(), true).show();
        }

        public void editTaskEvent(View view) {
            final EditText taskText = new EditText(activity);
            taskText.setText(time.getTask());
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.task)
                    .setView(taskText)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> time.setTask(taskText.getText().toString()))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }

        /** Lists the week days by the locale's names, checked where the time repeats. */
        public void showMenu(View view) {
            PopupMenu popup = new PopupMenu(activity, view);
            String[] dayNames = DateFormatSymbols.getInstance().getWeekdays();
            // Calendar.SUNDAY through SATURDAY are the indices getWeekdays fills, so each day's
            // constant picks its own name and also serves as the item id the click listener
            // toggles.
            for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
                popup.getMenu().add(Menu.NONE, day, day, dayNames[day])
                        .setCheckable(true)
                        .setChecked(time.isRepeatOn(day));
            }
            popup.setOnMenuItemClickListener(item -> {
                time.toggleWeekDay(item.getItemId());
                return true;
            });
            popup.show();
        }

        public boolean startActionModeEvent(View view) {
            selected.add(time);
            // Starting the mode calls onCreateActionMode, which turns on actionMode and rebinds
            // every card; returning true consumes the long press.
            activity.startSupportActionMode(new SelectionCallback());
            return true;
        }

        public void selectItemEvent(View view) {
            // remove returns false when the time is absent, so one call toggles it either way.
            if (!selected.remove(time)) {
                selected.add(time);
            }
            refresh();
        }
    }

    private class SelectionCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            menu.add(R.string.delete_selected).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            actionMode = true;
            notifyDataSetChanged();
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // False tells the action mode that the menu built in onCreateActionMode needs no
            // change.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // No per-item notification is sent here, because finish() leads to
            // onDestroyActionMode, whose notifyDataSetChanged redraws the shortened list.
            times.removeAll(selected);
            mode.finish();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            actionMode = false;
            // Clearing the selection means the next long press starts a mode with only the pressed
            // card selected.
            selected.clear();
            notifyDataSetChanged();
        }
    }
}

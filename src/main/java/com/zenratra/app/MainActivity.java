/*
 * Builds the app's only screen in code: a vertical LinearLayout holding the data-bound stop-all
 * layout and a two-column RecyclerView of times. Its options menu adds times through a time picker
 * whose result goes straight into the adapter, the one piece of state the activity keeps.
 */
package com.zenratra.app;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import java.util.Calendar;

import com.zenratra.R;
import com.zenratra.app.adapters.TimeKeepingListAdapter;
import com.zenratra.data.Time;
import com.zenratra.databinding.StopAllBinding;

/**
 * The app's one screen: the stop-all switch at the top and the grid of times below it.
 */
public class MainActivity extends AppCompatActivity {

    private TimeKeepingListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        // Attaching to content makes the stop-all layout child 0, so the grid added below becomes
        // child 1; TimeGridTest finds the grid at that index.
        final StopAllBinding stopAll = StopAllBinding.inflate(getLayoutInflater(), content, true);
        // Copies each switch change into the binding's isChecked variable; StopAllTest shows this
        // swaps the play icon for the pause icon.
        stopAll.pauseResumeCb.setOnCheckedChangeListener((button, isChecked) -> stopAll.setIsChecked(isChecked));
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        // Kept in a field because the add dialog's callback must reach the same adapter the grid
        // shows.
        adapter = new TimeKeepingListAdapter(this);
        grid.setAdapter(adapter);
        content.addView(grid, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setContentView(content);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /** Add asks for a time of day and keeps it as a new time, on and repeating every day. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_add) {
            return super.onOptionsItemSelected(item);
        }
        Calendar now = Calendar.getInstance();
        // The picker opens at the current hour and minute in 24-hour mode; confirming appends a
        // new Time at the end of the grid.
        new TimePickerDialog(this, (picker, hour, minute) -> adapter.addTime(new Time(hour, minute)),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
        return true;
    }
}

package com.zenratra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import com.zenratra.R;
import com.zenratra.databinding.ItemGridBinding;

/**
 * Starts MainActivity and adds 07:05 and 23:59 through the add menu and time picker, then drives
 * the grid's cards by clicks, dialogs and popups and reads the result back through each card's
 * binding. Card views are reached by binding field name through reflection, on/off state is read
 * from card colour plus the on/off icon resource, and every change is followed by idling the main
 * looper so rebinds and RecyclerView updates land before the asserts.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeGridTest {

    private MainActivity activity;
    private RecyclerView grid;

    @Before
    public void startWithTwoTimes() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The content frame holds MainActivity's LinearLayout, whose child 1 is the grid because
        // the stop-all layout is inflated first.
        grid = (RecyclerView) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        addTime(7, 5);
        addTime(23, 59);
    }

    private static void idle() {
        // Advances the looper's clock by a second, so tasks posted with a short delay run too, not
        // just those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void addTime(int hour, int minute) {
        shadowOf(activity).clickMenuItem(R.id.action_add);
        // Each call opens a fresh picker, so pickTime always finds it as the latest dialog.
        pickTime(hour, minute);
    }

    private static void pickTime(int hour, int minute) {
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        // Clicking OK fires the picker's callback, which adds or edits the time.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private ItemGridBinding card(int position) {
        // Works only for positions the RecyclerView has laid out; both test times fit on screen.
        return DataBindingUtil.getBinding(grid.findViewHolderForAdapterPosition(position).itemView);
    }

    private static View view(ItemGridBinding card, String name) throws Exception {
        // A renamed layout id changes the field name, and then getDeclaredField throws
        // NoSuchFieldException, failing the test.
        java.lang.reflect.Field field = ItemGridBinding.class.getDeclaredField(name);
        field.setAccessible(true);
        return (View) field.get(card);
    }

    private static String text(ItemGridBinding card) throws Exception {
        return ((TextView) view(card, "timeText")).getText().toString();
    }

    private static int color(ItemGridBinding card) {
        return ((android.support.v7.widget.CardView) card.getRoot()).getCardBackgroundColor().getDefaultColor();
    }

    private static int onOffIcon(ItemGridBinding card) throws Exception {
        return shadowOf(view(card, "onOffView").getBackground()).getCreatedFromResId();
    }

    /**
     * An on card is white with the ic_on icon; an off card is grey with ic_off.
     */
    private void assertOn(ItemGridBinding card, boolean on) throws Exception {
        int grey = activity.getResources().getColor(R.color.common_grey);
        int white = activity.getResources().getColor(R.color.common_white);
        assertEquals(on ? white : grey, color(card));
        assertEquals(on ? R.drawable.ic_on : R.drawable.ic_off, onOffIcon(card));
    }

    @Test
    public void addedTimesShowAsWhiteCardsThatAreOn() throws Exception {
        // Exactly the two times added in setup, in the order they were added.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("07:05", text(card(0)));
        assertEquals("23:59", text(card(1)));
        assertOn(card(0), true);
        assertOn(card(1), true);
    }

    @Test
    public void switchingOffAndOnTurnsTheCardGreyThenWhite() throws Exception {
        view(card(0), "onOffView").performClick();
        idle();
        // Only the clicked card changes; card 1 stays on.
        assertOn(card(0), false);
        assertOn(card(1), true);
        view(card(0), "onOffView").performClick();
        idle();
        assertOn(card(0), true);
    }

    @Test
    public void editingATimeShowsTheNewTime() throws Exception {
        view(card(1), "editTimeView").performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The edit picker opens at the card's current hour, 23 for the second card.
        assertEquals(23, shadowOf(dialog).getHourOfDay());
        pickTime(12, 30);
        assertEquals("12:30", text(card(1)));
        assertEquals("07:05", text(card(0)));
    }

    @Test
    public void editedTaskIsShownWhenTheDialogOpensAgain() throws Exception {
        view(card(0), "editTaskLayout").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's EditText is found by searching its decor view, since the builder adds it
        // without an id.
        find(dialog.getWindow().getDecorView(), EditText.class).setText("Water the plants");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        view(card(0), "editTaskLayout").performClick();
        View again = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Reopening reads the saved task back into a new EditText, proving OK stored it on the
        // Time.
        assertEquals("Water the plants", find(again, EditText.class).getText().toString());
    }

    /**
     * Depth-first and in child order, so it returns the first match found, or null when the tree
     * has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void uncheckedWeekDayStaysUncheckedForThatTimeOnly() throws Exception {
        view(card(0), "menuLayout").performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Seven items, one for each day from Sunday to Saturday, all checked on a new time.
        assertEquals(7, menu.getMenu().size());
        assertTrue(menu.getMenu().findItem(Calendar.MONDAY).isChecked());
        // Acts like a tap on Monday: the popup's listener toggles that day off for this time.
        menu.getMenu().performIdentifierAction(Calendar.MONDAY, 0);
        view(card(0), "menuLayout").performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        assertFalse(menu.getMenu().findItem(Calendar.MONDAY).isChecked());
        assertTrue(menu.getMenu().findItem(Calendar.TUESDAY).isChecked());
        view(card(1), "menuLayout").performClick();
        // The second time keeps Monday, because each Time holds its own set of days.
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(Calendar.MONDAY).isChecked());
    }

    @Test
    public void deletingATimeRemovesOnlyItsCard() throws Exception {
        view(card(0), "deleteView").performClick();
        idle();
        assertEquals(1, grid.getAdapter().getItemCount());
        // The remaining time moves up to position 0.
        assertEquals("23:59", text(card(0)));
    }

    @Test
    public void longPressStartsActionModeWhoseActionDeletesTheSelection() throws Exception {
        // Long-pressing card 0 starts action mode with that card already selected.
        card(0).getRoot().performLongClick();
        idle();
        // In action mode every card, selected or not, turns grey, hides its on/off icon, takes
        // clicks and drops its long-press handler.
        for (int position = 0; position < 2; position++) {
            ItemGridBinding card = card(position);
            assertEquals(activity.getResources().getColor(R.color.common_grey), color(card));
            assertEquals(View.INVISIBLE, view(card, "onOffView").getVisibility());
            assertNotNull(shadowOf(card.getRoot()).getOnClickListener());
            assertNull(shadowOf(card.getRoot()).getOnLongClickListener());
        }
        assertEquals(View.VISIBLE, card(0).itemIv.getVisibility());
        assertEquals(View.GONE, card(1).itemIv.getVisibility());
        // Clicks now toggle selection: card 1 is added, then card 0 is taken out, leaving only
        // 23:59 selected.
        card(1).getRoot().performClick();
        idle();
        assertEquals(View.VISIBLE, card(1).itemIv.getVisibility());
        card(0).getRoot().performClick();
        idle();
        assertEquals(View.GONE, card(0).itemIv.getVisibility());
        // The delete action is the only item in the context bar, so the first ActionMenuItemView
        // is it.
        find(activity.findViewById(R.id.action_context_bar), ActionMenuItemView.class).performClick();
        idle();
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("07:05", text(card(0)));
        // After the mode ends the kept card is back to white, on, showing its icon and
        // long-pressable again.
        assertOn(card(0), true);
        assertEquals(View.VISIBLE, view(card(0), "onOffView").getVisibility());
        assertNotNull(shadowOf(card(0).getRoot()).getOnLongClickListener());
    }

    @Test
    public void closingActionModeRestoresTheCardsAndClearsTheSelection() throws Exception {
        card(1).getRoot().performLongClick();
        idle();
        card(0).getRoot().performClick();
        idle();
        // Closing without the action keeps both times but ends the mode.
        activity.findViewById(R.id.action_mode_close_button).performClick();
        idle();
        assertEquals(2, grid.getAdapter().getItemCount());
        assertOn(card(1), true);
        assertEquals(View.GONE, card(1).itemIv.getVisibility());
        assertNull(shadowOf(card(1).getRoot()).getOnClickListener());
        // A new long press on card 1 selects only card 1; card 0, chosen in the earlier mode,
        // stays unmarked, showing the selection was cleared.
        card(1).getRoot().performLongClick();
        idle();
        assertEquals(View.GONE, card(0).itemIv.getVisibility());
    }
}

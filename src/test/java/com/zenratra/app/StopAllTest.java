/*
 * Covers the stop-all switch on the started activity: clicking it must toggle the icon through the
 * binding. It also checks that StopAllBinding.bind accepts only a view inflated from the
 * fragment_stop_all layout.
 */
package com.zenratra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.zenratra.R;
import com.zenratra.databinding.StopAllBinding;

@RunWith(RobolectricTestRunner.class)
public class StopAllTest {

    private MainActivity activity;
    private SwitchCompat pauseResume;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pauseResume = (SwitchCompat) activity.findViewById(R.id.pause_resume_cb);
    }

    private int shownIcon() {
        // Treats the switch's parent as the binding's root view, which is where DataBindingUtil
        // looks for the binding.
        StopAllBinding binding = DataBindingUtil.getBinding((View) pauseResume.getParent());
        return shadowOf(binding.currentSwitchIv.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void switchShowsPauseWhenCheckedAndPlayWhenUnchecked() {
        // Before any click the switch is unchecked, so the play icon shows.
        assertEquals(R.drawable.ic_play, shownIcon());
        pauseResume.performClick();
        // Lets the rebind queued by setIsChecked run on the main looper before the icon is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_pause, shownIcon());
        pauseResume.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_play, shownIcon());
    }

    @Test
    public void bindRejectsAViewNotInflatedFromItsLayout() {
        RuntimeException error = assertThrows(RuntimeException.class,
                () -> StopAllBinding.bind(new LinearLayout(activity)));
        // A plain LinearLayout carries no binding tag, so the message reports null as the tag
        // found.
        assertEquals("view tag isn't correct on view:null", error.getMessage());
        View inflated = activity.getLayoutInflater().inflate(R.layout.fragment_stop_all, null);
        // Inflating with no parent still carries the layout's tag, so bind succeeds and exposes
        // the very switch from the inflated tree.
        assertSame(inflated.findViewById(R.id.pause_resume_cb), StopAllBinding.bind(inflated).pauseResumeCb);
    }
}

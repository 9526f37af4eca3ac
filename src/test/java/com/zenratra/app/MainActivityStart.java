/*
 * Runs MainActivity through create, start and resume, lets queued main-thread work finish, then
 * walks the decor view to print an indented outline of every visible view with its text, checked
 * state and drawable resource. Afterwards it draws the same decor view into an ARGB bitmap and
 * writes it as a PNG.
 */
package com.zenratra.app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on this machine: Robolectric, standing in for Android's host, starts
 * MainActivity; this prints what the screen shows and saves it to target/main-activity.png.
 * It asserts nothing and is run by name (see README), not counted among the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityStart {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work queued on the main looper, such as pending data-binding rebinds, so the dump
        // and picture show the settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        print(screen, "");
        // Sized from the decor view as laid out by setup(); drawing it onto this canvas captures
        // the whole window.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-activity.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/main-activity.png");
    }

    private static void print(View view, String indent) {
        // Returning here also skips the subtree, so the children of a GONE or INVISIBLE group are
        // never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof Checkable) {
            line.append(((Checkable) view).isChecked() ? " checked" : " unchecked");
        }
        // An ImageView is judged by its image; any other view by its background.
        Drawable image = view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground();
        // Robolectric reports 0 when a drawable was not loaded from a resource, so the check below
        // names only resource-backed drawables.
        int resId = image == null ? 0 : shadowOf(image).getCreatedFromResId();
        if (resId > 0) {
            line.append(" shows ").append(view.getResources().getResourceEntryName(resId));
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            // Each level of nesting adds two spaces, so the printed indent mirrors the view tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

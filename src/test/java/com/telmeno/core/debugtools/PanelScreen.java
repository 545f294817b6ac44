/*
 * Finds the DebugPanelActivity that the last panel show started, builds it through its lifecycle,
 * and lets a test read and act on its rows by index. open must follow the call that starts the
 * panel, because it takes the next started activity intent, and each call consumes one intent.
 */
package com.telmeno.core.debugtools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Test helper: the debug panel a test's call has just shown, as the user sees it in DebugPanelActivity
 * (one header per group, then one row per item: title and value).
 */
public final class PanelScreen {

    public final DebugPanelActivity activity;
    private final ViewGroup list;

    /**
     * Expects the content view's first child to be a scroll container whose first child is the
     * list of lines. Any other layout throws a ClassCastException or NullPointerException here.
     */
    private PanelScreen(DebugPanelActivity activity) {
        this.activity = activity;
        ViewGroup scroll = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        list = (ViewGroup) scroll.getChildAt(0);
    }

    /** Opens the panel the last DebugPanel.show() started. */
    public static PanelScreen open() {
        // Idled first so a start posted to the main looper has happened. If no activity was
        // started, intent is null and the next line throws.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DebugPanelActivity.class.getName(), intent.getComponent().getClassName());
        return new PanelScreen(Robolectric.buildActivity(DebugPanelActivity.class, intent).setup().get());
    }

    /** Headers and rows, top to bottom. */
    public int lines() {
        return list.getChildCount();
    }

    public View line(int index) {
        return list.getChildAt(index);
    }

    /** The value shown on the row at the given line. */
    public String value(int index) {
        // Works only on lines whose second child is a TextView; calling it on any other line
        // throws.
        return ((TextView) ((ViewGroup) line(index)).getChildAt(1)).getText().toString();
    }

    public void click(int index) {
        line(index).performClick();
        // Idled so whatever the click posts, such as a dialog or a new panel, exists before the
        // test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks an edit row, types the text and confirms. */
    public void edit(int index, String text) {
        click(index);
        // The click must have opened an AlertDialog whose view is the EditText. The positive
        // button applies the text, and the idle lets the panel's update run before the test reads
        // the row.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

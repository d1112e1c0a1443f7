package com.ixleria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Drives the app as a user does: taps, on-screen keys, list rows, menus and dialogs. */
final class Driver {
    private Driver() {
    }

    /** A finger tap at x on the view, as the touch listeners of the text fields see it. */
    static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 5, 0));
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The on-screen key whose tag (the text it inserts) is tag, or null. */
    static Button key(View root, String tag) {
        if (root instanceof Button && tag.equals(root.getTag())) {
            return (Button) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            Button key = key(((ViewGroup) root).getChildAt(i), tag);
            if (key != null) {
                return key;
            }
        }
        return null;
    }

    /** Presses the keys that insert text, one letter (or two-character key) at a time. */
    static void type(Activity activity, String text) {
        View keyboard = activity.findViewById(R.id.xKeyBoard);
        for (int i = 0; i < text.length(); ) {
            Button key = i + 1 < text.length() ? key(keyboard, text.substring(i, i + 2)) : null;
            int length = key != null ? 2 : 1;
            if (key == null) {
                key = key(keyboard, text.substring(i, i + 1));
            }
            key.performClick();
            i += length;
        }
    }

    /** Taps the search field at its start and types text on the on-screen keys. */
    static void search(Activity activity, String text) {
        tap(activity.findViewById(R.id.xEt), 5);
        type(activity, text);
    }

    /** The result rows as shown: "first line=second line". */
    static List<String> rows(Activity activity) {
        ListView list = activity.findViewById(R.id.listview_product);
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.Arabi_text) + "=" + text(row, R.id.Kurdi_text));
        }
        return rows;
    }

    /** The two text sizes of the first result row, in sp (the host's density is 1). */
    static String rowSizes(Activity activity) {
        ListView list = activity.findViewById(R.id.listview_product);
        View row = list.getAdapter().getView(0, null, list);
        return (int) ((TextView) row.findViewById(R.id.Arabi_text)).getTextSize() + "/"
                + (int) ((TextView) row.findViewById(R.id.Kurdi_text)).getTextSize();
    }

    /** Taps result row position. */
    static void open(Activity activity, int position) {
        open(activity, R.id.listview_product, position);
    }

    /** Taps row position of the list listId. */
    static void open(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void menu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String clipboard(Context context) {
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    static void setClipboard(Context context, String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(text);
    }

    /** The first column of the first row that sql finds in the installed database file. */
    static String query(Context context, String file, String sql) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(file).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        try (Cursor cursor = db.rawQuery(sql, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            db.close();
        }
    }

    /** Adds a pair through the menu's add panel; kurdiFirst picks the Kurdish→Arabic radio. */
    static void addWord(Activity activity, boolean kurdiFirst, String first, String second) {
        menu(activity, R.id.add_word);
        click(activity, kurdiFirst ? R.id.radiokurdiarabi : R.id.radioarabikurdi);
        ((TextView) activity.findViewById(R.id.editText_addfirstword)).setText(first);
        ((TextView) activity.findViewById(R.id.editText_addsecondword)).setText(second);
        click(activity, R.id.add);
    }
}

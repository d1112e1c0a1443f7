/*
 * Robolectric tests for the Settings screen. Each option row opens a dialog whose chosen position
 * is stored in the shared settings row and later applied by the main screen. A main screen is
 * started first so that the database files exist when Settings opens them.
 */
package com.ixleria;

import static com.ixleria.Driver.click;
import static com.ixleria.Driver.dialog;
import static com.ixleria.Driver.open;
import static com.ixleria.Driver.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings screen (shared/JOBS.md 22), opened after the main screen installed the databases. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Reads the label of one option row through the adapter's item, without drawing it.
     */
    static String label(Settings settings, int position) {
        return ((ListView) settings.findViewById(R.id.listview)).getAdapter().getItem(position).toString();
    }

    /**
     * Opens an option row and returns the title of the dialog it shows; a negative row leaves the
     * dialog open with nothing chosen.
     */
    static String pick(Settings settings, int option, int row) {
        open(settings, R.id.listview, option);
        String title = shadowOf(dialog()).getTitle().toString();
        if (row >= 0) {
            shadowOf(dialog()).clickOnItem(row);
        }
        return title;
    }

    @Test
    public void optionsStoreColoursFontSizeAndLabelLanguage() {
        MainActivityTest.start();
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        String background = "\u0695\u0647\u200c\u0646\u06af\u06ce \u067e\u0634\u062a";
        assertEquals(background, label(settings, 0));
        assertEquals(background, pick(settings, 0, 5));
        assertEquals("\u0695\u0647\u200c\u0646\u06af\u06ce \u0646\u06a4\u06cc\u0633\u06cc\u0646\u06ce", pick(settings, 1, 3));
        assertEquals("\u0642\u0647\u200c\u0628\u0627\u0631\u06ce \u0641\u0648\u0646\u062a\u06cc", pick(settings, 2, 4));
        assertEquals("\u062f\u0647\u200c\u0631\u0628\u0627\u0631\u0647\u200c\u06cc \u067e\u0695\u0648\u06af\u0631\u0627\u0645\u06cc", pick(settings, 3, -1));
        // Rows 5 and 3 are stored as they are, while font-size row 4 is stored as the size 26.
        assertEquals("5|3|26", query(settings, "KAAK.sqlite", "select themecolor || '|' || scolor || '|' || sfcolor from spirezT where jimare = 0"));

        click(settings, R.id.Arabiid);
        // Arabiid stores label language 2 and reloads the option labels in Arabic.
        assertEquals("2", query(settings, "KAAK.sqlite", "select lang1 from spirezT where jimare = 0"));
        assertEquals("لون الخلفية", label(settings, 0));
        assertEquals("لون الخلفية", pick(settings, 0, -1));

        click(settings, R.id.fab);
        assertEquals("https://www.facebook.com/app.developer", shadowOf(settings).getNextStartedActivity().getDataString());
        // Back starts the main screen and finishes the settings screen.
        settings.onBackPressed();
        Intent main = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // The main screen built from that intent shows the colours for the stored indexes 5 and 3.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(-1114368, MainActivityTest.barColor(activity));
        assertEquals(-26368, ((android.widget.EditText) activity.findViewById(R.id.xEt)).getCurrentTextColor());
    }
}

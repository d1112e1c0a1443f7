/*
 * Robolectric tests for the rules underneath the main screen's jobs: that every letter survives
 * being stored, how the Kurdish search column is kept, that the user lists skip deleted words, how
 * stored theme indexes map to colours, and when the dictionary file is copied again. They use the
 * main-screen helpers and the Driver in the same way, editing an opened row and then reading the
 * list or the database back.
 */
package com.ixleria;

import static com.ixleria.Driver.addWord;
import static com.ixleria.Driver.click;
import static com.ixleria.Driver.menu;
import static com.ixleria.Driver.open;
import static com.ixleria.Driver.query;
import static com.ixleria.Driver.rows;
import static com.ixleria.Driver.setClipboard;
import static com.ixleria.MainActivityTest.openFirst;
import static com.ixleria.MainActivityTest.settings;
import static com.ixleria.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The rules the jobs rest on: the letter-pair code, the search column, the lists, the theme, the version check. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /** Every letter the code knows, in the app's own order, ending with digits. */
    static final String LETTERS = "آأإئءابپتثجچحخدذرزژسشصضطظعغفڤقكگلمنةهوؤيىێیڕۆڵ\u200c؛.،:()_-ـ 9876543210";

    /**
     * Works on whichever row is open at the moment, so openFirst or open must come first.
     */
    static void edit(MainActivity activity, String meaning) {
        ((EditText) activity.findViewById(R.id.editText_result)).setText(meaning);
        click(activity, R.id.edit);
    }

    @Test
    public void everyLetterEncodesAndDecodesBackInBothDirections() {
        MainActivity activity = start();
        openFirst(activity, "دا");
        edit(activity, LETTERS);
        // The row reads back exactly as it was saved, so whatever the app does to text when
        // storing it is undone when reading, for each of these characters.
        assertEquals(List.of("دار=" + LETTERS), rows(activity));

        // In the Arabic direction the edited word is found again by pasting it as typed text
        // (the watcher drops the tatweel, so the word has none).
        String word = LETTERS.replace("ـ", "");
        click(activity, R.id.KURARB2);
        activity.findViewById(R.id.xBack).performLongClick();
        // In the Arabic direction the built-in word is replaced by the whole letter string, and
        // then the same text is pasted into the search field.
        openFirst(activity, "كت");
        ((EditText) activity.findViewById(R.id.editText_word)).setText(word);
        edit(activity, LETTERS);
        setClipboard(activity, word);
        activity.findViewById(R.id.xEt).performLongClick();
        click(activity, R.id.pasteb);
        assertEquals(List.of(word + "=" + LETTERS), rows(activity));
    }

    @Test
    public void editKeepsTheKurdishSearchColumnFreeOfRoAndHeavyLetters() {
        MainActivity activity = start();
        // The plain letters typed here find the stored word, whose word field shows its own
        // letters.
        openFirst(activity, "روژ");
        assertEquals("ڕۆژ", Driver.text(activity, R.id.editText_word));
        edit(activity, "نهار");
        // After the edit the row is still found by the same typed search.
        assertEquals(List.of("ڕۆژ=نهار"), rows(activity));
    }

    @Test
    public void userListsLeaveOutDeletedWords() {
        MainActivity activity = start();
        addWord(activity, true, "دڵ", "قلب");
        addWord(activity, false, "كرسي", "كورسی");
        menu(activity, R.id.rekxstn);
        open(activity, 0);
        // The word is deleted from the user list it was opened from, and the list built afresh
        // leaves it out.
        click(activity, R.id.delete);
        menu(activity, R.id.rekxstn);
        assertEquals(List.of(), rows(activity));
        menu(activity, R.id.hevpishki);
        open(activity, 0);
        click(activity, R.id.delete);
        menu(activity, R.id.hevpishki);
        assertEquals(List.of(), rows(activity));
    }

    @Test
    public void storedThemeIndexesMapToTheirColoursAtStart() {
        // Writes the indexes straight into the settings row of the database the first start
        // installed; query returns null for an update.
        query(start(), "KAAK.sqlite", "update spirezT set themecolor = 20, scolor = 0 where jimare = 0");
        MainActivity activity = start();
        // Theme index 20 gives a black bar and the row drawable named resh, and text index 0 gives
        // red.
        assertEquals(0xFF000000, MainActivityTest.barColor(activity));
        assertEquals(R.drawable.listviewrowcolorresh, shadowOf(activity.findViewById(R.id.contentlayout).getBackground()).getCreatedFromResId());
        assertEquals(0xFFFF0000, ((EditText) activity.findViewById(R.id.xEt)).getCurrentTextColor());
    }

    @Test
    public void installedDictionaryIsKeptUnlessItsUserVersionDiffers() {
        MainActivity first = start();
        addWord(first, true, "دڵ", "قلب");
        query(first, "KAAK.sqlite", "update spirezT set themecolor = 8 where jimare = 0");
        MainActivity second = start();
        // When the stored version matches, the installed settings file is kept, including the
        // theme set by hand.
        assertEquals("8", settings(second, "themecolor"));

        // Any other user_version makes the next start copy the dictionary again: the settings go
        // back to their defaults and the version back to 4.
        query(second, "KAAK.sqlite", "PRAGMA user_version = 3");
        MainActivity third = start();
        assertEquals("2", settings(third, "themecolor"));
        assertEquals("4", query(third, "KAAK.sqlite", "PRAGMA user_version"));
        menu(third, R.id.rekxstn);
        // The user's pairs live in KAKA2.sqlite, so they survive the copy.
        assertEquals(List.of("دڵ=قلب"), rows(third));
    }
}

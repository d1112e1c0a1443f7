/*
 * Robolectric tests that drive MainActivity the way a user does, through the Driver helpers, and
 * then check views, toasts, started intents and the two database files the activity installs.
 * Settings are read back from the row with jimare 0 in KAAK.sqlite, and the user's own pairs from
 * spirezT in KAKA2.sqlite. Each test builds its own activity with start(). Later starts in the
 * same test open the files earlier ones left behind, which RulesTest relies on. The static helpers
 * here are also imported by RulesTest and SettingsTest.
 */
package com.ixleria;

import static com.ixleria.Driver.addWord;
import static com.ixleria.Driver.click;
import static com.ixleria.Driver.clipboard;
import static com.ixleria.Driver.dialog;
import static com.ixleria.Driver.idle;
import static com.ixleria.Driver.menu;
import static com.ixleria.Driver.open;
import static com.ixleria.Driver.query;
import static com.ixleria.Driver.rowSizes;
import static com.ixleria.Driver.rows;
import static com.ixleria.Driver.search;
import static com.ixleria.Driver.setClipboard;
import static com.ixleria.Driver.tap;
import static com.ixleria.Driver.text;
import static com.ixleria.Driver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** One test for each job of the main screen (shared/JOBS.md 1 to 21), on the bundled sample data. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Bar colour, as a signed ARGB int, that the default theme gives; the reset test expects it
     * together with themecolor 2.
     */
    static final int SEREKI = -1524928;
    /**
     * Bar colour after item 8 of the background-colour dialog, which is stored as themecolor 8.
     */
    static final int SHIN = -10550273;

    /**
     * setup() runs create, start and resume, so the returned activity has already copied the
     * databases and applied the stored settings.
     */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Casts the bar background to ColorDrawable, so it throws a ClassCastException if the bar is
     * given any other kind of background.
     */
    static int barColor(MainActivity activity) {
        return ((ColorDrawable) activity.findViewById(R.id.app_bar).getBackground()).getColor();
    }

    /**
     * Returns View.VISIBLE or View.INVISIBLE as the panels use them; the tests compare against
     * those constants.
     */
    static int visibility(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * column is pasted into the SQL text, so it must be a plain column name. The result is the
     * value as a string, or null if the jimare 0 row is missing.
     */
    static String settings(MainActivity activity, String column) {
        return query(activity, "KAAK.sqlite", "select " + column + " from spirezT where jimare = 0");
    }

    /**
     * Takes the latest AlertDialog, so it needs a confirming menu item to have just opened one.
     * The looper is idled so that the positive button's work has run before the next assertion.
     */
    static void confirm() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Types text, hides the keys with back as a user does, and taps result row 0. */
    static void openFirst(MainActivity activity, String text) {
        search(activity, text);
        // The first back press only hides the on-screen keys (see the back test), so the typed
        // text and its results stay and row 0 is still the first match.
        activity.onBackPressed();
        open(activity, 0);
    }

    /**
     * The settings row starts with lang 1, the default theme and black text.
     */
    @Test
    public void startCopiesDatabasesAppliesSettingsAndFindsTypedWord() {
        MainActivity activity = start();
        assertTrue(activity.getDatabasePath("KAKA2.sqlite").exists());
        // Version 4 is what a freshly copied dictionary carries; RulesTest shows that any other
        // stored version makes the next start copy the file again.
        assertEquals("4", query(activity, "KAAK.sqlite", "PRAGMA user_version"));
        assertEquals(SEREKI, barColor(activity));
        assertEquals(R.drawable.listviewrowcolorqewyiyezer, shadowOf(activity.findViewById(R.id.contentlayout).getBackground()).getCreatedFromResId());
        assertEquals(0xFF000000, ((EditText) activity.findViewById(R.id.xEt)).getCurrentTextColor());
        assertTrue(((RadioButton) activity.findViewById(R.id.KURARB)).isChecked());
        assertEquals("\u067e", text(activity, R.id.xE));
        // The keys start hidden and appear only once the search field is tapped.
        assertEquals(View.INVISIBLE, visibility(activity, R.id.xKeyBoard));

        search(activity, "ئا");
        assertEquals(View.VISIBLE, visibility(activity, R.id.xKeyBoard));
        // The exact list is compared, so the rows must keep the order the query returns, not an
        // alphabetical order.
        assertEquals(List.of("ئاڤ=ماء", "ئاگر=نار", "ئاسمان=سماء"), rows(activity));
    }

    @Test
    public void kurdishSearchListsBuiltInPairsThenTheUsersOwn() {
        MainActivity activity = start();
        // true selects the Kurdish→Arabic radio, so the pair is stored with the Kurdish word
        // first.
        addWord(activity, true, "ئاشتی", "سلام");
        search(activity, "ئا");
        // The user's pair comes after the built-in matches.
        assertEquals(List.of("ئاڤ=ماء", "ئاگر=نار", "ئاسمان=سماء", "ئاشتی=سلام"), rows(activity));
        // Each key press searches again on the whole field, so the extra letter narrows the list
        // to the one word that starts with the three letters.
        type(activity, "گ");
        assertEquals(List.of("ئاگر=نار"), rows(activity));
    }

    @Test
    public void arabicSearchFindsWordsWithTheArticleAndTheUsersOwn() {
        MainActivity activity = start();
        // false selects the Arabic→Kurdish radio; KURARB2 then switches searching to Arabic.
        addWord(activity, false, "كرسي", "كورسی");
        click(activity, R.id.KURARB2);
        search(activity, "ك");
        assertEquals(List.of("كتاب=په‌رتووك", "كلب=سه‌ی", "كرسي=كورسی"), rows(activity));
        // A long press on the delete key empties the field, as the next test checks.
        activity.findViewById(R.id.xBack).performLongClick();
        // The typed word has no article, yet it finds the stored word that begins with one.
        type(activity, "شمس");
        assertEquals(List.of("الشمس=ڕۆژ"), rows(activity));
    }

    @Test
    public void onScreenKeysInsertDeleteAndSwitchLayouts() {
        MainActivity activity = start();
        EditText field = activity.findViewById(R.id.xEt);
        // Driver.type tries two-character keys first, so the first two characters go in with a
        // single key and three keys are pressed in all.
        search(activity, "ه‌ ب");
        assertEquals("ه‌ ب", field.getText().toString());
        // A single press removes only the last character.
        click(activity, R.id.xBack);
        assertEquals("ه‌ ", field.getText().toString());
        activity.findViewById(R.id.xBack).performLongClick();
        assertEquals("", field.getText().toString());

        // xChange swaps the letter layout and stores it as lang 2; pressing it again gives lang 1
        // and the first layout's labels.
        click(activity, R.id.xChange);
        assertEquals("\u062b", text(activity, R.id.xE));
        assertEquals("2", settings(activity, "lang"));
        click(activity, R.id.xNum);
        assertEquals("!", text(activity, R.id.xA));
        // xNum swaps in the symbol keys and, pressed again, returns to the letter layout that was
        // showing before, not to the default one.
        click(activity, R.id.xNum);
        assertEquals("\u062b", text(activity, R.id.xE));
        click(activity, R.id.xChange);
        assertEquals("\u067e", text(activity, R.id.xE));
        assertEquals("1", settings(activity, "lang"));

        type(activity, "ب");
        // A tap 2 px from the right edge clears the field, while the tap at x 5 that search()
        // makes only places the cursor.
        tap(field, field.getRight() - 2);
        assertEquals("", field.getText().toString());
    }

    @Test
    public void languageRadiosSwitchSearchDirectionAndStoreIt() {
        MainActivity activity = start();
        // The radios and xChange share the lang column: KURARB2 stores 2 and makes the button
        // offer the Kurdish label, and KURARB stores 1 and makes it offer the Arabic label.
        click(activity, R.id.KURARB2);
        assertEquals(activity.getString(R.string.kurdi), text(activity, R.id.xChange));
        assertEquals("2", settings(activity, "lang"));
        click(activity, R.id.KURARB);
        assertEquals(activity.getString(R.string.Arabi), text(activity, R.id.xChange));
        assertEquals("1", settings(activity, "lang"));
    }

    @Test
    public void openedResultCanBeCopiedSharedAndClosed() {
        MainActivity activity = start();
        // Row 0 for this prefix is the built-in pair whose meaning is asserted just below.
        openFirst(activity, "دا");
        assertEquals(View.VISIBLE, visibility(activity, R.id.share));
        assertEquals("دار", text(activity, R.id.editText_word));
        assertEquals("شجرة", text(activity, R.id.editText_result));
        assertEquals(activity.getString(R.string.hinartn), text(activity, R.id.share2));
        assertEquals(activity.getString(R.string.bila), text(activity, R.id.ok));

        // bcopy1 puts the word and its meaning on the clipboard, separated by a newline.
        click(activity, R.id.bcopy1);
        assertEquals("دار\nشجرة", clipboard(activity));
        // Each action of the panel is tried on a freshly opened row.
        open(activity, 0);
        click(activity, R.id.share2);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // Only a part is matched, because the shared text may hold more than the pair.
        assertTrue(shared, shared.contains("دار: \nشجرة"));
        open(activity, 0);
        click(activity, R.id.ok);
        // ok hides the result panel.
        assertEquals(View.INVISIBLE, visibility(activity, R.id.share));
    }

    @Test
    public void editUpdatesBuiltInAndUserPairs() {
        MainActivity activity = start();
        addWord(activity, true, "دڵ", "قلب");
        // With the user's pair added, row 0 is the built-in word and row 1 is the user's word.
        openFirst(activity, "د");
        ((EditText) activity.findViewById(R.id.editText_result)).setText("خشب");
        click(activity, R.id.edit);
        assertEquals(activity.getString(R.string.peyv_hate_rastvekirn), ShadowToast.getTextOfLatestToast());
        // The list is refreshed after the edit, and it still lists the built-in match first.
        assertEquals(List.of("دار=خشب", "دڵ=قلب"), rows(activity));

        open(activity, 1);
        ((EditText) activity.findViewById(R.id.editText_result)).setText("فؤاد");
        click(activity, R.id.edit);
        assertEquals(List.of("دار=خشب", "دڵ=فؤاد"), rows(activity));
        // The user's pair is updated in KAKA2.sqlite, where the Kurdish word is the key and the
        // meaning sits in the Arabi column.
        assertEquals("فؤاد", query(activity, "KAKA2.sqlite", "select Arabi from spirezT where Kurdi = 'دڵ'"));
    }

    @Test
    public void deletedResultIsNoLongerFound() {
        MainActivity activity = start();
        openFirst(activity, "ب");
        click(activity, R.id.delete);
        // Compared with a fixed text, not a string resource, so changing the toast text breaks
        // this line.
        assertEquals("په‌یڤ هاته‌ ژێبرن", ShadowToast.getTextOfLatestToast());
        // Only the other built-in match for the letter is left once row 0 is deleted.
        assertEquals(List.of("به‌فر=ثلج"), rows(activity));
    }

    @Test
    public void addPanelStoresTypedPairOrAsksForBothLanguages() {
        MainActivity activity = start();
        menu(activity, R.id.add_word);
        assertEquals(View.VISIBLE, visibility(activity, R.id.addword));
        EditText first = activity.findViewById(R.id.editText_addfirstword);
        EditText second = activity.findViewById(R.id.editText_addsecondword);
        // The first field's hint follows the direction radio: Kurdish for Kurdish→Arabic, Arabic
        // for Arabic→Kurdish.
        assertEquals(activity.getString(R.string.kurdi), first.getHint().toString());
        click(activity, R.id.radioarabikurdi);
        assertEquals(activity.getString(R.string.Arabi), first.getHint().toString());
        click(activity, R.id.radiokurdiarabi);

        // Adding with both fields empty shows a warning toast and stores nothing, so the user
        // table still counts 0 rows.
        click(activity, R.id.add);
        assertEquals(activity.getString(R.string.herdo_ziman_dvetbenenvisin), ShadowToast.getTextOfLatestToast());
        assertEquals("0", query(activity, "KAKA2.sqlite", "select count(*) from spirezT"));

        // Tapping a field makes the on-screen keys type into that field.
        tap(first, 5);
        type(activity, "ئاشتی");
        tap(second, 5);
        type(activity, "سلام");
        click(activity, R.id.add);
        assertEquals(activity.getString(R.string.biserkeftiyane_hatezedekirn), ShadowToast.getTextOfLatestToast());
        // The panel closes after a successful add.
        assertEquals(View.INVISIBLE, visibility(activity, R.id.addword));
        search(activity, "ئاش");
        assertEquals(List.of("ئاشتی=سلام"), rows(activity));
    }

    @Test
    public void menusListTheUsersWordsOfEachDirection() {
        MainActivity activity = start();
        addWord(activity, true, "دڵ", "قلب");
        addWord(activity, false, "كرسي", "كورسی");
        // hevpishki lists only the pairs added Arabic-first, and rekxstn only those added
        // Kurdish-first.
        menu(activity, R.id.hevpishki);
        assertEquals(List.of("كرسي=كورسی"), rows(activity));
        menu(activity, R.id.rekxstn);
        assertEquals(List.of("دڵ=قلب"), rows(activity));
    }

    @Test
    public void deleteAllRemovesEveryAddedWordAfterConfirming() {
        MainActivity activity = start();
        addWord(activity, true, "دڵ", "قلب");
        menu(activity, R.id.jebrnapeyvetzedekri);
        // Nothing is removed until the dialog's positive button is pressed.
        confirm();
        assertEquals("0", query(activity, "KAKA2.sqlite", "select count(*) from spirezT"));
        menu(activity, R.id.rekxstn);
        // rows() gives an empty list whether the adapter is empty or missing.
        assertEquals(List.of(), rows(activity));
    }

    @Test
    public void zoomRedrawsRowsTwoSpLargerOrSmallerAndStoresTheSize() {
        MainActivity activity = start();
        search(activity, "ئا");
        // The first line is drawn 4 sp larger than the second. Zooming adds or takes 2 sp from
        // both, and the second size is stored as sfcolor: 20 becomes 22, giving 26/22, and going
        // back gives 20 and 24/20.
        assertEquals("24/20", rowSizes(activity));
        menu(activity, R.id.zoomin);
        assertEquals("26/22", rowSizes(activity));
        assertEquals("22", settings(activity, "sfcolor"));
        menu(activity, R.id.zoomout);
        assertEquals("24/20", rowSizes(activity));
        assertEquals("20", settings(activity, "sfcolor"));
    }

    @Test
    public void colourDialogsSetAndStoreBackgroundAndTextColours() {
        MainActivity activity = start();
        menu(activity, R.id.backgroundcoloritem);
        assertEquals(activity.getString(R.string.rengepisht), shadowOf(dialog()).getTitle().toString());
        // The chosen item's position is stored as it is, here as themecolor 8, and it also picks
        // the bar colour and the row drawable.
        shadowOf(dialog()).clickOnItem(8);
        assertEquals(SHIN, barColor(activity));
        assertEquals(R.drawable.listviewrowcolorshin, shadowOf(activity.findViewById(R.id.contentlayout).getBackground()).getCreatedFromResId());
        assertEquals("8", settings(activity, "themecolor"));

        menu(activity, R.id.colortextitem);
        // Text colour item 0 gives opaque red in the search field and is stored as scolor 0.
        shadowOf(dialog()).clickOnItem(0);
        assertEquals(0xFFFF0000, ((EditText) activity.findViewById(R.id.xEt)).getCurrentTextColor());
        assertEquals("0", settings(activity, "scolor"));
    }

    @Test
    public void resetCopiesDictionaryAfreshAndReappliesThemeAndKeys() {
        MainActivity activity = start();
        menu(activity, R.id.backgroundcoloritem);
        shadowOf(dialog()).clickOnItem(8);
        // The theme and the direction are changed first, so the asserts show that reset puts both
        // back.
        click(activity, R.id.KURARB2);
        menu(activity, R.id.resetdaabaserekxstn);
        confirm();
        // After the reset the settings row again holds themecolor 2, the bar has the default
        // colour, KURARB is checked and the lang 1 layout is shown.
        assertEquals("2", settings(activity, "themecolor"));
        assertEquals(SEREKI, barColor(activity));
        assertTrue(((RadioButton) activity.findViewById(R.id.KURARB)).isChecked());
        assertEquals("\u067e", text(activity, R.id.xE));
    }

    @Test
    public void copyPasteAndCutPopupsActOnTheirFields() {
        MainActivity activity = start();
        EditText field = activity.findViewById(R.id.xEt);
        setClipboard(activity, "ئاگر");
        // A long press on the search field shows the copy/paste/cut popup.
        field.performLongClick();
        assertEquals(View.VISIBLE, visibility(activity, R.id.copy));
        assertEquals(activity.getString(R.string.coykirn), text(activity, R.id.bcopy));
        click(activity, R.id.pasteb);
        // Pasting into the search field runs the search at once.
        assertEquals(List.of("ئاگر=نار"), rows(activity));
        field.performLongClick();
        // Cut empties the field and leaves its text on the clipboard.
        click(activity, R.id.bcut);
        assertEquals("", field.getText().toString());
        assertEquals("ئاگر", clipboard(activity));

        openFirst(activity, "دا");
        field.performLongClick();
        click(activity, R.id.bcopy);
        // The search field's copy gives its text followed by a newline, and the opened meaning
        // stays unchanged.
        assertEquals("دا\n", clipboard(activity));
        assertEquals("شجرة", text(activity, R.id.editText_result));
        // A long press on the result panel's fields shows the copyadd popup, and its cut and paste
        // act on the field that was last long-pressed.
        activity.findViewById(R.id.editText_result).performLongClick();
        assertEquals(View.VISIBLE, visibility(activity, R.id.copyadd));
        click(activity, R.id.cutadd);
        assertEquals("شجرة", clipboard(activity));
        assertEquals("", text(activity, R.id.editText_result));
        activity.findViewById(R.id.editText_word).performLongClick();
        click(activity, R.id.pasteadd);
        assertEquals("شجرة", text(activity, R.id.editText_word));

        menu(activity, R.id.add_word);
        EditText first = activity.findViewById(R.id.editText_addfirstword);
        first.setText("دڵ");
        first.performLongClick();
        // The add panel's fields use a popup of their own, and each of its buttons hides it again.
        assertEquals(View.VISIBLE, visibility(activity, R.id.copyedit));
        click(activity, R.id.bcopyadde);
        assertEquals("دڵ", clipboard(activity));
        assertEquals(View.INVISIBLE, visibility(activity, R.id.copyedit));
        activity.findViewById(R.id.editText_addsecondword).performLongClick();
        click(activity, R.id.pasteadde);
        assertEquals("دڵ", text(activity, R.id.editText_addsecondword));
        assertEquals(View.INVISIBLE, visibility(activity, R.id.copyedit));
        first.performLongClick();
        click(activity, R.id.cutadde);
        assertEquals("", first.getText().toString());
        assertEquals(View.INVISIBLE, visibility(activity, R.id.copyedit));
    }

    @Test
    public void backClosesOnePanelAtATimeThenAsksForASecondPress() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // false opens the drawer at once, with no slide.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        for (int frame = 0; frame < 10; frame++) {
            // the closing slide runs frame by frame; the host draws none by itself
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            drawer.computeScroll();
        }
        // The first back press closes only the drawer.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        menu(activity, R.id.add_word);
        tap(activity.findViewById(R.id.editText_addfirstword), 5);
        // With the add panel and the keys both showing, one press hides the keys and the next one
        // hides the panel.
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, visibility(activity, R.id.xKeyBoard));
        assertEquals(View.VISIBLE, visibility(activity, R.id.addword));
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, visibility(activity, R.id.addword));

        search(activity, "دا");
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, visibility(activity, R.id.xKeyBoard));
        open(activity, 0);
        assertEquals(View.VISIBLE, visibility(activity, R.id.share));
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, visibility(activity, R.id.share));
        // Once the panels are closed, back clears the search text, and only the press after that
        // shows the exit warning; the activity does not finish on it.
        activity.onBackPressed();
        assertEquals("", text(activity, R.id.xEt));
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.backtoexit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void optionsMenuFollowsTheLabelLanguage() {
        MainActivity activity = start();
        assertEquals("مه‌زنكرن", ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.zoomin).getTitle());
        // Arabiid on the settings screen stores the label language, and only a main screen started
        // afterwards builds its menu with the new titles.
        click(Robolectric.buildActivity(Settings.class).setup().get(), R.id.Arabiid);
        MainActivity arabic = start();
        assertEquals("تكبير", ((Toolbar) arabic.findViewById(R.id.toolbar)).getMenu().findItem(R.id.zoomin).getTitle());
        assertEquals("خروج", ((Toolbar) arabic.findViewById(R.id.toolbar)).getMenu().findItem(R.id.derkeftn).getTitle());
    }

    @Test
    public void drawerItemsOpenSettingsOtherAppsAndTheAboutPanel() {
        MainActivity activity = start();
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        int[] ids = {R.id.Rate_app, R.id.more_app, R.id.dr_twitter, R.id.dr_facebook, R.id.dr_instgram, R.id.fpage, R.id.youtube};
        String[] pages = {"https://play.google.com/store/apps/details?id=com.ixleria&hl=en", "https://play.google.com/store/search?q=dictionary%20author&c=apps",
                "twitter://user?screen_name=dictionary_author", "https://www.facebook.com/dictionary.author", "http://instagram.com/_u/dictionary.author",
                "https://www.facebook.com/dictionary.publisher", "http://www.youtube.com/watch?v=VIDEO_ID&feature=youtu.be"};
        // Each link item starts an ACTION_VIEW intent whose data string must equal the address at
        // the same index.
        for (int i = 0; i < ids.length; i++) {
            navigation.getMenu().performIdentifierAction(ids[i], 0);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(pages[i], intent.getDataString());
        }
        navigation.getMenu().performIdentifierAction(R.id.share_app, 0);
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("play.google.com/store/apps/details?id=com.ixleria", shared.getStringExtra(Intent.EXTRA_TEXT));

        navigation.getMenu().performIdentifierAction(R.id.about_us, 0);
        ViewGroup about = activity.findViewById(R.id.aboutme);
        assertEquals(View.VISIBLE, about.getVisibility());
        // The about panel's first child starts a chooser for mail, and its second child hides the
        // panel.
        about.getChildAt(0).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("author@dictionary.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        about.getChildAt(1).performClick();
        assertEquals(View.INVISIBLE, about.getVisibility());

        navigation.getMenu().performIdentifierAction(R.id.setting, 0);
        assertEquals(Settings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening the settings item also finishes the main screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void layoutClickHandlersClearTheSearchAndPickTheAddField() {
        MainActivity activity = start();
        search(activity, "دا");
        ((ViewGroup) activity.findViewById(R.id.xEt).getParent()).getChildAt(0).performClick();
        assertEquals("", text(activity, R.id.xEt));
        assertEquals(List.of(), rows(activity));

        menu(activity, R.id.add_word);
        ((View) activity.findViewById(R.id.editText_addsecondword).getParent()).performClick();
        type(activity, "ب");
        ((View) activity.findViewById(R.id.editText_addfirstword).getParent()).performClick();
        type(activity, "د");
        assertEquals("ب", text(activity, R.id.editText_addsecondword));
        assertEquals("د", text(activity, R.id.editText_addfirstword));
    }

    @Test
    public void returningFromAnotherScreenReappliesTheSettings() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The screen is paused and stopped, as when another screen covers it.
        controller.pause().stop();
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        // Row 0 of the settings list is the background option, and item 8 of its dialog stores
        // themecolor 8.
        Driver.open(settings, R.id.listview, 0);
        shadowOf(dialog()).clickOnItem(8);
        // Going through restart to resume reads the stored settings again, so the bar shows the
        // colour saved while the screen was stopped.
        controller.restart().start().resume();
        assertEquals(SHIN, barColor(controller.get()));
    }
}

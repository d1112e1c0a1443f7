package com.ixleria;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ixleria.adapter.WordAdapter;
import com.ixleria.model.Word;
import com.ixleria.database.Arabi2DbHelper;
import com.ixleria.database.ArabiSearchDbHelper;
import com.ixleria.database.KurdiDbHelper;
import com.ixleria.database.SearchDbHelper;
import com.ixleria.database.ThemeDbHelper;
import com.ixleria.database.UserDbHelper;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Main dictionary screen. A custom on-screen keyboard feeds the search field, and results fill
 * wordList. Panels open a result for sharing, editing or deleting, and add user word pairs. The
 * activity itself handles key clicks and focus on the hidden input field.
 */
public class MainActivity extends AppCompatActivity implements OnClickListener
    , OnFocusChangeListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Bar and drawer views found in onCreate. appBarLayout and actionBar are always recolored
     * together from the same colorValues entry, so the two bars never show different theme colors.
     */
    Toolbar toolbar;
    AppBarLayout appBarLayout;
    ActionBar actionBar;
    DrawerLayout drawerLayout;

    /**
     * Compared in onCreate with the SQLite user version of the installed KAAK.sqlite. For example,
     * an installed file at version 3 against this value 4 is deleted, and the asset copy that
     * follows replaces it.
     */
    private int databaseVersion=4;
    /**
     * changeButton carries exactly one of these two tags at a time, which lets one click handler
     * toggle between the two letter layouts by comparing the tag with equals.
     */
    private String upperTag = "upper";
    private String lowerTag = "lower";
    /**
     * onFocusChange sets this to true the first time the search field gains focus, and nothing
     * here sets it back to false. From then on insertKeyText and deleteCharacter act on the search
     * field whenever neither the add panel nor the edit panel is open.
     */
    private boolean hiddenFieldFocused = false;
    /**
     * Search field. onCreate looks it up by R.id.xEt, the same id findEditTexts uses for
     * hiddenEdit, so both fields point at one view and anything typed through hiddenEdit reaches
     * the afterTextChanged watcher on inputEdit.
     */
    private EditText inputEdit;
    /**
     * Share-panel field that receives the Arabi value of the tapped result. The keyboard types
     * here when editWordState is 1 and activeFieldIndex is 2.
     */
    private EditText wordEdit;

    /**
     * Share-panel field that receives the Kurdi value of the tapped result. The keyboard types
     * here when editWordState is 1 and activeFieldIndex is 3.
     */
    private EditText resultEdit;
    private EditText hiddenEdit;

    /**
     * First and second fields of the add-word panel, chosen by activeFieldIndex 0 and 1. addButton
     * reads both, trimmed, when it builds the insert.
     */
    private EditText addFirstWordEdit;

    private EditText secondWordEdit;
    /**
     * Search-direction radios. A click writes lang 1 or 2 into the settings row and switches the
     * keyboard layout, and applyThemeSettings checks the one that matches the stored value.
     */
    RadioButton kurdiArabiLangRadio;
    RadioButton arabiKurdiLangRadio;
    /**
     * Column-order radios of the add panel. Only whether kurdiArabiRadio is checked at the moment
     * addButton is pressed decides which columns the insert fills; the click handlers only swap
     * the hints.
     */
    RadioButton arabiKurdiRadio;

    RadioButton kurdiArabiRadio;
/**
 * The custom keyboard panel. Its visibility is kept in step with keyboardMode by hideKeyboardPanel
 * and showKeyboardPanel, and the other handlers read keyboardMode rather than the view.
 */
RelativeLayout keyboardLayout;
    RelativeLayout contentLayout;
    /**
     * shareLayout is the panel opened for a tapped result (copy, share, edit, delete);
     * addWordLayout is the add-word panel toggled by the menu and closed by okAddButton or a
     * successful add.
     */
    LinearLayout shareLayout;

   LinearLayout addWordLayout;
    LinearLayout aboutLayout;
    /**
     * Copy/cut/paste popups: copyLayout serves the search field, copyAddLayout the two share-panel
     * fields and copyEditLayout the two add-panel fields. clipboardFieldIndex says which field of
     * a pair the last two act on.
     */
    LinearLayout copyLayout;
    LinearLayout copyAddLayout;
    RelativeLayout copyEditLayout;


    /**
     * Result list. Its adapter is rebuilt from searchResults on each search, and item taps index
     * searchResults by position.
     */
    private ListView wordList;
    TextView copyTextView;
    TextView pasteTextView;
    TextView cutTextView;


    TextView copyShareTextView;


    TextView shareTextView;
    TextView okButton;

    TextView copyAddTextView;
    TextView pasteAddTextView;
    TextView cutAddTextView;

    TextView copyAddEditTextView;
    TextView pasteAddEditTextView;
    TextView cutAddEditTextView;


    private String packageName = "com.ixleria";
    /**
     * Snapshots of the share-panel texts taken when a result is opened. The edit and delete
     * handlers use them as the old values that locate the rows to change, while the EditText
     * contents hold the new values.
     */
    private String wordText = "";
    private String resultText = "";
    /**
     * Encoded search key rebuilt from scratch on every afterTextChanged, two code characters per
     * recognized letter.
     */
    private String typedText = "";
    /**
     * Both typefaces load from the same asset path; applyThemeSettings and resetDatabase create
     * them with Typeface.createFromAsset each time they run.
     */
    private String labelFontPath = "fonts/majallab.ttf";
    private String inputFontPath = "fonts/majallab.ttf";
    private String facebookUrl = "https://www.facebook.com/dictionary.author";
    private String facebookPageUrl = "https://www.facebook.com/dictionary.author";
    private String publisherFacebookUrl = "https://www.facebook.com/dictionary.publisher";
    /**
     * One-element string slots, except themeBuffer with two, handed to the database helpers. After
     * loadTheme the code parses element 0 of each with Integer.parseInt, so they must hold digit
     * strings; the initial "0" values parse to 0.
     */
    private String[] themeBuffer = new String[]{"0", "0"};
    private String[] textColorBuffer = new String[]{"0"};
    private String[] fontSizeBuffer = new String[]{"0"};
    /**
     * Element 0 is the search direction: "1" means the Kurdi key layout and wordDatabase, anything
     * else the Arabic layout, with searchWords using arabiSearchDatabase only for "2". Element 1
     * picks which label strings the panels and toasts use ("1" or otherwise). Element 2 is never
     * read here, only passed to the helpers.
     */
    private String[] languageFlags = new String[]{"1", "1", "1"};
    /**
     * In each of the three key pairs, element 0 is the encoded key and element 1 the raw search
     * text. afterTextChanged writes all three with the same values; searchWords may overwrite
     * wordSearchKeys[0] with "---".
     */
    private String[] wordSearchKeys = new String[]{"", ""};
    /**
     * The zoom handlers copy savedSearchKeys into this array before querying, so a zoom re-runs
     * the last typed search.
     */
    private String[] zoomSearchKeys = new String[]{"", ""};
    private String[] savedSearchKeys = new String[]{"", ""};


    private Button addButton;
    private Button deleteButton;
    private Button editButton;
    private Button okAddButton;
    private Button clearEditButton;
    private EditText addTitleEdit;
    /**
     * Toast shown by the first back press at the root state. onBackPressed exits only while this
     * toast is still on screen.
     */
    Toast backToast;
    Typeface labelTypeface;
    Typeface inputTypeface;
    WordAdapter wordAdapter;
    /**
     * List given to the current WordAdapter. onItemClick reads it by position, so it must always
     * be the list last passed to wordAdapter.
     */
    private List<Word> searchResults;

    /**
     * Built in onCreate before super.onCreate and shared by the background and text color dialogs;
     * the position a dialog returns indexes colorValues and rowBackgroundIds.
     */
    SimpleAdapter colorIconAdapter;

    /**
     * wordDatabase runs the Kurdi-direction searches and also most UPDATE statements on the
     * settings row (jimare = 0): language, theme, text color and font size.
     */
    private SearchDbHelper wordDatabase;
    private ArabiSearchDbHelper arabiSearchDatabase;
    /**
     * writeDatabase runs the user-word statements through execute: inserts from addButton, updates
     * from edit and delete, and the full delete from deleteAllWords.
     */
    private UserDbHelper writeDatabase;
    /**
     * Only loadTheme is called on this helper. resetDatabase replaces it with a new instance after
     * recopying the database file.
     */
    private ThemeDbHelper settingsDatabase;
    private KurdiDbHelper kurdiDatabase;
    private Arabi2DbHelper arabi2Database;
    private Button spaceButton;
    private Button changeButton;
    private Button backButton;
    private Button numButton;
    /**
     * Null until the first afterTextChanged assigns them. The edit and delete handlers encode with
     * these, so they use whatever tables the last text change selected.
     */
    private String[] activeLetters;
    private String[] firstCodeTable;
    private String[] secondCodeTable;
    /**
     * Lookup alphabet for encoding. A character equal to arabicLetters[x] is encoded from entry x
     * + 2 of firstCodes or secondCodes; characters found nowhere in this array add nothing to a
     * key.
     */
    private String[] arabicLetters = new String[]{
            "\u0622", "\u0623", "\u0625", "\u0626", "\u0621", "\u0627", "\u0628", "\u067e", "\u062a",
            "\u062b", "\u062c", "\u0686", "\u062d", "\u062e", "\u062f", "\u0630", "\u0631", "\u0632", "\u0698",
            "\u0633", "\u0634", "\u0635", "\u0636", "\u0637", "\u0638", "\u0639", "\u063a", "\u0641", "\u06a4",
            "\u0642", "\u0643", "\u06af", "\u0644", "\u0645", "\u0646", "\u0629", "\u0647", "\u0648", "\u0624",
            "\u064a", "\u0649", "\u06ce", "\u06cc", "\u0695", "\u06c6", "\u06b5", "\u200c", "\u061b", ".", "\u060c",
            ":", "(", ")", "_", "-", "\u0640", " ", "9", "8", "7", "6", "5", "4", "3", "2", "1", "0"
    };


    /**
     * Labels of the Kurdi layout, one per key button in the id order of findKeyButtons.
     * tagKurdiKeys copies the same strings into the tags, so what a key shows is what it types.
     */
    private String[] kurdiKeyLabels = new String[]{
            "\u0634", "\u0647\u200c", "\u0631", "\u06cc", "\u067e", "\u0628", "\u0644", "\u0627",
            "\u0647\u0640", "\u062a", "\u0646", "\u0645", "\u0632", "\u0648", "\u062e", "\u062d", "\u0686", "\u0642",
            "\u0633", "\u0641", "\u0639", "\u06ce", "\u0635", "\u0624", "\u063a", "\u0621", "\u0643", "\u0698",
            "\u06a4", "-", "\u060c", "\u0626", "\u062c", "\u06af", "\u062f", "."
    };
    /**
     * Digit and symbol layout. It has one entry fewer than keyButtons, so the loops in
     * showNumberLayout and tagNumberKeys leave the last key with the label and tag of the letter
     * layout shown before.
     */
    private String[] numberKeyLabels = new String[]{
            "!", ")", "'", "\u06c6", "3", "\u0695", "\u06b5", "\u0625", "8", "\u0622", "\u0623", "/",
            "+", "-", "9", "0", "1", "4", "@", "5", "7", "(", "2", "\"", "6", "_", "=", "]", "[", ">", "<", "|", ":",
            "\u060c", "\u061f"
    };

    /**
     * Filled by findKeyButtons. Every layout array is indexed in parallel with this array, so a
     * layout array longer than 36 entries would throw ArrayIndexOutOfBoundsException in the label
     * loops.
     */
    private Button[] keyButtons = new Button[36];
    /**
     * Used as both label and tag of each key in the Arabic layout, one entry per key button.
     */
    private String[] arabicKeyLabels = new String[]{
            "\u0634", "\u0629", "\u0631", "\u064a", "\u062b", "\u0628", "\u0644", "\u0627", "\u0647",
            "\u062a", "\u0646", "\u0645", "\u0632", "\u0648", "\u062e", "\u062d", "\u0636", "\u0642", "\u0633",
            "\u0641", "\u0639", "\u0649", "\u0635", "\u0624", "\u063a", "\u0621", "\u0643", "\u0630", "\u0638", "-",
            "\u060c", "\u0626", "\u062c", "\u0637", "\u062f", "."
    };
    /**
     * Code table for search direction "1". Encoding reads only the characters at positions 2 and 7
     * of the chosen entry; for an entry abcdefghij that gives the pair c h.
     */
    private String[] firstCodes = new String[]{
            "qwcqwerewe", "qpmnbbgjbj", "quqaweuaqw", "zxazzxxzaz", "cvzxcvbqxb", "dsaasdfqfa",
            "fjzfghjazf", "qewqwerswr", "yysrtyuxrt", "xwxccxxwwx", "aqxqaazsss", "wsswssxwsx", "dceeddcdrd",
            "lvlrffv1vl", "qwcqwerewe", "tyirtyu1ty", "irduiopeep", "wersxwefpe", "vffrffvvfr", "nhvnhhyrrf",
            "ujfujjmrjj", "aqtqazxgzx", "xbgwssxbsb", "wsbsxxwtss", "gdbeddcgdc", "frgrffvtvf", "xzyzxxchhx",
            "vvhcvvbnvn", "bynvbbnynb", "nbhbnnmyvb", "uinyuiohho", "sduasdfjjh", "mmjjmmjmjj", "hjmhhjjujh",
            "qpmnbbgjbj", "qpjqqpiupi", "okiqppokpo", "trnerti1er", "uukyuuiiyi", "ioouiiolil", "cxlxccvoco",
            "bppvbbnlbl", "nplnmmbpmp", "weqqwwesqw", "rtsrttycty", "yyctyyuqct", "qzsqzzaqzq", "swcwssxsww",
            "dcweddcded", "rrdrffvvfv", "tgvtggbwgb", "nhvnhhydhy", "jjdujjmwdu", "iueoiiufoi", "fyfuyytbyy",
            "urbiureeib", "ddbeddcfev", "bgfbggtegt", "hnryhhnggb", "qpgqppqnpq", "nrneeneren", "uigyuuiryr",
            "rtnrrttgtr", "xctzxxchzx", "cvhcvvbmvv", "rtmbnnmtnm", "tymqwwehtf", "erheerrtuh", "opyrrttjtf",
            "swcwssxsww", "uigyuuiryr"
    };
    /**
     * Code table for search direction "2". Encoding reads only the characters at positions 3 and
     * 6; for an entry abcdefghij that gives the pair d g.
     */
    private String[] secondCodes = new String[]{
            "qwewwrtytu", "vboovbiibq", "qwqqqpoqqw", "orooopppqp", "qpoputqpuo", "upopuuooup",
            "oqpoopqpor", "qepqwepewq", "rqrqrtqtrq", "yoyoyuoouy", "ipppioppoi", "opwwpowweq", "liliililil",
            "lwiwliiiil", "jkoikjokij", "werozxwxzw", "vboovbiibq", "mininmwwer", "eaeeqaeqea", "zazuazuuza",
            "quzeqzuuuu", "ttgutgiigt", "ebgigbeigg", "hjiihjuiij", "mueuuieeei", "rrtrrtrtrt", "yxzytyyzty",
            "yuuryuytry", "xzyyzxuyuz", "curuxcrrcu", "cyrycvrvcy", "uuyuvbyybv", "ttbtbntntb", "tmntnmyytn",
            "qqbaqakkkk", "lmlkllllkl", "aallalalla", "7eqvqw7q7q", "kkekweaaek", "rellerkkre", "tatartaata",
            "ttkktykykt", "lkllklllll", "swqsqwsqsw", "cjesecjejc", "vkfjfvkfvk", "gsdkbgssbg", "tjgjgtsstg",
            "hykkyhjkhy", "hjnjhnjjjn", "jjmdjmhhjm", "udddumdddm", "ujhhmujlmi", "ikdjikdiji", "hkjjkjhkhj",
            "dpqhqpdqhb", "iilfwpfpfp", "dgagadgadg", "zzgzfgnngz", "jjizjjziij", "fdnndfmnndf", "mgmmfgmfgm",
            "hgzmghzklk", "jnhnhjnhhn", "kkjnjkzzzk", "iknmklnlkm", "xcvczxvvck", "xbcvxcbvcx", "vvcbcvcbcv",
            "lkllklllll", "fdnndfmnndf"
    };
    /**
     * 1 lets the search field's paste and cut act; opening a result sets 2, and a long press on
     * the search field sets 1 again.
     */
    private int copyState = 1;
    /**
     * List taps open a result only while this is below 2. onItemClick raises it to 2 and lowers it
     * to 1 again within the same call, and the panel handlers also reset it to 1.
     */
    private int popupState = 1;
    /**
     * 1 when the keyboard panel is hidden and 2 when shown. onBackPressed and onItemClick test
     * this value.
     */
    private int keyboardMode = 1;

    /**
     * addWordState is 0 or 1, changed only by ++ and --; editWordState is 1 while a result is open
     * in the share panel. Both route the keyboard in insertKeyText and deleteCharacter.
     */
    private int addWordState = 0;
    private int editWordState = 0;
    /**
     * 0 and 1 select the add-panel fields and 2 and 3 the share-panel fields. The touch listeners
     * and the firstword and secondword handlers set it.
     */
    private int activeFieldIndex = 0;
    /**
     * Font size read from fontSizeBuffer; the zoom items step it by 2 and store it back in the
     * settings row.
     */
    private int fontSize = 0;
    // Which of the two word fields the copy/cut/paste popups act on (0 = first, 1 = second)
    private int clipboardFieldIndex = 0;
    /**
     * Icons for the color dialogs. This array, colorValues and rowBackgroundIds each hold 21
     * entries, and a dialog position is stored and later used as an index into the other two, so
     * all three must keep the same length and order.
     */
    private int[] colorIcons = new int[]{
            R.drawable.reng_sor_1, R.drawable.reng_sor_2, R.drawable.sereki, R.drawable.reng_prteaqli_1, R.drawable.reng_prteaqli_2, R.drawable.reng_zer_1, R.drawable.reng_mor_1, R.drawable.reng_mor_3, R.drawable.reng_shin_1, R.drawable.reng_shin_2, R.drawable.reng_shin_3, R.drawable.reng_kesk_1, R.drawable.reng_kesk_2, R.drawable.reng_kesk_3, R.drawable.reng_qehwai_1, R.drawable.reng_qehwai_2, R.drawable.reng_rsasi_1, R.drawable.reng_rsasi_2, R.drawable.reng_rsasi_3, R.drawable.reng_rsasi_4, R.drawable.reng_resh_1};
    /**
     * Packed ARGB color ints, as ColorDrawable and setTextColor take them, indexed by the stored
     * theme or text color position.
     */
    private int[] colorValues = new int[]{
            -65536, -6750208, -1524928, -26368, -39424, -1114368, -6750119, -8585063, -10550273, -16553729, -16529153, -16515203, -16515300, -16280059, -9420784, -4099033, -4546169, -3357250, -7105645, -10461088,
            -16777216};
    /**
     * Background drawables for contentLayout, indexed by the same theme position as colorValues.
     */
    private int[] rowBackgroundIds = new int[]{
            R.drawable.listviewrowcolorsor, R.drawable.listviewrowcolorsoretari, R.drawable.listviewrowcolorqewyiyezer, R.drawable.listviewrowcolorpirteqaliyevebi, R.drawable.listviewrowcolorpirteqali, R.drawable.listviewrowcolorzer, R.drawable.listviewrowcolormorevebi, R.drawable.listviewrowcolormor, R.drawable.listviewrowcolorshin, R.drawable.listviewrowcolorshinevebi, R.drawable.listviewrowcolorshineasmani, R.drawable.listviewrowcolorkeskevebi, R.drawable.listviewrowcolorkesk,
            R.drawable.listviewrowcolorkesketari, R.drawable.listviewrowcolorqehwai, R.drawable.listviewrowcolorqehwai1, R.drawable.listviewrowcolorqehwai2, R.drawable.listviewrowcolorrsasi, R.drawable.listviewrowcolorrsasi1, R.drawable.listviewrowcolorrsasi2, R.drawable.listviewrowcolorresh};

    // Doubles single quotes so the text can be placed inside a quoted SQL literal
    private static String escapeSql(String value) {
        // For example, a'b becomes a''b, which SQLite reads back as a'b inside the quotes.
        return value.replace("'", "''");
    }

    /**
     * Inserts the tag of the pressed key at the cursor (selection start) of the field the current
     * state selects: the search field first, then the add panel, then the share panel. If none of
     * the three conditions holds, the key does nothing.
     */
    private void insertKeyText(View v) {
        String buttonText;
        int cursorStartPosition;
        EditText targetEdit;
        if (hiddenFieldFocused && addWordState == 0 && editWordState == 0) {
            buttonText = (String) v.getTag();
            // Views without a tag insert nothing in this branch.
            if (buttonText != null) {
                cursorStartPosition = hiddenEdit.getSelectionStart();
                hiddenEdit.getText().insert(cursorStartPosition, buttonText);
            }
        } else if (addWordState == 1) {
            if (activeFieldIndex == 0) {
                buttonText = (String) v.getTag();
                cursorStartPosition = addFirstWordEdit.getSelectionStart();
                targetEdit = addFirstWordEdit;
                targetEdit.getText().insert(cursorStartPosition, buttonText);
                // Empties the search field, which is the same view as hiddenEdit. The watcher then
                // fires, but it skips the search because addWordState is 1.
                hiddenEdit.setText("");
            } else if (activeFieldIndex == 1) {
                buttonText = (String) v.getTag();
                cursorStartPosition = secondWordEdit.getSelectionStart();
                targetEdit = secondWordEdit;
                targetEdit.getText().insert(cursorStartPosition, buttonText);
                hiddenEdit.setText("");
            }
            // A key press closes the add panel's copy/paste popup so it never stays over text
            // being typed.
            copyEditLayout.setVisibility(View.INVISIBLE);

        } else if (editWordState == 1) {
            if (activeFieldIndex == 2) {
                buttonText = (String) v.getTag();
                cursorStartPosition = wordEdit.getSelectionStart();
                targetEdit = wordEdit;
                targetEdit.getText().insert(cursorStartPosition, buttonText);
            } else if (activeFieldIndex == 3) {
                buttonText = (String) v.getTag();
                cursorStartPosition = resultEdit.getSelectionStart();
                targetEdit = resultEdit;
                targetEdit.getText().insert(cursorStartPosition, buttonText);
            }
            copyAddLayout.setVisibility(View.INVISIBLE);

            hiddenEdit.setText("");
        }
    }

    /**
     * Sets labels only. Tags come from tagKurdiKeys, and callers run both so the label shown and
     * the text inserted match.
     */
    private void showKurdiLayout() {
        // Loops over kurdiKeyLabels.length, so the label array, not keyButtons, sets how many keys
        // change.
        for (int i = 0; i < kurdiKeyLabels.length; i++){
            keyButtons[i].setText(kurdiKeyLabels[i]);
        }
        // The upperTag value makes the next change-key press switch to Arabic; tagArabicKeys sets
        // lowerTag for the way back.
        changeButton.setTag(upperTag);
        changeButton.setText(R.string.Arabi);
        kurdiArabiLangRadio.setChecked(true);
        numButton.setText("123");
        arabiKurdiLangRadio.setText(R.string.Arabikurdi);
        kurdiArabiLangRadio.setText(R.string.KurdiArabi);
        // The array is handed to the helper below, so element 0 is set again afterwards to keep it
        // at "1" whatever the call writes into it.
        languageFlags[0] = "1";
        // Stores lang 1 in the settings row (jimare = 0), which applyThemeSettings reads back at
        // the next start or restart to pick this layout again.
        wordDatabase.search("breakeindatabasehelper", "UPDATE spirezT set lang = 1 where jimare =0", themeBuffer, textColorBuffer, fontSizeBuffer, languageFlags);
        languageFlags[0] = "1";
    }

    /**
     * Tags are what insertKeyText inserts, so after this call every letter key types exactly the
     * text showKurdiLayout put on it.
     */
    private void tagKurdiKeys() {
        for (int i = 0; i < kurdiKeyLabels.length; i++) {
            keyButtons[i].setTag(kurdiKeyLabels[i]);
        }

        // "num" is the tag onClick checks before switching to the digit layout.
        numButton.setTag("num");
    }

    /**
     * Sets numButton's tag to "12#", which no branch in onClick handles. Every caller runs
     * tagArabicKeys next, which sets it back to "num".
     */
    private void showArabicLayout() {
        // Re-shows the change key, then relabels the keys from arabicKeyLabels in id order.
        changeButton.setVisibility(View.VISIBLE);
        for (int i = 0; i < arabicKeyLabels.length; i++) {
            keyButtons[i].setText(arabicKeyLabels[i]);
        }

        numButton.setTag("12#");
    }

    /**
     * Besides tagging the keys, this stores lang 2 and checks the matching language radio, as
     * showKurdiLayout does for lang 1.
     */
    private void tagArabicKeys() {
        // Tags each key with the same string showArabicLayout put on it as label, so typing and
        // labels agree.
        for (int i = 0; i < arabicKeyLabels.length; i++) {
            keyButtons[i].setTag(arabicKeyLabels[i]);
        }
        // lowerTag makes the next change-key press run showKurdiLayout and tagKurdiKeys.
        changeButton.setTag(lowerTag);
        numButton.setTag("num");
        changeButton.setText(R.string.kurdi);
        arabiKurdiLangRadio.setChecked(true);
        numButton.setText("123");
        arabiKurdiLangRadio.setText(R.string.Arabikurdi);
        kurdiArabiLangRadio.setText(R.string.KurdiArabi);
        // As in showKurdiLayout, element 0 is set before and after the helper call so it is "2"
        // once the call returns.
        languageFlags[0] = "2";
        wordDatabase.search("breakeindatabasehelper", "UPDATE spirezT set lang = 2 where jimare =0", themeBuffer, textColorBuffer, fontSizeBuffer, languageFlags);
        languageFlags[0] = "2";
    }

    /**
     * Relabels only as many keys as numberKeyLabels has, then gives the num key the label that
     * tagNumberKeys also uses as its tag.
     */
    private void showNumberLayout() {
        for (int i = 0; i < numberKeyLabels.length; i++) {
            keyButtons[i].setText(numberKeyLabels[i]);
        }
        // The larger text size is never reset here; switching back only changes the num key's text
        // to "123".
        numButton.setTextSize(20.0f);
        numButton.setText("\u0623\u0628");
    }

    /**
     * The num key's tag becomes the same string as its label. onClick uses that value to recognize
     * a press that should leave the digit layout.
     */
    private void tagNumberKeys() {
        for (int i = 0; i < numberKeyLabels.length; i++) {
            keyButtons[i].setTag(numberKeyLabels[i]);
        }
        numButton.setTag("\u0623\u0628");
    }

    /**
     * Copies the bundled asset over the installed database file at getDatabasePath. On any exception
     * it shows a toast and returns false, and callers then show a second message.
     */
    private boolean copyMainDatabase(Context context) {
        try (InputStream inputStream = context.getAssets().open("KAAK.sqlite");
             // The databases directory must already exist when the stream opens; callers open
             // and close a helper's database before calling this.
             OutputStream outputStream = new FileOutputStream(getDatabasePath("KAAK.sqlite"))) {
            // Copies in 1024-byte chunks. InputStream.read on a non-empty buffer returns at least
            // one byte or -1, so the else branch is reached only at the end of the asset.
            byte[] buffer = new byte[1024];
            while (true) {
                int length = inputStream.read(buffer);
                if (length > 0) {
                    outputStream.write(buffer, 0, length);
                } else {
                    // Flushes and closes before returning true. The try-with-resources close that
                    // follows has no further effect on an already closed FileOutputStream.
                    outputStream.flush();
                    outputStream.close();
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure, whether a missing asset, a missing databases directory or a write
            // error, ends here with false and the toast.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), R.string.bidursti_nehate_damezrandn, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Same chunked copy as copyMainDatabase, but from the KAKA2.sqlite asset to the file of that
     * name. onCreate calls it only when that file is absent, after opening and closing
     * writeDatabase so the databases directory exists.
     */
    private boolean copySecondDatabase(Context context) {
        Toast.makeText(getApplicationContext(), "databasehat", Toast.LENGTH_LONG);
        try (InputStream inputStream = context.getAssets().open("KAKA2.sqlite");
             OutputStream outputStream = new FileOutputStream(getDatabasePath("KAKA2.sqlite"))) {

            byte[] buffer = new byte[1024];
            while (true) {
                int length = inputStream.read(buffer);
                if (length > 0) {
                    outputStream.write(buffer, 0, length);
                } else {
                    outputStream.flush();
                    outputStream.close();
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), R.string.bidursti_nehate_damezrandn, Toast.LENGTH_LONG).show();
            return false;
        }
    }
  /**
   * Always pairs the visibility change with keyboardMode, so the state flag and the panel cannot
   * drift apart.
   */
  private void hideKeyboardPanel() {
        keyboardMode = 1;
        keyboardLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Counterpart of hideKeyboardPanel; the tap and touch listeners of every text field call it.
     */
    private void showKeyboardPanel() {
        keyboardMode = 2;
       keyboardLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the system soft keyboard hidden for this window, so the custom panel is the only
     * keyboard.
     */
    private void hideSoftInputAlways() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Removes the character before the cursor in the same field insertKeyText would type into, by
     * the same order of checks. For example, text abc with the cursor at 2 becomes ac with the
     * cursor at 1.
     */
    private void deleteCharacter(View v) {
        if (hiddenFieldFocused && addWordState == 0 && editWordState == 0) {
            if (hiddenEdit.getText() != null && hiddenEdit.getText().length() > 0) {
                int selectionStart = hiddenEdit.getSelectionStart();
                // At the start of the text nothing lies before the cursor; a start of -1, with no
                // selection, also returns here.
                if (selectionStart <= 0) {
                    return;
                }
                // setText replaces the whole text and moves the cursor, so the next line puts it
                // back one place left. On the search field setText also fires the watcher, which
                // re-runs the search.
                hiddenEdit.setText(hiddenEdit.getText().toString().substring(0, selectionStart - 1) + hiddenEdit.getText().toString().substring(selectionStart, hiddenEdit.getText().length()));
                hiddenEdit.setSelection(selectionStart - 1);
            } else {
                return;
            }
        } else if (addWordState == 1) {
            if (activeFieldIndex == 0) {
                if (addFirstWordEdit.getText() != null && addFirstWordEdit.getText().length() > 0) {
                    int selectionStart = addFirstWordEdit.getSelectionStart();
                    if (selectionStart <= 0) {
                        return;
                    }
                    addFirstWordEdit.setText(addFirstWordEdit.getText().toString().substring(0, selectionStart - 1)
                            + addFirstWordEdit.getText().toString().substring(selectionStart, addFirstWordEdit.getText().length()));
                    addFirstWordEdit.setSelection(selectionStart - 1);
                } else {
                    return;
                }
            } else if (activeFieldIndex == 1) {
                if (secondWordEdit.getText() != null && secondWordEdit.getText().length() > 0) {
                    int selectionStart = secondWordEdit.getSelectionStart();
                    if (selectionStart <= 0) {
                        return;
                    }
                    secondWordEdit.setText(secondWordEdit.getText().toString().substring(0, selectionStart - 1)
                            + secondWordEdit.getText().toString().substring(selectionStart, secondWordEdit.getText().length()));
                    secondWordEdit.setSelection(selectionStart - 1);
                } else {
                    return;
                }
            } else {
                return;
            }
        } else if (editWordState == 1) {
            if (activeFieldIndex == 2) {
                if (wordEdit.getText() != null && wordEdit.getText().length() > 0) {
                    int selectionStart = wordEdit.getSelectionStart();
                    if (selectionStart <= 0) {
                        return;
                    }
                    wordEdit.setText(wordEdit.getText().toString().substring(0, selectionStart - 1)
                            + wordEdit.getText().toString().substring(selectionStart, wordEdit.getText().length()));
                    wordEdit.setSelection(selectionStart - 1);
                } else {
                    return;
                }
            } else if (activeFieldIndex == 3) {
                if (resultEdit.getText() != null && resultEdit.getText().length() > 0) {
                    int selectionStart = resultEdit.getSelectionStart();
                    if (selectionStart <= 0) {
                        return;
                    }
                    resultEdit.setText(resultEdit.getText().toString().substring(0, selectionStart - 1)
                            + resultEdit.getText().toString().substring(selectionStart, resultEdit.getText().length()));
                    resultEdit.setSelection(selectionStart - 1);
                } else {

                    return;
                }
            } else {
                return;
            }
        } else {
            return;
        }
    }

    /**
     * The button at index i shows element i of kurdiKeyLabels, arabicKeyLabels or numberKeyLabels,
     * so this id order fixes the whole key map. Every id must exist in activity_main; a missing
     * one makes the setOnClickListener loop throw.
     */
    private void findKeyButtons() {
        keyButtons[0] = (Button) findViewById(R.id.xA);
        keyButtons[1] = (Button) findViewById(R.id.xB);
        keyButtons[2] = (Button) findViewById(R.id.xC);
        keyButtons[3] = (Button) findViewById(R.id.xD);
        keyButtons[4] = (Button) findViewById(R.id.xE);
        keyButtons[5] = (Button) findViewById(R.id.xF);
        keyButtons[6] = (Button) findViewById(R.id.xG);
        keyButtons[7] = (Button) findViewById(R.id.xH);
        keyButtons[8] = (Button) findViewById(R.id.xI);
        keyButtons[9] = (Button) findViewById(R.id.xJ);
        keyButtons[10] = (Button) findViewById(R.id.xK);
        keyButtons[11] = (Button) findViewById(R.id.xL);
        keyButtons[12] = (Button) findViewById(R.id.xM);
        keyButtons[13] = (Button) findViewById(R.id.xN);
        keyButtons[14] = (Button) findViewById(R.id.xO);
        keyButtons[15] = (Button) findViewById(R.id.xP);
        keyButtons[16] = (Button) findViewById(R.id.xQ);
        keyButtons[17] = (Button) findViewById(R.id.xR);
        keyButtons[18] = (Button) findViewById(R.id.xS);
        keyButtons[19] = (Button) findViewById(R.id.xT);
        keyButtons[20] = (Button) findViewById(R.id.xU);
        keyButtons[21] = (Button) findViewById(R.id.xV);
        keyButtons[22] = (Button) findViewById(R.id.xW);
        keyButtons[23] = (Button) findViewById(R.id.xX);
        keyButtons[24] = (Button) findViewById(R.id.xY);
        keyButtons[25] = (Button) findViewById(R.id.xZ);

        keyButtons[26] = (Button) findViewById(R.id.xS1);
        keyButtons[27] = (Button) findViewById(R.id.xS2);
        keyButtons[28] = (Button) findViewById(R.id.xS3);
        keyButtons[29] = (Button) findViewById(R.id.xS4);
        keyButtons[30] = (Button) findViewById(R.id.xS5);
        keyButtons[31] = (Button) findViewById(R.id.xS6);
        keyButtons[32] = (Button) findViewById(R.id.xP1);
        keyButtons[33] = (Button) findViewById(R.id.xS7);
        keyButtons[34] = (Button) findViewById(R.id.xS8);
        keyButtons[35] = (Button) findViewById(R.id.xS10);

        // Control keys. Each of them, and every letter key, reports to this activity's onClick,
        // which tells the controls apart by identity.
        spaceButton = (Button) findViewById(R.id.xSpace);
        changeButton = (Button) findViewById(R.id.xChange);
        backButton = (Button) findViewById(R.id.xBack);
        numButton = (Button) findViewById(R.id.xNum);

        // Throws NullPointerException if any id above was missing, which onCreate's try block
        // catches and logs.
        for (Button keyButton : keyButtons) {
            keyButton.setOnClickListener(this);
        }
        spaceButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        changeButton.setOnClickListener(this);
        numButton.setOnClickListener(this);
    }

    /**
     * Copies the two fields joined by a newline, closes the given popup and resets popupState.
     * Callers empty one field to copy only the other, which leaves a trailing newline: abc and
     * empty give abc plus a newline.
     */
    void copyWordPair(LinearLayout layoutToHide, EditText firstField, EditText secondField) {
        popupState = 1;
        layoutToHide.setVisibility(View.INVISIBLE);
        // Uses the android.text ClipboardManager and its setText, while the paste handlers read
        // through android.content.ClipboardManager.
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.setText(firstField.getText().toString() + "\n" + secondField.getText().toString());
        Toast.makeText(getApplicationContext(), "Copied", Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears the search field, so the watcher re-runs the search with an empty key, which
     * searchWords turns into "---".
     */
    public void demefidkeyn(View view) {
        inputEdit.setText("");
    }

    /**
     * Deletes the installed KAAK.sqlite, copies it again from the assets, then reloads the theme
     * and layout from the fresh settings row. resultCode is 1 after a successful copy and 2 after
     * a failed one, and only 1 shows the language-specific toast.
     */
    void resetDatabase() {
        int resultCode;
        // deleteDatabase also removes the journal files SQLiteDatabase keeps beside the file.
        if (getApplicationContext().getDatabasePath("KAAK.sqlite").exists()) {
            deleteDatabase("KAAK.sqlite");
        }

        // Checked again after the delete; if the file still exists, none of the steps below run.
        if (!getApplicationContext().getDatabasePath("KAAK.sqlite").exists()) {
            this.wordDatabase.getReadableDatabase().close();
            this.arabiSearchDatabase.getReadableDatabase().close();

            // A fresh ThemeDbHelper is used for the theme read that follows, instead of the
            // instance created in onCreate.
            this.settingsDatabase = new ThemeDbHelper(this);
            if (copyMainDatabase(this)) {
                // From here to the layout choice the body repeats applyThemeSettings on the copied
                // file, but it hides neither the keyboard panel nor the system keyboard.
                labelTypeface = Typeface.createFromAsset(getAssets(), labelFontPath);
                this.inputTypeface = Typeface.createFromAsset(getAssets(), inputFontPath);
                this.inputEdit.setTypeface(this.inputTypeface);
                this.settingsDatabase.loadTheme("breakeindatabasehelper", "SELECT * FROM " + "spirezT" + " where jimare =0", this.themeBuffer, this.textColorBuffer, this.fontSizeBuffer, languageFlags);
                // parseInt throws NumberFormatException if the buffer does not hold digits;
                // themeIndex and the text color index must also fall within the 21 color entries.
                this.fontSize = Integer.parseInt(this.fontSizeBuffer[0]);
                int themeIndex = Integer.parseInt(themeBuffer[0]);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    this.appBarLayout.setBackground(new ColorDrawable(this.colorValues[themeIndex]));
                }
                this.actionBar.setBackgroundDrawable(new ColorDrawable(this.colorValues[themeIndex]));
                this.contentLayout = (RelativeLayout) findViewById(R.id.contentlayout);
                this.contentLayout.setBackgroundResource(this.rowBackgroundIds[themeIndex]);
                int textColorIndex = Integer.parseInt(this.textColorBuffer[0]);
                this.inputEdit.setTextColor(this.colorValues[textColorIndex]);
                // Same choice as applyThemeSettings: "1" restores the Kurdi keys and anything else
                // the Arabic ones, with the matching radio checked.
                if (languageFlags[0].equals("1")) {
                    showKurdiLayout();
                    tagKurdiKeys();
                    this.kurdiArabiLangRadio.setTypeface(this.labelTypeface);
                    this.arabiKurdiLangRadio.setTypeface(this.labelTypeface);
                    this.kurdiArabiLangRadio.setSingleLine();
                    this.arabiKurdiLangRadio.setText(R.string.Arabikurdi);
                    this.kurdiArabiLangRadio.setText(R.string.KurdiArabi);
                    this.kurdiArabiLangRadio.setChecked(true);
                } else {
                    showArabicLayout();
                    tagArabicKeys();
                    this.kurdiArabiLangRadio.setTypeface(this.labelTypeface);
                    this.arabiKurdiLangRadio.setTypeface(this.labelTypeface);
                    this.kurdiArabiLangRadio.setSingleLine();
                    this.arabiKurdiLangRadio.setClickable(true);
                    this.arabiKurdiLangRadio.setText(R.string.Arabikurdi);
                    this.kurdiArabiLangRadio.setText(R.string.KurdiArabi);
                    this.arabiKurdiLangRadio.setChecked(true);
                    Toast.makeText(getApplicationContext(), R.string.dubaredamezrandin, Toast.LENGTH_SHORT);
                }
                // Success path. The toast below depends on languageFlags[1], which loadTheme's
                // buffers were passed into.
                resultCode = 1;
            } else {
                resultCode = 2;
                Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
            }
            // Values of element 1 other than "1" and "2" show no confirmation.
            if (resultCode == 1) {
                if (languageFlags[1].equals("1")) {
                    Toast.makeText(getApplicationContext(), R.string.dubaredamezrandin, Toast.LENGTH_SHORT).show();
                }
                if (languageFlags[1].equals("2")) {
                    Toast.makeText(getApplicationContext(), R.string.reset, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intent intent;
        int id = item.getItemId();
        // finish() takes this screen off the back stack after starting Settings, so returning goes
        // through a new MainActivity.
        if (id == R.id.setting) {
            startActivity(new Intent(this, Settings.class));
            finish();
        } else {
            // The store page URL is built from the literal package name, while the share branch
            // uses the packageName field.
            if (id == R.id.Rate_app) {
                String url = "https://play.google.com/store/apps/details?id=" + ("com.ixleria" + "&hl=en");
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else if (id == R.id.share_app) {
                // Plain-text ACTION_SEND shown through a chooser, so the user picks the target
                // app.
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String sAux =  "play.google.com/store/apps/details?id=" + packageName;
                intent.putExtra(Intent.EXTRA_TEXT, sAux);
                sAux = "Share with:";
                startActivity(Intent.createChooser(intent, sAux));
            } else if (id == R.id.more_app) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=dictionary%20author&c=apps")));
            } else if (id == R.id.about_us) {
                this.aboutLayout.setVisibility(View.VISIBLE);

            } else if (id == R.id.dr_twitter) {
                // Tries the app URI first. Any exception from startActivity, such as no app
                // handling that scheme, falls back to the web page.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=dictionary_author")));
                } catch (Exception e) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/dictionary_author"));
                    startActivity(intent);
                }
            } else if (id == R.id.dr_facebook) {
                // getFacebookLink decides between the app URI forms and the plain web address.
                intent = new Intent(Intent.ACTION_VIEW);
                String uri = getFacebookLink(this);
                intent.setData(Uri.parse(uri));
                startActivity(intent);
            } else if (id == R.id.dr_instgram) {
                // setPackage restricts the intent to that one app. If the app is not installed,
                // startActivity throws ActivityNotFoundException and the web address opens
                // instead.
                Uri uri2 = Uri.parse("http://instagram.com/_u/dictionary.author");
                intent = new Intent(Intent.ACTION_VIEW, uri2);
                intent.setPackage("com.instagram.android");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/dictionary.author"));
                    startActivity(intent);
                }
            } else if (id == R.id.fpage) {
                intent = new Intent(Intent.ACTION_VIEW);
                String page = getPublisherFacebookLink(this);
                intent.setData(Uri.parse(page));
                startActivity(intent);
            } else if (id == R.id.youtube) {
                String youtubeURL = "http://www.youtube.com/watch?v=VIDEO_ID&feature=youtu.be";
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(youtubeURL));
                startActivity(intent);
            }
        }
        // Runs after every branch, including Settings, so the drawer never stays open.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The statement has no WHERE clause, so it removes every row of writeDatabase's spirezT table.
     * The menu reaches it only through the confirmation dialogs.
     */
    void deleteAllWords() {
        // Clearing the search field re-runs the search so the list no longer shows removed rows.
        this.writeDatabase.execute("breakeindatabasehelper", "delete from spirezT", this.themeBuffer, this.textColorBuffer, this.fontSizeBuffer, languageFlags);
        inputEdit.setText("");
    }

    /**
     * Sets the add panel's first field as the typing target.
     */
    public void firstword(View view) {
        activeFieldIndex = 0;
    }


    /**
     * Reads the settings row (jimare = 0) through loadTheme and applies it: fonts, bar colors,
     * content background, search text color and keyboard layout. For example, a stored theme "3"
     * colors both bars with colorValues[3] and the background with rowBackgroundIds[3]. onCreate
     * and onRestart call it.
     */
    void applyThemeSettings(ActionBar actionBar, AppBarLayout appBarLayout,
                            EditText editText, RadioButton radioButton, RadioButton radioButton2) {
        labelTypeface = Typeface.createFromAsset(getAssets(), labelFontPath);
        inputTypeface = Typeface.createFromAsset(getAssets(), inputFontPath);
        editText.setTypeface(inputTypeface);
        // loadTheme receives the select for the settings row and the four buffers; the lines below
        // parse the buffers, so the read must come first.
        settingsDatabase.loadTheme("breakeindatabasehelper", "SELECT * FROM " + "spirezT" + " where jimare =0", themeBuffer, textColorBuffer, fontSizeBuffer, languageFlags);
        fontSize = Integer.parseInt(fontSizeBuffer[0]);
        int themeIndex = Integer.parseInt(themeBuffer[0]);
        // View.setBackground exists only from API 16 (JELLY_BEAN); on older devices only the
        // action bar gets the theme color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            appBarLayout.setBackground(new ColorDrawable(colorValues[themeIndex]));
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(colorValues[themeIndex]));
        // contentLayout is found here, so this method must run after setContentView.
        contentLayout = (RelativeLayout) findViewById(R.id.contentlayout);
        contentLayout.setBackgroundResource(rowBackgroundIds[themeIndex]);
        int textColorIndex = Integer.parseInt(textColorBuffer[0]);
        editText.setTextColor(colorValues[textColorIndex]);
        // Any value other than "1" selects the Arabic layout.
        if (languageFlags[0].equals("1")) {
            showKurdiLayout();
            tagKurdiKeys();
            radioButton.setTypeface(labelTypeface);
            radioButton2.setTypeface(labelTypeface);
            // Only radioButton gets single-line mode and only radioButton2 is made clickable,
            // whichever layout is chosen.
            radioButton.setSingleLine();
            radioButton2.setText(R.string.Arabikurdi);
            radioButton.setText(R.string.KurdiArabi);
            radioButton.setChecked(true);
        } else {
            showArabicLayout();
            tagArabicKeys();
            radioButton.setTypeface(labelTypeface);
            radioButton2.setTypeface(labelTypeface);
            radioButton.setSingleLine();
            radioButton2.setClickable(true);
            radioButton2.setText(R.string.Arabikurdi);
            radioButton.setText(R.string.KurdiArabi);
            radioButton2.setChecked(true);
        }
        // Ends with both keyboards hidden, so a screen just started or restarted shows neither.
        hideSoftInputAlways();
        hideKeyboardPanel();
    }

    /**
     * Without the app with package com.facebook.katana, getPackageInfo throws
     * NameNotFoundException and the plain web address is returned. With it, the installed
     * versionCode chooses between two app URI forms.
     */
    public String getFacebookLink(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String page;
        try {
            if (packageManager.getPackageInfo("com.facebook.katana", 0).versionCode < 3002850) {
                page =  "fb://page/" + facebookPageUrl;
            } else {
                page =  "fb://facewebmodal/f?href=" + facebookUrl;
            }
            return page;
        } catch (PackageManager.NameNotFoundException e2) {
            page = facebookUrl;
            return page;
        }
    }

    /**
     * Same choice as getFacebookLink, applied to publisherFacebookUrl in every branch.
     */
    public String getPublisherFacebookLink(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String page;
        try {
            if (packageManager.getPackageInfo("com.facebook.katana", 0).versionCode < 3002850) {
                page =  "fb://page/" +  publisherFacebookUrl;
            } else {
                page =  "fb://facewebmodal/f?href=" + publisherFacebookUrl;
            }
            return page;
        } catch (PackageManager.NameNotFoundException e2) {
            page = publisherFacebookUrl;
            return page;
        }
    }

    /**
     * Registers this activity for focus changes and clicks on the five fields. onCreate later
     * gives each field its own click listener, which replaces this one, so once onCreate gets that
     * far only focus changes come here, and onFocusChange acts only on hiddenEdit.
     */
    void bindEditListeners() {
        hiddenEdit.setOnFocusChangeListener(this);
        hiddenEdit.setOnClickListener(this);
        addFirstWordEdit.setOnFocusChangeListener(this);
        addFirstWordEdit.setOnClickListener(this);
        secondWordEdit.setOnFocusChangeListener(this);
        secondWordEdit.setOnClickListener(this);
        wordEdit.setOnFocusChangeListener(this);
        wordEdit.setOnClickListener(this);
        resultEdit.setOnFocusChangeListener(this);
        resultEdit.setOnClickListener(this);
    }

    /**
     * Finds the share and add panel views. Runs inside onCreate's try block, so a missing id is
     * logged rather than thrown.
     */
    void findEditTexts() {
        wordEdit = (EditText) findViewById(R.id.editText_word);
        resultEdit = (EditText) findViewById(R.id.editText_result);

        // Holds the layout's initial texts until a result tap overwrites both snapshots.
        this.wordText = this.wordEdit.getText().toString();
        this.resultText = this.resultEdit.getText().toString();
        // R.id.xEt is also the search field's id.
        this.hiddenEdit = (EditText) findViewById(R.id.xEt);
        this.addFirstWordEdit = (EditText) findViewById(R.id.editText_addfirstword);
        this.secondWordEdit = (EditText) findViewById(R.id.editText_addsecondword);
        this.kurdiArabiRadio = (RadioButton) findViewById(R.id.radiokurdiarabi);
        this.arabiKurdiRadio = (RadioButton) findViewById(R.id.radioarabikurdi);
        this.okAddButton = (Button) findViewById(R.id.okadd);
        this.clearEditButton = (Button) findViewById(R.id.clearaedite);
        this.addButton = (Button) findViewById(R.id.add);
        this.deleteButton = (Button) findViewById(R.id.delete);
        this.editButton = (Button) findViewById(R.id.edit);
        this.addTitleEdit = (EditText) findViewById(R.id.titladd);
    }

    /**
     * Closes the about panel the drawer's about item opened.
     */
    public void ok_about(View view) {
        aboutLayout.setVisibility(View.INVISIBLE);
    }
    @Override
    public void onBackPressed() {
        int keyboardVisibility = keyboardLayout.getVisibility();
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (addWordState == 1 && keyboardMode == 2) {
            hideKeyboardPanel();
        } else if (addWordState == 1 && keyboardMode == 1) {
            addWordLayout.setVisibility(View.INVISIBLE);
            addWordState--;
        } else if (keyboardVisibility == View.VISIBLE) {
            hideKeyboardPanel();
        } else if (editWordState == 1) {
            editWordState = 0;
            shareLayout.setVisibility(View.INVISIBLE);
        } else if (!inputEdit.getText().toString().equals("")) {
            inputEdit.setText("");
        } else if (backToast != null && backToast.getView().getWindowToken() != null) {
            finish();
            backToast.cancel();
        } else {
            backToast = Toast.makeText(this, R.string.backtoexit, Toast.LENGTH_SHORT);
            backToast.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == changeButton) {
            // upperTag is the state in which the Kurdi layout is shown, so the press switches to
            // Arabic.
            if (changeButton.getTag().equals(upperTag)) {
                showArabicLayout();
                tagArabicKeys();
            } else if (changeButton.getTag().equals(lowerTag)) {
                showKurdiLayout();
                tagKurdiKeys();
                // Looks the keyboard panel up again after switching back to the Kurdi layout.
                keyboardLayout = (RelativeLayout) findViewById(R.id.xKeyBoard);
            }
        } else if (v == backButton || v == changeButton || v == numButton) {
            if (v == backButton) {
                deleteCharacter(v);
            } else if (v == numButton) {
                // numberTag is read once, before any switch. With tag "num", the digit layout is
                // shown and the tag changes, but the later checks still compare the old value, so
                // one press moves only one step.
                String numberTag = (String) numButton.getTag();
                if (numberTag.equals("num")) {
                    showNumberLayout();
                    tagNumberKeys();
                }
                // The way back is chosen by the change key's label: if it reads the kurdi string
                // the Arabic layout returns, otherwise the Kurdi one.
                if (numberTag.equals("\u0623\u0628") && changeButton.getText().toString().equals(getString(R.string.kurdi))) {
                    showArabicLayout();
                    tagArabicKeys();

                } else if (numberTag.equals("\u0623\u0628")) {
                    showKurdiLayout();
                    tagKurdiKeys();
                }
                if (numberTag.equals("\u0623\u0628")) {
                    numButton.setText("123");
                }
            }
        } else {
            // Letter keys, and any other view whose click reaches here, go to insertKeyText, which
            // uses the view's tag.
            insertKeyText(v);

        }
    }

    /**
     * Order matters: view lookups, database copy, helper setup, theme, then listeners. The color
     * icon adapter is built before super.onCreate and is used only by the color dialogs.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        // One map per color icon, holding its drawable resource id as decimal text under "flag".
        List<HashMap<String, String>> fillMaps = new ArrayList<>();
        for (int i = 0; i < this.colorIcons.length; i++) {
            HashMap<String, String> map = new HashMap<>();
            map.put("flag", Integer.toString(colorIcons[i]));
            fillMaps.add(map);
        }
        // SimpleAdapter treats a string bound to an ImageView as an image resource id when it
        // parses as an integer, which is why the ids are stored as text.
        colorIconAdapter = new SimpleAdapter(getBaseContext(), fillMaps, R.layout.listview_layout, new String[]{"flag"}, new int[]{R.id.flag});
        super.onCreate(savedInstanceState);
        // Exceptions from the lookups and listener binding are only logged, and onCreate carries
        // on with the remaining setup.
        try {
            setContentView(R.layout.activity_main);
            findKeyButtons();
            findEditTexts();
            bindEditListeners();
        } catch (Exception e) {
            Log.w(MainActivity.class.getName(), e.toString());
        }

        // Every panel and popup starts hidden; the menu, list taps and long presses show them
        // later.
        this.keyboardLayout = (RelativeLayout) findViewById(R.id.xKeyBoard);
        this.shareLayout = (LinearLayout) findViewById(R.id.share);
        this.shareLayout.setVisibility(View.INVISIBLE);
        this.addWordLayout = (LinearLayout) findViewById(R.id.addword);
        this.addWordLayout.setVisibility(View.INVISIBLE);
        this.aboutLayout = (LinearLayout) findViewById(R.id.aboutme);
        this.aboutLayout.setVisibility(View.INVISIBLE);
        this.copyLayout = (LinearLayout) findViewById(R.id.copy);
        this.copyLayout.setVisibility(View.INVISIBLE);
        this.copyAddLayout = (LinearLayout) findViewById(R.id.copyadd);
        this.copyAddLayout.setVisibility(View.INVISIBLE);
        this.copyEditLayout = (RelativeLayout) findViewById(R.id.copyedit);
        this.copyEditLayout.setVisibility(View.INVISIBLE);
        this.copyTextView = (TextView) findViewById(R.id.bcopy);
        this.copyShareTextView = (TextView) findViewById(R.id.bcopy1);

        this.pasteTextView = (TextView) findViewById(R.id.pasteb);
        this.shareTextView = (TextView) findViewById(R.id.share2);
        this.cutTextView = (TextView) findViewById(R.id.bcut);
        this.okButton = (Button) findViewById(R.id.ok);
        this.copyAddTextView = (TextView) findViewById(R.id.bcopyadd);
        this.pasteAddTextView = (TextView) findViewById(R.id.pasteadd);
        this.cutAddTextView = (TextView) findViewById(R.id.cutadd);
        this.copyAddEditTextView = (TextView) findViewById(R.id.bcopyadde);
        this.pasteAddEditTextView = (TextView) findViewById(R.id.pasteadde);
        this.cutAddEditTextView = (TextView) findViewById(R.id.cutadde);
        // The toolbar becomes the support action bar, so getSupportActionBar below returns the bar
        // that applyThemeSettings recolors.
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        this.actionBar = getSupportActionBar();
        // An empty heading leaves the bar title visually blank.
        this.actionBar.setTitle(Html.fromHtml("<h6></h6>"));
        this.wordList = (ListView) findViewById(R.id.listview_product);
        // Constructing the helpers opens no database file; the files are first opened by the
        // getReadableDatabase calls below.
        this.wordDatabase = new SearchDbHelper(this);
        this.arabiSearchDatabase = new ArabiSearchDbHelper(this);
        this.writeDatabase = new UserDbHelper(this);
        this.settingsDatabase = new ThemeDbHelper(this);
        this.kurdiDatabase = new KurdiDbHelper(this);
        this.arabi2Database = new Arabi2DbHelper(this);
        // Version check on the installed copy. OPEN_READONLY with NO_LOCALIZED_COLLATORS reads the
        // user version without writing locale data into the file.
        if (getApplicationContext().getDatabasePath("KAAK.sqlite").exists()) {
            SQLiteDatabase installedDatabase = SQLiteDatabase.openDatabase(getDatabasePath("KAAK.sqlite").getPath(), null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            int installedVersion = installedDatabase.getVersion();
            installedDatabase.close();
            // Any version other than databaseVersion, older or newer, deletes the file so the
            // block below copies the asset again.
            if (installedVersion != this.databaseVersion) {
                deleteDatabase("KAAK.sqlite");
            }
        }

        if (!getApplicationContext().getDatabasePath("KAAK.sqlite").exists()) {
     // Runs before the copy, since the copy writes into the databases directory. Each helper's
     // database is closed again, so no open handle sees its file overwritten.
     this.wordDatabase.getReadableDatabase().close();
            this.arabiSearchDatabase.getReadableDatabase().close();
            this.arabi2Database.getReadableDatabase().close();
            this.kurdiDatabase.getReadableDatabase().close();
            // A failed copy returns from onCreate at once, so the radios, theme and every listener
            // below stay unset.
            if (!copyMainDatabase(this)) {
                Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Only copied when absent. No version check applies here, so an existing KAKA2.sqlite is
        // kept as it is when KAAK.sqlite is replaced.
        if (!getApplicationContext().getDatabasePath("KAKA2.sqlite").exists()) {
       this.writeDatabase.getReadableDatabase().close();
            if (copySecondDatabase(this)) {
                Toast.makeText(getApplicationContext(), "databasehat", Toast.LENGTH_LONG);
            } else {
                Toast.makeText(this, "Copy error", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The radios must be found before applyThemeSettings, which checks and relabels them
        // through showKurdiLayout and tagArabicKeys.
        this.kurdiArabiLangRadio = (RadioButton) findViewById(R.id.KURARB);
        this.arabiKurdiLangRadio = (RadioButton) findViewById(R.id.KURARB2);
        // Same view as hiddenEdit, so this field's listeners and the focus flag refer to one
        // control.
        this.inputEdit = (EditText) findViewById(R.id.xEt);
        // Selectable text lets the long-press popups select text, while typing comes only from the
        // custom keys.
        this.inputEdit.setTextIsSelectable(true);
        this.addFirstWordEdit.setTextIsSelectable(true);
        this.secondWordEdit.setTextIsSelectable(true);
        wordEdit.setTextIsSelectable(true);
        resultEdit.setTextIsSelectable(true);
        this.appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        // Hides any soft keyboard already attached to the five fields before the custom panel
        // takes over.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(this.inputEdit.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(this.addFirstWordEdit.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(this.secondWordEdit.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(wordEdit.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(resultEdit.getWindowToken(), 0);
        // Needs keyButtons, the radios, the app bar and wordDatabase, all set above.
        applyThemeSettings(this.actionBar, this.appBarLayout, this.inputEdit, this.kurdiArabiLangRadio, this.arabiKurdiLangRadio);
        // Long-pressing the back key clears the whole search field; returning true keeps it from
        // also counting as a click.
        this.backButton.setOnLongClickListener(new OnLongClickListener() {
            public boolean onLongClick(View v) {
                MainActivity.this.inputEdit.setText("");
                return true;
            }
        });
        // Opens the share panel for the tapped result. With the keyboard shown, a tap only hides
        // the keyboard, so a second tap is needed to open the panel.
        this.wordList.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // keyboardMode 1 means the keyboard is hidden; popupState below 2 means no result
                // is being opened.
                if (MainActivity.this.keyboardMode == 1 && MainActivity.this.popupState < 2) {
                    MainActivity.this.inputEdit.setClickable(false);
                    MainActivity.this.copyLayout.setVisibility(View.INVISIBLE);
                    // copyState 2 disables the search field's paste and cut until the next long
                    // press there.
                    MainActivity.this.copyState = 2;
                    MainActivity.this.popupState = 2;
                    Log.d("d", "" + position);
                    // Labels the add-panel buttons in the language set by languageFlags[1]; the
                    // same labels are set when the menu opens the add panel.
                    if (MainActivity.this.languageFlags[1].equals("1")) {
                        MainActivity.this.addButton.setText(R.string.zedekrn);
                        MainActivity.this.okAddButton.setText(R.string.bila);
                        MainActivity.this.deleteButton.setText(R.string.jibrn);
                        MainActivity.this.editButton.setText(R.string.rastvekirn);
                        MainActivity.this.addTitleEdit.setText(R.string.zedekirnapeyva);
                    } else {
                        MainActivity.this.addButton.setText(R.string.zedekrna);
                        MainActivity.this.okAddButton.setText(R.string.bilaa);
                        MainActivity.this.deleteButton.setText(R.string.jibrna);
                        MainActivity.this.editButton.setText(R.string.rastvekirna);
                        MainActivity.this.addTitleEdit.setText(R.string.zedekirnapeyvaa);
                    }
                    // editWordState 1 routes the keyboard to the share panel fields.
                    MainActivity.this.editWordState = 1;
                    MainActivity.this.popupState = 1;
                    MainActivity.this.shareLayout.setVisibility(View.VISIBLE);
                    // Word and result come from the same position of searchResults, which holds
                    // the list the adapter shows.
                    MainActivity.this.wordEdit.setText(MainActivity.this.searchResults.get(position).getArabi());
                    MainActivity.this.resultEdit.setText(MainActivity.this.searchResults.get(position).getKurdi());
                    // These snapshots are the old values the edit and delete handlers search for,
                    // so they must be taken before the user changes the fields.
                    MainActivity.this.wordText = MainActivity.this.wordEdit.getText().toString();
                    MainActivity.this.resultText = MainActivity.this.resultEdit.getText().toString();
                    if (MainActivity.this.languageFlags[1].equals("1")) {
                        MainActivity.this.copyShareTextView.setText("\u0643\u0648\u067e\u06cc");
                        MainActivity.this.shareTextView.setText(R.string.hinartn);
                        MainActivity.this.okButton.setText(R.string.bila);
                    } else {
                        MainActivity.this.copyShareTextView.setText(R.string.coykirna);
                        MainActivity.this.shareTextView.setText(R.string.hinartna);
                        MainActivity.this.okButton.setText(R.string.bilaa);
                    }
                }
                // Runs on every tap, whether or not the panel opened.
                MainActivity.this.hideKeyboardPanel();
            }
        });
        // Closes the add panel without saving and lowers addWordState from 1 to 0.
        this.okAddButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.addWordState--;
                MainActivity.this.addWordLayout.setVisibility(View.INVISIBLE);
            }
        });
        // Deletes the opened pair. In the bundled database it blanks rows found by encoded LIKE
        // patterns, and in the user database rows found by the raw texts; which columns and tables
        // are used depends on the search direction.
        this.deleteButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Toast message;
                String currentWord = MainActivity.this.wordText.replace("\u0640", "");
                if (MainActivity.this.languageFlags[0].equals("1")) {
                    // Each letter is encoded as two characters picked from the code table
                    String codePattern = "";
                    for (int k = 0; k < currentWord.length(); k++) {
                        for (int i = 0; i < MainActivity.this.activeLetters.length; i++) {
                            if (currentWord.substring(k, k + 1).equals(MainActivity.this.activeLetters[i])) {
                                // Word letters use firstCodeTable positions 2 and 7, as search
                                // keys do in direction "1"; result letters below use
                                // secondCodeTable positions 3 and 6.
                                codePattern = codePattern + MainActivity.this.firstCodeTable[i + 2].substring(2, 3) + MainActivity.this.firstCodeTable[i + 2].substring(7, 8);
                                break;
                            }
                        }
                    }
                    String resultCodePattern = "";
                    for (int k = 0; k < MainActivity.this.resultText.length(); k++) {
                        for (int j = 0; j < MainActivity.this.activeLetters.length; j++) {
                            if (MainActivity.this.resultText.substring(k, k + 1).equals(MainActivity.this.activeLetters[j])) {
                                // Letters missing from activeLetters add nothing, so a result made
                                // only of unknown characters gives an empty pattern.
                                resultCodePattern =  resultCodePattern + MainActivity.this.secondCodeTable[j + 2].substring(3, 4) + MainActivity.this.secondCodeTable[j + 2].substring(6, 7);
                                break;
                            }
                        }
                    }
                    // Each '_' in LIKE matches exactly one character and there is no '%', so
                    // '___xy___' matches exactly eight characters with xy in the middle, such as
                    // aaaxyaaa.
                    MainActivity.this.wordDatabase.search("breakeindatabasehelper",
                            "UPDATE spirezT set Kurdi =' ' , Arabi=' ' , Arabi1= ' ' where Arabi like '___" + codePattern + "___' and Arabi1 like '___" + resultCodePattern + "___'",
                            MainActivity.this.themeBuffer, MainActivity.this.textColorBuffer, MainActivity.this.fontSizeBuffer, MainActivity.this.languageFlags);
                    // User-database rows are matched on the raw texts, escaped with escapeSql;
                    // without '_' or '%' this LIKE needs the whole value to match, ignoring ASCII
                    // case.
                    MainActivity.this.writeDatabase.execute("breakeindatabasehelper",
                            "UPDATE spirezT set Kurdi1 ='' , Arabi2=''  where Kurdi1 like '" + escapeSql(MainActivity.this.resultText) + "' and Arabi2 like '" + escapeSql(MainActivity.this.wordText) + "'",
                            MainActivity.this.themeBuffer, MainActivity.this.textColorBuffer, MainActivity.this.fontSizeBuffer, MainActivity.this.languageFlags);
                    MainActivity.this.writeDatabase.execute("breakeindatabasehelper",
                            "UPDATE spirezT set Kurdi =' ' and Arabi=' '  where Kurdi like '" + escapeSql(MainActivity.this.wordText) + "' and Arabi like '" + escapeSql(MainActivity.this.resultText) + "'",
                            MainActivity.this.themeBuffer, MainActivity.this.textColorBuffer, MainActivity.this.fontSizeBuffer, MainActivity.this.languageFlags);
                    // Clearing and restoring the search text fires the watcher twice, and the
                    // second pass re-runs the search with the old text so the list reloads.
                    String currentInput = MainActivity.this.inputEdit.getText().toString();
                    MainActivity.this.inputEdit.setText("");
                    MainActivity.this.inputEdit.setText(currentInput);
                    MainActivity.this.editWordState = 0;
                    MainActivity.this.popupState = 1;
                    MainActivity.this.shareLayout.setVisibility(View.INVISIBLE);
                    // The toast text depends on languageFlags[1], as the other confirmations do.
                    if (MainActivity.this.languageFlags[1].equals("1")) {
                        message = Toast.makeText(MainActivity.this.getApplicationContext(), "\u067e\u0647\u200c\u06cc\u06a4 \u0647\u0627\u062a\u0647\u200c \u0698\u06ce\u0628\u0631\u0646", Toast.LENGTH_LONG);
                    } else {
                        message = Toast.makeText(MainActivity.this.getApplicationContext(), "\u062a\u0645 \u062d\u0630\u0641 \u0627\u0644\u0643\u0644\u0645\u0629", Toast.LENGTH_LONG);
                    }
                } else {
                    // Direction "2" swaps the roles: the result encodes with firstCodeTable
                    // positions 2 and 7 and the word with secondCodeTable positions 3 and 6,
                    // matching the Arabi2 and Kurdi1 columns queried below.
                    String resultCodePattern2 = "";
                    for (int k3 = 0; k3 < MainActivity.this.resultText.length(); k3++) {
                        for (int k2 = 0; k2 < MainActivity.this.activeLetters.length; k2++) {
                            if (MainActivity.this.resultText.substring(k3, k3 + 1).equals(MainActivity.this.activeLetters[k2])) {
                                resultCodePattern2 =  resultCodePattern2 + MainActivity.this.firstCodeTable[k2 + 2].substring(2, 3) + MainActivity.this.firstCodeTable[k2 + 2].substring(7, 8);
                                break;
                            }
                        }
                    }
                    String storedWord = MainActivity.this.wordText;
                    String wordCodePattern = "";
                    for (int k2 = 0; k2 < storedWord.length(); k2++) {
                        for (int k = 0; k < MainActivity.this.activeLetters.length; k++) {
                            if (storedWord.substring(k2, k2 + 1).equals(MainActivity.this.activeLetters[k])) {
                                wordCodePattern = wordCodePattern +  MainActivity.this.secondCodeTable [k + 2].substring(3, 4) +  MainActivity.this.secondCodeTable [k + 2].substring(6, 7);
                                break;
                            }
                        }
                    }
                    // This direction blanks rows through arabiSearchDatabase, the helper
                    // searchWords uses for direction "2".
                    MainActivity.this.arabiSearchDatabase.search("breakeindatabasehelper",
                            "UPDATE spirezT set Arabi2 ='' , Kurdi2='',  Kurdi1= '' where Arabi2 like '___" + wordCodePattern + "___' and Kurdi1 like '___" + resultCodePattern2 + "___'",
                            MainActivity.this.themeBuffer, MainActivity.this.textColorBuffer, MainActivity.this.fontSizeBuffer, MainActivity.this.languageFlags);
                    MainActivity.this.writeDatabase.execute("breakeindatabasehelper",
                            "UPDATE spirezT set Kurdi1 ='' , Arabi2=''  where Kurdi1 like '" + escapeSql(MainActivity.this.resultText) + "' and Arabi2 like '" + escapeSql(MainActivity.this.wordText) + "'",
                            MainActivity.this.themeBuffer, MainActivity.this.textColorBuffer, MainActivity.this.fontSizeBuffer, MainActivity.this.languageFlags);
                    MainActivity.this.writeDatabase.execute("breakeindatabasehelper",
                            "UPDATE spirezT set Kurdi =' ' and Arabi=' '  where Kurdi like '" + escapeSql(MainActivity.this.wordText) + "' and Arabi like '" + escapeSql(MainActivity.this.resultText) + "'",
                            MainActivity.this.themeBuffer, MainActivity.this.textColorBuffer, MainActivity.this.fontSizeBuffer, MainActivity.this.languageFlags);
                    String currentInput = MainActivity.this.inputEdit.getText().toString();
                    MainActivity.this.inputEdit.setText("");
                    MainActivity.this.inputEdit.setText(currentInput);
                    MainActivity.this.editWordState = 0;
                    MainActivity.this.popupState = 1;
                    MainActivity.this.shareLayout.setVisibility(View.INVISIBLE);
                    if (MainActivity.this.languageFlags[1].equals("1")) {
                        message = Toast.makeText(MainActivity.this.getApplicationContext(), "\u067e\u0647\u200c\u06cc\u06a4 \u0647\u0627\u062a\u0647\u200c \u0698\u06ce\u0628\u0631\u0646", Toast.LENGTH_LONG);
                    } else {
                        message = Toast.makeText(MainActivity.this.getApplicationContext(), "\u062a\u0645 \u062d\u0630\u0641 \u0627\u0644\u0643\u0644\u0645\u0629", Toast.LENGTH_LONG);
                    }
                }
                message.show();
            }
        });
        // Rewrites the opened pair. It encodes the new texts from the fields and the old texts
        // from the snapshots, updates rows whose codes match the old ones, then updates the user
        // rows whose raw texts match.
        this.editButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                String currentWord = MainActivity.this.wordEdit.getText().toString();
                if (MainActivity.this.languageFlags[0].equals("1")) {
                    String wordCodePattern = "";
                    for (int k3 = 0; k3 < currentWord.length(); k3++) {
                        for (int i = 0; i < MainActivity.this.activeLetters.length; i++) {
                            if (currentWord.substring(k3, k3 + 1).equals(MainActivity.this.activeLetters[i])) {
                                // New word code, first table positions 2 and 7; the new result
                                // below uses the second table positions 3 and 6.
                                wordCodePattern =  wordCodePattern + MainActivity.this.firstCodeTable[i + 2].substring(2, 3) + MainActivity.this.firstCodeTable[i + 2].substring(7, 8);
                                break;
                            }
                        }
                    }
                    String currentResult = MainActivity.this.resultEdit.getText().toString();
                    String resultCodePattern = "";
                    for (int j = 0; j < currentResult.length(); j++) {
                        for (int x = 0; x < MainActivity.this.activeLetters.length; x++) {
                            if (currentResult.substring(j, j + 1).equals(MainActivity.this.activeLetters[x])) {
                                resultCodePattern =   resultCodePattern + MainActivity.this.secondCodeTable[x + 2].substring(3, 4) + MainActivity.this.secondCodeTable[x + 2].substring(6, 7);
                                break;
                            }
                        }
                    }
                    // The old codes are built the same way from wordText and resultText and locate
                    // the rows to change.
                    String oldWord = MainActivity.this.wordText;
                    String oldWordCode = "";
                    for (int i2 = 0; i2 < oldWord.length(); i2++) {
                        for (int k = 0; k < MainActivity.this.activeLetters.length; k++) {
                            if (oldWord.substring(i2, i2 + 1).equals(MainActivity.this.activeLetters[k])) {
                                oldWordCode =  oldWordCode + MainActivity.this.firstCodeTable[k + 2].substring(2, 3) + MainActivity.this.firstCodeTable[k + 2].substring(7, 8);
                                break;
                            }
                        }
                    }
                    String oldResult = MainActivity.this.resultText;
                    String oldResultCode = "";
                    for (int k = 0; k < oldResult.length(); k++) {
                        for (int x = 0; x < MainActivity.this.activeLetters.length; x++) {
                            if (oldResult.substring(k, k + 1).equals(MainActivity.this.activeLetters[x])) {
                                oldResultCode =   oldResultCode + MainActivity.this.secondCodeTable[x + 2].substring(3, 4) + MainActivity.this.secondCodeTable[x + 2].substring(6, 7);
                                break;
                            }
                        }
                    }
                    // Replacements run in order over the whole string: cssq becomes csol, then
                    // mjol, and the last replacement finds nothing.
                    String kurdiCode =  wordCodePattern.replace("sq", "ol").replace("cs", "mj").replace("cq", "fv");
                    // New codes are stored between 'aaa' on both sides, three characters that the
                    // three '_' wildcards in searchWords and in later edits skip.
                    MainActivity.this.wordDatabase.search("breakeindatabasehelper",
                            "UPDATE spirezT set Arabi ='aaa" + wordCodePattern + "aaa' , Arabi1='aaa" + resultCodePattern + "aaa' , kurdi='aaa" + kurdiCode + "aaa' where Arabi like '___" + oldWordCode + "___' and Arabi1 like '___" + oldResultCode + "___'",
                            MainActivity.this.themeBuffer, MainActivity.this.textColorBuffer, MainActivity.this.fontSizeBuffer, MainActivity.this.languageFlags);
                    // User rows matching the old raw texts get the new field texts; all four
                    // values are escaped.
                    MainActivity.this.writeDatabase.execute("breakeindatabasehelper",
                            "UPDATE spirezT set Kurdi ='" + escapeSql(MainActivity.this.wordEdit.getText().toString()) + "' , Arabi='" + escapeSql(MainActivity.this.resultEdit.getText().toString()) + "'  where Kurdi like '" + escapeSql(MainActivity.this.wordText) + "' and Arabi like '" + escapeSql(MainActivity.this.resultText) + "'",
                            MainActivity.this.themeBuffer, MainActivity.this.textColorBuffer, MainActivity.this.fontSizeBuffer, MainActivity.this.languageFlags);
                    // Re-runs the search with the current text so the list shows the changed pair.
                    String currentInput = MainActivity.this.inputEdit.getText().toString();
                    MainActivity.this.inputEdit.setText("");
                    MainActivity.this.inputEdit.setText(currentInput);
                    MainActivity.this.editWordState = 0;
                    MainActivity.this.popupState = 1;
                    MainActivity.this.shareLayout.setVisibility(View.INVISIBLE);
                } else {
                    // Direction "2" swaps the tables as the delete handler does: the result uses
                    // the first table and the word the second.
                    String currentResult = MainActivity.this.resultEdit.getText().toString();
                    String resultCodePattern = "";
                    for (int j = 0; j < currentResult.length(); j++) {
                        for (int k = 0; k < MainActivity.this.activeLetters.length; k++) {
                            if (currentResult.substring(j, j + 1).equals(MainActivity.this.activeLetters[k])) {
                                resultCodePattern =  resultCodePattern + MainActivity.this.firstCodeTable[k + 2].substring(2, 3) + MainActivity.this.firstCodeTable[k + 2].substring(7, 8);
                                break;
                            }
                        }
                    }
                    String wordCodePattern = "";
                    for (int k = 0; k < currentWord.length(); k++) {
                        for (int c = 0; c < MainActivity.this.activeLetters.length; c++) {
                            if (currentWord.substring(k, k + 1).equals(MainActivity.this.activeLetters[c])) {
                                wordCodePattern =  wordCodePattern + MainActivity.this.secondCodeTable[c + 2].substring(3, 4) + MainActivity.this.secondCodeTable[c + 2].substring(6, 7);
                                break;
                            }
                        }
                    }
                    // Old result and word codes locate the rows through the Arabi2 and Kurdi1
                    // patterns.
                    String oldResult = MainActivity.this.resultText;
                    String oldResultCode = "";
                    for (int h = 0; h < oldResult.length(); h++) {
                        for (int l = 0; l < MainActivity.this.activeLetters.length; l++) {
                            if (oldResult.substring(h, h + 1).equals(MainActivity.this.activeLetters[l])) {
                                oldResultCode =  oldResultCode + MainActivity.this.firstCodeTable [l + 2].substring(2, 3) +  MainActivity.this.firstCodeTable[l + 2].substring(7, 8);
                                break;
                            }
                        }
                    }
                    String oldWord = MainActivity.this.wordText;
                    String oldWordCode = "";
                    for (int f = 0; f < oldWord.length(); f++) {
                        for (int b = 0; b < MainActivity.this.activeLetters.length; b++) {
                            if (oldWord.substring(f, f + 1).equals(MainActivity.this.activeLetters[b])) {
                                oldWordCode =  oldWordCode + MainActivity.this.secondCodeTable [b + 2].substring(3, 4) + MainActivity.this.secondCodeTable[b + 2].substring(6, 7);
                                break;
                            }
                        }
                    }
                    wordCodePattern.replace("op", "qp").replace("qo", "qp").replace("pq", "qp");
                    // The same word code, wrapped in 'aaa', is written to Arabi2 and to Kurdi2,
                    // the column searchWords matches in direction "2".
                    MainActivity.this.wordDatabase.search("breakeindatabasehelper",
                            "UPDATE spirezT set Arabi2 ='aaa" + wordCodePattern + "aaa' , Kurdi1='aaa" + resultCodePattern + "aaa' , Kurdi2='aaa" + wordCodePattern + "aaa' where Arabi2 like '___" + oldWordCode + "___' and Kurdi1 like '___" + oldResultCode + "___'",
                            MainActivity.this.themeBuffer, MainActivity.this.textColorBuffer, MainActivity.this.fontSizeBuffer, MainActivity.this.languageFlags);
                    // User rows matching the old raw texts get the new texts from the fields.
                    MainActivity.this.writeDatabase.execute("breakeindatabasehelper",
                            "UPDATE spirezT set Arabi2 ='" + escapeSql(MainActivity.this.wordEdit.getText().toString()) + "' , Kurdi1='" + escapeSql(MainActivity.this.resultEdit.getText().toString()) + "'  where Kurdi1 like '" + escapeSql(MainActivity.this.resultText) + "' and Arabi2 like '" + escapeSql(MainActivity.this.wordText) + "'",
                            MainActivity.this.themeBuffer, MainActivity.this.textColorBuffer, MainActivity.this.fontSizeBuffer, MainActivity.this.languageFlags);
                    // Searches again with the last stored keys, then sets the resulting adapter on
                    // the list.
                    MainActivity.this.searchWords(MainActivity.this.wordSearchKeys);
                    MainActivity.this.wordList.setAdapter(MainActivity.this.wordAdapter);
                    MainActivity.this.editWordState = 0;
                    MainActivity.this.popupState = 1;
                    MainActivity.this.shareLayout.setVisibility(View.INVISIBLE);
                    String currentInput = MainActivity.this.inputEdit.getText().toString();
                    MainActivity.this.inputEdit.setText(currentInput);
                }
                // Both directions end with the edited-word toast in the label language.
                if (MainActivity.this.languageFlags[1].equals("1")) {
                    Toast.makeText(MainActivity.this.getApplicationContext(), R.string.peyv_hate_rastvekirn, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(MainActivity.this.getApplicationContext(), R.string.peyv_hate_rastvekirnA, Toast.LENGTH_LONG).show();
                }
            }
        });
        // Empties both share-panel fields without touching any database.
        this.clearEditButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.wordEdit.setText("");
                MainActivity.this.resultEdit.setText("");
            }
        });
        // Inserts a new pair into the user database. text is the second add field and text2 the
        // first, both trimmed, and a value that is empty after trimming stops the insert.
        this.addButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                String text = MainActivity.this.secondWordEdit.getText().toString().trim();
                String text2 = MainActivity.this.addFirstWordEdit.getText().toString().trim();
                Toast message;
                // With an empty field no insert happens, the share panel closes and the add panel
                // stays open.
                if (text.equals("") || text2.equals("")) {
                    if (MainActivity.this.languageFlags[1].equals("1")) {
                        Toast.makeText(MainActivity.this.getApplicationContext(), R.string.herdo_ziman_dvetbenenvisin, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(MainActivity.this.getApplicationContext(), R.string.herdo_ziman_dvetbenenvisinA, Toast.LENGTH_LONG).show();
                    }
                    MainActivity.this.popupState = 1;
                    MainActivity.this.editWordState = 0;
                    MainActivity.this.shareLayout.setVisibility(View.INVISIBLE);
                } else {
                    // Kurdi-Arabi order: the first field, hinted kurdi, goes to Kurdi and the
                    // second to Arabi. For example, first x and second y insert Arabi 'y' and
                    // Kurdi 'x'.
                    if (MainActivity.this.kurdiArabiRadio.isChecked()) {
                        MainActivity.this.writeDatabase.execute("breakeindatabasehelper",
                                "insert into spirezT (Arabi,Kurdi) VALUES ('" + escapeSql(text) + "','" + escapeSql(text2) + "')",
                                MainActivity.this.themeBuffer, MainActivity.this.textColorBuffer, MainActivity.this.fontSizeBuffer, MainActivity.this.languageFlags);
                        if (MainActivity.this.languageFlags[1].equals("1")) {
                            message = Toast.makeText(MainActivity.this.getApplicationContext(), R.string.biserkeftiyane_hatezedekirn, Toast.LENGTH_LONG);
                        } else {
                            message = Toast.makeText(MainActivity.this.getApplicationContext(), R.string.biserkeftiyane_hatezedekirnA, Toast.LENGTH_LONG);
                        }
                    } else {
                        // Arabi-Kurdi order: the first field, hinted Arabi, goes to Arabi2 and the
                        // second to Kurdi1.
                        MainActivity.this.writeDatabase.execute("breakeindatabasehelper",
                                "insert into spirezT (Arabi2,Kurdi1) VALUES ('" + escapeSql(text2) + "','" + escapeSql(text) + "')",
                                MainActivity.this.themeBuffer, MainActivity.this.textColorBuffer, MainActivity.this.fontSizeBuffer, MainActivity.this.languageFlags);
                        if (MainActivity.this.languageFlags[1].equals("1")) {
                            message = Toast.makeText(MainActivity.this.getApplicationContext(), R.string.biserkeftiyane_hatezedekirn, Toast.LENGTH_LONG);
                        } else {
                            message = Toast.makeText(MainActivity.this.getApplicationContext(), R.string.biserkeftiyane_hatezedekirnA, Toast.LENGTH_LONG);
                        }
                    }
                    message.show();
                    // Only a completed insert closes the add panel and lowers addWordState to 0.
                    MainActivity.this.addWordState--;
                    MainActivity.this.addWordLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Closes the share panel and returns list taps and the keyboard to their normal state.
        this.okButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.popupState = 1;
                MainActivity.this.editWordState = 0;
                MainActivity.this.shareLayout.setVisibility(View.INVISIBLE);
            }
        });
        this.copyTextView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // As in copyAddTextView, the share panel's meaning field is emptied around the
                // copy, so only the search text is copied.
                String OldWord = MainActivity.this.resultEdit.getText().toString();
                MainActivity.this.resultEdit.setText("");
                // resultEdit is only the empty second part, so the clipboard gets the search text
                // plus a newline.
                MainActivity.this.copyWordPair(MainActivity.this.copyLayout, MainActivity.this.inputEdit, MainActivity.this.resultEdit);
                MainActivity.this.resultEdit.setText(OldWord);
            }
        });
        // Copies one share-panel field, the one clipboardFieldIndex names, by emptying the other
        // around copyWordPair and restoring it afterwards.
        this.copyAddTextView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                String OldWord;
                MainActivity.this.copyAddLayout.setVisibility(View.INVISIBLE);
                // 0 means wordEdit and 1 means resultEdit; other values copy nothing and only hide
                // the popup.
                if (MainActivity.this.clipboardFieldIndex == 0) {
                    OldWord = MainActivity.this.resultEdit.getText().toString();
                    MainActivity.this.resultEdit.setText("");
                    MainActivity.this.copyWordPair(MainActivity.this.copyAddLayout, MainActivity.this.wordEdit, MainActivity.this.resultEdit);
                    MainActivity.this.resultEdit.setText(OldWord);
                } else if (MainActivity.this.clipboardFieldIndex == 1) {
                    OldWord = MainActivity.this.wordEdit.getText().toString();
                    MainActivity.this.wordEdit.setText("");
                    MainActivity.this.copyWordPair(MainActivity.this.copyAddLayout, MainActivity.this.resultEdit, MainActivity.this.wordEdit);
                    MainActivity.this.wordEdit.setText(OldWord);
                }
            }
        });
        // Copies the whole pair as word, newline, result, and closes the share panel through
        // copyWordPair.
        this.copyShareTextView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.popupState = 1;
                MainActivity.this.editWordState = 0;
                MainActivity.this.copyWordPair(MainActivity.this.shareLayout, MainActivity.this.wordEdit, MainActivity.this.resultEdit);
            }
        });
        // Shares the opened pair as plain text through a chooser, then closes the share panel.
        this.shareTextView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.popupState = 1;
                Intent submitIntent = new Intent(Intent.ACTION_SEND);
                submitIntent.setType("text/plain");
                // The message is the fixed first line, a separator, the word with a colon, the
                // result, another separator and the store address built from packageName.
                String shareText = "2131624037" + "\n-------\n" +  MainActivity.this.wordEdit.getText().toString()+ ": " + "\n" + MainActivity.this.resultEdit.getText().toString()  + "\n" + " ------- " + "\n" + "https://play.google.com/store/apps/details?id=" + MainActivity.this.packageName;
                submitIntent.putExtra(Intent.EXTRA_TEXT, shareText);
               String eTitle = "Share with:";
                MainActivity.this.startActivity(Intent.createChooser(submitIntent, eTitle));
                MainActivity.this.shareLayout.setVisibility(View.INVISIBLE);
            }
        });
        // Replaces the search text with the first clipboard item and puts the cursor at its end,
        // so pasting abc leaves the cursor at 3. The watcher then searches for the pasted text.
        this.pasteTextView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Acts only while copyState is 1, which opening a result turns off.
                if (MainActivity.this.copyState == 1) {
                    MainActivity.this.copyLayout.setVisibility(View.INVISIBLE);
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) MainActivity.this.getSystemService(CLIPBOARD_SERVICE);
                    if (clipboard.hasPrimaryClip()) {
                        String pasteData = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
                        MainActivity.this.inputEdit.setText(pasteData);
                        MainActivity.this.inputEdit.setSelection(pasteData.length());
                    }
                }
            }
        });
        // Pastes into the share-panel field clipboardFieldIndex names: 0 is wordEdit and any other
        // value resultEdit.
        this.pasteAddTextView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.copyAddLayout.setVisibility(View.INVISIBLE);
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) MainActivity.this.getSystemService(CLIPBOARD_SERVICE);
                if (clipboard.hasPrimaryClip()) {
                    int fieldIndex = MainActivity.this.clipboardFieldIndex;
                    String pasteData = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
                    EditText target;
                    if (fieldIndex == 0) {
                        MainActivity.this.wordEdit.setText(pasteData);
                        target = MainActivity.this.wordEdit;
                    } else {
                        MainActivity.this.resultEdit.setText(pasteData);
                        target = MainActivity.this.resultEdit;
                    }
                    target.setSelection(pasteData.length());
                }
            }
        });
        // Copies one add-panel field alone, with no newline, unlike copyWordPair.
        this.copyAddEditTextView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.copyEditLayout.setVisibility(View.INVISIBLE);
                EditText source = MainActivity.this.clipboardFieldIndex == 0 ? MainActivity.this.addFirstWordEdit : MainActivity.this.secondWordEdit;
                ((ClipboardManager) MainActivity.this.getSystemService(CLIPBOARD_SERVICE)).setText(source.getText().toString());
            }
        });
        // Pastes into the add-panel field clipboardFieldIndex names: 0 is the first field and any
        // other value the second.
        this.pasteAddEditTextView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.copyEditLayout.setVisibility(View.INVISIBLE);
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) MainActivity.this.getSystemService(CLIPBOARD_SERVICE);
                if (clipboard.hasPrimaryClip()) {
                    int fieldIndex = MainActivity.this.clipboardFieldIndex;
                    String pasteData = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
                    EditText target;
                    if (fieldIndex == 0) {
                        MainActivity.this.addFirstWordEdit.setText(pasteData);
                        target = MainActivity.this.addFirstWordEdit;
                    } else {
                        MainActivity.this.secondWordEdit.setText(pasteData);
                        target = MainActivity.this.secondWordEdit;
                    }
                    target.setSelection(pasteData.length());
                }
            }
        });
        // Copies the search text, then clears the field, which re-runs the search with an empty
        // key.
        this.cutTextView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (MainActivity.this.copyState == 1) {
                    MainActivity.this.copyLayout.setVisibility(View.INVISIBLE);
                    ((ClipboardManager) MainActivity.this.getSystemService(CLIPBOARD_SERVICE)).setText(MainActivity.this.inputEdit.getText().toString());
                    MainActivity.this.inputEdit.setText("");
                }
            }
        });
        // Cuts the share-panel field clipboardFieldIndex names; the early return keeps index 0
        // from also cutting resultEdit.
        this.cutAddTextView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.copyAddLayout.setVisibility(View.INVISIBLE);
                if (MainActivity.this.clipboardFieldIndex == 0) {
                    ((ClipboardManager) MainActivity.this.getSystemService(CLIPBOARD_SERVICE)).setText(MainActivity.this.wordEdit.getText().toString());
                    MainActivity.this.wordEdit.setText("");
                    return;
                }
                ((ClipboardManager) MainActivity.this.getSystemService(CLIPBOARD_SERVICE)).setText(MainActivity.this.resultEdit.getText().toString());
                MainActivity.this.resultEdit.setText("");
            }
        });
        // Cuts from the add panel the same way, with the early return for index 0.
        this.cutAddEditTextView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.copyEditLayout.setVisibility(View.INVISIBLE);
                if (MainActivity.this.clipboardFieldIndex == 0) {
                    ((ClipboardManager) MainActivity.this.getSystemService(CLIPBOARD_SERVICE)).setText(MainActivity.this.addFirstWordEdit.getText().toString());
                    MainActivity.this.addFirstWordEdit.setText("");
                    return;
                }
                ((ClipboardManager) MainActivity.this.getSystemService(CLIPBOARD_SERVICE)).setText(MainActivity.this.secondWordEdit.getText().toString());
                MainActivity.this.secondWordEdit.setText("");
            }
        });
        // Tapping the search field shows the custom keyboard, keeps the system keyboard down and
        // closes the copy popup.
        this.inputEdit.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.showKeyboardPanel();
                MainActivity.this.hideSoftInputAlways();
                ((InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MainActivity.this.inputEdit.getWindowToken(), 0);
                MainActivity.this.copyLayout.setVisibility(View.INVISIBLE);
            }
        });
        // Tapping an add field also records which one the add panel's copy/paste popup should act
        // on.
        this.addFirstWordEdit.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.showKeyboardPanel();
                MainActivity.this.hideSoftInputAlways();
                ((InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MainActivity.this.addFirstWordEdit.getWindowToken(), 0);
                MainActivity.this.copyEditLayout.setVisibility(View.INVISIBLE);
                MainActivity.this.clipboardFieldIndex = 0;
            }
        });
        this.secondWordEdit.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.showKeyboardPanel();
                MainActivity.this.hideSoftInputAlways();
                ((InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MainActivity.this.secondWordEdit.getWindowToken(), 0);
                MainActivity.this.copyEditLayout.setVisibility(View.INVISIBLE);
                MainActivity.this.clipboardFieldIndex = 1;
            }
        });
        // Tapping a share-panel field records it for the copyAddLayout popup: 0 for wordEdit and 1
        // for resultEdit.
        this.wordEdit.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.showKeyboardPanel();
                MainActivity.this.hideSoftInputAlways();
                ((InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MainActivity.this.wordEdit.getWindowToken(), 0);
                MainActivity.this.clipboardFieldIndex = 0;
                MainActivity.this.copyAddLayout.setVisibility(View.INVISIBLE);
            }
        });
        this.resultEdit.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.showKeyboardPanel();
                MainActivity.this.hideSoftInputAlways();
                ((InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MainActivity.this.wordEdit.getWindowToken(), 0);
                MainActivity.this.clipboardFieldIndex = 1;
                MainActivity.this.copyAddLayout.setVisibility(View.INVISIBLE);
            }
        });
        // Returning false from onCreateActionMode cancels the system selection toolbar, so the
        // custom popups are the only copy/paste controls; each callback also keeps the soft
        // keyboard hidden.
        this.inputEdit.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                MainActivity.this.hideSoftInputAlways();
                ((InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MainActivity.this.inputEdit.getWindowToken(), 0);
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }

            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                MainActivity.this.hideSoftInputAlways();
                ((InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MainActivity.this.inputEdit.getWindowToken(), 0);
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                MainActivity.this.hideSoftInputAlways();
                ((InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MainActivity.this.inputEdit.getWindowToken(), 0);
                return false;
            }
        });
        // Same suppression of the system selection toolbar for the add panel's first field; the
        // three callbacks that follow do the same for the other fields.
        this.addFirstWordEdit.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                MainActivity.this.hideSoftInputAlways();
                ((InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MainActivity.this.addFirstWordEdit.getWindowToken(), 0);
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }

            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                MainActivity.this.hideSoftInputAlways();
                ((InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MainActivity.this.addFirstWordEdit.getWindowToken(), 0);
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                MainActivity.this.hideSoftInputAlways();
                ((InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MainActivity.this.addFirstWordEdit.getWindowToken(), 0);
                return false;
            }
        });
        this.secondWordEdit.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                MainActivity.this.hideSoftInputAlways();
                ((InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MainActivity.this.secondWordEdit.getWindowToken(), 0);
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }

            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                MainActivity.this.hideSoftInputAlways();
                ((InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MainActivity.this.secondWordEdit.getWindowToken(), 0);
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                MainActivity.this.hideSoftInputAlways();
                ((InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MainActivity.this.secondWordEdit.getWindowToken(), 0);
                return false;
            }
        });
        this.wordEdit.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                MainActivity.this.hideSoftInputAlways();
                ((InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MainActivity.this.wordEdit.getWindowToken(), 0);
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }

            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                MainActivity.this.hideSoftInputAlways();
                ((InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MainActivity.this.wordEdit.getWindowToken(), 0);
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                MainActivity.this.hideSoftInputAlways();
                ((InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MainActivity.this.wordEdit.getWindowToken(), 0);
                return false;
            }
        });
        this.resultEdit.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                MainActivity.this.hideSoftInputAlways();
                ((InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MainActivity.this.resultEdit.getWindowToken(), 0);
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }

            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                MainActivity.this.hideSoftInputAlways();
                ((InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MainActivity.this.resultEdit.getWindowToken(), 0);
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                MainActivity.this.hideSoftInputAlways();
                ((InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MainActivity.this.resultEdit.getWindowToken(), 0);
                return false;
            }
        });
        // Opens the search field's copy/paste popup with labels in the current language. Returning
        // true consumes the long press, so no system behavior follows.
        this.inputEdit.setOnLongClickListener(new OnLongClickListener() {
            public boolean onLongClick(View v) {
                if (MainActivity.this.languageFlags[1].equals("1")) {
                    MainActivity.this.copyTextView.setText(R.string.coykirn);
                    MainActivity.this.pasteTextView.setText(R.string.nwisandin);
                    MainActivity.this.cutTextView.setText(R.string.qetkirn);
                } else {
                    MainActivity.this.copyTextView.setText(R.string.coykirna);
                    MainActivity.this.pasteTextView.setText(R.string.nwisandinA);
                    MainActivity.this.cutTextView.setText(R.string.qetkirnA);
                }
                // Re-enables paste and cut for the search field after a result tap had disabled
                // them.
                MainActivity.this.copyState = 1;
                MainActivity.this.inputEdit.selectAll();
                MainActivity.this.inputEdit.setSelected(true);
                ((InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MainActivity.this.inputEdit.getWindowToken(), 0);
                MainActivity.this.hideSoftInputAlways();
                MainActivity.this.copyLayout.setVisibility(View.VISIBLE);
                return true;
            }
        });
        // The add fields share copyEditLayout; clipboardFieldIndex tells its copy, cut and paste
        // which field to use.
        this.addFirstWordEdit.setOnLongClickListener(new OnLongClickListener() {
            public boolean onLongClick(View v) {
                if (MainActivity.this.languageFlags[1].equals("1")) {
                    MainActivity.this.copyAddEditTextView.setText(R.string.coykirn);
                    MainActivity.this.pasteAddEditTextView.setText(R.string.nwisandin);
                    MainActivity.this.cutAddEditTextView.setText(R.string.qetkirn);
                } else {
                    MainActivity.this.copyAddEditTextView.setText(R.string.coykirna);
                    MainActivity.this.pasteAddEditTextView.setText(R.string.nwisandinA);
                    MainActivity.this.cutAddEditTextView.setText(R.string.qetkirnA);
                }
                ((InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MainActivity.this.addFirstWordEdit.getWindowToken(), 0);
                MainActivity.this.hideSoftInputAlways();
                MainActivity.this.copyEditLayout.setVisibility(View.VISIBLE);
                MainActivity.this.clipboardFieldIndex = 0;
                return true;
            }
        });
        this.secondWordEdit.setOnLongClickListener(new OnLongClickListener() {
            public boolean onLongClick(View v) {
                if (MainActivity.this.languageFlags[1].equals("1")) {
                    MainActivity.this.copyAddEditTextView.setText(R.string.coykirn);
                    MainActivity.this.pasteAddEditTextView.setText(R.string.nwisandin);
                    MainActivity.this.cutAddEditTextView.setText(R.string.qetkirn);
                } else {
                    MainActivity.this.copyAddEditTextView.setText(R.string.coykirna);
                    MainActivity.this.pasteAddEditTextView.setText(R.string.nwisandinA);
                    MainActivity.this.cutAddEditTextView.setText(R.string.qetkirnA);
                }
                ((InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MainActivity.this.addFirstWordEdit.getWindowToken(), 0);
                MainActivity.this.hideSoftInputAlways();
                MainActivity.this.copyEditLayout.setVisibility(View.VISIBLE);
                MainActivity.this.clipboardFieldIndex = 1;
                return true;
            }
        });
        // The share fields share copyAddLayout; a long press selects all text and records the
        // field, 0 here and 1 for resultEdit.
        this.wordEdit.setOnLongClickListener(new OnLongClickListener() {
            public boolean onLongClick(View v) {
                if (MainActivity.this.languageFlags[1].equals("1")) {
                    MainActivity.this.copyAddTextView.setText(R.string.coykirn);
                    MainActivity.this.pasteAddTextView.setText(R.string.nwisandin);
                    MainActivity.this.cutAddTextView.setText(R.string.qetkirn);
                } else {
                    MainActivity.this.copyAddTextView.setText(R.string.coykirna);
                    MainActivity.this.pasteAddTextView.setText(R.string.nwisandinA);
                    MainActivity.this.cutAddTextView.setText(R.string.qetkirnA);
                }
                MainActivity.this.wordEdit.selectAll();
                MainActivity.this.wordEdit.setSelected(true);
                ((InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MainActivity.this.wordEdit.getWindowToken(), 0);
                MainActivity.this.hideSoftInputAlways();
                MainActivity.this.copyAddLayout.setVisibility(View.VISIBLE);
                MainActivity.this.clipboardFieldIndex = 0;
                return true;
            }
        });
        this.resultEdit.setOnLongClickListener(new OnLongClickListener() {
            public boolean onLongClick(View v) {
                if (MainActivity.this.languageFlags[1].equals("1")) {
                    MainActivity.this.copyAddTextView.setText(R.string.coykirn);
                    MainActivity.this.pasteAddTextView.setText(R.string.nwisandin);
                    MainActivity.this.cutAddTextView.setText(R.string.qetkirn);
                } else {
                    MainActivity.this.copyAddTextView.setText(R.string.coykirna);
                    MainActivity.this.pasteAddTextView.setText(R.string.nwisandinA);
                    MainActivity.this.cutAddTextView.setText(R.string.qetkirnA);
                }
                MainActivity.this.resultEdit.selectAll();
                MainActivity.this.resultEdit.setSelected(true);
                ((InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MainActivity.this.wordEdit.getWindowToken(), 0);
                MainActivity.this.hideSoftInputAlways();
                MainActivity.this.copyAddLayout.setVisibility(View.VISIBLE);
                MainActivity.this.clipboardFieldIndex = 1;
                return true;
            }
        });
        // Lets a touch place the cursor without summoning the system keyboard: the input type is
        // set to TYPE_NULL while the field handles the event itself, then restored. Because
        // onTouchEvent is called here, the field's click and long-press listeners still fire
        // although true is returned.
        this.inputEdit.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int inType = MainActivity.this.inputEdit.getInputType();
                MainActivity.this.inputEdit.setInputType(InputType.TYPE_NULL);
                MainActivity.this.inputEdit.onTouchEvent(event);
                MainActivity.this.inputEdit.setInputType(inType);
                MainActivity.this.showKeyboardPanel();
                // A tap released over the right-hand drawable clears the field
                if (event.getAction() == MotionEvent.ACTION_UP && event.getRawX() >= MainActivity.this.inputEdit.getRight() - MainActivity.this.inputEdit.getCompoundDrawables()[2].getBounds().width()) {
                    MainActivity.this.inputEdit.setText("");
                }
                return true;
            }
        });
        this.addFirstWordEdit.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int inType = MainActivity.this.addFirstWordEdit.getInputType();
                MainActivity.this.addFirstWordEdit.setInputType(InputType.TYPE_NULL);
                MainActivity.this.addFirstWordEdit.onTouchEvent(event);
                MainActivity.this.addFirstWordEdit.setInputType(inType);
                MainActivity.this.showKeyboardPanel();
                // Marks the first add field as the typing target for insertKeyText and
                // deleteCharacter.
                MainActivity.this.activeFieldIndex = 0;
                if (event.getAction() == MotionEvent.ACTION_UP && event.getRawX() >= MainActivity.this.addFirstWordEdit.getRight() - MainActivity.this.addFirstWordEdit.getCompoundDrawables()[2].getBounds().width()) {
                    MainActivity.this.addFirstWordEdit.setText("");
                }
                return true;
            }
        });
        this.secondWordEdit.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int inType = MainActivity.this.secondWordEdit.getInputType();
                MainActivity.this.secondWordEdit.setInputType(InputType.TYPE_NULL);
                MainActivity.this.secondWordEdit.onTouchEvent(event);
                MainActivity.this.secondWordEdit.setInputType(inType);
                MainActivity.this.showKeyboardPanel();
                MainActivity.this.activeFieldIndex = 1;
                if (event.getAction() == MotionEvent.ACTION_UP && event.getRawX() >= MainActivity.this.secondWordEdit.getRight() - MainActivity.this.secondWordEdit.getCompoundDrawables()[2].getBounds().width()) {
                    MainActivity.this.secondWordEdit.setText("");
                }
                return true;
            }
        });
        // The share fields have no clear zone; touching them only sets the target, 2 for wordEdit
        // and 3 for resultEdit.
        this.wordEdit.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int inType = MainActivity.this.wordEdit.getInputType();
                MainActivity.this.wordEdit.setInputType(InputType.TYPE_NULL);
                MainActivity.this.wordEdit.onTouchEvent(event);
                MainActivity.this.wordEdit.setInputType(inType);
                MainActivity.this.showKeyboardPanel();
                MainActivity.this.activeFieldIndex = 2;
                return true;
            }
        });
        this.resultEdit.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int inType = MainActivity.this.resultEdit.getInputType();
                MainActivity.this.resultEdit.setInputType(InputType.TYPE_NULL);
                MainActivity.this.resultEdit.onTouchEvent(event);
                MainActivity.this.resultEdit.setInputType(inType);
                MainActivity.this.showKeyboardPanel();
                MainActivity.this.activeFieldIndex = 3;
                return true;
            }
        });
        // Every change to the search text, typed, pasted or set in code, rebuilds the key and,
        // unless the add panel is open, re-runs the search.
        this.inputEdit.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable t) {
                String[] tempKeys;
                ((InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MainActivity.this.inputEdit.getWindowToken(), 0);
                MainActivity.this.copyLayout.setVisibility(View.INVISIBLE);
                // Selects the alphabet and both code tables that the edit and delete handlers use
                // later.
                MainActivity.this.activeLetters = MainActivity.this.arabicLetters;
                MainActivity.this.firstCodeTable = MainActivity.this.firstCodes;
                MainActivity.this.secondCodeTable = MainActivity.this.secondCodes;
                String inputText = MainActivity.this.inputEdit.getText().toString();

                MainActivity.this.typedText = "";
               String typedLetters = inputText.replace("\u0640", "");
                int f3;
                int x;
                // Build the search key: each typed letter becomes two characters from the code table
                if (MainActivity.this.languageFlags[0].equals("1")) {
                    tempKeys = MainActivity.this.firstCodes;
                    for (f3 = 0; f3 < typedLetters.length(); f3++) {
                        for (x = 0; x < MainActivity.this.arabicLetters.length; x++) {
                            // Single-character match against the alphabet; the first equal entry
                            // wins and the break moves on to the next typed character.
                            if (typedLetters.substring(f3, f3 + 1).equals(MainActivity.this.arabicLetters[x])) {
                                // The letter at arabicLetters[x] uses entry x + 2, positions 2 and
                                // 7. Typing two known letters gives a four-character key, and an
                                // unknown character in between adds nothing.
                                MainActivity.this.typedText =  MainActivity.this.typedText + tempKeys[x + 2].substring(2, 3) + tempKeys[x + 2].substring(7, 8);
                                break;
                            }
                        }
                    }
                } else {
                    tempKeys = MainActivity.this.secondCodes;
                    for (f3 = 0; f3 < typedLetters.length(); f3++) {
                        for (x = 0; x < MainActivity.this.arabicLetters.length; x++) {
                            if (typedLetters.substring(f3, f3 + 1).equals(MainActivity.this.arabicLetters[x])) {
                                // Direction "2" reads entry x + 2 at positions 3 and 6 of
                                // secondCodes instead.
                                MainActivity.this.typedText =   MainActivity.this.typedText + tempKeys[x + 2].substring(3, 4) + tempKeys[x + 2].substring(6, 7);
                                break;
                            }
                        }
                    }
                }
                // While the add panel is open the keys are not updated and no search runs.
                if (MainActivity.this.addWordState != 1) {
                    MainActivity.this.wordSearchKeys[0] = MainActivity.this.typedText;
                    MainActivity.this.zoomSearchKeys[0] = MainActivity.this.typedText;
                    MainActivity.this.savedSearchKeys[0] = MainActivity.this.typedText;
                    // Element 1 keeps the raw text beside the encoded key for the helper calls
                    // that receive these arrays.
                    MainActivity.this.wordSearchKeys[1] = MainActivity.this.inputEdit.getText().toString();
                    MainActivity.this.zoomSearchKeys[1] = MainActivity.this.inputEdit.getText().toString();
                    MainActivity.this.savedSearchKeys[1] = MainActivity.this.inputEdit.getText().toString();
                    // Passes wordSearchKeys itself, so an empty key there becomes "---" in place.
                    MainActivity.this.searchWords(MainActivity.this.wordSearchKeys);
                }
            }
        });
        // Same effect as switching through the change key: the Kurdi keys are shown and lang 1 is
        // stored.
        this.kurdiArabiLangRadio.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.arabiKurdiLangRadio.setText(R.string.Arabikurdi);
                MainActivity.this.kurdiArabiLangRadio.setText(R.string.KurdiArabi);
                MainActivity.this.showKurdiLayout();
                MainActivity.this.tagKurdiKeys();
                MainActivity.this.languageFlags[0] = "1";
                MainActivity.this.wordDatabase.search("breakeindatabasehelper", "UPDATE spirezT set lang = 1 where jimare =0", MainActivity.this.themeBuffer, MainActivity.this.textColorBuffer, MainActivity.this.fontSizeBuffer, MainActivity.this.languageFlags);
                MainActivity.this.languageFlags[0] = "1";
            }
        });
        this.arabiKurdiLangRadio.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.arabiKurdiLangRadio.setText(R.string.Arabikurdi);
                MainActivity.this.kurdiArabiLangRadio.setText(R.string.KurdiArabi);
                MainActivity.this.showArabicLayout();
                MainActivity.this.tagArabicKeys();
                MainActivity.this.languageFlags[0] = "2";
                MainActivity.this.wordDatabase.search("breakeindatabasehelper", "UPDATE spirezT set lang = 2 where jimare =0", MainActivity.this.themeBuffer, MainActivity.this.textColorBuffer, MainActivity.this.fontSizeBuffer, MainActivity.this.languageFlags);
                MainActivity.this.languageFlags[0] = "2";
            }
        });
        // Only the hints change here; addButton checks which radio is selected when it runs.
        this.kurdiArabiRadio.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.addFirstWordEdit.setHint(R.string.kurdi);
                MainActivity.this.secondWordEdit.setHint(R.string.Arabi);
            }
        });
        this.arabiKurdiRadio.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.addFirstWordEdit.setHint(R.string.Arabi);
                MainActivity.this.secondWordEdit.setHint(R.string.kurdi);
            }
        });
        // Consumes long presses on the change key so they do nothing.
        this.changeButton.setOnLongClickListener(new OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Both keyboards start hidden, after applyThemeSettings has already done the same.
        hideSoftInputAlways();
        hideKeyboardPanel();
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's navigation button to the drawer; syncState draws the icon
        // for the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, this.drawerLayout, this.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.drawerLayout.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // A null tint list shows the drawer icons in their own colors.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu matching the interface language; this adds items to the action bar.
        if (languageFlags[1].equals("1")) {
            getMenuInflater().inflate(R.menu.main, menu);
        }
        else {
            getMenuInflater().inflate(R.menu.menu_main, menu);
        }
        return true;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == this.hiddenEdit && hasFocus) {
            this.hiddenFieldFocused = true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        AlertDialog.Builder builder;
        // Sets the text to a space and then to empty so the watcher runs even if the field was
        // already empty, then replaces those results with every row arabi2Database returns.
        if (id == R.id.hevpishki) {
            inputEdit.setText(" ");
            inputEdit.setText("");
            searchResults = this.arabi2Database.loadAll("searchword", "SELECT * FROM " + "spirezT", inputEdit.getText().toString(), this.textColorBuffer, this.fontSizeBuffer, languageFlags);
            wordAdapter = new WordAdapter(this, searchResults);
            wordList.setAdapter(this.wordAdapter);
        } else {
            // Asks for confirmation in the label language; only the positive button runs
            // deleteAllWords.
            if (id == R.id.jebrnapeyvetzedekri) {
                if (languageFlags[1].equals("1")) {
                    builder = new AlertDialog.Builder(this);
                    builder.setMessage("\u0626\u0647\u200c\u0631\u06ce \u062a\u0648 \u06cc\u06ce \u067e\u0634\u062a \u0695\u0627\u0633\u062a\u06cc \u0698 \u0628\u0648 \u0698 \u0628\u0648 \u0698\u064d\u06ce\u0628\u0631\u0646\u0627 \u0648\u0627\u0646 \u067e\u0647\u200c\u06cc\u06a4\u06ce\u062a \u0647\u0627\u062a\u06cc\u0646\u0647\u200c \u0632\u06ce\u062f\u0647\u200c\u0643\u0631\u0646 \u0698 \u0644\u0627\u06cc\u06ce \u062a\u0647\u200c\u06a4\u0647\u200c \u061f");
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setPositiveButton("\u0628\u0647\u200c\u0644\u06ce", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            MainActivity.this.deleteAllWords();
                        }
                    });
                    builder.setNegativeButton("\u0646\u0647\u200c\u062e\u06ce\u0631", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog
                            dialog.cancel();
                        }
                    });
                } else {
                    builder = new AlertDialog.Builder(this);
                    builder.setMessage("\u0647\u0644 \u0623\u0646\u062a \u0645\u062a\u0623\u0643\u062f \u0645\u0646 \u0625\u0632\u0627\u0644\u0629 \u0627\u0644\u0643\u0644\u0645\u0627\u062a \u0627\u0644\u0645\u0636\u0627\u0641\u0629\u061f");
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setPositiveButton("\u0646\u0639\u0645", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            MainActivity.this.deleteAllWords();
                        }
                    });
                    builder.setNegativeButton("\u0644\u0627", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog
                            dialog.cancel();
                        }
                    });
                }
                builder.create().show();
            } else if (id == R.id.rekxstn) {
                inputEdit.setText(" ");
                inputEdit.setText("");
                // Same pattern as the first item, loading every row through kurdiDatabase.
                searchResults = this.kurdiDatabase.loadAll("searchword", "SELECT * FROM " + "spirezT", inputEdit.getText().toString(), this.textColorBuffer, this.fontSizeBuffer, languageFlags);
                wordAdapter = new WordAdapter(this, searchResults);
                wordList.setAdapter(wordAdapter);
            } else if (id == R.id.zoomin) {
                // Changes the stored font size by 2 per step, then re-runs the last typed key so the
                // list is rebuilt with the new size.
                this.fontSize += 2;
                // Restores the last typed key. With an empty search, element 0 is empty, so '___%'
                // matches any value of three or more characters and jimare < 3 is what narrows the
                // list.
                zoomSearchKeys[0] = savedSearchKeys[0];
                zoomSearchKeys[1] = savedSearchKeys[1];
                // Direction "2" stores the size and searches Kurdi2 through arabiSearchDatabase;
                // otherwise Kurdi through wordDatabase.
                if (languageFlags[0].equals("2")) {
                    // The empty-text case adds the jimare condition; non-empty text queries by key
                    // alone.
                    if (inputEdit.getText().toString().equals("")) {
                        this.wordDatabase.search("breakeindatabasehelper", "UPDATE spirezT set sfcolor = " + this.fontSize + " where jimare =0", this.themeBuffer, this.textColorBuffer, this.fontSizeBuffer, languageFlags);
                        searchResults = this.arabiSearchDatabase.search("searchword", "SELECT * FROM " + "spirezT" + " where (Kurdi2 like  '___" + zoomSearchKeys[0] + "'" + "OR Kurdi2 like '___" + zoomSearchKeys[0] + "%') and jimare <3", wordSearchKeys, this.textColorBuffer, this.fontSizeBuffer, languageFlags);
                    } else {
                        this.wordDatabase.search("breakeindatabasehelper", "UPDATE spirezT set sfcolor = " + this.fontSize + " where jimare =0", this.themeBuffer, this.textColorBuffer, this.fontSizeBuffer, languageFlags);
                        searchResults = this.arabiSearchDatabase.search("searchword", "SELECT * FROM " + "spirezT" + " where Kurdi2 like  '___" + zoomSearchKeys[0] + "'" + "OR Kurdi2 like '___" + zoomSearchKeys[0] + "%'", wordSearchKeys, this.textColorBuffer, this.fontSizeBuffer, languageFlags);
                    }
                } else if (inputEdit.getText().toString().equals("")) {
                    this.wordDatabase.search("breakeindatabasehelper", "UPDATE spirezT set sfcolor = " + this.fontSize + " where jimare =0", this.themeBuffer, this.textColorBuffer, this.fontSizeBuffer, languageFlags);
                    searchResults = this.wordDatabase.search("searchword", "SELECT * FROM " + "spirezT" + " where (Kurdi like '___" + zoomSearchKeys[0] + "%') and jimare <3", zoomSearchKeys, this.textColorBuffer, this.fontSizeBuffer, languageFlags);
                } else {
                    this.wordDatabase.search("breakeindatabasehelper", "UPDATE spirezT set sfcolor = " + this.fontSize + " where jimare =0", this.themeBuffer, this.textColorBuffer, this.fontSizeBuffer, languageFlags);
                    searchResults = this.wordDatabase.search("searchword", "SELECT * FROM " + "spirezT" + " where Kurdi like '___" + zoomSearchKeys[0] + "%'", zoomSearchKeys, this.textColorBuffer, this.fontSizeBuffer, languageFlags);
                }
                // A new adapter is needed for the list to show the results with the new size.
                wordAdapter = new WordAdapter(this, searchResults);
                this.wordList.setAdapter(this.wordAdapter);
            } else if (id == R.id.zoomout) {
                // Same steps as zoom in, with the size lowered by 2.
                this.fontSize -= 2;
                zoomSearchKeys[0] = savedSearchKeys[0];
                zoomSearchKeys[1] = savedSearchKeys[1];
                if (languageFlags[0].equals("2")) {
                    if (inputEdit.getText().toString().equals("")) {
                        this.wordDatabase.search("breakeindatabasehelper", "UPDATE spirezT set sfcolor = " + this.fontSize + " where jimare =0", this.themeBuffer, this.textColorBuffer, this.fontSizeBuffer, languageFlags);
                        searchResults = this.arabiSearchDatabase.search("searchword", "SELECT * FROM " + "spirezT" + " where (Kurdi2 like  '___" + zoomSearchKeys[0] + "'" + "OR Kurdi2 like '___" + zoomSearchKeys[0] + "%') and jimare <3", wordSearchKeys, this.textColorBuffer, this.fontSizeBuffer, languageFlags);
                    } else {
                       this.wordDatabase.search("breakeindatabasehelper", "UPDATE spirezT set sfcolor = " + this.fontSize + " where jimare =0", this.themeBuffer, this.textColorBuffer, this.fontSizeBuffer, languageFlags);
                       searchResults = this.arabiSearchDatabase.search("searchword", "SELECT * FROM " + "spirezT" + " where Kurdi2 like  '___" + zoomSearchKeys[0] + "'" + "OR Kurdi2 like '___" + zoomSearchKeys[0] + "%'", wordSearchKeys, this.textColorBuffer, this.fontSizeBuffer, languageFlags);
                    }
                } else if (inputEdit.getText().toString().equals("")) {
                    this.wordDatabase.search("breakeindatabasehelper", "UPDATE spirezT set sfcolor = " + this.fontSize + " where jimare =0", this.themeBuffer, this.textColorBuffer, this.fontSizeBuffer, languageFlags);
                    searchResults = this.wordDatabase.search("searchword", "SELECT * FROM " + "spirezT" + " where (Kurdi like '___" + zoomSearchKeys[0] + "%') and jimare <3", zoomSearchKeys, this.textColorBuffer, this.fontSizeBuffer, languageFlags);
                } else {
                    this.wordDatabase.search("breakeindatabasehelper", "UPDATE spirezT set sfcolor = " + this.fontSize + " where jimare =0", this.themeBuffer, this.textColorBuffer, this.fontSizeBuffer, languageFlags);
                    searchResults = this.wordDatabase.search("searchword", "SELECT * FROM " + "spirezT" + " where Kurdi like '___" + zoomSearchKeys[0] + "%'", zoomSearchKeys, this.textColorBuffer, this.fontSizeBuffer, languageFlags);
                }
                wordAdapter = new WordAdapter(this, searchResults);
                this.wordList.setAdapter(this.wordAdapter);
            } else if (id == R.id.backgroundcoloritem) {
                AlertDialog.Builder backgroundColorDialog = new AlertDialog.Builder(this);
                backgroundColorDialog.setIcon(R.drawable.themeicon);
                if (languageFlags[1].equals("1")) {
                    backgroundColorDialog.setTitle(R.string.rengepisht);
                } else {
                    backgroundColorDialog.setTitle(R.string.rengepishtA);
                }
                backgroundColorDialog.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                backgroundColorDialog.setAdapter(colorIconAdapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ActionBar actionBar = MainActivity.this.getSupportActionBar();
                        // which is the tapped position among the 21 icons, stored as the theme
                        // index for colorValues and rowBackgroundIds.
                        wordDatabase.search("breakeindatabasehelper", "UPDATE spirezT set themecolor = " + which + " where jimare =0", themeBuffer, textColorBuffer, fontSizeBuffer, languageFlags);
                        settingsDatabase.loadTheme("breakeindatabasehelper", "SELECT * FROM " + "spirezT" + " where jimare =0", themeBuffer, textColorBuffer, fontSizeBuffer, languageFlags);
                        fontSize = Integer.parseInt(fontSizeBuffer[0]);
                        int themeIndex = Integer.parseInt(themeBuffer[0]);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            appBarLayout.setBackground(new ColorDrawable(colorValues[themeIndex]));
                        }
                        actionBar.setBackgroundDrawable(new ColorDrawable(colorValues[themeIndex]));
                        contentLayout = (RelativeLayout) MainActivity.this.findViewById(R.id.contentlayout);
                        contentLayout.setBackgroundResource(rowBackgroundIds[themeIndex]);
                    }
                });
                backgroundColorDialog.show();
            } else if (id == R.id.colortextitem) {
                AlertDialog.Builder textColorDialog = new AlertDialog.Builder(this);
                textColorDialog.setIcon(R.drawable.colortext);
                if (languageFlags[1].equals("1")) {
                    textColorDialog.setTitle(R.string.rengefonti);
                } else {
                    textColorDialog.setTitle(R.string.rengefontiA);
                }
                textColorDialog.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                textColorDialog.setAdapter(colorIconAdapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        wordDatabase.search("breakeindatabasehelper", "UPDATE spirezT set scolor = " + which + " where jimare =0", themeBuffer, textColorBuffer, fontSizeBuffer, languageFlags);
                        settingsDatabase.loadTheme("breakeindatabasehelper", "SELECT * FROM " + "spirezT" + " where jimare =0", themeBuffer, textColorBuffer, fontSizeBuffer, languageFlags);
                        int textColorIndex = Integer.parseInt(textColorBuffer[0]);

                        inputEdit.setTextColor(colorValues[textColorIndex]);
                    }
                });
                textColorDialog.show();
            } else if (id == R.id.resetdaabaserekxstn) {
                if (languageFlags[1].equals("1")) {
                    builder = new AlertDialog.Builder(this);
                    builder.setMessage(R.string.bobaredestpeke);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setNegativeButton("\u0646\u0647\u200c\u062e\u06ce\u0631", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog
                            dialog.cancel();
                        }
                    });
                    builder.setPositiveButton("\u0628\u0647\u200c\u0644\u06ce", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            MainActivity.this.resetDatabase();
                        }
                    });
                } else {
                    builder = new AlertDialog.Builder(this);
                    builder.setMessage(R.string.reset1);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setPositiveButton("\u0646\u0639\u0645", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            MainActivity.this.resetDatabase();
                        }
                    });
                    builder.setNegativeButton("\u0644\u0627", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog
                            dialog.cancel();
                        }
                    });
                }
                builder.create().show();
            } else if (id == R.id.derkeftn) {
                // System.exit ends the whole process at once, without the normal activity
                // teardown.
                System.exit(0);
            } else if (this.addWordState == 0) {
                this.addWordState++;
                this.addWordLayout.setVisibility(View.VISIBLE);
                // The hints follow the radio, so the first field always names the language
                // addButton stores it as.
                if (this.kurdiArabiRadio.isChecked()) {
                    this.addFirstWordEdit.setHint(R.string.kurdi);
                    this.secondWordEdit.setHint(R.string.Arabi);
                } else {
                    this.addFirstWordEdit.setHint(R.string.Arabi);
                    this.secondWordEdit.setHint(R.string.kurdi);
                }
                this.addFirstWordEdit.setText("");
                this.secondWordEdit.setText("");
                if (languageFlags[1].equals("1")) {
                    this.addButton.setText(R.string.zedekrn);
                    this.okAddButton.setText(R.string.bila);
                    this.deleteButton.setText(R.string.jibrn);
                    this.editButton.setText(R.string.rastvekirn);
                    this.addTitleEdit.setText(R.string.zedekirnapeyva);
                } else {
                    this.addButton.setText(R.string.zedekrna);
                    this.okAddButton.setText(R.string.bilaa);
                    this.deleteButton.setText(R.string.jibrna);
                    this.editButton.setText(R.string.rastvekirna);
                    this.addTitleEdit.setText(R.string.zedekirnapeyvaa);
                }
            } else {
                this.addWordState--;
                this.addWordLayout.setVisibility(View.INVISIBLE);
            }
        }
        // Called after every branch, so the result reports whatever the superclass returns for the
        // item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestart() {
        applyThemeSettings(this.actionBar, this.appBarLayout, this.inputEdit, this.kurdiArabiLangRadio, this.arabiKurdiLangRadio);
        super.onRestart();
    }

    /**
     * Prefix lookup on the encoded key. Stored codes sit behind a three-character wrapper, which
     * the three '_' wildcards skip, and '%' lets longer words match. Mode "2" queries
     * arabiSearchDatabase on Kurdi2; any other mode queries wordDatabase on Kurdi.
     */
    void searchWords(String[] params) {
        String str = "SELECT * FROM ";

        // Writes "---" into the caller's array; '-' is not a LIKE wildcard, so only stored codes
        // containing --- just after the three wrapper characters match.
        if (params[0].equals("")) {
            params[0] = "---";
        }
        // Direction "2" also accepts codes that begin with the fixed four characters qpak followed
        // by the key.
        if (languageFlags[0].equals("2")) {
            this.searchResults = this.arabiSearchDatabase.search("searchword", str + "spirezT" + " where Kurdi2 like '___" + params[0] + "%'" + " or Kurdi2 like'___qpak" + params[0] + "%'", params, this.textColorBuffer, this.fontSizeBuffer, languageFlags);
        } else {
            this.searchResults = this.wordDatabase.search("searchword", str + "spirezT" + " where Kurdi like '___" + params[0] + "%'", params, this.textColorBuffer, this.fontSizeBuffer, languageFlags);
        }

        // Every search builds a new WordAdapter on the new list, which keeps searchResults and the
        // list view in step for onItemClick.
        wordAdapter = new WordAdapter(this, searchResults);
        wordList.setAdapter(this.wordAdapter);
    }

    /**
     * Sets the add panel's second field as the typing target.
     */
    public void secondword(View view) {
        activeFieldIndex = 1;
    }

    /**
     * Opens an email draft with a fixed recipient, subject and body through a chooser; with no app
     * to handle it, a toast says so.
     */
    public void sent(View view) {
        String[] recipients = {"author@dictionary.example"};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "\u0627\u0644\u0645\u0648\u0636\u0648\u0639 / \u0628\u0627\u0628\u0647\u200c\u062a : ");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "\u0627\u0644\u0631\u0633\u0627\u0644\u0629 / \u0646\u0627\u0645\u0647\u200c :");
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Runs a settings screen that keeps appearance and language choices in one row of the spirezT
 * table, the row where jimare is 0, and sends every read and write through
 * ThemeDbHelper.loadTheme. onCreate first makes sure KAAK.sqlite exists, copying it from the
 * assets if it is absent. It then issues a SELECT and reads the shared buffer arrays before it
 * builds any view. The four-entry list built by setupOptionList passes taps to showOptionDialog,
 * whose dialogs turn a picked row into an UPDATE on that same row. The radio buttons write the
 * language flag and rebuild the list, and langFlags[1] picks which of two label sets every list
 * and dialog title uses.
 */
package com.ixleria;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ixleria.database.ThemeDbHelper;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Settings extends AppCompatActivity {
    /**
     * Created in onCreate before the file check. Every SELECT and UPDATE on this screen goes
     * through this one instance.
     */
    private ThemeDbHelper dbHelper;
    /**
     * themeBuffer, textColorBuffer, fontSizeBuffer and langFlags are passed to every loadTheme
     * call. onCreate reads themeBuffer[0] and langFlags[1] back after its SELECT.
     */
    String[] themeBuffer = new String[]{" "};
    String[] textColorBuffer = new String[]{" "};
    String[] fontSizeBuffer = new String[]{" "};
    String[] langFlags = new String[]{"1", "1"};
    /**
     * Built in onCreate with one row per colorIconIds entry. Both colour dialogs share it, so a
     * tapped row's index is the number they store.
     */
    SimpleAdapter listAdapter;
    /**
     * There are 21 icons, and their order fixes the stored value. Picking the third icon stores 2
     * and the last stores 20, so reordering this array changes what saved numbers mean.
     */
    int[] colorIconIds = new int[]{R.drawable.reng_sor_1,
            R.drawable.reng_sor_2, R.drawable.sereki,
            R.drawable.reng_prteaqli_1, R.drawable.reng_prteaqli_2,
            R.drawable.reng_zer_1, R.drawable.reng_mor_1,
            R.drawable.reng_mor_3, R.drawable.reng_shin_1,
            R.drawable.reng_shin_2, R.drawable.reng_shin_3,
            R.drawable.reng_kesk_1, R.drawable.reng_kesk_2,
            R.drawable.reng_kesk_3, R.drawable.reng_qehwai_1,
            R.drawable.reng_qehwai_2, R.drawable.reng_rsasi_1,
            R.drawable.reng_rsasi_2, R.drawable.reng_rsasi_3,
            R.drawable.reng_rsasi_4, R.drawable.reng_resh_1};

    // Copies the bundled database from the assets into the app's database folder.
    private boolean copyDatabaseFromAssets(Context context) {
        // Both streams are closed by try-with-resources. getDatabasePath points into the app's
        // database folder, which onCreate creates by opening the helper before it calls this.
        try (InputStream assetDB = context.getAssets().open("KAAK.sqlite");
             OutputStream appDB = new FileOutputStream(getDatabasePath("KAAK.sqlite"))) {
            byte[] buffer = new byte[1024];
            // read returns -1 at the end of the asset, and the length <= 0 test ends the loop on
            // that value.
            while (true) {
                int length = assetDB.read(buffer);
                if (length <= 0) {
                    break;
                }
                // Only length bytes are written. A final short read of, say, 300 bytes writes 300
                // bytes and not the whole 1024-byte buffer.
                appDB.write(buffer, 0, length);
            }
            appDB.flush();
            appDB.close();
            Log.w("MainActivity", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Only position chooses what opens: 0 and 1 list the colour icons, 2 lists font sizes and 3
     * shows a text panel with an OK button. Every path returns 1, including positions above 3,
     * which open nothing.
     */
    public int showOptionDialog(AdapterView<?> parent, View view, int position, long id) {
        AlertDialog.Builder adb = null;
        switch (position) {
            case 0:
                adb = new AlertDialog.Builder(this);
                adb.setIcon(R.drawable.themeicon);
                // A value of "1" selects the first title, and any other value selects the second.
                // The same test chooses the labels in every dialog and in setupOptionList.
                if (langFlags[1].equals("1")) {
                    adb.setTitle("\u0695\u0647\u200c\u0646\u06af\u06ce \u067e\u0634\u062a");
                } else {
                    adb.setTitle("\u0644\u0648\u0646 \u0627\u0644\u062e\u0644\u0641\u064a\u0629");
                }
                adb.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // Rows come from listAdapter, so this dialog cannot open unless onCreate got as
                // far as building it.
                adb.setAdapter(listAdapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row, 0 to 20, joined into the SQL text. Tapping the
                        // fourth icon sends "UPDATE spirezT set themecolor = 3 where jimare =0".
                        // Nothing on this screen reads the value back afterwards.
                        Settings.this.dbHelper.loadTheme("breakeindatabasehelper", "UPDATE spirezT set themecolor = " + which + " where jimare =0", Settings.this.themeBuffer, Settings.this.textColorBuffer, Settings.this.fontSizeBuffer, Settings.this.langFlags);
                    }
                });
                adb.show();
                return 1;
            case 1:
                adb = new AlertDialog.Builder(this);
                adb.setIcon(R.drawable.colortext);
                if (langFlags[1].equals("1")) {
                    adb.setTitle("\u0695\u0647\u200c\u0646\u06af\u06ce \u0646\u06a4\u06cc\u0633\u06cc\u0646\u06ce");
                } else {
                    adb.setTitle(" \u0644\u0648\u0646 \u0627\u0644\u062e\u0637");
                }
                adb.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // As in case 0, but the row index goes to scolor instead of themecolor.
                adb.setAdapter(listAdapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Settings.this.dbHelper.loadTheme("breakeindatabasehelper", "UPDATE spirezT set scolor = " + which + " where jimare =0", Settings.this.themeBuffer, Settings.this.textColorBuffer, Settings.this.fontSizeBuffer, Settings.this.langFlags);
                    }
                });
                adb.show();
                return 1;
            case 2:
                AlertDialog.Builder abs = new AlertDialog.Builder(this);
                abs.setIcon(R.drawable.fontsize);
                if (langFlags[1].equals("1")) {
                    abs.setTitle("\u0642\u0647\u200c\u0628\u0627\u0631\u06ce \u0641\u0648\u0646\u062a\u06cc");
                } else {
                    abs.setTitle(" \u062d\u062c\u0645 \u0627\u0644\u062e\u0637");
                }
                // Twelve choices from 18 to 40 in steps of 2, so position p holds 18 + 2p.
                final ArrayAdapter<String> absAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item);
                absAdapter.add("18");
                absAdapter.add("20");
                absAdapter.add("22");
                absAdapter.add("24");
                absAdapter.add("26");
                absAdapter.add("28");
                absAdapter.add("30");
                absAdapter.add("32");
                absAdapter.add("34");
                absAdapter.add("36");
                absAdapter.add("38");
                absAdapter.add("40");
                abs.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                abs.setAdapter(absAdapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Unlike the colour dialogs, this stores the item's text and not its
                        // index. Row 2 gives "22", so the update reads "set sfcolor = 22".
                        Settings.this.dbHelper.loadTheme("breakeindatabasehelper", "UPDATE spirezT set sfcolor = " + absAdapter.getItem(which) + " where jimare =0", Settings.this.themeBuffer, Settings.this.textColorBuffer, Settings.this.fontSizeBuffer, Settings.this.langFlags);
                    }
                });
                abs.show();
                return 1;
            case 3:
                AlertDialog.Builder abs2 = new AlertDialog.Builder(this);
                abs2.setIcon(R.drawable.abouticon);
                if (langFlags[1].equals("1")) {
                    abs2.setTitle("\u062f\u0647\u200c\u0631\u0628\u0627\u0631\u0647\u200c\u06cc \u067e\u0695\u0648\u06af\u0631\u0627\u0645\u06cc");
                    // The whole text goes into a single list item, so the dialog shows it as one
                    // scrollable row.
                    ArrayAdapter<String> absAdapter2 = new ArrayAdapter<>(this, android.R.layout.select_dialog_item);
                    absAdapter2.add("\u0628\u0633\u0645 \u0627\u0644\u0644\u0647 \u0627\u0644\u0631\u062d\u0645\u0646 \u0627\u0644\u0631\u062d\u06cc\u0645\n\u0648\u0647\u200c\u0631\u06af\u06ce\u0631 - \u0627\u0644\u0645\u062a\u0631\u062c\u0645\n\u0698 \u0628\u0648 \u0644\u06ce\u0643\u062a\u06ce\u06af\u0647\u200c\u0647\u0634\u062a\u0646\u0627 \u0626\u06ce\u0643\u0648\u062f\u0648 \u060c \u0648\u0647\u200c\u0631\u06af\u06ce\u0631 \u0647\u0627\u062a\u06cc\u06cc\u0647\u200c \u062f\u0631\u0648\u0633\u062a\u0643\u0631\u0646 \u0698 \u0628\u06c6 \u0648\u0647\u200c\u0631\u06af\u06ce\u0631\u0627\u0646\u0627 \u067e\u0647\u200c\u06cc\u06a4\u0627\u0646 \u0698 \u0632\u0645\u0627\u0646\u06ce  \u0643\u0648\u0631\u062f\u06cc \u0643\u0631\u0645\u0627\u0646\u062c\u06cc \u0698 \u062f\u0647\u200c\u06a4\u0648\u0643\u0627 \u0628\u0647\u200c\u0647\u062f\u06cc\u0646\u06cc \u0698 \u0628\u06c6 \u0632\u0645\u0627\u0646\u06ce \u0639\u0647\u200c\u0631\u0647\u200c\u0628\u06cc \u0648 \u0628\u0647\u200c\u0631\u06c6\u06a4\u0627\u0698\u0649 . \u0645\u0648\u0641\u0627 \u0698 \u0641\u0647\u200c\u0631\u0647\u0647\u200c\u0646\u06af\u0627 \u0633\u067e\u064a\u0695\u06ce\u0632 \u0628 \u0647\u0647\u200c\u0631\u062f\u0648 \u062f\u0627\u0646\u0647\u200c\u06cc\u06ce\u0646 \u062e\u06c6\u06a4\u0647\u200c (\u0643\u0648\u0631\u062f\u06cc \u2013 \u0639\u0647\u200c\u0631\u0628\u06cc) \u0648 (\u0639\u0647\u200c\u0631\u0647\u200c\u0628\u06cc-\u0643\u0648\u0631\u062f\u06cc) . \u0647\u0647\u200c\u0631\u0648\u0647\u200c\u0633\u0627 \u0641\u0647\u200c\u0631\u0647\u0647\u200c\u0646\u06af\u0627 (\u0643\u0627\u0646\u06cc\u0627 \u0633\u067e\u0649) \u0628\u0648 \u0648\u0647\u200c\u0631\u06af\u06ce\u0631\u0627\u0646\u0627 \u0632\u0645\u0627\u0646\u06ce\u0646 (\u0626\u0646\u06af\u0644\u06cc\u0632\u06cc \u2013 \u0639\u0631\u0628\u06cc \u2013 \u0643\u0648\u0631\u062f\u06cc) \u0648\u0647\u200c\u0643 \u0698\u06ce\u062f\u0647\u200c\u0631\u06ce\u0646 \u0633\u0647\u200c\u0631\u0647\u200c\u0643\u06cc \u067e\u0647\u200c\u06cc\u06a4 \u0698\u06ce \u0647\u0627\u062a\u06cc\u0646\u0647\u200c \u0648\u0647\u200c\u0631\u06af\u0631\u062a\u0646..\n\u0648\u0647\u200c\u0643 \u062f\u0647\u200c\u0633\u062a\u0647\u200c\u06cc\u0647\u200c\u0643\u0627 \u0646\u0648\u06cc \u0698 (\u0648\u0647\u200c\u0631\u06af\u06ce\u0631 \u2013 \u0627\u0644\u0645\u062a\u0631\u062c\u0645 3.3) \u0647\u0627\u062a\u0647\u200c \u0648\u0647\u200c\u0634\u0627\u0646\u062f\u0646 \u060c \u0628 \u0626\u0627\u0646\u0647\u200c\u0647\u06cc\u0627 \u062e\u0648\u062f\u0627\u06cc\u06ce \u0645\u0647\u200c\u0632\u0646  \u062f \u062f\u0647\u200c\u0633\u062a\u0647\u200c\u06cc\u06ce\u0646 \u062f\u0627\u0647\u0627\u062a\u06cc\u062f\u0627 \u062f\u06ce \u06af\u0647\u200c\u0634\u0647\u200c \u0648 \u067e\u06ce\u0634\u0643\u0647\u200c\u0641\u062a\u0646 \u0648 \u0646\u0648\u0648\u06cc\u0627\u062a\u06cc\u0627\u0646 \u0628 \u062e\u06c6\u06a4\u0647\u200c \u06af\u0631\u06cc\u062a ..\n- \u0648\u0647\u200c\u0631\u06af\u06ce\u0631 \u2013 \u0627\u0644\u0645\u062a\u0631\u062c\u0645 \u0628 \u0647\u0647\u200c\u0631\u0648\u0647\u200c \u0648 \u0628\u06ce \u0628\u0647\u200c\u0631\u0627\u0645\u0628\u0647\u200c\u0631 \u062f\u06ce \u0634\u06ce\u0646 \u0628\u062f\u0647\u200c\u0633\u062a\u062e\u06c6\u06a4\u0647 \u200c\u0626\u06cc\u0646\u0646.\n-\u0648\u0647\u200c\u0631\u06af\u06ce\u0631 \u2013 \u0627\u0644\u0645\u062a\u0631\u062c\u0645 \u0643\u0627\u0631\u0643\u0631\u0646\u0627 \u0648\u06ce \u067e\u06ce\u062f\u06a4\u06cc \u0628 \u0643\u0627\u0631\u0627\u0643\u0631\u0646\u0627 \u062a\u06c6\u0631\u0647\u200c\u06cc\u0627 \u0626\u0647\u200c\u0646\u062a\u0631\u0646\u06ce\u062a\u06ce \u0646\u06cc\u0646\u0647\u200c.\n\u0647\u06cc\u06a4\u06cc \u062f\u0643\u0647\u200c\u06cc\u0646 \u062c\u0647\u06ce \u0645\u0648\u0641\u0627\u06cc \u0628\u06cc\u062a.\n\u0633\u0648\u067e\u0627\u0633 \u0628\u0648 \u0647\u0647\u200c\u0631 \u0626\u0627\u0644\u06cc\u0647\u200c\u0643\u06ce \u0647\u0627\u0631\u06cc\u0643\u0627\u0631\u06cc \u0643\u0631\u06cc \u062f \u0626\u0647\u200c\u0646\u062c\u0627\u0645\u062f\u0627\u0646\u0627 \u06a4\u0649 \u0643\u0627\u0631\u06cc\u062f\u0627 .\n");
                    // The listener is empty, so tapping the text just closes the dialog, as a
                    // tapped list item in an AlertDialog does.
                    abs2.setAdapter(absAdapter2, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    abs2.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    abs2.setTitle("\u062d\u0648\u0644 \u0627\u0644\u0628\u0631\u0627\u0645\u062c");
                    // This is the same layout as the other branch: one item holding the whole
                    // text, an empty item listener and an OK button.
                    final ArrayAdapter<String> absAdapter3 = new ArrayAdapter<>(this, android.R.layout.select_dialog_item);
                    absAdapter3.add("\u0628\u0633\u0645 \u0627\u0644\u0644\u0647 \u0627\u0644\u0631\u062d\u0645\u0646\n\u0648\u0647\u200c\u0631\u06af\u06ce\u0631 \u2013 \u0627\u0644\u0645\u062a\u0631\u062c\u0645\n\u062a\u0645 \u0648 \u0628\u062d\u0645\u062f\u0627\u0644\u0644\u0647 \u0625\u0635\u062f\u0627\u0631 \u0627\u0644\u0646\u0633\u062e\u0629 \u0627\u0644\u0623\u0644\u0643\u062a\u0631\u0648\u0646\u064a\u0629 \u0645\u0646 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0628\u063a\u0631\u0636 \u0645\u0639\u0631\u0641\u0629 \u0648 \u0641\u0647\u0645 \u0648 \u062a\u0631\u062c\u0645\u0629 \u0627\u0644\u0643\u0644\u0645\u0627\u062a \u0644\u0644\u0645\u062a\u062d\u062f\u062b\u064a\u0646 \u0628\u0627\u0644\u0644\u063a\u0629 \u0627\u0644\u0639\u0631\u0628\u064a\u0629 \u0648\u0627\u0644\u0644\u063a\u0629 \u0627\u0644\u0643\u0631\u062f\u064a\u0629..\n\u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0639\u0628\u0627\u0631\u0629 \u0639\u0646 \u0623\u062f\u0627\u0629 \u0628\u062d\u062b \u0644\u0644\u0643\u0644\u0645\u0627\u062a \u0639\u0646 \u0627\u0644\u0644\u063a\u062a\u064a\u0646 \u0627\u0644\u0639\u0631\u0628\u064a\u0629 \u0648\u0627\u0644\u0643\u0631\u062f\u064a\u0629 \u0627\u0644\u0643\u0631\u0645\u0627\u0646\u062c\u064a\u0629 \u0627\u0644\u0644\u0647\u062c\u0629 \u0627\u0644\u0628\u0647\u062f\u064a\u0646\u064a\u0629 \u0641\u064a \u0634\u0631\u064a\u0637 \u0627\u0644\u0628\u062d\u062b \u0623\u0639\u0644\u0649 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 . \u062a\u0645 \u0627\u0644\u0625\u0639\u062a\u0645\u0627\u062f \u0639\u0644\u0649 \u0627\u0644\u0645\u0635\u0627\u062f\u0631 \u0627\u0644\u0645\u0648\u062b\u0648\u0642\u0629 \u0641\u064a \u0627\u0644\u0644\u063a\u062a\u064a\u0646 \u0648 \u0627\u0644\u062a\u0631\u0643\u064a\u0632 \u0639\u0644\u0649 \u0627\u0644\u0643\u062a\u0628 (\u0641\u0647\u200c\u0631\u0647\u0647\u200c\u0646\u06af\u0627 \u0633\u067e\u06cc\u0695\u06ce\u0632\u0639\u0647\u200c\u0631\u0647\u200c\u0628\u06cc \u2013 \u0643\u0648\u0631\u062f\u06cc) \u0648 (\u0642\u0627\u0645\u0648\u0633 \u0633\u067e\u06cc\u0695\u06ce\u0632 \u0643\u0631\u062f\u064a \u2013 \u0639\u0631\u0628\u064a) \u0644\u0645\u0624\u0644\u0641\u0647\u0627 (\u0645\u062d\u0645\u062f \u0623\u0645\u064a\u0646) \u0648 \u0623\u064a\u0636\u0627 \u0642\u0627\u0645\u0648\u0633 (\u0643\u0627\u0646\u06cc\u0627 \u0633\u067e\u06cc) \u0643\u0645\u0635\u0627\u062f\u0631 \u0623\u0633\u0627\u0633\u064a\u0629 \u0644\u0645\u062d\u062a\u0648\u0649 \u0627\u0644\u062a\u0637\u0628\u064a\u0642.\n\u062a\u0645 \u0625\u0635\u062f\u0627\u0631 \u0627\u0644\u0646\u0633\u062e\u0629 \u0627\u0644\u062c\u062f\u064a\u062f\u0629 \u0645\u0646 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0648\u0647\u200c\u0631\u06af\u06ce\u0631 \u2013 \u0627\u0644\u0645\u062a\u0631\u062c\u0645 3.3 .\n\u0646\u0639\u062f\u0643\u0645 \u0648 \u0628\u0625\u0630\u0646 \u0627\u0644\u0644\u0647 \u0623\u0646 \u062a\u062e\u0636\u0639 \u0627\u0644\u0625\u0635\u062f\u0627\u0631\u0627\u062a \u0627\u0644\u0642\u0627\u062f\u0645\u0629 \u0645\u0646 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0641\u064a \u062d\u064a\u0632 \u0627\u0644\u062a\u0637\u0648\u064a\u0631 \u0645\u0646 \u0643\u0644 \u062a\u0641\u0627\u0635\u064a\u0644\u0647\u0627 \u0645\u0646 \u062d\u064a\u062b \u0627\u0644\u0633\u0644\u0627\u0644\u0629 \u0648 \u0627\u0644\u0623\u062f\u0627\u0621 \u0648 \u062a\u0635\u062d\u064a\u062d \u0627\u0644\u0623\u062e\u0637\u0627\u0621 \u0625\u0646 \u0648\u062c\u062f\u062a ..\n-\u064a\u0645\u0643\u0646\u0643\u0645 \u0627\u0644\u0622\u0646 \u0627\u0644\u062d\u0635\u0648\u0644 \u0639\u0644\u0649 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0645\u062c\u0627\u0646\u0627 \u0641\u064a \u0627\u0644\u0645\u062a\u062c\u0631 Play Store .\n-\u0644\u0627 \u064a\u062a\u0637\u0644\u0628 \u062a\u0634\u063a\u064a\u0644 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0623\u0646\u062a\u0631\u0646\u064a\u062a.\n\u0646\u062a\u0645\u0646\u0649 \u0623\u0646 \u062a\u0642\u0636\u0648\u0627 \u0645\u0639 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0623\u0648\u0642\u0627\u062a\u0627 \u0645\u0641\u064a\u062f\u0629.\n");
                    abs2.setAdapter(absAdapter3, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    abs2.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
                abs2.show();
                return 1;
            default:
                return 1;
        }
    }

    /**
     * Adds the four labels in the order that showOptionDialog's cases expect, so list positions 0
     * to 3 map straight to cases 0 to 3. Each call replaces the adapter and the click listener,
     * which lets a language change relabel the list in place.
     */
    void setupOptionList(ListView listView) {
        ArrayAdapter<String> opt = new ArrayAdapter<>(this, android.R.layout.select_dialog_item);
        // The label set follows the same langFlags[1] test as the dialog titles, so the list and
        // its dialogs stay in one language.
        if (this.langFlags[1].equals("1")) {
            opt.add("\u0695\u0647\u200c\u0646\u06af\u06ce \u067e\u0634\u062a");
            opt.add("\u0695\u0647\u200c\u0646\u06af\u06ce \u0646\u06a4\u06cc\u0633\u06cc\u0646\u06ce");
            opt.add("\u0642\u0647\u200c\u0628\u0627\u0631\u06ce \u0641\u0648\u0646\u062a\u06cc");
            opt.add(" \u062f\u0647\u200c\u0631\u0628\u0627\u0631\u0647\u200c\u06cc \u067e\u0695\u0648\u06af\u0695\u0627\u0645\u06cc");
        } else {
            opt.add("\u0644\u0648\u0646 \u0627\u0644\u062e\u0644\u0641\u064a\u0629");
            opt.add("\u0644\u0648\u0646 \u0627\u0644\u062e\u0637");
            opt.add("\u062d\u062c\u0645 \u0627\u0644\u062e\u0637");
            opt.add("\u062d\u0648\u0644 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 ");
        }
        listView.setAdapter(opt);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is marked as selected before its dialog opens. The dialog is modal, so
                // the next input goes to the dialog.
                view.setSelected(true);
                Settings.this.showOptionDialog(parent, view, position, id);
            }
        });
    }

    /**
     * After the default back handling, MainActivity is started and this activity is finished, so
     * back always leads to MainActivity.
     */
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * The order matters: views are looked up, the database file is made sure of, the settings row
     * is read, and only then are the adapters, radio state and listeners set up from what was
     * read.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.fab)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A fixed web address opened through ACTION_VIEW in whatever app handles it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/app.developer"));
                Settings.this.startActivity(intent);
            }
        });
        this.dbHelper = new ThemeDbHelper(this);
        // The copy runs only when no file exists at the database path.
        if (!getApplicationContext().getDatabasePath("KAAK.sqlite").exists()) {
            // The helper is opened before the copy, so the databases folder exists, and closed
            // again, so no open handle sees the copy overwrite the file at that path.
            this.dbHelper.getReadableDatabase().close();
            if (!copyDatabaseFromAssets(this)) {
                Toast.makeText(this, "\u0628 \u062f\u0631\u0648\u0633\u062a\u06cc \u0646\u0647\u200c\u0647\u0627\u062a\u0647\u200c \u062f\u0627\u0646\u0627\u0646 \u060c \u062f\u0648\u0648\u0628\u0627\u0631\u0647\u200c \u067e\u0695\u0648\u06af\u0631\u0627\u0645\u06cc \u0628 \u062f\u0627\u0645\u0647\u200c\u0632\u0631\u06cc\u0646\u0647\u200c\"", Toast.LENGTH_SHORT).show();
                // Returning here leaves the list without an adapter and the radio group without a
                // listener, so only the toolbar views respond.
                return;
            }
        }
        // This SELECT must run before anything below reads langFlags[1] or themeBuffer[0].
        this.dbHelper.loadTheme("breakeindatabasehelper", "SELECT * FROM spirezT where jimare =0", this.themeBuffer, this.textColorBuffer, this.fontSizeBuffer, this.langFlags);
        // The parsed value is discarded. The call only matters because it throws
        // NumberFormatException when themeBuffer[0] does not trim to an integer, for instance the
        // initial single space.
        Integer.parseInt(this.themeBuffer[0].trim());
        // Each map holds one key, "flag", set to an icon's resource id as a decimal string.
        // SimpleAdapter parses such a string as an image resource when it binds it to an
        // ImageView.
        List<HashMap<String, String>> aList = new ArrayList<>();
        for (int i = 0; i < this.colorIconIds.length; i++) {
            HashMap<String, String> hm = new HashMap<>();
            hm.put("flag", Integer.toString(this.colorIconIds[i]));
            aList.add(hm);
        }
        String[] from = new String[]{"flag"};
        int[] to = new int[]{R.id.flag};
        // Each row of listview_layout shows one icon in its R.id.flag view, in colorIconIds order.
        this.listAdapter = new SimpleAdapter(getBaseContext(), aList, R.layout.listview_layout, from, to);
        ListView listView = (ListView) findViewById(R.id.listview);
        RadioButton rdbtnKurdi = (RadioButton) findViewById(R.id.Kurdiid);
        RadioButton rdbtnArab = (RadioButton) findViewById(R.id.Arabiid);
        // The initial check is set before the listener is attached below, so showing the stored
        // language does not trigger an UPDATE.
        if (langFlags[1].equals("1")) {
            rdbtnKurdi.setChecked(true);
        } else {
            rdbtnArab.setChecked(true);
        }
        // The list is labelled from langFlags[1] as the SELECT left it, just like the radio
        // buttons above.
        setupOptionList(listView);
        ((RadioGroup) findViewById(R.id.radioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both buttons are tested, but in a RadioGroup only one is checked after a change,
                // so at most one branch runs for each event.
                if (rdbtnKurdi.isChecked()) {
                    Settings.this.dbHelper.loadTheme("breakeindatabasehelper", "UPDATE spirezT set lang1 = 1 where jimare =0", Settings.this.themeBuffer, Settings.this.textColorBuffer, Settings.this.fontSizeBuffer, Settings.this.langFlags);
                    // Set after loadTheme so the in-memory flag is "1" whatever that call leaves
                    // in the array. Then setupOptionList relabels the list, and later dialogs use
                    // the new titles.
                    Settings.this.langFlags[1] = "1";
                    Settings.this.setupOptionList(listView);
                }
                if (rdbtnArab.isChecked()) {
                    Settings.this.dbHelper.loadTheme("breakeindatabasehelper", "UPDATE spirezT set lang1 = 2 where jimare =0", Settings.this.themeBuffer, Settings.this.textColorBuffer, Settings.this.fontSizeBuffer, Settings.this.langFlags);
                    // The same steps for the other button: store 2, set the in-memory flag to "2",
                    // then relabel the list.
                    Settings.this.langFlags[1] = "2";
                    Settings.this.setupOptionList(listView);
                }
            }
        });
    }
}

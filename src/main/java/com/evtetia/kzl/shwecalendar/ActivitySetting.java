/*
 * Edits the app settings held in s: onCreate wires seven rows to onClick, and refreshViews derives
 * each row's option index, label and colour preview from s. Five rows open single-choice dialogs
 * whose select, confirm and cancel handling lives in listener classes that receive this activity.
 * The two colour rows open showColorDialog, which tracks a pending swatch until OK commits it to
 * s. The restore-defaults menu item and the colour dialog's OK both end in saveSetting, which
 * writes s serialized into tblSetting, reloads settings and redraws the rows.
 */
package com.evtetia.kzl.shwecalendar;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.calendar.ui.BaseSettingsActivity;
import app.calendar.core.ui.GoToConfirmListener;
import app.calendar.core.ui.GoToSelectListener;
import app.calendar.ui.LanguageConfirmListener;
import app.calendar.ui.LanguageSelectListener;
import app.calendar.ui.PeriodConfirmListener;
import app.calendar.ui.PeriodSelectListener;
import app.calendar.ui.SecondConfirmListener;
import app.calendar.ui.SecondSelectListener;
import app.calendar.ui.DateTypeDismissListener;
import app.calendar.ui.WeekStartDismissListener;
import app.calendar.ui.IndicatorShapeDismissListener;
import app.calendar.ui.LanguageDismissListener;
import app.calendar.ui.ThemeDismissListener;
import app.calendar.ui.ThemeConfirmListener;
import app.calendar.ui.ThemeSelectListener;
import app.calendar.db.EventDatabase;
import app.burmese.fonts.AppSettings;
import app.calendar.view.CenteredTextView;

import app.calendar.util.CalendarTypeResolver;

import com.evtetia.kzl.shwecalendar.views.CircularColorView;

import java.util.Arrays;

public class ActivitySetting extends BaseSettingsActivity implements View.OnClickListener {

    /**
     * Each index selects the entry of its option array shown in the matching row; refreshViews
     * recomputes all five from s, so these initial values are replaced in onCreate.
     */
    public int languageIndex=1;
    public int themeIndex=7;
    public int gotoYearTypeIndex =1;
    public int weekStartIndex;
    public int indicatorIndex=0;
    public String [] languageOptions;
    public String [] themeOptions;
    public String [] dateTypeOptions;
    public String [] weekStartOptions;
    public String [] indicatorTypeOptions;
    public TextView languageText;
    public TextView themeText;
    public TextView gotoYearTypeText;
    public TextView weekStartText;
    public TextView todayIndicatorText;
    /**
     * Positions in CenteredTextView's colour tables, or -1 when the saved colour is not among
     * them.
     */
    public int backgroundColorIndex=-1;
    public int foregroundColorIndex=-1;
    public CircularColorView todayIndicatorBackgroundView;
    public CircularColorView todayIndicatorForegroundView;
    /**
     * Picks made inside the colour dialog; they reach the committed indices and s
     * only on OK.
     */
    public int pendingBackgroundColorIndex;
    public int pendingForegroundColorIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_setting);
        setTitle("");
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(settings.settings.getCalendarSystem().primaryColor());
        languageOptions=getResources().getStringArray(R.array.arrayLanguageAndFont);
        themeOptions=getResources().getStringArray(R.array.arrayThemes);
        dateTypeOptions=getResources().getStringArray(R.array.arrayDateType);
        weekStartOptions=getResources().getStringArray(R.array.arrayWeekDayStart);
        // The option arrays and row views are loaded before refreshViews, which indexes the arrays
        // and writes into the views.
        indicatorTypeOptions=getResources().getStringArray(R.array.arrayIndicatorType);
        LinearLayout rowLanguage=findViewById(R.id.rowLanguage);
        rowLanguage.setOnClickListener(this);
        LinearLayout rowTheme=findViewById(R.id.rowTheme);
        rowTheme.setOnClickListener(this);
        LinearLayout rowGoto=findViewById(R.id.rowGoTo);
        rowGoto.setOnClickListener(this);
        LinearLayout rowWeekStart=findViewById(R.id.rowWeekStart);
        rowWeekStart.setOnClickListener(this);
        LinearLayout rowTodayIndicator=findViewById(R.id.rowTodayIndicator);
        rowTodayIndicator.setOnClickListener(this);
        LinearLayout rowBackgroundColor=findViewById(R.id.rowTodayIndicatorBackgroundColor);
        rowBackgroundColor.setOnClickListener(this);
        LinearLayout rowForegroundColor=findViewById(R.id.rowTodayIndicatorForegroundColor);
        rowForegroundColor.setOnClickListener(this);
        languageText=findViewById(R.id.txtLanguage);
        themeText=findViewById(R.id.txtTheme);
        gotoYearTypeText=findViewById(R.id.txtGotoYearType);
        weekStartText=findViewById(R.id.txtWeekStart);
        todayIndicatorText=findViewById(R.id.txtTodayIndicator);
        todayIndicatorBackgroundView=findViewById(R.id.todayIndicatorColor);
        todayIndicatorForegroundView=findViewById(R.id.todayIndicatorForegroundColor);
        refreshViews();
        TextView txtTitle=findViewById(R.id.txtToolbarTitle);
        txtTitle.setText(getString(R.string.str_setting));
        findViewById(R.id.btnBackKey).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_setting,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        switch (id){
            // Resets the listed fields of s to fixed values and saves at once; returning true
            // consumes the event.
            case R.id.id_menu_default:
                s.setCalendarType(8);
                s.viewMode=2;
                s.showHolidays=true;
                s.todayBackgroundColor=R.color.colorBackgroundToday1;
                s.todayTextColor=R.color.colorTextToday1;
                s.showMoonDays=true;
                s.useLunarDates=true;
                saveSetting(s);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void refreshViews(){
        // useLunarDates true gives option 1, showHolidays true gives week-start option 0 and
        // showMoonDays true gives indicator option 0; the language row follows viewMode and the
        // theme row calendarType through CalendarTypeResolver.ordinal.
        gotoYearTypeIndex =s.useLunarDates ? 1 : 0;
        languageIndex= CalendarTypeResolver.ordinal(s.viewMode);
        themeIndex= CalendarTypeResolver.ordinal(s.calendarType);
        weekStartIndex=s.showHolidays?0:1;
        indicatorIndex=s.showMoonDays?0:1;
        // indexOf gives the saved colour id's position, for example 2 when it equals the third
        // entry, and -1 when absent, which leaves no swatch marked in the colour dialog.
        backgroundColorIndex=Arrays.asList(CenteredTextView.todayBackgroundColors)
                .indexOf(s.todayBackgroundColor);
        foregroundColorIndex=Arrays.asList(CenteredTextView.todayTextColors)
                .indexOf(s.todayTextColor);
        // Each index must lie inside its option array, since the arrays are indexed directly.
        languageText.setText(languageOptions[languageIndex]);
        themeText.setText(themeOptions[themeIndex]);
        gotoYearTypeText.setText(dateTypeOptions[gotoYearTypeIndex]);
        weekStartText.setText(weekStartOptions[weekStartIndex]);
        todayIndicatorText.setText(indicatorTypeOptions[indicatorIndex]);
        // showMoonDays is the shape flag for both previews, the same value assigned to circular
        // below.
        todayIndicatorBackgroundView.setSolidColor(s.showMoonDays,
                s.todayBackgroundColor);
        // Foreground preview: the text color drawn over the today background color
        todayIndicatorForegroundView.noMark=false;
        todayIndicatorForegroundView.circular=s.showMoonDays;
        // s holds colour resource ids, so they are resolved to colours here before
        // drawing.
        todayIndicatorForegroundView.markColor=ContextCompat.getColor(todayIndicatorForegroundView.getContext(),
                s.todayTextColor);
        todayIndicatorForegroundView.fillColor=ContextCompat.getColor(todayIndicatorForegroundView.getContext(),
                s.todayBackgroundColor);
        todayIndicatorForegroundView.invalidate();
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder;
        String positive=getString(android.R.string.ok);
        // A pick left by a cancelled dialog is dropped, so each dialog opens on the saved choice.
        refreshViews();
        switch (v.getId()){
            case R.id.rowGoTo:
                builder=new AlertDialog.Builder(ActivitySetting.this,R.style.ShweTitleDialog);
                builder.setTitle(R.string.str_select_type);
                // With setCancelable(false), only OK or Cancel closes the dialog, so one of its
                // listeners always runs.
                builder.setCancelable(false);
                builder.setSingleChoiceItems(dateTypeOptions,gotoYearTypeIndex,new GoToSelectListener(this));
                builder.setPositiveButton(positive,new GoToConfirmListener(this));
                builder.setNegativeButton(android.R.string.cancel,new DateTypeDismissListener(this));
                builder.create().show();
                break;
            case R.id.rowLanguage:
                builder=new AlertDialog.Builder(ActivitySetting.this,R.style.ShweTitleDialog);
                builder.setTitle(R.string.dia_title_language);
                builder.setCancelable(false);
                builder.setSingleChoiceItems(languageOptions,languageIndex,new LanguageSelectListener(this));
                builder.setPositiveButton(positive,new LanguageConfirmListener(this));
                builder.setNegativeButton(android.R.string.cancel,new LanguageDismissListener(this));
                builder.create().show();
                break;
            case R.id.rowTheme:
                builder=new AlertDialog.Builder(ActivitySetting.this,R.style.ShweTitleDialog);
                builder.setTitle(R.string.dia_title_theme);
                builder.setCancelable(false);
                builder.setSingleChoiceItems(themeOptions,themeIndex,new ThemeSelectListener(this));
                builder.setPositiveButton(positive,new ThemeConfirmListener(this));
                builder.setNegativeButton(android.R.string.cancel,new ThemeDismissListener(this));
                builder.create().show();
                break;
            case R.id.rowWeekStart:
                builder=new AlertDialog.Builder(ActivitySetting.this,R.style.ShweTitleDialog);
                builder.setTitle(R.string.str_select_day);
                builder.setCancelable(false);
                builder.setSingleChoiceItems(weekStartOptions,weekStartIndex,new PeriodSelectListener(this));
                builder.setPositiveButton(positive,new PeriodConfirmListener(this));
                builder.setNegativeButton(android.R.string.cancel,new WeekStartDismissListener(this));
                builder.create().show();
                break;
            case R.id.rowTodayIndicator:
                builder=new AlertDialog.Builder(ActivitySetting.this,R.style.ShweTitleDialog);
                builder.setTitle(R.string.str_select_shape);
                builder.setCancelable(false);
                builder.setSingleChoiceItems(indicatorTypeOptions,indicatorIndex,new SecondSelectListener(this));
                builder.setPositiveButton(positive,new SecondConfirmListener(this));
                builder.setNegativeButton(android.R.string.cancel,new IndicatorShapeDismissListener(this));
                builder.create().show();
                break;
            case R.id.rowTodayIndicatorForegroundColor:
                showColorDialog(false);
                break;
            case R.id.rowTodayIndicatorBackgroundColor:
                showColorDialog(true);
                break;
        }
    }

    /**
     * Twelve swatches; swatch i shows entry i of todayBackgroundColors or todayTextColors, so both
     * tables need at least twelve entries.
     */
    public Integer[] colorViewIds={R.id.indicatorColor1,R.id.indicatorColor2,
        R.id.indicatorColor3,R.id.indicatorColor4,R.id.indicatorColor5,R.id.indicatorColor6,
        R.id.indicatorColor7,R.id.indicatorColor8,R.id.indicatorColor9,R.id.indicatorColor10,
        R.id.indicatorColor11,R.id.indicatorColor12};

    /**
     * Builds a dialog of twelve swatches for either the today background or the today text colour,
     * marking the committed pick; taps only move the pending index, and OK copies it into s and
     * saves.
     */
    public final void showColorDialog(final boolean background){
        // Pending picks start from the committed ones, so Cancel leaves the committed indices and
        // s untouched.
        pendingBackgroundColorIndex=backgroundColorIndex;
        pendingForegroundColorIndex=foregroundColorIndex;
        LayoutInflater inflater=getLayoutInflater();
        final View dialogView=inflater.inflate(R.layout.layout_dialog_color,null);
        // The foreground picker shows its swatches on black containers; the background picker
        // keeps the layout's own background.
        if (!background){
            dialogView.findViewById(R.id.container).setBackgroundColor(Color.BLACK);
            dialogView.findViewById(R.id.container1).setBackgroundColor(Color.BLACK);
            dialogView.findViewById(R.id.container2).setBackgroundColor(Color.BLACK);
        }
        int i=0;
        // i advances in step with colorViewIds, so it is both the swatch position and the colour
        // table index.
        for (Integer id: colorViewIds) {
            CircularColorView circularColorView=dialogView.findViewById(id);
            circularColorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CircularColorView circularColorView1=(CircularColorView) v;
                    // The tapped swatch's position comes from its view id, so it selects the
                    // matching colour table entry.
                    int index=Arrays.asList(colorViewIds).indexOf(v.getId());
                    if (index<0){
                        return;
                    }
                    // Repaints the previously pending swatch plain (none while the saved colour is
                    // not in the table, index -1), then marks the tapped one, so exactly one swatch
                    // is marked.
                    if (background){
                        if (pendingBackgroundColorIndex>=0)
                            ((CircularColorView)dialogView.findViewById(colorViewIds[pendingBackgroundColorIndex]))
                                    .setSolidColor(true,CenteredTextView.todayBackgroundColors[pendingBackgroundColorIndex]);
                        circularColorView1.setMarkedColors(true,CenteredTextView.todayBackgroundColors[index],index,android.R.color.white);
                        pendingBackgroundColorIndex=index;
                    } else{
                        if (pendingForegroundColorIndex>=0)
                            ((CircularColorView)dialogView.findViewById(colorViewIds[pendingForegroundColorIndex]))
                                    .setSolidColor(true,CenteredTextView.todayTextColors[pendingForegroundColorIndex]);
                        circularColorView1.setMarkedColors(true,CenteredTextView.todayTextColors[index],index,android.R.color.black);
                        pendingForegroundColorIndex=index;
                    }
                }
            });
            // On opening only the swatch at the committed index is marked, white for background
            // and black for foreground; with an index of -1 none is.
            if (background){
                if (i==backgroundColorIndex){
                    circularColorView.setMarkedColors(true,CenteredTextView.todayBackgroundColors[i],backgroundColorIndex,android.R.color.white);
                } else{
                    circularColorView.setSolidColor(true,CenteredTextView.todayBackgroundColors[i]);
                }
            } else{
                if (i==foregroundColorIndex){
                    circularColorView.setMarkedColors(true,CenteredTextView.todayTextColors[i],foregroundColorIndex,android.R.color.black);
                } else{
                    circularColorView.setSolidColor(true,CenteredTextView.todayTextColors[i]);
                }
            }
            i++;
        }
        AlertDialog.Builder builder=new AlertDialog.Builder(ActivitySetting.this,R.style.ShweTitleDialog);
        builder.setTitle(R.string.str_select_color);
        builder.setView(dialogView);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only OK copies the pending index into the committed index and s,
                // then saves. With no pick and a saved colour outside the table (-1), s keeps it.
                if (background){
                    backgroundColorIndex=pendingBackgroundColorIndex;
                    if (backgroundColorIndex>=0)
                        s.todayBackgroundColor=CenteredTextView.todayBackgroundColors[backgroundColorIndex];
                } else{
                    foregroundColorIndex=pendingForegroundColorIndex;
                    if (foregroundColorIndex>=0)
                        s.todayTextColor=CenteredTextView.todayTextColors[foregroundColorIndex];
                }
                saveSetting(s);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Pending picks are left as they are; the next showColorDialog resets them from
                // the committed indices.
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public void saveSetting(AppSettings setting){
        EventDatabase dbHelper=EventDatabase.getInstance(this);
        // ensureInitialized runs before the writable database is requested.
        dbHelper.ensureInitialized();
        SQLiteDatabase db=dbHelper.dbHelper.getWritableDatabase();
        db.beginTransaction();
        ContentValues values=new ContentValues();
        // Settings are stored as one serialized object in the row whose setting_id is 1980; update
        // only changes an existing row and inserts none.
        values.put("setting_id",1980);
        values.put("setting_object",dbHelper.serialize(setting));
        db.update("tblSetting",values,
                "setting_id"+"=?",
                new String[]{String.valueOf(1980)});
        // yieldIfContendedSafely may briefly commit and restart the transaction so other threads
        // can use the database; setTransactionSuccessful then makes endTransaction commit.
        db.yieldIfContendedSafely();
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        // After the write, settings are reloaded and the toolbar colour and row texts are
        // refreshed.
        loadSettings();
        toolbar.setBackgroundColor(settings.settings.getCalendarSystem().primaryColor());
        refreshViews();
    }
}

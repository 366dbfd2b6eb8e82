/*
 * Lists public holidays of one month or a whole year in a RecyclerView over items and
 * PublicHolidayAdapter. onCreate reads the year, month and whole-year flag from the intent and
 * sets the title; onStart posts applySortTask after 500 ms, which maps sortIndex to a sort type
 * and calls loadHolidays. loadHolidays empties items, refills the shared day keys when the year
 * changed and calls loadMonth per month. The sort dialog, offered only for a single month, lays
 * its buttons out in sortRadioIds order and passes its view to HolidayChoiceListener.
 */
package com.evtetia.kzl.shwecalendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.ui.BaseEventListActivity;
import app.calendar.ui.HolidayChoiceListener;
import app.calendar.ui.HolidayDismissListener;
import app.calendar.list.PublicHolidayAdapter;
import calendar.core.CalendarViewUtils;
import calendar.core.FontChangeListener;
import calendar.core.SelectionHolder;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class ActivityPublicHolidays extends BaseEventListActivity implements FontChangeListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_public_holidays);
        setTitle("");
        loadCalendar();
        setupToolbar();
        TextView txtToolbarTitle;
        if (getIntent()!=null){
            // The shortcut extra takes precedence: it forces a whole-year list for the current
            // year and leaves the title text as it is.
            if (getIntent().getBooleanExtra("SHORT_CUT_PUBLIC_HOLIDAY",false)){
                todayYear= CalendarViewUtils.getTodayFields()[0];
                isWholeYear=true;
            } else{
                isWholeYear=getIntent().getBooleanExtra("TAG_HOLIDAY_ACTIVITY_TYPE",false);
                // Absent extras keep the values todayYear and todayMonth already hold.
                todayYear=getIntent().getIntExtra("TAG_SELECTED_YEAR",todayYear);
                txtToolbarTitle = (TextView) findViewById(R.id.txtToolbarTitle);
                txtToolbarTitle.setText("Public Holidays for ".concat(String.valueOf(todayYear)));
                if (!isWholeYear){
                    todayMonth=getIntent().getIntExtra("TAG_SELECTED_MONTH",todayMonth);
                    // getMonths is indexed from 0 like Calendar.MONTH, so month 0 gives the first
                    // month's name; this title replaces the year title set just above.
                    String strName= DateFormatSymbols.getInstance().getMonths()[todayMonth];
                    txtToolbarTitle.setText(strName.concat(" of ").concat(String.valueOf(todayYear)));
                }
            }
        }
        findViewById(R.id.btnBackKey).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        lstEvents=findViewById(R.id.pRecyclerView);
        lstEvents.setHasFixedSize(true);
        RecyclerView.LayoutManager manager=new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        lstEvents.setLayoutManager(manager);
        adapter=new PublicHolidayAdapter(this,items);
        lstEvents.setAdapter(adapter);
        // Starts on the first sort option, which applySortTask turns into sort type 1.
        sortIndex=0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!isWholeYear){
            getMenuInflater().inflate(R.menu.menu_public_holiday,menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        if (id==R.id.id_menu_sort_by){
            LayoutInflater inflater=getLayoutInflater();
            View container= inflater.inflate(R.layout.layout_dialog_sort_by,null);
            String [] dayNames=null;
            if (settings.strings!=null){
                dayNames = settings.strings.getWeekdayLongNames();
            }
            int i1=0;
            // Button i of sortRadioIds gets weekday name i and is checked when i equals sortIndex,
            // so the dialog opens on the sort in use.
            for (String s: dayNames) {
                RadioButton radioButton =container.findViewById(sortRadioIds[i1]);
                radioButton.setTypeface(settings.stringProvider.getButtonTypeface());
                radioButton.setTextSize(18);
                radioButton.setText(s);
                radioButton.setChecked(i1==sortIndex);
                i1++;
            }

            AlertDialog.Builder builder=new AlertDialog.Builder(ActivityPublicHolidays.this,R.style.ShweTitleDialog);
            builder.setTitle(R.string.sort_title);
            builder.setView(container);
            builder.setPositiveButton(getString(android.R.string.ok),new HolidayChoiceListener(this,container));
            builder.setNegativeButton(getString(android.R.string.cancel),new HolidayDismissListener(this));
            builder.create().show();
        }
        return super.onOptionsItemSelected(item);
    }


    public int sortIndex;
    public void loadHolidays(int sm){
        // Loaded rows accumulate in items, so it is emptied first; sortType is set before any
        // loadMonth call.
        items.clear();
        sortType=sm;
        // Thingyan's day keys of the listed year, loaded as loadDayKeysForYear and the widget load them.
        if (SelectionHolder.instance.dayKeysYear!=todayYear){
            SelectionHolder.instance.dayKeysYear=todayYear;
            settings.fillDayKeys(settings.toCalendarDate(todayYear,Calendar.DECEMBER,1).myanmarYear);
        }
        pBarEvent.setVisibility(View.VISIBLE);
        if (isWholeYear){
            int year=todayYear;
            int counter=0;
            int month=0;
            // Loads months 0 to 11 of the year; the last argument is true only on the final pass,
            // counter 11, matching the true the single-month branch passes.
            do{
                loadMonth(year,month,counter==11);
                counter++;
                month++;
            } while (counter<12);
        } else{
            loadMonth(todayYear,todayMonth,true);
        }
    }

    /**
     * An id's position in this array is the sortIndex it stands for.
     */
    public Integer[] sortRadioIds={R.id.radioDefault,R.id.radioSabbath,
            R.id.radioSabbathEve,R.id.radioYatyaza,R.id.radioPyathada,
            R.id.radioRahu,R.id.radioFullMoon,R.id.radioNewMoon,R.id.radioPublicHoliday};

    public Runnable applySortTask=new Runnable() {
        @Override
        public void run() {
            applySelectedSort(ActivityPublicHolidays.this,sortIndex);
            // Removes other pending posts of this task, so repeated onStart calls close together
            // load once.
            handler.removeCallbacks(this);
        }
    };
    public static void applySelectedSort(ActivityPublicHolidays holidays, int redIndex){
        // Maps index 0 to 8 onto sort type 1 to 9, so index 3 loads with sortType 4; any other
        // index loads nothing.
        switch (redIndex){
            case 0:
                holidays.loadHolidays(1);
                break;
            case 1:
                holidays.loadHolidays(2);
                break;
            case 2:
                holidays.loadHolidays(3);
                break;
            case 3:
                holidays.loadHolidays(4);
                break;
            case 4:
                holidays.loadHolidays(5);
                break;
            case 5:
                holidays.loadHolidays(6);
                break;
            case 6:
                holidays.loadHolidays(7);
                break;
            case 7:
                holidays.loadHolidays(8);
                break;
            case 8:
                holidays.loadHolidays(9);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list stays empty until this delayed load runs 500 ms after start.
        handler.postDelayed(applySortTask,500);
    }
}

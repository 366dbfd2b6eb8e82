/*
 * Converts a civil date and time to a fractional day count and a whole day count back to year,
 * month and day, keeping results in public fields rather than returning them. computeDate maps a
 * day count to a CalendarDate: it takes a year index, gets day numbers and leap flags from
 * computeLunarInfo for that year and for the nearest earlier flagged year, and places months
 * within the resulting span. computeLunarInfo adjusts a formula with exact-match tables found by
 * findTableIndex. computeDate copies the civil date last passed to toJulianDay, so that call comes
 * first.
 */
package app.calendar.astro;

public class CalendarConverter {

    public CalendarConverter() {
    }

    /**
     * Converts a date and time to a Julian day; dates before day 2361222 use the Julian calendar.
     */
    public void toJulianDay(double y, double m, double d, double hour, double min, double sec) {
        // Stored so computeDate can copy the civil date into its result. Call this before computeDate, or those
        // fields keep earlier values.
        this.inputDay = d;
        this.inputMonth = m;
        this.inputYear = y;

        // a1 is 1 only for months 1 and 2, so m1 counts March as 0 and February as 11. January and
        // February therefore fall in the previous counted year y1.
        double a1 = Math.floor((14 - m) / 12);
        double y1 = y + 4800 - a1;
        double m1 = m + (12 * a1) - 3;
        // Worked example: 2000-01-01 gives a1=1, y1=6799, m1=10, then
        // 1+306+2481635+1699-67+16-32045 = 2451545.
        double jd = d + Math.floor((153 * m1 + 2) / 5) + (365 * y1) + Math.floor(y1 / 4) - Math.floor(y1 / 100) + Math.floor(y1 / 400) - 32045;
        // Below the threshold the count is redone with only the every-fourth-year rule. A result
        // above the threshold is held at 2361222, so it never crosses from below.
        if (jd < 2361222) {
            jd = d + Math.floor((153 * m1 + 2) / 5) + (365 * y1) + Math.floor(y1 / 4) - 32083;
            if (jd > 2361222) {
                jd = 2361222;
            }
        }
        // Days start at noon: hour 12 adds nothing and midnight subtracts 0.5, so 2000-01-01
        // 00:00:00 gives 2451544.5.
        jd = jd + (hour - 12) / 24 + min / 1440 + sec / 86400;
        this.julianDay = jd;
    }

    /**
     * Undoes toJulianDay's first formula for whole days. 2451545 yields y=1999, m=10, d=1, and the
     * last step turns that into 2000-01-01.
     */
    public final void fromJulianDay(double j) {
        double d;
        double m;
        double y;

        // Adding 0.5 before flooring maps a noon-based fractional day to its civil day.
        double jd = Math.floor(j + 0.5);
        double i = (jd - 1721119) * 4 - 1;
        // i is four times the day offset, so 146097 splits off whole centuries a and 1461 below
        // splits off years b, giving y = a*100 + b.
        double a = Math.floor(i / 146097);
        double c = i - 146097 * a;
        i = (Math.floor(c / 4) * 4) + 3;
        double b = Math.floor(i / 1461);
        c = i - (b * 1461);
        i = Math.floor(((c + 4) / 4)) * 5 - 3;
        m = Math.floor(i / 153);
        c = i - (153 * m);
        d = Math.floor((c + 5) / 5);
        y = a * 100 + b;
        // m counts from March: 0–9 become March–December, while 10 and 11 become January and
        // February of the next year.
        if (m < 10) {
            m = m + 3;
        } else {
            y = y + 1;
            m = m - 9;
        }
        this.year = y;
        this.month = m;
        this.dayOfMonth = d;
    }

    public CalendarDate computeDate(double J) {
        double monthIndex;

        double jd = Math.round(J);

        double yearIndx = Math.floor((jd - 0.5 - 1954168.050623) / 365.2587565);
        MoonInfo curr = computeLunarInfo(yearIndx);
        MoonInfo prev;

        double skippedWeeks = 0;

        // Runs at least once and stops at the nearest earlier year with a nonzero leapFlag.
        // skippedWeeks ends as the number of years stepped back.
        do {
            skippedWeeks += 1;
            prev = computeLunarInfo(yearIndx - skippedWeeks);
        } while (prev.leapFlag == 0);

        double leap = curr.leapFlag;
        double add = 0;
        if (leap != 0) {

            // add stays 0 for unflagged years. Otherwise a day-gap remainder of 30 after mod 354
            // gives 0, and 31 gives 1.
            add = Math.floor((curr.dayNumber - prev.dayNumber) % 354.0 / 31.0);
        }

        double s = skippedWeeks * 354 + prev.dayNumber - 102;
        double dy = jd - s + 1;

        double w = leap * 30 + 354 + add;
        double cycles = Math.floor((dy - 1) / w);
        double f = dy - cycles * w;

        // tail is 1 exactly when f ≤ w−266. pos then rotates the span, so for w=354 day f=89
        // becomes pos 1 and f=1 becomes pos 267.
        double tail = Math.floor(w / (f + 266));
        double monthLen = add / 5.0 * tail + 29.5;
        double offset = 14 * add / 5.0 * tail + 117;
        double pos = tail * 266 - (w - 266) * (1 - tail) + f;
        double a = Math.floor((pos + offset) / monthLen);
        // With add 0, pos 1 and pos 30 give a=4 with p=1 and p=30, and pos 31 starts a=5 at p=1.
        // The -0.1 floors exact whole boundaries one lower, which is why pos 1 gives p=1 and not
        // 0.
        double p = pos - Math.floor(monthLen * a - offset - 0.1);

        double rawMonthIndex = a % 16;
        monthIndex = rawMonthIndex - 12 * Math.floor(rawMonthIndex / 13);

        double oddMonth = monthIndex % 2;
        double cDay = 30 - oddMonth;
        if (monthIndex == 3) {
            cDay = cDay + add;
        }
        // Together with floor(p/cDay) in moonPhase, this gives 0 on days 1–14, 1 on day 15, 2 from
        // day 16 to the day before cDay, and 3 on day cDay.
        double t = Math.floor(p / 16) + Math.floor((p + 1) / 16);
        // For example, p=16 gives 1 and p=15 gives 15. The value is stored in r.fortnightDay.
        double dayOfMonth = p - Math.floor(p / 16) * 15;
        // jd must be at least -2 to keep this in 0–6 for the weekday-indexed array lookups below.
        double dayOfWeek = (jd + 2) % 7;


        CalendarDate r = new CalendarDate();

        r.myanmarYear = yearIndx;
        r.leapFlag = leap;
        r.myanmarMonth = monthIndex;
        r.monthNumber = cycles;
        r.monthLength = cDay;
        r.dayNumber = p;
        r.moonPhase = Math.floor(p / cDay) + t;
        r.fortnightDay = dayOfMonth;

        r.hasHolidayA = (int) dayOfMonth == new int[]{5, 8, 3, 7, 2, 4, 1}[(int) dayOfWeek] ? 1 : 0;
        r.hasHolidayB = (int) dayOfMonth == new int[]{8, 1, 4, 6, 9, 8, 7}[(int) dayOfWeek] ? 1 : 0;
        double restMonth = monthIndex - 1 - Math.floor(monthIndex / 9);
        // monthIndex 4 gives restMonth 3 and shift 6, so dayOfWeek 6 and 0 are that month's two
        // rest days.
        r.isRestDay = (dayOfWeek + 7 - (restMonth * 2 - Math.floor(restMonth / 8)) % 7) % 7 <= 1 ? 1 : 0;

        int[] fastDays = {1, 2, 6, 6, 5, 6, 7};
        int[] fastRestDay = {0, 1, 0, 0, 0, 3, 3};

        r.isFastDay = ((int) dayOfMonth == fastDays[(int) dayOfWeek] || ((int) dayOfMonth == fastRestDay[(int) dayOfWeek])
                || ((int) dayOfMonth == 4 && (int) dayOfWeek == 5))
                ? 1 : 0;
        r.isMonthStartA = r.fortnightDay == (((Math.floor((monthIndex % 12) / 2)) + 4) % 6 + 1) ? 1 : 0;
        r.isMonthStartB = r.fortnightDay == (((monthIndex % 2) != 0 ? monthIndex : (monthIndex + 9) % 12) + 4) % 12 + 1 ? 1 : 0;
        r.isWeekdayMatch = r.fortnightDay == new int[]{7, 1, 4, 8, 9, 6, 3}[(int) dayOfWeek] ? 1 : 0;
        r.isOffsetMatch = 12 - r.fortnightDay == (dayOfWeek + 6) % 7 ? 1 : 0;

        double quarter = (int) monthIndex % 4;
        // quarter 0 matches dayOfWeek 4 or 1, 1 matches 4 or 6, 2 matches 5 or 0, and 3 matches 5
        // or 3.
        r.monthWeekdayFlag = (dayOfWeek != Math.floor(quarter / 2) + 4
                && dayOfWeek != (quarter % 2 * 2 + 1) * (1 - Math.floor(quarter / 2) + quarter % 2)) ? 0 : 1;
        int monthQuarter = (int) monthIndex % 4;
        r.ninthDayFlag = (monthQuarter == new int[]{1, 3, 3, 0, 2, 1, 2}[(int) dayOfWeek]) ? 1 : ((monthQuarter == 0 && dayOfWeek == 4) ? 2 : 0);

        double y = 1182 + yearIndx;
        double p2 = Math.floor(((monthIndex % 12) / 3));

        r.sasanaYear = y;
        r.seasonIndex = Double.valueOf(p2).intValue();
        r.cycleIndex = (int) yearIndx % 3;
        r.weekdayIndex = (int) ((yearIndx - dayOfWeek) % 7);
        r.day = (int) this.inputDay;
        r.month = (int) this.inputMonth;
        r.year = (int) this.inputYear;

        return r;
    }

    // Day number and leap flag for a year, adjusted by the correction tables
    public final MoonInfo computeLunarInfo(double lastLeapYear) {
        double x = 0;
        // Range rows: below 1100 is 0, below 1217 is 1, below 1312 is 2, and the rest is 3.
        int v = (lastLeapYear < 1100) ? 0 : (lastLeapYear < 1217 ? 1 : (lastLeapYear < 1312 ? 2 : 3));
        double r = new double[]{-1, -1, 4, 8}[v];
        double z = new double[]{-1.1, -0.85, -1, -0.5}[v];
        double k = ((lastLeapYear + 3739) * 365.2587565) % 29.53058795;
        // Lifting k by one period here lowers g on the next line by that period before rounding.
        if (k < (12.00000000 - r) * 0.9076417583333338) {
            k = k + 29.53058795;
        }
        double g = Math.round(lastLeapYear * 365.2587565 + 1954168.050623 - k + 132.887645775 + z);
        if (v >= 2) {
            x = ((k >= 29.53058795 - (r * 0.9076417583333338)) ? 1 : 0);
        } else {
            // Normalises (7y+2) mod 19 to 0–18, so x is 1 for residues 12–18. For example, y=2
            // gives 16 and x=1, while y=1 gives 9 and x=0.
            x = Math.floor(((7 * lastLeapYear + 2) % 19 < 0 ? (7 * lastLeapYear + 2) % 19 + 19 : (7 * lastLeapYear + 2) % 19) / 12);
        }
        // Rows apply only on an exact year match: correctionTable adds to g, leapCorrectionTable
        // replaces x, and dayCorrectionTable applies only in range 0.
        int w = findTableIndex(lastLeapYear, this.correctionTable);
        if (w >= 0) {
            g = g + this.correctionTable[w][1];
        }

        int w1 = findTableIndex(lastLeapYear, this.leapCorrectionTable);
        if (w1 >= 0) {
            x = this.leapCorrectionTable[w1][1];
        }

        if (v == 0) {
            int w3 = findTableIndex(lastLeapYear, this.dayCorrectionTable);
            if (w3 >= 0) {
                g = g + this.dayCorrectionTable[w3][1];
            }
        }
        MoonInfo m = new MoonInfo();
        m.dayNumber = g;
        m.leapFlag = x;
        return m;
    }

    // Binary search on the first column; returns the row index or -1
    public final int findTableIndex(double z, double[][] tb) {
        double e = 0;
        double t = tb.length - 1;
        int x;
        while (t >= e) {

            x = (int) Math.floor((e + t) / 2);
            if (tb[x][0] > z) {
                t = x - 1;
            } else if (tb[x][0] < z) {
                e = x + 1;
            } else {
                return x;
            }
        }
        return -1;
    }

    public double[][] correctionTable = {
            {1120, 1},
            {1126, -1},
            {1150, 1},
            {1172, -1},
            {1207, 1},
            {1234, 1},
            {1261,-1},
            {1377,1}

    };

    public double[][] leapCorrectionTable = {
            {1201, 1},
            {1202, 0},
            {1263, 1},
            {1264, 0},
            {1344, 1},
            {1345, 0}
    };

    public double[][] shortCorrectionTable = {
            {205, 1},
            {246, 1},
            {813, -1},
            {854, -1},
            {1039, -1}
    };

    public double[][] dayCorrectionTable = {
            {205, 1},
            {246, 1},
            {572, -1},
            {651, 1},
            {653, 2},
            {656, 1},
            {672, 1},
            {729, 1},
            {767, -1},
            {813, -1},
            {849, -1},
            {851, -1},
            {854, -1},
            {1039, -1}
    };

    public double julianDay;
    public double year;
    public double month;
    public double dayOfMonth;

    public double inputDay;
    public double inputMonth;
    public double inputYear;


}

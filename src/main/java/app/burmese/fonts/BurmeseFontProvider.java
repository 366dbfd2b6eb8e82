/*
 * Supplies one font and a fixed set of Myanmar-script text tables for a calendar display. The
 * constructor loads one Typeface from the app's assets into a public field, and every Typeface
 * getter returns that same object, so reassigning the field changes what all of them return. Every
 * String[] getter builds a new array literal on each call, so callers may overwrite the result
 * without affecting later calls. Some tables keep a blank slot at index 0 for one-based lookup
 * while others are zero-based, so each index must follow its own table's layout.
 */
package app.burmese.fonts;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Implements both interfaces on one instance, so the same object can be passed wherever either is
 * expected; its only state is the typeface field.
 */
public class BurmeseFontProvider implements FontSettings, LocaleStrings {

    // Zawgyi-One font shared by every text element
    public Typeface typeface;

    /**
     * The Context is used only for its AssetManager; the font file is read once here, so building
     * a second provider repeats the asset load.
     */
    public BurmeseFontProvider(Context context) {
        // The path is relative to the assets folder, so the font must be packaged at
        // fonts/ZawgyiOne.ttf.
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/ZawgyiOne.ttf");
    }

    @Override
    public String[] getSeasonNames() {
        // Three entries with index 0 blank, so the two names sit at one-based positions 1 and 2;
        // both strings reappear as entries 4 and 5 of getWeekdayLongNames.
        return new String[]{"", "\u103b\u1015\u101e\u1012\u102b\u1038", "\u101b\u102c\u101f\u102f"};
    }

    @Override
    public Typeface getTitleTypeface() {
        // Reads the field on each call rather than caching it, so a later assignment to typeface
        // is seen here and in every sibling getter.
        return typeface;
    }

    @Override
    public String[] getEraNames() {
        // Two entries with index 0 blank, so the single name is at index 1; the same string is
        // entry 3 of getWeekdayLongNames.
        return new String[]{"", "\u101b\u1000\u1039\u101b\u102c\u1007\u102c"};
    }

    @Override
    public String[] getWeekdayShortNames() {
        // Holds four entries, so valid indexes are 0 to 3; an index of 4 or more throws
        // ArrayIndexOutOfBoundsException.
        return new String[]{"\u1021\u1031\u1014\u102c\u1000\u1039\u101c\u103d\u100a\u1039\u1037",
                "\u1031\u103b\u1019\u102c\u1000\u1039\u101c\u103d\u100a\u1039\u1037",
                "\u1021\u1031\u101b\u103d\u1095\u101c\u103d\u100a\u1039\u1037",
                "\u1031\u1010\u102c\u1004\u1039\u101c\u103d\u100a\u1039\u1037"};
    }

    @Override
    public String[] getDigitNames() {
        return new String[]{"\u1040", "\u1041", "\u1042", "\u1043", "\u1044", "\u1045", "\u1046", "\u1047", "\u1048",
                "\u1049"};
    }

    @Override
    public Typeface getMonthTypeface() {
        // Same shared instance as the other Typeface getters.
        return typeface;
    }

    @Override
    public String[] getWeekdayLetters() {
        // Seven single-character entries where positions 0 and 1 hold the same string, so a
        // reverse lookup such as indexOf can never return 1.
        return new String[]{"\u1010", "\u1010", "\u1021", "\u1017", "\u1000", "\u101e", "\u1005"};
    }

    @Override
    public Typeface getWeekdayTypeface() {
        return typeface;
    }

    @Override
    public String[] getMonthNames() {
        // Thirteen entries with index 0 blank, so a month number from 1 to 12 indexes directly;
        // getGregorianMonthNames instead has twelve entries and is zero-based.
        return new String[]{"", "\u1010\u1014\u1039\u1001\u1030\u1038", "\u1000\u1006\u102f\u1014\u1039",
                "\u1014\u101a\u102f\u1014\u1039", "\u1040\u102b\u1006\u102d\u102f",
                "\u1040\u102b\u1031\u1001\u102b\u1004\u1039", "\u1031\u1010\u102c\u1039\u101e\u101c\u1004\u1039\u1038",
                "\u101e\u102e\u1010\u1004\u1039\u1038\u1000\u103c\u103a\u1010\u1039",
                "\u1010\u1014\u1039\u1031\u1006\u102c\u1004\u1039\u1019\u102f\u1014\u1039\u1038",
                "\u1014\u1010\u1039\u1031\u1010\u102c\u1039", "\u103b\u1015\u102c\u101e\u102d\u102f",
                "\u1010\u1015\u102d\u102f\u1094\u1010\u103c\u1032", "\u1010\u1031\u1015\u102b\u1004\u1039\u1038"};
    }

    @Override
    public Typeface getDateTypeface() {
        return typeface;
    }

    @Override
    public String[] getWeekdayNames() {
        // Seven entries, indexes 0 to 6, the same length as getDayNamesAbbrev and
        // getWeekdayLetters.
        return new String[]{"\u1010\u1014\u1002\u1064\u1031\u108f\u103c", "\u1010\u1014\u101c\u1064\u102c",
                "\u1021\u1002\u1064\u102b", "\u1017\u102f\u1012\u1076\u101f\u1030\u1038",
                "\u107e\u1000\u102c\u101e\u102c\u1015\u1031\u1010\u1038", "\u1031\u101e\u102c\u107e\u1000\u102c",
                "\u1005\u1031\u1014"};
    }

    @Override
    public String[] getDayNamesAbbrev() {
        // Seven entries, matching the length of getWeekdayNames.
        return new String[]{"\u1018\u1002\u1064", "\u1021\u1011\u103c\u1014\u1039\u1038", "\u101b\u102c\u1007",
                "\u1021\u1013\u102d\u1015\u1010\u102d", "\u1019\u101b\u100f", "\u101e\u102d\u102f\u1000\u1039",
                "\u1015\u102f\u1010\u102d"};
    }

    @Override
    public Typeface getCalligraphyTypeface() {
        return typeface;
    }

    @Override
    public String[] getPeriodNames() {
        // Three entries, indexes 0 to 2.
        return new String[]{"\u1018\u102e\u101c\u1030\u1038", "\u1014\u1010\u1039", "\u101c\u1030"};
    }

    @Override
    public String[] getEventNames() {
        // Twelve entries composed from other tables: several begin with a month name followed by
        // getMoonPhaseShortNames()[1], as entry 0 starts with getMonthNames()[12] and entry 1 with
        // getMonthNames()[2], while entry 2 starts with getLeapYearMonthNames()[4], a name
        // getMonthNames lacks. Some then append characters from getDigitNames, so editing a month
        // or phase string does not update these copies.
        return new String[]{"\u1010\u1031\u1015\u102b\u1004\u1039\u1038\u101c\u103b\u1015\u100a\u1039\u1037",
                "\u1000\u1006\u102f\u1014\u1039\u101c\u103b\u1015\u100a\u1039\u1037",
                "\u1012\u102f\u1040\u102b\u1006\u102d\u102f\u101c\u103b\u1015\u100a\u1039\u1037",
                "\u1040\u102b\u1006\u102d\u102f\u101c\u103b\u1015\u100a\u1039\u1037",
                "\u101e\u102e\u1010\u1004\u1039\u1038\u1000\u103c\u103a\u1010\u1039\u101c\u103b\u1015\u100a\u1039\u1037\u1041",
                "\u101e\u102e\u1010\u1004\u1039\u1038\u1000\u103c\u103a\u1010\u1039\u101c\u103b\u1015\u100a\u1039\u1037",
                "\u101e\u102e\u1010\u1004\u1039\u1038\u1000\u103c\u103a\u1010\u1039\u101c\u103b\u1015\u100a\u1039\u1037\u1031\u1000\u103a\u102c\u1039\u1041",
                "\u101e\u102e\u1010\u1004\u1039\u1038\u1000\u103c\u103a\u1010\u1039\u1041\u1043",
                "\u1010\u1014\u1039\u1031\u1006\u102c\u1004\u1039\u1019\u102f\u1014\u1039\u1038\u101c\u103b\u1015\u100a\u1039\u1037\u1041",
                "\u1010\u1014\u1039\u1031\u1006\u102c\u1004\u1039\u1019\u102f\u1014\u1039\u1038\u101c\u103b\u1015\u100a\u1039\u1037",
                "\u1010\u1014\u1039\u1031\u1006\u102c\u1004\u1039\u1019\u102f\u1014\u1039\u1038\u101c\u103b\u1015\u100a\u1039\u1037\u1031\u1000\u103a\u102c\u1039\u1041\u1040",
                "\u103b\u1015\u102c\u101e\u102d\u102f\u101c\u1006\u1014\u1039\u1038\u1041"};
    }

    @Override
    public Typeface getNumberTypeface() {
        return typeface;
    }

    @Override
    public Typeface getYearTypeface() {
        return typeface;
    }

    @Override
    public Typeface getSymbolTypeface() {
        // Same shared instance as the other Typeface getters.
        return typeface;
    }

    @Override
    public Typeface getMoonTypeface() {
        return typeface;
    }

    @Override
    public String[] getLeapYearMonthNames() {
        // Thirteen entries with no blank: indexes 1 to 3 and 5 to 12 equal getMonthNames exactly,
        // index 4 is getMonthNames()[4] with a two-character prefix, and index 0 is that same base
        // with a one-character prefix. Switching tables therefore keeps every month index except
        // these two slots.
        return new String[]{"\u1015\u1040\u102b\u1006\u102d\u102f", "\u1010\u1014\u1039\u1001\u1030\u1038",
                "\u1000\u1006\u102f\u1014\u1039", "\u1014\u101a\u102f\u1014\u1039",
                "\u1012\u102f\u1040\u102b\u1006\u102d\u102f", "\u1040\u102b\u1031\u1001\u102b\u1004\u1039",
                "\u1031\u1010\u102c\u1039\u101e\u101c\u1004\u1039\u1038",
                "\u101e\u102e\u1010\u1004\u1039\u1038\u1000\u103c\u103a\u1010\u1039",
                "\u1010\u1014\u1039\u1031\u1006\u102c\u1004\u1039\u1019\u102f\u1014\u1039\u1038",
                "\u1014\u1010\u1039\u1031\u1010\u102c\u1039", "\u103b\u1015\u102c\u101e\u102d\u102f",
                "\u1010\u1015\u102d\u102f\u1094\u1010\u103c\u1032", "\u1010\u1031\u1015\u102b\u1004\u1039\u1038"};
    }

    @Override
    public String[] getGregorianMonthNames() {
        // Twelve entries with no blank slot, so a zero-based month such as
        // java.util.Calendar.JANUARY (0) maps straight to index 0; a one-based month must be
        // decremented first.
        return new String[]{"\u1007\u1014\u1039\u1014\u1040\u102b\u101b\u102e",
                "\u1031\u1016\u1031\u1016\u105a\u1040\u102b\u101b\u102e", "\u1019\u1010\u1039",
                "\u1027\u103b\u1015\u102e", "\u1031\u1019", "\u1007\u103c\u1014\u1039",
                "\u1007\u1030\u101c\u102d\u102f\u1004\u1039", "\u1029\u1002\u102f\u1010\u1039",
                "\u1005\u1000\u1039\u1010\u1004\u1039\u1018\u102c",
                "\u1031\u1021\u102c\u1000\u1039\u1010\u102d\u102f\u1018\u102c",
                "\u1014\u102f\u102d\u101d\u1004\u1039\u1018\u102c", "\u1012\u102e\u1007\u1004\u1039\u1018\u102c"};
    }

    @Override
    public Typeface getLabelTypeface() {
        return typeface;
    }

    @Override
    public Typeface getHeaderTypeface() {
        return typeface;
    }

    @Override
    public Typeface getButtonTypeface() {
        return typeface;
    }

    @Override
    public String[] getMoonPhaseShortNames() {
        // Four entries; indexes 1 and 3 equal the same positions in getMoonPhaseNames, whose index
        // 0 is this index 0 with one extra leading character and whose index 2 is this index 1
        // followed by this index 2.
        return new String[]{"\u1006\u1014\u1039\u1038", "\u101c\u103b\u1015\u100a\u1039\u1037",
                "\u1031\u1000\u103a\u102c\u1039", "\u101c\u1000\u103c\u101a\u1039"};
    }

    @Override
    public Typeface getCaptionTypeface() {
        return typeface;
    }

    @Override
    public String[] getMoonPhaseNames() {
        // Four entries in the same order as getMoonPhaseShortNames, so one phase index serves both
        // tables.
        return new String[]{"\u101c\u1006\u1014\u1039\u1038", "\u101c\u103b\u1015\u100a\u1039\u1037",
                "\u101c\u103b\u1015\u100a\u1039\u1037\u1031\u1000\u103a\u102c\u1039", "\u101c\u1000\u103c\u101a\u1039"};
    }

    @Override
    public String[] getAstrologyNames() {
        // Five entries; the last starts with a space and has another inside, so callers joining
        // entries get that spacing as stored, and trimming would change it.
        return new String[]{"\u101e\u107e\u1000\u1064\u1014\u1039\u1021\u107e\u1000\u102d\u1033",
                "\u101e\u107e\u1000\u1064\u1014\u1039\u1021\u1000\u103a",
                "\u101e\u107e\u1000\u1064\u1014\u1039\u1021\u107e\u1000\u1010\u1039",
                "\u101e\u107e\u1000\u1064\u1014\u1039\u1021\u1010\u1000\u1039",
                " \u103b\u1019\u1014\u1039\u1019\u102c \u108f\u103d\u1005\u1039\u1006\u1014\u1039\u1038\u1010\u1005\u1039\u101b\u1000\u1039"};
    }

    @Override
    public Typeface getSmallTypeface() {
        // Same shared instance as the other Typeface getters.
        return typeface;
    }

    @Override
    public Typeface getBodyTypeface() {
        return typeface;
    }

    @Override
    public String[] getFestivalNames() {
        // Twelve entries where index 2 equals index 3 and index 4 equals index 6, so text-to-index
        // lookups resolve to the lower position; entries 4, 6 and 8 end with a space followed by
        // getWeekdayLongNames()[8].
        return new String[]{"\u1010\u1031\u1015\u102b\u1004\u1039\u1038\u1015\u103c\u1032\u1031\u1010\u102c\u1039",
                "\u1031\u100a\u102c\u1004\u1039\u1031\u101b\u101e\u103c\u1014\u1039\u1038\u1015\u103c\u1032",
                "\u1013\u1019\u107c\u1005\u107e\u1000\u102c\u1031\u1014\u1037",
                "\u1013\u1019\u107c\u1005\u107e\u1000\u102c\u1031\u1014\u1037",
                "\u101e\u102e\u1010\u1004\u1039\u1038\u1000\u103c\u103a\u1010\u1039 \u101b\u1036\u102f\u1038\u1015\u102d\u1010\u1039\u101b\u1000\u1039",
                "\u1021\u1018\u102d\u1013\u1019\u107c\u102c\u1031\u1014\u1037",
                "\u101e\u102e\u1010\u1004\u1039\u1038\u1000\u103c\u103a\u1010\u1039 \u101b\u1036\u102f\u1038\u1015\u102d\u1010\u1039\u101b\u1000\u1039",
                "\u1012\u102e\u1015\u102b\u1040\u101c\u102e",
                "\u1010\u1014\u1039\u1031\u1006\u102c\u1004\u1039\u1010\u102d\u102f\u1004\u1039 \u101b\u1036\u102f\u1038\u1015\u102d\u1010\u1039\u101b\u1000\u1039",
                "\u1010\u1014\u1039\u1031\u1006\u102c\u1004\u1039\u1010\u102d\u102f\u1004\u1039\u1015\u103c\u1032\u1031\u1010\u102c\u1039",
                "\u1021\u1019\u103a\u102d\u1033\u1038\u101e\u102c\u1038\u1031\u1014\u1094",
                "\u1000\u101b\u1004\u1039\u108f\u103d\u1005\u1039\u101e\u1005\u1039\u1000\u1030\u1038"};
    }

    @Override
    public Typeface getErrorTypeface() {
        // Same shared instance as the other Typeface getters.
        return typeface;
    }

    @Override
    public String[] getWeekdayLongNames() {
        // Nine entries that repeat strings returned elsewhere: index 1 equals getNamePrefix, index
        // 2 getMonthPrefix, index 3 getEraNames()[1], indexes 4 and 5 getSeasonNames()[1] and [2],
        // and indexes 6 and 7 getMoonPhaseShortNames()[1] and [3]. Each copy is a separate
        // literal, so changing one leaves the others as they were.
        return new String[]{"\u1019\u1030\u101b\u1004\u1039\u1038\u1021\u1010\u102d\u102f\u1004\u1039\u1038",
                "\u1025\u1015\u102f\u101e\u1039", "\u1021\u1016\u102d\u1010\u1039",
                "\u101b\u1000\u1039\u101b\u102c\u1007\u102c", "\u103b\u1015\u101e\u1012\u102b\u1038",
                "\u101b\u102c\u101f\u102f", "\u101c\u103b\u1015\u100a\u1039\u1037", "\u101c\u1000\u103c\u101a\u1039",
                "\u101b\u1036\u102f\u1038\u1015\u102d\u1010\u1039\u101b\u1000\u1039"};
    }

    @Override
    public Typeface getDetailTypeface() {
        return typeface;
    }

    @Override
    public Typeface getLinkTypeface() {
        return typeface;
    }

    @Override
    public Typeface getNoteTypeface() {
        return typeface;
    }

    @Override
    public Typeface getAccentTypeface() {
        return typeface;
    }

    @Override
    public Typeface getSubtitleTypeface() {
        return typeface;
    }

    @Override
    public Typeface getFooterTypeface() {
        return typeface;
    }

    @Override
    public Typeface getHintTypeface() {
        return typeface;
    }

    @Override
    public String[] getGreetingNames() {
        // Ten entries; the first and last begin with a space and share their first word, so
        // concatenating them onto other text keeps that leading space.
        return new String[]{" \u108f\u103d\u1005\u1039\u101e\u1005\u1039\u1000\u1030\u1038\u1031\u1014\u1094",
                "\u101c\u103c\u1010\u1039\u101c\u1015\u1039\u1031\u101b\u1038\u1031\u1014\u1037",
                "\u103b\u1015\u100a\u1039\u1031\u1011\u102c\u1004\u1039\u1005\u102f\u1031\u1014\u1037",
                "\u1031\u1010\u102c\u1004\u1039\u101e\u1030\u101c\u101a\u1039\u101e\u1019\u102c\u1038\u1031\u1014\u1037",
                "\u1010\u1015\u1039\u1019\u1031\u1010\u102c\u1039\u1031\u1014\u1037",
                "\u1021\u101c\u102f\u1015\u1039\u101e\u1019\u102c\u1038\u1031\u1014\u1037",
                "\u1021\u102c\u1007\u102c\u1014\u100a\u1039\u1031\u1014\u1037",
                "\u1018\u1000\u1060\u101b\u102e\u1021\u102e\u1038\u1012\u1039",
                "\u1001\u101b\u1010\u1039\u1005\u1019\u107c\u1010\u1039\u1031\u1014\u1037",
                " \u108f\u103d\u1005\u1039\u101e\u1005\u1039\u1000\u1030\u1038 \u1021\u1080\u1000\u102d\u1033\u1031\u1014\u1094"};
    }

    @Override
    public Typeface getBannerTypeface() {
        return typeface;
    }

    @Override
    public Typeface getTextTypeface() {
        // Same shared instance as the other Typeface getters.
        return typeface;
    }

    @Override
    public String getCalendarTitle() {
        // Returns the same interned literal on every call, unlike the array getters.
        return "\u1019\u101f\u102c\u101b\u1000\u1039\u107e\u1000\u1019\u1039\u1038";
    }

    @Override
    public String getLunarTermLabel() {
        // Shares its first eight characters with getRemarkLabel.
        return "\u101d\u102b\u101b\u1019\u102d\u1010\u1072\u1033\u1080\u1000\u102e\u1038";
    }

    @Override
    public String getYearLabel() {
        return "\u101e\u1019\u102c\u1038\u100a\u102d\u1033";
    }

    @Override
    public String getCycleLabel() {
        return "\u1021\u103b\u1019\u102d\u1010\u1072\u1005\u102f\u1010\u1039";
    }

    @Override
    public String getSolarYearLabel() {
        return "\u101e\u1019\u102c\u1038\u103b\u1016\u1034";
    }

    @Override
    public String getRestDayLabel() {
        return "\u101b\u1000\u1039\u101a\u102f\u1010\u1039\u1019\u102c";
    }

    @Override
    public String getPrefixLabel() {
        return "\u101b\u1000\u1039\u1015\u102f\u1015\u1039";
    }

    @Override
    public String getNamePrefix() {
        // Same text as getWeekdayLongNames()[1].
        return "\u1025\u1015\u102f\u101e\u1039";
    }

    @Override
    public String getMonthPrefix() {
        // Same text as getWeekdayLongNames()[2].
        return "\u1021\u1016\u102d\u1010\u1039";
    }

    @Override
    public String getHolidayLabel() {
        return "\u1014\u1002\u102b\u1038\u1031\u1001\u102b\u1004\u1039\u1038";
    }

    @Override
    public String getBuddhistLabel() {
        return "\u101e\u102c\u101e\u1014\u102c\u108f\u103d\u1005\u1039";
    }

    @Override
    public String getSpecialDayLabel() {
        return "\u103b\u1019\u1014\u1039\u1019\u102c\u108f\u103d\u1005\u1039";
    }

    @Override
    public String getRemarkLabel() {
        // Shares its first eight characters with getLunarTermLabel, so a prefix match cannot tell
        // the two labels apart.
        return "\u101d\u102b\u101b\u1019\u102d\u1010\u1072\u1033\u1004\u101a\u1039";
    }

}

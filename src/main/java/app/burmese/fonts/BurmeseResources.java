/*
 * Supplies Burmese-script display resources: four typefaces loaded once from app assets, plus
 * fixed labels and name arrays for calendar text. The constructor needs a Context and must run
 * before any typeface getter, since each of those getters returns one of the four fields it fills.
 * Text getters use no state: each builds a new array or returns a string literal on every call, so
 * callers may alter returned arrays freely. The string methods implement LocaleStrings; the
 * typeface methods are not declared there, so their overrides come from FontSettings.
 */
package app.burmese.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class BurmeseResources
        implements FontSettings,
        LocaleStrings {
    /**
     * Four typefaces are kept and shared across 25 getters: ayarFont backs title, detail, text and
     * button; kasoneFont backs twelve, from date and number to body and banner; takhuFont backs
     * header, footer, year, caption, error, link, hint and subtitle; nayonFont backs only
     * getMonthTypeface.
     */
    public Typeface ayarFont;
    public Typeface kasoneFont;
    public Typeface takhuFont;
    public Typeface nayonFont;

    /**
     * Each createFromAsset call reads a file under the assets fonts folder; Android throws a
     * runtime exception when the asset is missing, so an absent or renamed file makes construction
     * fail rather than leave a field unset.
     */
    public BurmeseResources(Context context) {
        ayarFont = Typeface.createFromAsset(context.getAssets(), "fonts/Ayar.ttf");
        kasoneFont = Typeface.createFromAsset(context.getAssets(), "fonts/ayar_kasone.ttf");
        // Loaded without keeping the result
        Typeface.createFromAsset(context.getAssets(), "fonts/ayar_thadingyut.ttf");
        Typeface.createFromAsset(context.getAssets(), "fonts/ayar_wagaung.ttf");
        takhuFont = Typeface.createFromAsset(context.getAssets(), "fonts/ayar_takhu.ttf");
        Typeface.createFromAsset(context.getAssets(), "fonts/ayar_wazo.ttf");
        nayonFont = Typeface.createFromAsset(context.getAssets(), "fonts/ayar_nayon.ttf");
    }

    @Override
    public String[] getSeasonNames() {
        // Three entries with an empty string at index 0, so text starts at index 1; the entries at
        // 1 and 2 reappear as getWeekdayLongNames indexes 4 and 5.
        return new String[]{
                "",
                "\u103c\u1015\u103f\u1012\u102b\u1038",
                "\u101b\u102c\u101f\u102f"};
    }

    @Override
    public Typeface getDateTypeface() {
        // Every typeface getter returns the field's current value, so reassigning a public font
        // field changes what every getter sharing it returns.
        return kasoneFont;
    }

    @Override
    public String[] getEraNames() {
        // Two entries, empty at index 0; index 1 is the same text as getWeekdayLongNames index 3.
        return new String[]{
                "",
                "\u101b\u1000\u103a\u101b\u102c\u1007\u102c"};
    }

    @Override
    public String[] getWeekdayShortNames() {
        // Four entries, valid indexes 0 to 3; a larger index throws
        // ArrayIndexOutOfBoundsException.
        return new String[]{
                "\u1021\u1031\u1014\u102c\u1000\u103a\u101c\u103e\u100a\u103a\u1037",
                "\u1031\u103c\u1019\u102c\u1000\u103a\u101c\u103e\u100a\u103a\u1037",
                "\u1021\u1031\u101b\u103e\u1037\u101c\u103e\u100a\u103a\u1037",
                "\u1031\u1010\u102c\u1004\u103a\u101c\u103e\u100a\u103a\u1037"};
    }

    @Override
    public String[] getDigitNames() {
        // Ten single-character entries at consecutive code points U+1040 to U+1049, so the entry
        // at index n is the character U+1040 + n.
        return new String[]{
                "\u1040", "\u1041", "\u1042", "\u1043", "\u1044", "\u1045", "\u1046", "\u1047", "\u1048", "\u1049"};
    }

    @Override
    public Typeface getWeekdayTypeface() {
        return kasoneFont;
    }

    @Override
    public String[] getWeekdayLetters() {
        // Seven single-character entries; indexes 0 and 1 hold the same character, so the letter
        // alone cannot tell those two slots apart.
        return new String[]{
                "\u1010", "\u1010", "\u1021", "\u1017", "\u1000", "\u101e", "\u1005"};
    }

    @Override
    public Typeface getMonthTypeface() {
        return nayonFont;
    }

    @Override
    public String[] getMonthNames() {
        // Thirteen entries with index 0 empty, so indexes 1 to 12 carry text;
        // getLeapYearMonthNames uses the same thirteen-slot layout.
        return new String[]{
                "",
                "\u1010\u1014\u103a\u1001\u1030\u1038",
                "\u1000\u1006\u102f\u1014\u103a",
                "\u1014\u101a\u102f\u1014\u103a",
                "\u101d\u102b\u1006\u102d\u102f",
                "\u101d\u102b\u1031\u1001\u102b\u1004\u103a",
                "\u1031\u1010\u102c\u103a\u101e\u101c\u1004\u103a\u1038",
                "\u101e\u102e\u1010\u1004\u103a\u1038\u1000\u103b\u103d\u1010\u103a",
                "\u1010\u1014\u103a\u1031\u1006\u102c\u1004\u103a\u1019\u102f\u1014\u103a\u1038",
                "\u1014\u1010\u103a\u1031\u1010\u102c\u103a",
                "\u103c\u1015\u102c\u101e\u102d\u102f",
                "\u1010\u1015\u102d\u102f\u1037\u1010\u103d\u1032",
                "\u1010\u1031\u1015\u102b\u1004\u103a\u1038"};
    }

    @Override
    public Typeface getYearTypeface() {
        return takhuFont;
    }

    @Override
    public String[] getWeekdayNames() {
        // Seven entries, indexes 0 to 6.
        return new String[]{
                "\u1010\u1014\u1002\u1004\u103a\u1039\u1031\u1014\u103d",
                "\u1010\u1014\u101c\u1004\u103a\u1039\u102c",
                "\u1021\u1002\u1004\u103a\u1039\u102b",
                "\u1017\u102f\u1012\u1039\u1013\u101f\u1030\u1038",
                "\u103c\u1000\u102c\u101e\u102c\u1015\u1031\u1010\u1038",
                "\u1031\u101e\u102c\u103c\u1000\u102c",
                "\u1005\u1031\u1014"};
    }

    @Override
    public String[] getDayNamesAbbrev() {
        // Seven entries, indexes 0 to 6, the same count as getWeekdayNames and getWeekdayLetters.
        return new String[]{
                "\u1018\u1002\u1085",
                "\u1021\u1011\u103d\u1014\u103a\u1038",
                "\u101b\u102c\u1007",
                "\u1021\u1013\u102d\u1015\u1010\u102d",
                "\u1019\u101b\u100f",
                "\u101e\u102d\u102f\u1000\u103a",
                "\u1015\u102f\u1010\u102d"};
    }

    @Override
    public Typeface getCalligraphyTypeface() {
        return kasoneFont;
    }

    @Override
    public String[] getPeriodNames() {
        // Three entries, indexes 0 to 2.
        return new String[]{
                "\u1018\u102e\u101c\u1030\u1038",
                "\u1014\u1010\u103a",
                "\u101c\u1030"};
    }

    @Override
    public String[] getEventNames() {
        // Twelve entries, indexes 0 to 11; Java allows the comma after the last element and it
        // adds no element. Several entries share a stem and differ only in their trailing
        // characters, so reordering them silently changes which text each index yields.
        return new String[]{
                "\u1010\u1031\u1015\u102b\u1004\u103a\u1038\u101c\u103c\u1015\u100a\u103a\u1037",
                "\u1000\u1006\u102f\u1014\u103a\u101c\u103c\u1015\u100a\u103a\u1037",
                "\u1012\u102f\u101d\u102b\u1006\u102d\u102f\u101c\u103c\u1015\u100a\u103a\u1037",
                "\u101d\u102b\u1006\u102d\u102f\u101c\u103c\u1015\u100a\u103a\u1037",
                "\u101e\u102e\u1010\u1004\u103a\u1038\u1000\u103b\u103d\u1010\u103a\u101c\u103c\u1015\u100a\u103a\u1037\u1041",
                "\u101e\u102e\u1010\u1004\u103a\u1038\u1000\u103b\u103d\u1010\u103a\u101c\u103c\u1015\u100a\u103a\u1037",
                "\u101e\u102e\u1010\u1004\u103a\u1038\u1000\u103b\u103d\u1010\u103a\u101c\u103c\u1015\u100a\u103a\u1037\u1031\u1000\u103b\u102c\u103a\u1041",
                "\u101e\u102e\u1010\u1004\u103a\u1038\u1000\u103b\u103d\u1010\u103a\u1041\u1043",
                "\u1010\u1014\u103a\u1031\u1006\u102c\u1004\u103a\u1019\u102f\u1014\u103a\u1038\u101c\u103c\u1015\u100a\u103a\u1037\u1041",
                "\u1010\u1014\u103a\u1031\u1006\u102c\u1004\u103a\u1019\u102f\u1014\u103a\u1038\u101c\u103c\u1015\u100a\u103a\u1037",
                "\u1010\u1014\u103a\u1031\u1006\u102c\u1004\u103a\u1019\u102f\u1014\u103a\u1038\u101c\u103c\u1015\u100a\u103a\u1037\u1031\u1000\u103b\u102c\u103a\u1041\u1040",
                "\u103c\u1015\u102c\u101e\u102d\u102f\u101c\u1006\u1014\u103a\u1038\u1041",
        };
    }

    @Override
    public Typeface getTitleTypeface() {
        return ayarFont;
    }

    @Override
    public Typeface getHeaderTypeface() {
        return takhuFont;
    }

    @Override
    public Typeface getFooterTypeface() {
        return takhuFont;
    }

    @Override
    public Typeface getNumberTypeface() {
        return kasoneFont;
    }

    @Override
    public String[] getLeapYearMonthNames() {
        // Index 0 holds text here instead of being empty, and index 4 holds a different string
        // from getMonthNames; indexes 1 to 3 and 5 to 12 are identical to that array.
        return new String[]{
                "\u1015\u101d\u102b\u1006\u102d\u102f",
                "\u1010\u1014\u103a\u1001\u1030\u1038",
                "\u1000\u1006\u102f\u1014\u103a",
                "\u1014\u101a\u102f\u1014\u103a",
                "\u1012\u102f\u101d\u102b\u1006\u102d\u102f",
                "\u101d\u102b\u1031\u1001\u102b\u1004\u103a",
                "\u1031\u1010\u102c\u103a\u101e\u101c\u1004\u103a\u1038",
                "\u101e\u102e\u1010\u1004\u103a\u1038\u1000\u103b\u103d\u1010\u103a",
                "\u1010\u1014\u103a\u1031\u1006\u102c\u1004\u103a\u1019\u102f\u1014\u103a\u1038",
                "\u1014\u1010\u103a\u1031\u1010\u102c\u103a",
                "\u103c\u1015\u102c\u101e\u102d\u102f",
                "\u1010\u1015\u102d\u102f\u1037\u1010\u103d\u1032",
                "\u1010\u1031\u1015\u102b\u1004\u103a\u1038"
        };
    }

    @Override
    public String[] getGregorianMonthNames() {
        // Twelve entries indexed 0 to 11 with no empty placeholder, unlike the one-based
        // getMonthNames, so the two arrays cannot share an index without an offset of one.
        return new String[]{
                "\u1007\u1014\u103a\u1014\u101d\u102b\u101b\u102e",
                "\u1031\u1016\u1031\u1016\u102c\u103a\u101d\u102b\u101b\u102e",
                "\u1019\u1010\u103a",
                "\u1027\u103c\u1015\u102e",
                "\u1031\u1019",
                "\u1007\u103d\u1014\u103a",
                "\u1007\u1030\u101c\u102f\u102d\u1004\u103a",
                "\u1029\u1002\u102f\u1010\u103a",
                "\u1005\u1000\u103a\u1010\u1004\u103a\u1018\u102c",
                "\u1031\u1021\u102c\u1000\u103a\u1010\u102d\u102f\u1018\u102c",
                "\u1014\u102f\u102d\u101d\u1004\u103a\u1018\u102c",
                "\u1012\u102e\u1007\u1004\u103a\u1018\u102c"
        };
    }

    @Override
    public Typeface getSymbolTypeface() {
        return kasoneFont;
    }

    @Override
    public Typeface getNoteTypeface() {
        return kasoneFont;
    }

    @Override
    public Typeface getLabelTypeface() {
        return kasoneFont;
    }

    @Override
    public String[] getMoonPhaseShortNames() {
        // Four entries; indexes 1 and 3 equal getMoonPhaseNames indexes 1 and 3, while indexes 0
        // and 2 differ from that array.
        return new String[]{
                "\u1006\u1014\u103a\u1038",
                "\u101c\u103c\u1015\u100a\u103a\u1037",
                "\u1031\u1000\u103b\u102c\u103a",
                "\u101c\u1000\u103d\u101a\u103a"
        };
    }

    @Override
    public Typeface getMoonTypeface() {
        return kasoneFont;
    }

    @Override
    public String[] getMoonPhaseNames() {
        return new String[]{
                "\u101c\u1006\u1014\u103a\u1038",
                "\u101c\u103c\u1015\u100a\u103a\u1037",
                "\u101c\u103c\u1015\u100a\u103a\u1037\u1031\u1000\u103b\u102c\u103a",
                "\u101c\u1000\u103d\u101a\u103a"
        };
    }

    @Override
    public String[] getAstrologyNames() {
        // Five entries, each containing one ASCII space, so splitting on whitespace would break
        // every entry in two.
        return new String[]{
                "\u101e\u103c\u1000\u1085\u1014\u103a \u1021\u103c\u1000\u102d\u102f",
                "\u101e\u103c\u1000\u1085\u1014\u103a \u1021\u1000\u103b",
                "\u101e\u103c\u1000\u1085\u1014\u103a \u1021\u103c\u1000\u1010\u103a",
                "\u101e\u103c\u1000\u1085\u1014\u103a \u1021\u1010\u1000\u103a",
                "\u103c\u1019\u1014\u103a\u1019\u102c \u1014\u103e\u1005\u103a\u1006\u1014\u103a\u1038\u1010\u1005\u103a\u101b\u1000\u103a"
        };
    }

    @Override
    public Typeface getDetailTypeface() {
        return ayarFont;
    }

    @Override
    public Typeface getCaptionTypeface() {
        return takhuFont;
    }

    @Override
    public String[] getFestivalNames() {
        // Twelve entries, indexes 0 to 11; indexes 2 and 3 hold identical text, as do indexes 4
        // and 6, so a search by text stops at the lower index.
        return new String[]{
                "\u1010\u1031\u1015\u102b\u1004\u103a\u1038\u1015\u103d\u1032\u1031\u1010\u102c\u103a",
                "\u1031\u100a\u102c\u1004\u103a\u1031\u101b\u101e\u103d\u1014\u103a\u1038\u1015\u103d\u1032",
                "\u1013\u1019\u1039\u1019\u1005\u103c\u1000\u102c\u1031\u1014\u1037",
                "\u1013\u1019\u1039\u1019\u1005\u103c\u1000\u102c\u1031\u1014\u1037",
                "\u101e\u102e\u1010\u1004\u103a\u1038\u1000\u103d\u103b\u1010\u103a \u101b\u1036\u102f\u1038\u1015\u102d\u1010\u103a\u101b\u1000\u103a",
                "\u1021\u1018\u102d\u1013\u1019\u1039\u1019\u102c\u1031\u1014\u1037",
                "\u101e\u102e\u1010\u1004\u103a\u1038\u1000\u103d\u103b\u1010\u103a \u101b\u1036\u102f\u1038\u1015\u102d\u1010\u103a\u101b\u1000\u103a",
                "\u1012\u102e\u1015\u102b\u1040\u101c\u102e",
                "\u1010\u1014\u103a\u1031\u1006\u102c\u1004\u103a\u1010\u102d\u102f\u1004\u103a \u101b\u1036\u102f\u1038\u1015\u102d\u1010\u103a\u101b\u1000\u103a",
                "\u1010\u1014\u103a\u1031\u1006\u102c\u1004\u103a\u1010\u102d\u102f\u1004\u103a\u1015\u103d\u1032\u1031\u1010\u102c\u103a",
                "\u1021\u1019\u103b\u102d\u102f\u1038\u101e\u102c\u1038\u1031\u1014\u1037",
                "\u1000\u101b\u1004\u103a\u1014\u103e\u1005\u103a\u101e\u1005\u103a\u1000\u1030\u1038"
        };
    }

    @Override
    public Typeface getSmallTypeface() {
        return kasoneFont;
    }

    @Override
    public String[] getWeekdayLongNames() {
        // Nine entries, indexes 0 to 8; several repeat other getters' text, for example index 1
        // equals getNamePrefix, index 2 equals getMonthPrefix and index 3 equals getEraNames index
        // 1.
        return new String[]{
                "\u1019\u1030\u101b\u1004\u103a\u1038\u1021\u1010\u102d\u102f\u1004\u103a\u1038",
                "\u1025\u1015\u102f\u101e\u103a",
                "\u1021\u1016\u102d\u1010\u103a",
                "\u101b\u1000\u103a\u101b\u102c\u1007\u102c",
                "\u103c\u1015\u103f\u1012\u102b\u1038",
                "\u101b\u102c\u101f\u102f",
                "\u101c\u103c\u1015\u100a\u103a\u1037",
                "\u101c\u1000\u103d\u101a\u103a",
                "\u101b\u1036\u102f\u1038\u1015\u102d\u1010\u103a\u101b\u1000\u103a"
        };
    }

    @Override
    public Typeface getTextTypeface() {
        return ayarFont;
    }

    @Override
    public Typeface getBodyTypeface() {
        return kasoneFont;
    }

    @Override
    public Typeface getErrorTypeface() {
        return takhuFont;
    }

    @Override
    public Typeface getButtonTypeface() {
        return ayarFont;
    }

    @Override
    public Typeface getLinkTypeface() {
        return takhuFont;
    }

    @Override
    public Typeface getAccentTypeface() {
        return kasoneFont;
    }

    @Override
    public String[] getGreetingNames() {
        // Ten entries, indexes 0 to 9; only the last contains a space.
        return new String[]{
                "\u1014\u103e\u1005\u103a\u101e\u1005\u103a\u1000\u1030\u1038\u1031\u1014\u1037",
                "\u101c\u103d\u1010\u103a\u101c\u1015\u103a\u1031\u101b\u1038\u1031\u1014\u1037",
                "\u103c\u1015\u100a\u103a\u1031\u1011\u102c\u1004\u103a\u1005\u102f\u1031\u1014\u1037",
                "\u1031\u1010\u102c\u1004\u103a\u101e\u1030\u101c\u101a\u103a\u101e\u1019\u102c\u1038\u1031\u1014\u1037",
                "\u1010\u1015\u103a\u1019\u1031\u1010\u102c\u103a\u1031\u1014\u1037",
                "\u1021\u101c\u102f\u1015\u103a\u101e\u1019\u102c\u1038\u1031\u1014\u1037",
                "\u1021\u102c\u1007\u102c\u1014\u100a\u103a\u1031\u1014\u1037",
                "\u1018\u1000\u1039\u1000\u101b\u102e\u1021\u102e\u1038\u1012\u103a",
                "\u1001\u101b\u1005\u1039\u1005\u1019\u1010\u103a\u1031\u1014\u1037",
                "\u1014\u103e\u1005\u103a\u101e\u1005\u103a\u1000\u1030\u1038 \u1021\u103c\u1000\u102d\u102f\u1031\u1014\u1037"};
    }

    @Override
    public Typeface getHintTypeface() {
        return takhuFont;
    }

    @Override
    public Typeface getBannerTypeface() {
        return kasoneFont;
    }

    @Override
    public Typeface getSubtitleTypeface() {
        return takhuFont;
    }

    @Override
    public String getCalendarTitle() {
        // Single-label getters return string literals, which Java interns, so repeated calls yield
        // the same String object.
        return "\u1019\u101f\u102c\u101b\u1000\u103a\u103c\u1000\u1019\u103a\u1038";
    }

    @Override
    public String getLunarTermLabel() {
        return "\u101d\u102b\u101b\u1019\u102d\u1010\u1039\u1010\u102f\u103c\u1000\u102e\u1038";
    }

    @Override
    public String getYearLabel() {
        return "\u101e\u1019\u102c\u1038\u100a\u102d\u102f";
    }

    @Override
    public String getCycleLabel() {
        return "\u1021\u103c\u1019\u102d\u1010\u1039\u1010\u1005\u102f\u1010\u103a";
    }

    @Override
    public String getSolarYearLabel() {
        return "\u101e\u1019\u102c\u1038\u103c\u1016\u1030";
    }

    @Override
    public String getRestDayLabel() {
        return "\u101b\u1000\u103a\u101a\u102f\u1010\u103a\u1019\u102c";
    }

    @Override
    public String getPrefixLabel() {
        return "\u101b\u1000\u103a\u1015\u102f\u1015\u103a";
    }

    @Override
    public String getNamePrefix() {
        return "\u1025\u1015\u102f\u101e\u103a";
    }

    @Override
    public String getMonthPrefix() {
        return "\u1021\u1016\u102d\u1010\u103a";
    }

    @Override
    public String getHolidayLabel() {
        return "\u1014\u1002\u102b\u1038\u1031\u1001\u102b\u1004\u103a\u1038";
    }

    @Override
    public String getBuddhistLabel() {
        return "\u101e\u102c\u101e\u1014\u102c\u1014\u103e\u1005\u103a";
    }

    @Override
    public String getSpecialDayLabel() {
        return "\u103c\u1019\u1014\u103a\u1019\u102c\u1014\u103e\u1005\u103a";
    }

    @Override
    public String getRemarkLabel() {
        // Shares its first nine characters with getLunarTermLabel and differs only after them.
        return "\u101d\u102b\u101b\u1019\u102d\u1010\u1039\u1010\u102f\u1004\u101a\u103a";
    }
}

/*
 * Answers each ColorScheme role with a fixed color parsed from hex by Color.parseColor on each
 * call. The static block creates the single object kept in INSTANCE.
 */
package app.theme.palette;

import android.graphics.Color;

public class PurpleScheme implements ColorScheme {

    public static PurpleScheme INSTANCE;

    static {
        try {
            // Any exception from the constructor is replaced by a RuntimeException, failing class
            // initialization.
            INSTANCE = new PurpleScheme();
        } catch (Exception e) {
            throw new RuntimeException("Exception occured in creating singleton instance");
        }
    }

    @Override
    public int primaryColor() {
        return Color.parseColor("#6e00b3");
    }

    @Override
    public int errorColor() {
        // errorColor, backgroundColor, borderColor, shadowColor and hintColor return the same
        // strings in all eight schemes, and only the other six roles vary between schemes.
        return Color.parseColor("#ffc0c0");
    }

    @Override
    public int backgroundColor() {
        return Color.parseColor("#ecebf0");
    }

    @Override
    public int dividerColor() {
        return Color.parseColor("#e0e0e0");
    }

    @Override
    public int secondaryTextColor() {
        return Color.parseColor("#bdbdbd");
    }

    @Override
    public int lightColor() {
        return Color.parseColor("#fff001");
    }

    @Override
    public int accentColor() {
        return Color.parseColor("#b945ee");
    }

    @Override
    public int borderColor() {
        return Color.parseColor("#a8c1e3");
    }

    @Override
    public int shadowColor() {
        // Eight digits mean alpha first, leaving this shadow partly transparent.
        return Color.parseColor("#D7960007");
    }

    @Override
    public int onPrimaryColor() {
        return Color.parseColor("#ffffff");
    }

    @Override
    public int hintColor() {
        return Color.parseColor("#4A6491");
    }


}

/*
 * Returns constant colors for the ColorScheme roles, each parsed from a hex string by
 * Color.parseColor whenever requested. The one shared object lives in INSTANCE.
 */
package app.theme.palette;

import android.graphics.Color;

/**
 * ----Teal Theme----
 */
public class TealScheme implements ColorScheme {

    public static TealScheme INSTANCE;

    static {
        try {
            // Exceptions from construction are rethrown as RuntimeException, failing class
            // initialization.
            INSTANCE = new TealScheme();
        } catch (Exception e) {
            throw new RuntimeException("Exception occured in creating singleton instance");
        }
    }

    @Override
    public int primaryColor() {
        return Color.parseColor("#00bfa5");
    }

    @Override
    public int errorColor() {
        return Color.parseColor("#ffc0c0");
    }

    @Override
    public int backgroundColor() {
        return Color.parseColor("#ecebf0");
    }

    @Override
    public int dividerColor() {
        return Color.parseColor("#000000");
    }

    @Override
    public int secondaryTextColor() {
        return Color.parseColor("#212121");
    }

    @Override
    public int lightColor() {
        return Color.parseColor("#a7ffeb");
    }

    @Override
    public int accentColor() {
        return Color.parseColor("#64ffda");
    }

    @Override
    public int borderColor() {
        return Color.parseColor("#a8c1e3");
    }

    @Override
    public int shadowColor() {
        // Alpha leads the eight-digit string, so the shadow is partly transparent.
        return Color.parseColor("#D7960007");
    }

    @Override
    public int onPrimaryColor() {
        // The only scheme whose onPrimaryColor is neither #000000 nor #ffffff.
        return Color.parseColor("#30395c");
    }

    @Override
    public int hintColor() {
        return Color.parseColor("#4A6491");
    }


}

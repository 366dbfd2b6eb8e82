/*
 * Returns a fixed color for each ColorScheme role by parsing a hex string with Color.parseColor on
 * every call, and exposes a single shared instance through INSTANCE.
 */
package app.theme.palette;

import android.graphics.Color;

public class AmberScheme implements ColorScheme {

    public static AmberScheme INSTANCE;

    static {
        try {
            // Built once during class initialization. Any exception is replaced by a
            // RuntimeException, which then fails that initialization.
            INSTANCE = new AmberScheme();
        } catch (Exception e) {
            throw new RuntimeException("Exception occured in creating singleton instance");
        }
    }

    @Override
    public int primaryColor() {
        return Color.parseColor("#cf9c00");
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
        return Color.parseColor("#fff2cc");
    }

    @Override
    public int accentColor() {
        return Color.parseColor("#ffd966");
    }

    @Override
    public int borderColor() {
        return Color.parseColor("#a8c1e3");
    }

    @Override
    public int shadowColor() {
        // Eight hex digits put alpha first, so unlike the six-digit colors, which parse as opaque,
        // this one is partly transparent.
        return Color.parseColor("#D7960007");
    }

    @Override
    public int onPrimaryColor() {
        return Color.parseColor("#000000");
    }

    @Override
    public int hintColor() {
        return Color.parseColor("#4A6491");
    }


}

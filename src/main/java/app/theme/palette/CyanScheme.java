/*
 * Gives each ColorScheme role a constant ARGB color, parsed from a hex string by Color.parseColor
 * on every call, with one instance shared through INSTANCE.
 */
package app.theme.palette;

import android.graphics.Color;

public class CyanScheme implements ColorScheme {

    public static CyanScheme INSTANCE;

    static {
        try {
            // Exceptions here become a RuntimeException, failing class initialization.
            INSTANCE = new CyanScheme();
        } catch (Exception e) {
            throw new RuntimeException("Exception occured in creating singleton instance");
        }
    }

    @Override
    public int primaryColor() {
        return Color.parseColor("#00838f");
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
        // Divider and secondary text use the #000000 and #212121 pair, also used by AmberScheme,
        // OrangeScheme and TealScheme. The other four schemes use #e0e0e0 and #bdbdbd.
        return Color.parseColor("#000000");
    }

    @Override
    public int secondaryTextColor() {
        return Color.parseColor("#212121");
    }

    @Override
    public int lightColor() {
        return Color.parseColor("#b2ebf2");
    }

    @Override
    public int accentColor() {
        return Color.parseColor("#00acc1");
    }

    @Override
    public int borderColor() {
        return Color.parseColor("#a8c1e3");
    }

    @Override
    public int shadowColor() {
        // With eight digits the first two are alpha, so this color is not fully opaque.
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

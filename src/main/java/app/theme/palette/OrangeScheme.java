/*
 * Provides a constant color per ColorScheme role, each parsed from hex by Color.parseColor
 * whenever the method runs. One object is shared through INSTANCE.
 */
package app.theme.palette;

import android.graphics.Color;

public class OrangeScheme implements ColorScheme {

    public static OrangeScheme INSTANCE;

    static {
        try {
            // Failure to construct surfaces as a RuntimeException during class initialization.
            INSTANCE = new OrangeScheme();
        } catch (Exception e) {
            throw new RuntimeException("Exception occured in creating singleton instance");
        }
    }

    @Override
    public int primaryColor() {
        return Color.parseColor("#f57c00");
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
        return Color.parseColor("#fff3e0");
    }

    @Override
    public int accentColor() {
        return Color.parseColor("#ff9800");
    }

    @Override
    public int borderColor() {
        return Color.parseColor("#a8c1e3");
    }

    @Override
    public int shadowColor() {
        // Alpha leads this eight-digit string, so the shadow is partly transparent, unlike the
        // opaque six-digit colors.
        return Color.parseColor("#D7960007");
    }

    @Override
    public int onPrimaryColor() {
        // Black on primary, as in AmberScheme, while five of the eight schemes use white.
        return Color.parseColor("#000000");
    }

    @Override
    public int hintColor() {
        return Color.parseColor("#4A6491");
    }


}

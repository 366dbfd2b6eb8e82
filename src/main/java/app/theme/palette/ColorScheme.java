/*
 * Getters for the eleven colours of one theme, each returned as an int. An implementation's own
 * fields must be serializable too, as it is saved with AppSettings.
 */
package app.theme.palette;

import java.io.Serializable;

/**
 * The colours of one theme. AppSettings keeps one in a field and is serialized, so every scheme
 * is Serializable too.
 */
public interface ColorScheme extends Serializable {

    int primaryColor();

    int errorColor();

    int backgroundColor();

    int dividerColor();

    int secondaryTextColor();

    int lightColor();

    int accentColor();

    int borderColor();

    int shadowColor();

    int onPrimaryColor();

    int hintColor();
}

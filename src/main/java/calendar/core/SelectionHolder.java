package calendar.core;

/**
 * Process-wide singleton; dayKeysYear, the year whose day keys were last filled, stays -1 until
 * a caller assigns it.
 */
public class SelectionHolder {

    public static SelectionHolder instance;

    static {
        try {
            instance = new SelectionHolder();
        } catch (Exception e) {
            throw new RuntimeException("Exception occured in creating singleton instance");
        }
    }
    public int dayKeysYear = -1;


}

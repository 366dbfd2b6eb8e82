package calendar.core;

/**
 * Process-wide singleton; selectedIndex stays -1 until a caller assigns it.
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
    public int selectedIndex = -1;


}

/*
 * A static facade over a WebLocalStorage with its own preferences file, kept apart from the OK
 * store. Calls pass straight through.
 */
package dallalia.vsoft.com.freesocial.helpers.web_local_storage;

public class VkLocalStorage {


    private static final String PREFS_NAME = "VkLocalStoragePrefs";

    private static WebLocalStorage webLocalStorage = new WebLocalStorage(PREFS_NAME);

    public static void setValue(String key, String value) {
        webLocalStorage.setValue(key, value);
    }

    public static String getValue(String key) {
        return webLocalStorage.getValue(key);
    }

    public static void clearAllData() {
        webLocalStorage.clearAllData();
    }
}

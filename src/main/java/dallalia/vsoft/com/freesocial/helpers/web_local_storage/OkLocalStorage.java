/*
 * A static facade over one WebLocalStorage bound to its own preferences file, so OK page storage
 * stays separate from the VK store. Keys and values pass through unchanged.
 */
package dallalia.vsoft.com.freesocial.helpers.web_local_storage;

/**
 * Реализация локального Storage для OK
 * */
public class OkLocalStorage {

    private static final String PREFS_NAME = "OkLocalStoragePrefs";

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

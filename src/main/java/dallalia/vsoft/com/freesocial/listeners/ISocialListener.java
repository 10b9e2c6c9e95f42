/*
 * MainFragment calls hideToolbar on downward scrolls and showToolbar on upward ones.
 */
package dallalia.vsoft.com.freesocial.listeners;

/**
 * The pages ask their host to show or hide the toolbar as they scroll.
 */
public interface ISocialListener {
    void showToolbar();

    void hideToolbar();
}

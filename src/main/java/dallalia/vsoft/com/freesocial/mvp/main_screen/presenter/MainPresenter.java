/*
 * Declares the main screen's presenter class, which has no members.
 */
package dallalia.vsoft.com.freesocial.mvp.main_screen.presenter;

public class MainPresenter {
}

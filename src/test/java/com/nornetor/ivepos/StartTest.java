/*
 * Drives the first-run path (splash, sign-in, business-type choice, billing screen) and the
 * owner's menu entries under Robolectric. It does this by clicking views and following each
 * started intent. The next helper ties the screens together: it checks which activity a screen
 * started and builds that activity from the same intent. Within the control panel, section waits
 * for queued fragment transactions before reading which fragment fills the container. The second
 * test's later steps use the billing screen built earlier, so its menu is clicked again after
 * other screens were built.
 */
package com.nornetor.ivepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Takes the intent the screen started and asserts it names the expected class. It then builds
     * and sets up that class with the same intent, so extras carry over. If the screen started
     * nothing, the intent is null and getComponent throws.
     */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * The id must belong to an EditText in the activity's current views; another view type fails
     * the cast.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns null when no error is set, so the callers' toString would then throw instead of
     * comparing.
     */
    static CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    @Test
    public void firstStartSignsInThenAsksForTheBusinessTypeAndKeepsIt() {
        // On a first start the splash finishes at once and hands on to sign-in, which next()
        // checks.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        MainActivity_Signin signin = next(splash, MainActivity_Signin.class);
        type(signin, R.id.signin_company, "Cafe");
        type(signin, R.id.signin_username, "ann");
        type(signin, R.id.signin_password, "12");
        signin.findViewById(R.id.signin_button).performClick();
        // A two-character password is refused for length before anything else is checked.
        assertEquals("Enter 4 digits", error(signin, R.id.signin_password).toString());
        type(signin, R.id.signin_password, "ladmin");   // the local admin's first password
        signin.findViewById(R.id.signin_button).performClick();
        // This password is refused, and sign-in stays open instead of moving on.
        assertEquals("Enter different password", error(signin, R.id.signin_password).toString());
        assertFalse(signin.isFinishing());
        type(signin, R.id.signin_password, "4321");
        signin.findViewById(R.id.signin_button).performClick();

        // The accepted sign-in goes back to the splash, which now hands on to the business-type
        // choice.
        SplashScreenActivity_Selection selection = next(next(signin, SplashScreenActivity.class), SplashScreenActivity_Selection.class);
        selection.findViewById(R.id.qsr).performClick();
        // The choice is stored in the multi-process default preferences under account_selection.
        assertEquals("Qsr", SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(selection).getString("account_selection", null));

        SplashScreenActivity again = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Once a choice is stored, a fresh splash goes straight to the matching billing screen,
        // skipping sign-in and selection.
        assertEquals(BeveragesMenuFragment_Qsr.class.getName(), Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    static Fragment section(AppCompatActivity host) {
        // Button clicks queue fragment replacements on the main looper; without idling first,
        // findFragmentById could still return the previous section or null.
        ShadowLooper.idleMainLooper();
        return host.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** A clean install: the owner who signed in opens Settings, the control panel's sections and Backup from the billing screen's menu. */
    @Test
    public void ownerOfAFreshInstallOpensSettingsControlPanelAndBackup() {
        MainActivity_Signin signin = next(Robolectric.buildActivity(SplashScreenActivity.class).setup().get(), MainActivity_Signin.class);
        type(signin, R.id.signin_company, "Cafe");
        type(signin, R.id.signin_name, "Ann");
        type(signin, R.id.signin_username, "ann");
        type(signin, R.id.signin_password, "4321");
        signin.findViewById(R.id.signin_button).performClick();
        SplashScreenActivity_Selection selection = next(next(signin, SplashScreenActivity.class), SplashScreenActivity_Selection.class);
        selection.findViewById(R.id.dine).performClick();
        BeveragesMenuFragment_Dine billing = next(next(selection, SplashScreenActivity.class), BeveragesMenuFragment_Dine.class);

        // clickMenuItem takes a menu item id of the billing screen's options menu; item 1 starts
        // the preferences host.
        Shadows.shadowOf(billing).clickMenuItem(1);
        assertTrue(section(next(billing, MultiFragPreferenceActivity.class)) instanceof GlobalPreferenceActivity);

        Shadows.shadowOf(billing).clickMenuItem(3);
        MultiFragAdminActivity panel = next(billing, MultiFragAdminActivity.class);
        panel.findViewById(R.id.buttondatabase).performClick();
        assertTrue(section(panel) instanceof DatabaseitemActivity);
        panel.findViewById(R.id.buttonorderlist).performClick();
        assertTrue(section(panel) instanceof GenOrderlistActivity);
        panel.findViewById(R.id.buttonuser).performClick();
        assertTrue(section(panel) instanceof UserPass1Activity);
        panel.findViewById(R.id.user3).performClick();
        assertTrue(section(panel) instanceof UserPass3Activity);
        panel.findViewById(R.id.buttonadmin).performClick();
        assertTrue(section(panel) instanceof AdminFragment);
        // The password chosen at sign-in opens the admin gate.
        type(panel, R.id.etPass, "4321");
        panel.findViewById(R.id.btngoadmin).performClick();
        assertTrue(section(panel) instanceof LadminPassActivity1);
        // The name typed at sign-in is the one shown on the admin page.
        assertEquals("Ann", ((EditText) panel.findViewById(R.id.editText1)).getText().toString());

        // The billing screen is still the one built earlier, so its menu can start another screen.
        Shadows.shadowOf(billing).clickMenuItem(2);
        assertTrue(section(next(billing, MultiFragBackupActivity.class)) instanceof BackupActivity);
    }
}

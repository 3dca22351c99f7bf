/*
 * Drives the launch path against a local content server. The splash screen fetches the settings,
 * stores them, and hands over to sign-in. When the server cannot be reached, the splash instead
 * shows an error dialog whose only action closes the app without starting anything. The sign-in
 * test types into the login form. It expects a wrong password to leave the screen open behind an
 * error dialog. It then expects the right password to open the main screen and persist the user,
 * with a user status of zero.
 */
package app.ui;

import static app.TestSupport.await;
import static app.TestSupport.dialogShows;
import static app.TestSupport.opened;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.preference.PreferenceManager;

import com.drama.fansub.R;
import com.drama.fansub.ui.login.LoginActivity;
import com.drama.fansub.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.TestSupport;
import app.ads.config.AdConfig;
import app.data.AuthManager;
import app.media.util.PrefUtils;
import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashKeepsTheSettingsThenGoesOnToSignIn() throws Exception {
        // The server must be running before the activity is built, because setup() already runs
        // the splash screen's settings request.
        TestSupport.serve();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("LoginActivity", opened(splash));
        assertTrue(splash.isFinishing());
        // Reading the user agent through a new AdConfig shows that the fetched settings were
        // written to storage, not just held by the splash screen.
        assertEquals("FansubPlayer/1.0", new AdConfig(splash).getSettings().getUserAgent());
    }

    @Test
    public void withoutSettingsTheSplashOnlyOffersToExit() throws Exception {
        // The server is started and stopped at once, so its URL points at a port with nothing
        // listening and the settings request fails.
        ContentServer gone = new ContentServer();
        gone.stop();
        AppConstants.BASE_URL = gone.url();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The failure is reported asynchronously, so the test waits for the error dialog instead
        // of asserting straight away.
        await(() -> dialogShows(splash.getString(R.string.settings_error)));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_exit).performClick();
        assertTrue(splash.isFinishing());
        // An empty started-activity queue shows that the exit button only finished the splash
        // screen and never went on to sign-in.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void signInRefusesAWrongPasswordAndKeepsTheCataloguesUser() throws Exception {
        TestSupport.serve();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText("demo@fansub.local");
        ((EditText) login.findViewById(R.id.password)).setText("demo");
        login.findViewById(R.id.sign_in).performClick();
        // The rejected sign-in leaves the activity running, so the same form can be retried with
        // the corrected password below.
        await(() -> dialogShows(login.getString(R.string.login_error)));
        assertFalse(login.isFinishing());
        ((EditText) login.findViewById(R.id.password)).setText("demo1234");
        login.findViewById(R.id.sign_in).performClick();
        assertEquals("BaseActivity", opened(login));
        assertTrue(login.isFinishing());
        assertEquals("demo@fansub.local", new AuthManager(login).getUserInfo().getEmail());
        // The stored user status is read from the default shared preferences, where this account
        // is expected to be saved with status zero.
        assertEquals(0, PrefUtils.getUserStatus(PreferenceManager.getDefaultSharedPreferences(login)));
    }
}

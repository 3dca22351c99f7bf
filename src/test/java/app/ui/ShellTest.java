/*
 * Checks shared UI helpers on a bare activity. Every AppDialogs dialog is shown, checked for its
 * text, its wrap-content window size and its cancelability, then closed with its close button. The
 * premium and Wi-Fi dialogs are also closed from their second button, and only the Wi-Fi one goes
 * on to open the system Wi-Fi settings. Image loading is checked to pass through the app's Glide
 * request and option types, including a circular bitmap target. The interstitial listener is
 * checked to reset the shared counter once an ad is ready.
 */
package app.ui;

import static app.TestSupport.await;
import static app.TestSupport.hasText;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.bumptech.glide.request.RequestOptions;
import com.drama.fansub.R;
import com.drama.fansub.util.GlideOptions;
import com.drama.fansub.util.GlideRequest;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import app.image.ImageLoader;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    /**
     * A plain Activity is enough, because the dialogs and the loader only need a context and a
     * window. JUnit builds a new test object for each test method, so every test gets a fresh
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Shows one dialog and picks it up as the latest dialog Robolectric recorded. It asserts that
     * the dialog is showing and that the given string resource appears somewhere in its view tree.
     * It also asserts that the window wraps its content in both directions and that cancelability
     * is as expected. It then closes the dialog through the view with the close-button id and
     * returns it, so every layout passed in must contain that view.
     */
    private Dialog check(Consumer<Activity> show, int text, boolean cancelable) {
        show.accept(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(hasText(dialog.getWindow().getDecorView(), activity.getString(text)));
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, dialog.getWindow().getAttributes().width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, dialog.getWindow().getAttributes().height);
        assertEquals(cancelable, shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.bt_close).performClick();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void eachDialogShowsItsLayoutAndCloses() {
        check(AppDialogs::showLoginErrorDialog, R.string.login_error, true);
        check(AppDialogs::showPaymentErrorDialog, R.string.payment_error, true);
        check(AppDialogs::showAdsFailedDialog, R.string.ads_failed, false);
        check(AppDialogs::showNoStreamDialog, R.string.no_stream, true);
        check(AppDialogs::showNoStreamEpisodeDialog, R.string.no_stream_episode, true);
        check(AppDialogs::showNoTrailerDialog, R.string.no_trailer, true);
        check(AppDialogs::showPremiumDialog, R.string.premium_only, false);
        check(AppDialogs::showEmptyLinks, R.string.empty_links, true);
        check(AppDialogs::showAccessDenied, R.string.access_denied, false);
        // This dialog takes its message as an argument, so the resource checked is only the close
        // label. The message itself is checked on the next line, where the latest dialog is still
        // this one.
        check(a -> AppDialogs.showNoDownloadDialog(a, "No downloads for this title"), R.string.close, true);
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "No downloads for this title"));
        check(AppDialogs::showWifiDialog, R.string.wifi_only, true);

        // The second pass uses the other button of the two dialogs that have one. Both must
        // dismiss the dialog.
        AppDialogs.showPremiumDialog(activity);
        Dialog premium = ShadowDialog.getLatestDialog();
        premium.findViewById(R.id.bt_getcode).performClick();
        assertFalse(premium.isShowing());
        AppDialogs.showWifiDialog(activity);
        Dialog wifi = ShadowDialog.getLatestDialog();
        wifi.findViewById(R.id.bt_getcode).performClick();
        assertFalse(wifi.isShowing());
        // getNextStartedActivity returns the earliest started intent first. So finding the Wi-Fi
        // settings action here also shows that the premium button started nothing.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.getAction());
    }

    @Test
    public void imagesLoadThroughTheAppsRequestManager() throws Exception {
        // A local 8x8 PNG in the cache folder gives Glide a real file to decode, so none of the
        // loads below needs the network.
        File file = new File(activity.getCacheDir(), "poster.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageLoader loader = ImageLoader.with(activity);
        assertTrue(loader.asBitmap() instanceof GlideRequest);
        assertTrue(loader.load(file.getPath()) instanceof GlideRequest);
        loader.setDefaultRequestOptions(new RequestOptions().override(8));
        // The stored default options are read by reflection with access switched on. Getting a
        // GlideOptions back shows the loader converted the plain RequestOptions it was given.
        Method stored = com.bumptech.glide.RequestManager.class.getDeclaredMethod("getDefaultRequestOptions");
        stored.setAccessible(true);
        assertTrue(stored.invoke(loader) instanceof GlideOptions);
        // An override of 8 set as a default is carried into a newly built drawable request, so its
        // override width reads 8.
        assertEquals(8, loader.asDrawable().getOverrideWidth());

        ImageView poster = new ImageView(activity);
        loader.load(file.getPath()).into(poster);
        // Glide decodes off the main thread, so the test waits until the view holds a
        // BitmapDrawable.
        await(() -> poster.getDrawable() instanceof BitmapDrawable);

        ImageView round = new ImageView(activity);
        // Loading as a bitmap into CircleImageTarget must leave a circular RoundedBitmapDrawable
        // in the view, not the plain bitmap drawable seen above.
        loader.asBitmap().load(file.getPath()).into(new CircleImageTarget(round, activity, round));
        await(() -> round.getDrawable() instanceof RoundedBitmapDrawable);
        assertTrue(((RoundedBitmapDrawable) round.getDrawable()).isCircular());
    }

    @Test
    public void readyInterstitialShowsAndResetsTheCounter() {
        // The counter starts at a nonzero value, so a reset to zero can be seen.
        DialogHelper.interstitialCounter = 3;
        IronSource.setInterstitialListener(new InterstitialAdListener());
        IronSource.loadInterstitial();
        // Idling the main looper runs any callbacks posted there, so the listener's ready handling
        // has run before the counter is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, DialogHelper.interstitialCounter);
    }
}

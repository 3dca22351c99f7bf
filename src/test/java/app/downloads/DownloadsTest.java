/*
 * Tests the add-download dialog hosted in a plain FragmentActivity, with a local test server
 * started and the dialog shown and settled before each test. Helpers advance the main looper,
 * count the child dialogs the add dialog raises, drive the folder picker through the activity's
 * result path and wait for downloaded files. The tests cover the storage permission answer, folder
 * choice and its failures, the back key, filling the link from the clipboard, restoring the count,
 * the three buttons, a queued download that waits for the network, and storing device tokens from
 * a broadcast.
 */
package app.downloads;

import static app.TestSupport.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.drama.fansub.ui.downloadmanager.core.model.DownloadQueueManager;
import com.drama.fansub.ui.downloadmanager.ui.adddownload.AddDownloadDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.TestSupport;
import app.ui.AppConstants;
import tokens.DeviceTokenStore;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets a fresh host activity.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private AddDownloadDialog dialog;

    @Before
    public void setUp() throws Exception {
        TestSupport.serve();
        // With a null link the dialog starts with an empty URL field.
        dialog = AddDownloadDialog.newInstance(null);
        dialog.show(activity.getSupportFragmentManager(), "add");
        // Idling commits the show transaction, so the dialog's alert, binding and view model exist
        // before any test reads them.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many dialogs the add dialog shows on top of itself under the tag. */
    private long shown(String tag) {
        // Idling first lets pending child transactions commit, so a dialog that was just requested
        // is counted.
        idle();
        return dialog.getChildFragmentManager().getFragments().stream().filter(f -> tag.equals(f.getTag())).count();
    }

    private void pick(Uri uri, int result) {
        // The neutral button starts the system folder picker for a result; the given result code
        // and URI are then delivered back through the host activity.
        dialog.alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, result, new Intent().setData(uri));
        idle();
    }

    private static File[] awaitFiles(File dir) {
        // A file can exist before its bytes are written, so the wait also needs exactly one file
        // with content.
        await(() -> dir.listFiles() != null && dir.listFiles().length == 1 && dir.listFiles()[0].length() > 0);
        return dir.listFiles();
    }

    @Test
    public void deniedStoragePermissionShowsTheDialogOnceWhenARationaleIsDue() {
        // The dialog requested storage permission when it was shown in setUp.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        Runnable deny = () -> activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // Without a pending rationale a denial raises no dialog.
        deny.run();
        assertEquals(0, shown("perm_denied_dialog"));
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // A grant raises nothing even with a rationale due.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(0, shown("perm_denied_dialog"));
        deny.run();
        idle();
        // The first denial's dialog has been committed by now, so the second denial must see it
        // and not add a duplicate: the count stays 1.
        deny.run();
        assertEquals(1, shown("perm_denied_dialog"));
        assertTrue(dialog.permDeniedDialog.getDialog().isShowing());
    }

    @Test
    public void pickedFolderBecomesTheDownloadFolder() throws Exception {
        // The field fills with the default folder in the background; waiting first keeps that
        // change out of the recorded list.
        await(() -> dialog.binding.folder.length() > 0);
        // Listeners are called from more than one thread, so the list has to allow concurrent
        // adds.
        List<Integer> changes = new CopyOnWriteArrayList<>();
        dialog.viewModel.params.callbacks.add(changes::add);
        File dir = Files.createTempDirectory("dl").toFile();
        Uri folder = Uri.fromFile(dir);
        pick(folder, Activity.RESULT_OK);
        assertEquals(folder, dialog.viewModel.params.dirPath);
        // 6 is told on this thread; 22 and 5 on the thread that reads the folder, in either order with 6.
        await(() -> changes.size() == 3 && changes.containsAll(List.of(6, 22, 5))
                && dialog.binding.folder.getText().toString().startsWith(dir.getName() + " ("));
        // Free space may drift while the test runs, so a margin of 1 << 24 bytes (16 MiB) is
        // allowed.
        assertEquals(dir.getUsableSpace(), dialog.viewModel.params.freeSpace, 1 << 24);

        // A cancelled pick and two picks of a missing folder leave the folder and the change count
        // as they were.
        pick(null, Activity.RESULT_CANCELED);
        pick(Uri.fromFile(new File("/no/such/folder")), Activity.RESULT_OK);
        pick(Uri.fromFile(new File("/no/such/folder")), Activity.RESULT_OK);
        assertEquals(folder, dialog.viewModel.params.dirPath);
        assertEquals(3, changes.size());
        // Two failed opens still show only one error dialog under its tag.
        assertEquals(1, shown("open_dir_error_dialog"));
    }

    @Test
    public void backKeyDownClosesAndEveryBackEventIsConsumed() {
        // The alert's key listener is private in the framework, so it is read by reflection.
        DialogInterface.OnKeyListener keys = ReflectionHelpers.getField(dialog.alert, "mOnKeyListener");
        assertFalse(keys.onKey(dialog.alert, KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        // A back key is consumed on release as well, but only the press closes the alert, after
        // the looper runs.
        assertTrue(keys.onKey(dialog.alert, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertTrue(dialog.alert.isShowing());
        assertTrue(keys.onKey(dialog.alert, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        assertFalse(dialog.alert.isShowing());
    }

    @Test
    public void clipboardChangeAndWindowFocusFillTheLink() {
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // Clipboard text that is not a link leaves the field empty.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "not a link"));
        assertEquals("", dialog.binding.url.getText().toString());
        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://example.org/a.mp4"));
        assertEquals("https://example.org/a.mp4", dialog.binding.url.getText().toString());

        dialog.binding.url.setText("");
        // The focus dispatch method is hidden, so it is called by reflection; gaining window focus
        // fills the cleared field from the clipboard again.
        ReflectionHelpers.callInstanceMethod(dialog.binding.root.getViewTreeObserver(), "dispatchOnWindowFocusChange",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        assertEquals("https://example.org/a.mp4", dialog.binding.url.getText().toString());
    }

    @Test
    public void leavingAnEmptyCountPutsTheCountBack() {
        dialog.viewModel.params.count = 3;
        dialog.binding.countInput.setText("");
        // Losing focus with the field empty writes the current count back into it.
        dialog.binding.countInput.getOnFocusChangeListener().onFocusChange(dialog.binding.countInput, false);
        assertEquals("3", dialog.binding.countInput.getText().toString());
    }

    @Test
    public void shownButtonsCancelRejectABadLinkAndQueueTheDownload() {
        // With the URL empty the positive button sets an error on the field and keeps the dialog
        // open.
        dialog.alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNotNull(dialog.binding.url.getError());
        assertTrue(dialog.alert.isShowing());

        dialog.binding.url.setText(AppConstants.BASE_URL + "settings");
        dialog.binding.countInput.setText("2");
        dialog.alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.alert.isShowing());
        assertEquals(2, dialog.viewModel.params.count);
        // The download lands in the view model's current folder, and its name begins with the last
        // path segment of the URL.
        File[] files = awaitFiles(new File(dialog.viewModel.params.dirPath.getPath()));
        assertTrue(files[0].getName().startsWith("settings"));

        // A link passed at creation fills the field, and the negative button closes the dialog
        // without queuing anything.
        AddDownloadDialog other = AddDownloadDialog.newInstance("https://example.org/b.mp4");
        other.show(activity.getSupportFragmentManager(), "other");
        idle();
        assertEquals("https://example.org/b.mp4", other.binding.url.getText().toString());
        other.alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(other.alert.isShowing());
    }

    @Test
    public void queuedDownloadStartsWhenTheNetworkIsBack() throws Exception {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A disconnected Wi-Fi network makes the queue hold the download when it gets a
        // connectivity broadcast.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        File dir = Files.createTempDirectory("dl").toFile();
        DownloadQueueManager queue = DownloadQueueManager.getInstance(activity);
        queue.add(new DownloadQueueManager.Download(AppConstants.BASE_URL + "settings", Uri.fromFile(dir), 1));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(1, queue.queued.size());

        // Restoring the network captured at the start and broadcasting again starts the download,
        // whose body from the test server begins with "{", and empties the queue.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertTrue(new String(Files.readAllBytes(awaitFiles(dir)[0].toPath())).startsWith("{"));
        assertEquals(0, queue.queued.size());
    }

    @Test
    public void tokenBroadcastStoresAValidListAndIgnoresMalformedJson() {
        // The manager is created only for what it sets up; the test expects the token broadcasts
        // to be handled once it exists.
        DownloadQueueManager.getInstance(activity);
        Bundle extras = new Bundle();
        extras.putString("device_token_info_list", "[{\"token\":\"t1\"}]");
        // The list is passed as initial extras of an ordered broadcast, and the looper is idled so
        // it is delivered.
        activity.sendOrderedBroadcast(new Intent(DeviceTokenStore.ACTION), null, null, null, 0, null, extras);
        idle();
        extras.putString("device_token_info_list", "[{broken");
        // A malformed list leaves the stored value as it was, so the first list is still read
        // back.
        activity.sendOrderedBroadcast(new Intent(DeviceTokenStore.ACTION), null, null, null, 0, null, extras);
        idle();
        assertEquals("[{\"token\":\"t1\"}]", activity.getSharedPreferences("device_tokens", Context.MODE_PRIVATE).getString("device_token_info_list", null));
    }
}

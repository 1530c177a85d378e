/*
 * Drives MainActivity's storage tab over three real files whose ages fix the order video, image,
 * audio. The @Before method writes the files and registers FakeMediaStore for the "media"
 * authority. It then opens MainActivity on the storage tab, waits until the adapter holds three
 * items, and lays out the RecyclerView so every row has a view holder. Tests then click rows,
 * pop-up menus, dialogs and the selection bar. They poll with waitFor for background work: renames
 * and deletes on disk, and gallery saves seen through FakeMediaStore's rows and files.
 */
package com.prilanix.touchthenotch.storage;

import com.prilanix.touchthenotch.AppTestBase;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.prilanix.touchthenotch.MainLooper.waitFor;
import static com.prilanix.touchthenotch.ViewTree.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.prilanix.touchthenotch.R;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.actions.ResultsViewModel;
import com.bumptech.glide.Glide;
import app.notch.util.FileHelper;
import app.settings.ResultsSheetFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.prilanix.touchthenotch.ui.activities.MainActivity;
import com.prilanix.touchthenotch.ui.activities.MediaPlayerActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The storage tab over files put in the app's output folder (newest first: video, image, audio). */
@RunWith(RobolectricTestRunner.class)
public class StorageTabTest extends AppTestBase {
    private final Context app = RuntimeEnvironment.getApplication();
    private File video, image, audio;
    private MainActivity activity;
    private ResultsSheetFragment tab;
    private RecyclerView list;

    @Before
    public void openTab() throws Exception {
        File dcim = new File(FileHelper.outputRoot(app), "DCIM");
        dcim.mkdirs();
        // Ages are in milliseconds: audio is oldest and video newest, so newest-first gives video
        // 0, image 1, audio 2, the row numbers used throughout.
        audio = write(new File(dcim, "voice.m4a"), 30000);
        image = write(new File(dcim, "photo.jpg"), 20000);
        video = write(new File(dcim, "clip.mp4"), 10000);
        // Registered before the activity starts so every save reaches FakeMediaStore; its onCreate
        // empties the shared static lists for this test.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        Intent intent = new Intent(app, MainActivity.class).putExtra("extra_navigate_to", "nav_target_storage");
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The list loads in the background; waiting for three items keeps tests from reading an
        // empty or partial adapter.
        waitFor(() -> tab() != null && tab().adapter != null && tab().adapter.getItemCount() == 3);
        tab = tab();
        list = tab.binding.recyclerView;
        // Measuring and then laying out at 1000x3000 gives the list room to bind all rows, so
        // findViewHolderForAdapterPosition returns non-null for positions 0 to 2.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
    }

    /**
     * The content is the file's own name, so each file has a known, distinct length. Age is
     * subtracted from now to set the modified time that orders the tab. Package-private so
     * MediaPlayerTest reuses it.
     */
    static File write(File file, long age) throws Exception {
        Files.write(file.toPath(), file.getName().getBytes());
        file.setLastModified(System.currentTimeMillis() - age);
        return file;
    }

    /**
     * Returns null until the fragment is attached, which the waitFor in openTab relies on.
     */
    private ResultsSheetFragment tab() {
        return (ResultsSheetFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ResultsSheetFragment).findFirst().orElse(null);
    }

    private View row(int position) {
        // Only bound positions have a holder; an unbound one makes this throw
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens a row's menu (its options button) and taps the item at menuPosition. */
    private void menu(int row, int menuPosition) {
        // The pop-up shows in a window of its own, so it is searched among the window manager's
        // root views, not the activity's hierarchy.
        row(row).findViewById(2131362193).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (View root : ((ShadowWindowManagerImpl) shadowOf(activity.getWindowManager())).getViews()) {
            ListView menu = find(root, ListView.class);
            if (menu != null) {
                // Clicks by list position: the tests below use 1 to rename, 2 to save and 3 to
                // delete.
                menu.performItemClick(null, menuPosition, 0);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu");
    }

    private static void confirm() {
        // Takes the newest dialog, so it must run after the dialog is shown and before any other
        // opens.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapOpensThePlayer() {
        row(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(video.getPath(), started.getStringExtra("ad2fd2sa2sdf"));
        assertEquals("video/mp4", started.getStringExtra("sd2344jjj4j4j"));
        assertEquals(Uri.fromFile(video), started.getData());
    }

    @Test
    public void recycledVideoRowKeepsTheAudioIconOnceItsThumbnailLoadEnds() throws Exception {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        ImageView icon = holder.itemView.findViewById(2131362192);
        // Nothing cached: the thumbnail is decoded again, in the background, while the row is
        // bound to the audio.
        Glide.with(app).clear(icon);
        Glide.get(app).clearMemory();
        tab.adapter.onBindViewHolder(holder, 0);
        tab.adapter.onBindViewHolder(holder, 2);
        // A real sleep gives the background decode time to finish; idling then delivers its result
        // on the main thread.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // Passes only if the late video result did not replace the drawable set by the last bind.
        assertEquals(2131231037, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void menuRenames() throws Exception {
        menu(1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = find(dialog.getWindow().getDecorView(), EditText.class);
        // The name is offered without its extension.
        assertEquals("photo", name.getText().toString());
        // The expected file is holiday.jpg, so the surrounding spaces are trimmed and the old
        // extension kept.
        name.setText(" holiday ");
        confirm();
        File renamed = new File(image.getParentFile(), "holiday.jpg");
        waitFor(renamed::exists);
        assertFalse(image.exists());
        // The rename runs off the main thread; position 1 must then hold the renamed file, keeping
        // its place in the order.
        waitFor(() -> ((app.media2.MediaFileTypeData) tab.adapter.items.get(1)).file.equals(renamed));
    }

    @Test
    public void menuSavesToTheGallery() throws Exception {
        menu(0, 2);
        // Waits for both the row and the copied length, since the row is added before the bytes
        // are written.
        waitFor(() -> FakeMediaStore.rows.size() == 1 && FakeMediaStore.files.get(0).length() == video.length());
        assertEquals("clip.mp4", FakeMediaStore.rows.get(0).getAsString("_display_name"));
        // The relative path follows the file's type: a video goes under DCIM, a PDF under
        // Download, audio under Music (see the tests below).
        assertEquals("DCIM/Touch the Notch", FakeMediaStore.rows.get(0).getAsString("relative_path"));
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(FakeMediaStore.files.get(0).toPath()));
    }

    @Test
    public void menuSavesADocumentToDownload() throws Exception {
        // Age 40000 makes the PDF the oldest, so after refresh it is row 3.
        File notes = write(new File(image.getParentFile(), "notes.pdf"), 40000);
        ((ResultsViewModel) tab.viewModelDelegate.getValue()).refresh();
        waitFor(() -> tab.adapter.getItemCount() == 4);
        // Laid out again so the new fourth row gets a view holder.
        list.layout(0, 0, 1000, 3000);
        menu(3, 2);
        waitFor(() -> FakeMediaStore.rows.size() == 1 && FakeMediaStore.files.get(0).length() == notes.length());
        assertEquals("Download/Touch the Notch", FakeMediaStore.rows.get(0).getAsString("relative_path"));
    }

    @Test
    public void menuDeletes() throws Exception {
        menu(2, 3);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The confirmation text counts the selected items, 1 here.
        assertEquals(app.getString(R.string.number_items_selected, 1), message.getText().toString());
        confirm();
        waitFor(() -> !audio.exists() && tab.adapter.getItemCount() == 2);
    }

    /** Long-presses rows 0 and 2: the action bar shows. */
    private void selectVideoAndAudio() {
        // Long presses start selection; rows 0 and 2 are video and audio, leaving the image
        // unselected.
        row(0).performLongClick();
        row(2).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The bar is a bottom sheet; expanded means selection mode is on.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, tab.bottomSheet.getState());
    }

    @Test
    public void barSharesTheSelection() {
        selectVideoAndAudio();
        tab.binding.buttons.shareButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing goes through a chooser, so the actual ACTION_SEND_MULTIPLE intent is its
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The URIs come in list order from FileHelper.uriFor, and the read-grant flag lets the
        // receiving app open them.
        assertEquals(FileHelper.uriFor(app, video), uris.get(0));
        assertEquals(FileHelper.uriFor(app, audio), uris.get(1));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Sharing ends the selection, which hides the bar.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, tab.bottomSheet.getState());
    }

    @Test
    public void barSavesTheSelection() throws Exception {
        selectVideoAndAudio();
        tab.binding.buttons.saveButton.performClick();
        // Index 1 is the audio, so the second copy is awaited by the audio's length to be sure
        // both saves are done.
        waitFor(() -> FakeMediaStore.rows.size() == 2 && FakeMediaStore.files.get(1).length() == audio.length());
        assertEquals("Music/Touch the Notch", FakeMediaStore.rows.get(1).getAsString("relative_path"));
    }

    @Test
    public void barDeletesTheSelection() throws Exception {
        selectVideoAndAudio();
        tab.binding.buttons.deleteButton.performClick();
        // Delete asks for confirmation first; idling shows that dialog so confirm finds it.
        shadowOf(Looper.getMainLooper()).idle();
        confirm();
        waitFor(() -> !video.exists() && !audio.exists() && tab.adapter.getItemCount() == 1);
        // Only selected rows go: the image stays on disk and is the one item left.
        assertTrue(image.exists());
    }
}

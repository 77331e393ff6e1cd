/*
 * Exercises the feedback form, the paged my-feedbacks list and the feedback detail against the
 * test back end. Form tests fill fields, deliver a photo-picker result and drive the record button
 * with raw touch events, then verify the stored record and uploaded bytes through the API.
 * Recorder tests read the activity's private recorder field to check its release; list tests
 * scroll, refresh and stop or replace the server.
 */
package com.ixlato.samarth;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlato.samarth.common.Util;
import com.ixlato.samarth.model.Feedback;
import com.ixlato.samarth.standin.BackendStandIn;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback with photos and voice, my feedbacks (paged) and a feedback's detail. */
public class ComplaintTest extends AppTestBase {
    /**
     * JUnit creates a fresh folder before each test and deletes it afterwards, so picked photo
     * files never outlive a test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void feedbackWithPhotosAndVoiceIsStoredAndNumbered() throws Exception {
        // Permissions are granted before the screen starts, so recording and submitting are
        // allowed.
        ComplaintActivity form = form(true);
        EditText code = form.findViewById(R.id.empcodeET);
        // Focus moves from the code field to the mobile field before the wait for the name the
        // back end holds for 1001.
        code.requestFocus();
        code.setText("1001");
        form.findViewById(R.id.mobileET).requestFocus();
        await(() -> text(form, R.id.nameET).equals("Ramesh Patel"));
        ((EditText) form.findViewById(R.id.mobileET)).setText("9000000001");
        form.findViewById(R.id.suggestionRadio).performClick();
        ((EditText) form.findViewById(R.id.messageET)).setText("Canteen needs more fans.");

        press(form, "Select Image");
        Intent picker = nextStarted(form);
        // The picker is asked to allow at most five photos, matching the five image slots of
        // Feedback.
        assertEquals(5, picker.getIntExtra("MAX_COUNT", 0));
        File a = file("a.png"), b = file("b.png");
        // Delivers the picker's result directly with two file paths, which the form reports as a
        // count.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(List.of(a.getPath(), b.getPath()))));
        assertEquals("2 Images Selected", text(form, R.id.imageNameTV));

        View record = form.findViewById(R.id.recordVoiceBtn);
        // A press and release of the record button starts and stops a recording and sets
        // audioPath.
        touch(record, MotionEvent.ACTION_DOWN);
        touch(record, MotionEvent.ACTION_UP);
        File voice = new File(form.audioPath);
        assertEquals("Audio : " + voice, text(form, R.id.audioNameTV));
        Files.write(voice.toPath(), UUID.randomUUID().toString().getBytes()); // what the microphone records

        press(form, "Submit");
        // Submission is asynchronous; the form shows the feedback number once the back end
        // answers.
        await(() -> texts(form).contains("Feedback No. - "));
        assertEquals("Feedback submitted successfully", ShadowToast.getTextOfLatestToast());
        // The first entry of page 0 for 1001 is taken as the feedback just sent.
        Feedback stored = api().getMyFeddbacks2("1001", "pass1001", 0).execute().body().get(0);
        String no = String.valueOf(stored.getId());
        assertTrue(texts(form).contains("Feedback No. - " + no + "\n"));
        // Stored file names carry the id and an underscore as prefix, which replace strips: with
        // id 13, 13_a.png becomes a.png.
        assertEquals("Suggestion Canteen needs more fans. Ramesh Patel 9000000001 a.png b.png " + voice.getName(),
                stored.getCategory() + " " + stored.getMessage() + " " + stored.getName() + " " + stored.getMobileNumber() + " "
                        + (stored.getImageName() + " " + stored.getImageName2() + " " + stored.getAudioName()).replace(no + "_", ""));
        // Relative to the working directory, where the test back end saves uploaded files.
        Path uploads = Paths.get("target/standin-uploads");
        // Random file contents make these byte comparisons prove the uploaded files are the chosen
        // ones.
        assertArrayEquals(Files.readAllBytes(b.toPath()), Files.readAllBytes(uploads.resolve(stored.getImageName2())));
        assertArrayEquals(Files.readAllBytes(voice.toPath()), Files.readAllBytes(uploads.resolve(stored.getAudioName())));

        // The sent form is cleared, photos included: a second submit has nothing to send.
        press(form, "Submit");
        assertEquals("Message or Image or Audio Requied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCancelledTouchStopsAndReleasesTheRecorder() throws Exception {
        ComplaintActivity form = form(true);
        View record = form.findViewById(R.id.recordVoiceBtn);
        // Touch down creates the recorder, read here before the cancel clears the field.
        touch(record, MotionEvent.ACTION_DOWN);
        MediaRecorder recorder = recorder(form);
        touch(record, MotionEvent.ACTION_CANCEL);
        // A cancelled gesture must end in the released state and leave no recorder behind.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertNull(recorder(form));
    }

    @Test
    @Config(shadows = StopThrows.class)
    public void aStopThatThrowsStillReleasesTheRecorder() throws Exception {
        ComplaintActivity form = form(true);
        View record = form.findViewById(R.id.recordVoiceBtn);
        touch(record, MotionEvent.ACTION_DOWN);
        MediaRecorder recorder = recorder(form);
        touch(record, MotionEvent.ACTION_UP);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertNull(recorder(form));
        // The failed recording also clears audioPath to an empty string, so no audio is attached.
        assertEquals("", form.audioPath);
    }

    @Test
    public void submitNeedsThePermissionAndSomethingToSend() {
        ComplaintActivity form = form(false);
        // Without granted permissions the submit is refused before any input check.
        press(form, "Submit");
        assertEquals("Permission Grant is Required", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, RECORD_AUDIO);
        press(form, "Submit");
        // With permissions but an empty form the input check refuses, and no progress dialog is
        // left showing.
        assertEquals("Message or Image or Audio Requied", ShadowToast.getTextOfLatestToast());
        assertFalse(form.progressDialog.isShowing());
    }

    @Test
    public void myFeedbacksLoadMoreAndOpenOne() throws Exception {
        login("1001", "5", "1990");
        MyFeedbacksActivity mine = start(MyFeedbacksActivity.class);
        RecyclerView rows = rows(mine);
        // The first page holds ten rows; scrolling to the last one loads the next page, two more
        // rows.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        rows.scrollToPosition(9);
        await(() -> rows.getAdapter().getItemCount() == 12);
        // Refreshing reloads from the first page, so the count drops back to ten.
        refresh(((SuperRecyclerView) mine.findViewById(R.id.list)).getSwipeToRefresh());
        await(() -> rows.getAdapter().getItemCount() == 10);
        rows.scrollToPosition(0);

        MyFeedbackDetailActivity detail = open(tapRow(mine, rows, 2));
        String shown = texts(detail);
        for (String s : List.of("12", "Complaint", "Ramesh Patel", "Pending", "1002 - Suresh Shah", "Drinking water cooler is not working.")) {
            assertTrue(s, shown.contains(s));
        }
        // assertSame: the date view must use the exact Typeface instance Util.getTypeface returns,
        // not merely an equal one.
        assertSame(Util.getTypeface(detail, "muktavani-regular.ttf"), ((TextView) detail.findViewById(R.id.dateTV)).getTypeface());
        // split with limit -1 keeps trailing empty parts, so pieces minus one counts occurrences:
        // two image links give three pieces.
        assertEquals(2, html(detail, R.id.webView).split("sadmin/complaint/sample.png", -1).length - 1);
    }

    /** A next page that fails hides its spinner and is asked again; a refresh answered by an error keeps the list. */
    @Test
    public void myFeedbacksPageAgainAfterAFailedPageAndKeepTheListOnAnErrorAnswer() throws Exception {
        login("1001", "5", "1990");
        MyFeedbacksActivity mine = start(MyFeedbacksActivity.class);
        SuperRecyclerView list = mine.findViewById(R.id.list);
        RecyclerView rows = list.getRecyclerView();
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        // With the server down the next page fails: one toast, and the more-progress spinner
        // hidden.
        server.stop();
        rows.scrollToPosition(9);
        await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(View.GONE, list.getMoreProgressView().getVisibility());
        // The field is reassigned so the base class's teardown stops this new server.
        server = BackendStandIn.start(18080);
        // A one-pixel scroll fires another scroll event so the list asks for the page again.
        rows.scrollBy(0, -1);
        await(() -> rows.getAdapter().getItemCount() == 12);

        // The port now answers every request with 500 and no body.
        answerAllWith(500);
        // refresh() calls the listener directly, so the spinner is switched on by hand first; the
        // wait then proves the error answer turns it off.
        list.getSwipeToRefresh().setRefreshing(true);
        refresh(list.getSwipeToRefresh());
        await(() -> !list.getSwipeToRefresh().isRefreshing());
        // The error answer leaves the twelve rows in place.
        assertEquals(12, rows.getAdapter().getItemCount());
    }

    /**
     * Starts a fresh feedback form, first granting storage and recording permissions when
     * permitted is true.
     */
    private ComplaintActivity form(boolean permitted) {
        if (permitted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, RECORD_AUDIO);
        return start(ComplaintActivity.class);
    }

    /**
     * Creates a file in the temporary folder holding a random UUID, so every file's bytes differ.
     */
    private File file(String name) throws Exception {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), UUID.randomUUID().toString().getBytes());
        return f;
    }

    /**
     * Sends one touch event at (1, 1) inside v, with matching down and event times.
     */
    private static void touch(View v, int action) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
    }

    /** A recorder whose stop fails, as a device's does after a very short press. */
    @Implements(MediaRecorder.class)
    public static class StopThrows extends ShadowMediaRecorder {
        /**
         * Replaces stop with one that always throws.
         */
        @Implementation
        @Override
        protected void stop() {
            throw new RuntimeException("stop failed");
        }
    }

    /**
     * Reads the activity's private recorder field reflectively; null means no recorder is held.
     */
    private static MediaRecorder recorder(ComplaintActivity form) throws ReflectiveOperationException {
        Field recorder = ComplaintActivity.class.getDeclaredField("recorder");
        recorder.setAccessible(true);
        return (MediaRecorder) recorder.get(form);
    }
}

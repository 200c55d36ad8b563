/*
 * Runs one speech-to-text session over a file and checks the order of the listener's callbacks.
 * The callbacks may arrive off the test thread. A thread-safe list collects them, and a latch
 * released by onStop lets the test wait for the end.
 */
package com.drarezo.session.utils.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Speech to text: a recognition session over a recorded file reports start, result and stop. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRecognizeUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fileSessionReportsStartResultAndStop() throws Exception {
        // TemporaryFolder.newFile creates an empty file, so the recording holds no speech.
        File wav = tmp.newFile("voice.wav");
        List<String> events = new CopyOnWriteArrayList<>();
        CountDownLatch stopped = new CountDownLatch(1);
        boolean started = VoiceRecognizeUtils.getInstance().startRecognize("en-US", wav, new OnVoiceRecognizeListener() {
            @Override public void onStart() { events.add("start"); }
            @Override public void onStop() { events.add("stop"); stopped.countDown(); }
            @Override public void onRecognizing(int code, String text) { events.add("recognizing"); }
            @Override public void onResult(int code, String text) { events.add("result " + code + " " + text); }
        });
        assertTrue(started);
        // Waits at most 10 seconds for onStop, so a session that never stops fails the test
        // instead of hanging it.
        assertTrue(stopped.await(10, TimeUnit.SECONDS));
        // An empty recording gives a single FAILURE result with text NoMatch and no recognizing
        // event, placed between start and stop.
        assertEquals("[start, result " + IVoiceRecognize.FAILURE + " NoMatch, stop]", events.toString());
    }
}

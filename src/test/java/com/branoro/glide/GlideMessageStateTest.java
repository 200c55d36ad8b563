/*
 * Builds chat messages, turns each into a file-state Uri with McUri and loads a FileState through
 * the app's Glide registry. The message object itself rides along as the IMUriLoader.MSG option.
 * The first test checks the Uri's scheme, authority and first path segment, then expects DONE for
 * a video whose local file exists. The second loads the state for one file key of a two-image
 * rich-text message and checks that the message it was given keeps its subtype. loadState disables
 * both caches so every call reaches the loader.
 */
package com.branoro.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.FileState;
import com.drarezo.im.api.type.MessageType;
import com.branoro.glide.model.IMUriLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** A chat video's state is read through mc://message/video?...&only_state=1 in the app's Glide registry. */
@RunWith(RobolectricTestRunner.class)
public class GlideMessageStateTest {

    @Test
    public void messageUriGivesFileState() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File video = new File(context.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{1, 2, 3});
        }
        // A chat video message whose local extra path names the file just written; with that file
        // present the test expects DONE.
        IMMessage message = new IMMessage();
        message.setType(MessageType.MESSAGE_CHAT.getTypeValue());
        message.setSubType(MessageType.SubType.MESSAGE_CHAT_VIDEO.getValue());
        // An empty JSON object body, so nothing in the body points anywhere but the local path.
        message.setBody("{}");
        message.setLocalExtValue("extra_video_file_path", video.getPath());

        // Checks the Uri's shape piece by piece: scheme "mc", authority "message", then "video" as
        // the first path segment.
        Uri uri = McUri.toGetFileStateUri(message);
        assertEquals("mc", uri.getScheme());
        assertEquals("message", uri.getAuthority());
        assertEquals("video", uri.getPathSegments().get(0));

        FutureTarget<FileState> target = loadState(context, uri, message);
        assertEquals(FileState.DONE, target.get());
    }

    @Test
    public void richTextImageLoadLeavesSharedMessageAlone() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        IMMessage message = new IMMessage();
        message.setType(MessageType.MESSAGE_CHAT.getTypeValue());
        message.setSubType(MessageType.SubType.MESSAGE_CHAT_RICHTEXT.getValue());
        // A body of two image entries, with file keys k1 and k2.
        message.setBody("[{\"type\":\"image\",\"fileKey\":\"k1\"},{\"type\":\"image\",\"fileKey\":\"k2\"}]");
        // The file_key query parameter selects k2, the second image, on top of the message's state
        // Uri.
        Uri uri = McUri.toGetFileStateUri(message).buildUpon().appendQueryParameter("file_key", "k2").build();

        loadState(context, uri, message);
        // The message handed to the load is the caller's own object, so its subtype must still be
        // rich text after the loader has read it.
        assertEquals(MessageType.SubType.MESSAGE_CHAT_RICHTEXT, message.getMessageSubType());
    }

    private static FutureTarget<FileState> loadState(Context context, Uri uri, IMMessage message) throws Exception {
        // The Uri alone does not carry the message, so the object is passed through the request
        // option keyed by IMUriLoader.MSG.
        FutureTarget<FileState> target = GlideApp.with(context).as(FileState.class).load(uri)
                .set(IMUriLoader.MSG, message)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .submit();
        // The same 10 s polling as in the file test: the looper is idled while Glide works off the
        // main thread.
        long deadline = System.currentTimeMillis() + 10000;
        while (!target.isDone() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(target.isDone());
        return target;
    }
}

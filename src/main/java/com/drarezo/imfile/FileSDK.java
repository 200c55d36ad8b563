package com.drarezo.imfile;

import android.content.Context;

import com.drarezo.im.api.MIMClient;
import com.drarezo.imfile.api.IMFileManagerV5;
import com.drarezo.imfile.api.model.Bucket;
import com.drarezo.imfile.api.request.From;

import java.io.File;

/**
 * The file transfer SDK of IM messages: where files of the current user are kept, which bucket a
 * transfer uses, and the file server (set up through MIMClient's builder).
 */
public class FileSDK {

    /** The IM bucket; a message may name another bucket id, opened with the same role and salt. */
    public static final Bucket DEFAULT_IM_BUCKET = new Bucket("im", "im", "im");

    /** Send with the v5 (file key) transfer instead of the v4 task ids. */
    public static volatile boolean v5Sender;
    private static volatile String username;
    private static final Option OPTION = new Option();

    private static final IMFileManagerV5 MANAGER_V5 = new IMFileManagerV5();

    public static IMFileManagerV5 getImFileManagerV5() {
        return MANAGER_V5;
    }

    public static Option getOption() {
        return OPTION;
    }

    public static void useV5Sender(boolean use) {
        v5Sender = use;
    }

    public static boolean isV5Sender() {
        return v5Sender;
    }

    public static void setUsername(String name) {
        username = name;
    }

    public static String getUsername() {
        return username;
    }

    public static Bucket getBucket(From from) {
        switch (from) {
            case IM:
            default:
                return DEFAULT_IM_BUCKET;
        }
    }

    public static class Option {
        private File dir(String name) {
            Context context = MIMClient.getContext();
            File dir = new File(new File(context.getFilesDir(), "imfile" + File.separator + (username == null ? "_" : username)), name);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir;
        }

        public String getAudioRecordDir() {
            return dir("audio").getAbsolutePath();
        }

        public String getDownloadDir() {
            return dir("download").getAbsolutePath();
        }
    }
}

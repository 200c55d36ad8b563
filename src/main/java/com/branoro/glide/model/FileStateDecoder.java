/*
 * Turns a stream that holds a file state's name into a FileState resource for Glide. The whole
 * stream is read as UTF-8 and trimmed, then matched to an enum constant by exact name, so a
 * trailing newline still decodes but a different letter case does not.
 */
package com.branoro.glide.model;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.drarezo.im.api.type.FileState;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;

/**
 * Decodes the state name that mc://message/..?only_state=1 serves (IMUriFetcher) into the
 * FileState behind GlideApp.with(..).as(FileState.class).
 */
public class FileStateDecoder implements ResourceDecoder<InputStream, FileState> {

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) {
        // This accepts every stream, so a wrong payload shows up only as the IOException from
        // decode.
        return true;
    }

    @Override
    public Resource<FileState> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        String name = IOUtils.toString(source, StandardCharsets.UTF_8).trim();
        try {
            return new SimpleResource<>(FileState.valueOf(name));
        } catch (IllegalArgumentException e) {
            // valueOf rejects any name outside the enum, including the empty name from an empty
            // stream, and that error is wrapped in the IOException that decode declares, with the
            // bad name in the message.
            throw new IOException("Unknown file state: " + name, e);
        }
    }
}

/*
 * Parses a UTF-8 JSON stream with Gson into an OrganizationUser and wraps it as a Glide resource.
 * Every stream is accepted, and a stream that yields no object fails the load with an IOException.
 */
package com.branoro.glide.model;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.google.gson.Gson;
import com.branoro.model.OrganizationUser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Decodes the JSON that mc://user?...&data=true serves (DefaultUserAvatarInterceptor) into the
 * OrganizationUser behind GlideApp.with(..).as(OrganizationUser.class).
 */
public class OrganizationUserDecoder implements ResourceDecoder<InputStream, OrganizationUser> {

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) {
        return true;
    }

    @Override
    public Resource<OrganizationUser> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        // Gson returns null when the reader holds no JSON at all, so an empty stream reaches the
        // check below. Malformed JSON instead throws Gson's own unchecked exception.
        OrganizationUser user = new Gson().fromJson(new InputStreamReader(source, StandardCharsets.UTF_8), OrganizationUser.class);
        if (user == null) {
            throw new IOException("Empty user data");
        }
        return new SimpleResource<>(user);
    }
}

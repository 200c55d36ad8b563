/*
 * Configures Glide's registry for the app: prepended loaders are tried before the library's own
 * for the same model and data types, appended ones after them, and the GlideUrl stream loader is
 * replaced outright. Manifest parsing is off, so Glide modules declared in manifests are not read.
 */
package com.branoro.glide;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.File;
import java.io.InputStream;

/**
 * The app's Glide module: GlideApp is generated from it. It registers the mc://message loader,
 * the Sticker loader, file/content Uri to File, stream pass-through, OkHttp for URLs and the
 * decoders behind as(OrganizationUser) and as(FileState).
 */
@GlideModule
public final class McAppGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // prepend puts each entry first, so of these three Uri loaders UserUriLoader, added last,
        // is asked first, then GroupUriLoader, then IMUriLoader; the first whose loader handles
        // the Uri takes it.
        registry.prepend(Uri.class, InputStream.class, new com.branoro.glide.model.IMUriLoader.Factory(context));
        registry.prepend(Uri.class, InputStream.class, new com.branoro.glide.model.GroupUriLoader.Factory(context));
        registry.prepend(Uri.class, InputStream.class, new com.branoro.glide.model.UserUriLoader.Factory(context));
        registry.prepend(Uri.class, File.class, new com.branoro.glide.model.FileUriLoader.Companion.Factory(context));
        // Appended, so an InputStream model is only passed through when no earlier loader for it
        // applies.
        registry.append(InputStream.class, InputStream.class, new com.branoro.glide.model.PassThroughStreamLoader.Companion.Factory());
        registry.prepend(com.drarezo.sticker.model.Sticker.class, InputStream.class, new com.drarezo.sticker.core.StickerModelLoader.Factory());
        registry.replace(GlideUrl.class, InputStream.class, new com.branoro.glide.model.OkHttpUrlLoader.Factory());
        registry.append(InputStream.class, com.branoro.model.OrganizationUser.class, new com.branoro.glide.model.OrganizationUserDecoder());
        registry.append(InputStream.class, com.drarezo.im.api.type.FileState.class, new com.branoro.glide.model.FileStateDecoder());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}

/*
 * Abstract base for Glide loaders from Uri to InputStream, holding the shared mc scheme.
 */
package com.branoro.glide.model;

import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;

/**
 * mc:// 格式URI的加载器基类
 */
public abstract class McUriLoader implements ModelLoader<Uri, InputStream> {
    public static final String SCHEME = "mc";
}

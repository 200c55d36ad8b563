package com.drarezo.session.widget.biv.loader;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.request.RequestOptions;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Glide options handed with one image request, for example the message an IM Uri refers to.
 */
public class ImageOptions {
    private final Map<Option<?>, Object> values = new LinkedHashMap<>();

    public <T> ImageOptions set(Option<T> option, T value) {
        values.put(option, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        return values.containsKey(option) ? (T) values.get(option) : option.getDefaultValue();
    }

    /** Copies every option set here into the given Glide request options. */
    @SuppressWarnings("unchecked")
    public RequestOptions applyTo(RequestOptions requestOptions) {
        RequestOptions result = requestOptions;
        for (Map.Entry<Option<?>, Object> e : values.entrySet()) {
            result = result.set((Option<Object>) e.getKey(), e.getValue());
        }
        return result;
    }
}

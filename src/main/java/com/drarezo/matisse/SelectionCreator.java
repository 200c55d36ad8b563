/*
 * Fluent builder for the picker. Constructing it replaces the shared SelectionSpec with a clean
 * one holding the defaults, each setter writes one option straight into that spec and returns
 * this, and forResult starts MatisseActivity, which reads the same spec back through
 * SelectionSpec.getInstance(). Because the spec is a process-wide singleton, options must be set
 * before forResult, and creating a second SelectionCreator in between leaves the picker with the
 * second one's options only.
 */
package com.drarezo.matisse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.drarezo.matisse.internal.entity.CaptureStrategy;
import com.drarezo.matisse.internal.entity.Item;
import com.drarezo.matisse.internal.entity.SelectionSpec;
import com.drarezo.matisse.listener.OnCheckedListener;
import com.drarezo.matisse.listener.OnSelectedListener;
import com.drarezo.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Collects the picker's options into the {@link SelectionSpec} and starts the picker.
 */
public final class SelectionCreator {

    private final Matisse mMatisse;
    private final SelectionSpec mSelectionSpec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        mMatisse = matisse;
        // getCleanInstance discards the previous spec, so options from an earlier picker never
        // carry over; mime types and exclusivity are set here because every picker needs them.
        mSelectionSpec = SelectionSpec.getCleanInstance();
        mSelectionSpec.mimeTypeSet = mimeTypes;
        mSelectionSpec.mediaTypeExclusive = mediaTypeExclusive;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        mSelectionSpec.showSingleMediaType = showSingleMediaType;
        return this;
    }

    /** Selected items show their order number instead of a check mark. */
    public SelectionCreator countable(boolean countable) {
        mSelectionSpec.countable = countable;
        return this;
    }

    /**
     * Values below 1 are rejected; the clean spec defaults to 1, and the picker refuses another
     * pick once the selection reaches this count.
     */
    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        mSelectionSpec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        mSelectionSpec.capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        mSelectionSpec.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        mSelectionSpec.originalable = enable;
        return this;
    }

    public SelectionCreator editEnable(boolean enable) {
        mSelectionSpec.editEnable = enable;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        mSelectionSpec.orientation = orientation;
        return this;
    }

    /** Thumbnails are decoded at this fraction of the cell size. */
    public SelectionCreator thumbnailScale(float scale) {
        // Accepts (0, 1]: 0.5 with 200-pixel cells decodes 100-pixel thumbnails, and the adapter
        // still clamps the result to at least 1 pixel.
        if (scale <= 0f || scale > 1f) {
            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        }
        mSelectionSpec.thumbnailScale = scale;
        return this;
    }

    /** The text of the confirm button. */
    public SelectionCreator actionText(String actionText) {
        mSelectionSpec.actionText = actionText;
        return this;
    }

    public SelectionCreator setOnCheckedListener(OnCheckedListener listener) {
        mSelectionSpec.onCheckedListener = listener;
        return this;
    }

    public SelectionCreator setOnSelectedListener(OnSelectedListener listener) {
        mSelectionSpec.onSelectedListener = listener;
        return this;
    }

    /**
     * Only names the activity class; no options go into the Intent because the picker reads them
     * from the shared spec.
     */
    public Intent getIntent(Context context) {
        return new Intent(context, MatisseActivity.class);
    }

    public void forResult(int requestCode) {
        forResult(null, requestCode);
    }

    /** Opens the picker with the given items already selected. */
    public void forResult(List<Item> selected, int requestCode) {
        // The activity is held weakly; if it has been collected, nothing starts and no result will
        // arrive.
        Activity activity = mMatisse.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = getIntent(activity);
        // Preselected items travel as a Parcelable list, copied into an ArrayList for the extra;
        // the picker adds them to its selection on create.
        if (selected != null) {
            intent.putParcelableArrayListExtra(MatisseActivity.EXTRA_SELECTED, new ArrayList<>(selected));
        }
        Fragment fragment = mMatisse.getFragment();
        // Starting from the fragment routes the result to the fragment's onActivityResult rather
        // than only to the host activity's.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}

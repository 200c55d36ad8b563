package com.branoro.fragment;

import com.drarezo.base.LazyFragment;

/**
 * Base of the app's fragments that load their data only once they are first shown.
 */
public abstract class McLazyFragment extends LazyFragment {
}

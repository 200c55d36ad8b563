package com.branoro.fragment;

import com.drarezo.base.BaseFragment;

/**
 * Base of the app's own fragments (tips dialog, Rx lifecycle and action mode come from
 * BaseFragment).
 */
public abstract class McBaseFragment extends BaseFragment {
}

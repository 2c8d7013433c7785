/*
 * Empty abstract Fragment base that DetailFragment extends.
 */
package com.facebook.internal.app.hd.base;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
}

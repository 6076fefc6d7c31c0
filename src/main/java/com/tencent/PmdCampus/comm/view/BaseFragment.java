package com.tencent.PmdCampus.comm.view;

/**
 * The loading-state fragment under the name the older screens extend: content layout from
 * getContentResourceId, with progress, empty and error pages.
 */
public abstract class BaseFragment extends LoadingStateFragment {
}

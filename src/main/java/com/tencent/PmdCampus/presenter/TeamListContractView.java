/*
 * Empty view interface that only inherits from ToastView and adds no members.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.ToastView;

public interface TeamListContractView extends ToastView {

}

/*
 * View contract for the connection screen, with no methods beyond BaseView.
 */
package com.tencent.PmdCampus.view;

public interface MyConnectionView extends BaseView {
}

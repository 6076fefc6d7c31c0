/*
 * Contract for uploading a list of file paths with a type and an iosparam string, reporting to an
 * AddBuddyView.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.AddBuddyView;

import java.util.List;

public interface FileUploadPresenter extends MvpPresenter<AddBuddyView> {

  void uploadFiles(List<String> filepaths, String type, String iosparam);
}

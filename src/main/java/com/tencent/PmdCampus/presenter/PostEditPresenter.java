/*
 * Declares an edit presenter whose view receives the edited post through onEditResponse and can
 * show toasts.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.view.ToastView;

public interface PostEditPresenter extends MvpPresenter<PostEditPresenter.PostEditView>{

    interface PostEditView extends ToastView{

        void onEditResponse(Posts posts);

    }

}

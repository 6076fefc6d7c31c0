/*
 * Contract for leaving a group chat: quitGroupChat starts the request, and the view hears onQuit
 * when it succeeds.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.BaseView;

public interface QuitGroupChatPresenter extends BasePresenter<QuitGroupChatPresenter.View>{
	interface View extends BaseView{
		void onQuit();
		void canQuit(boolean bCan);
	}
	void quitGroupChat(String groupId);
	
}

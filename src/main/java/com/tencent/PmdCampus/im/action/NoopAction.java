/*
 * Shared do-nothing action built with a null context and MessageInfo.EMPTY, so its getContext
 * returns null.
 */
package com.tencent.PmdCampus.im.action;

import com.tencent.PmdCampus.presenter.im.MessageInfo;

class NoopAction extends ActionBase
{
    private static NoopAction INSTANCE = new NoopAction();

    public static NoopAction getInstance()
    {
        return INSTANCE;
    }

    NoopAction()
    {
        super(null, MessageInfo.EMPTY);
    }

    @Override
    public void execute()
    {
    }
}

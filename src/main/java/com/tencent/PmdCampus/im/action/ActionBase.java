/*
 * Base for message actions. It holds the Context and MessageInfo given at construction, and its
 * execute does nothing, so subclasses override it.
 */
package com.tencent.PmdCampus.im.action;

import android.content.Context;

import com.tencent.PmdCampus.presenter.im.MessageInfo;

public abstract class ActionBase
{

    private final Context context;
    final MessageInfo data;

    public ActionBase(Context context, MessageInfo data)
    {
        this.context = context;
        this.data = data;
    }

    public void execute()
    {
    }

    public Context getContext()
    {
        return context;
    }
}

/*
 * A conversation MessageTask that passes a message, its result callback and a QualityReportHelper
 * to the MessageTask base constructor.
 */
package com.tencent;

import com.tencent.imsdk.util.QualityReportHelper;

final class QualityReportTask extends Conversation.MessageTask{


    QualityReportTask(Conversation conversation, ChatMessage message, ResultCallback callback, QualityReportHelper helper){
        conversation.super(message, callback, helper);
    }
}

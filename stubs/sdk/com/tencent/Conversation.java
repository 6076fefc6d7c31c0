/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import com.tencent.imsdk.util.QualityReportHelper;

/** Internal conversation of the core, with the tasks that carry results back to callers. */
public class Conversation {
    /** A task whose result goes to resultCallback. */
    abstract class BaseTask {
        protected ResultCallback resultCallback;

        BaseTask(ResultCallback resultCallback) {
            this.resultCallback = resultCallback;
        }
    }

    /** A send task: the message, where its result goes, and its quality report. */
    abstract class MessageTask {
        protected ChatMessage message;
        protected ResultCallback resultCallback;
        protected QualityReportHelper helper;

        MessageTask(ChatMessage message, ResultCallback resultCallback, QualityReportHelper helper) {
            this.message = message;
            this.resultCallback = resultCallback;
            this.helper = helper;
        }
    }
}

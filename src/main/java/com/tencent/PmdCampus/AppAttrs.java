package com.tencent.PmdCampus;

/**
 * The attribute arrays the app's own views read in their constructors. Each view reads the
 * attributes by index, in the order they are declared in res/values/attrs.xml.
 */
public final class AppAttrs {

    private AppAttrs() {
    }

    public static final class ViewStyleables {
        public static final int[] FeedUserListImageView = R.styleable.FeedUserListImageView;
        public static final int[] GroupChatCircleView = R.styleable.GroupChatCircleView;
        public static final int[] GroupImageView = R.styleable.GroupImageView;
        public static final int[] HorizontalProgressBarWithNumber = R.styleable.HorizontalProgressBarWithNumber;
        public static final int[] SmallDot = R.styleable.SmallDot;
        public static final int[] TagTextView = R.styleable.TagTextView;

        private ViewStyleables() {
        }
    }
}

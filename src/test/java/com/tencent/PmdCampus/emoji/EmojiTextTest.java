package com.tencent.PmdCampus.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.widget.GridView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.widget.CommentBar;
import com.tencent.PmdCampus.comm.widget.MessageBar;
import com.tencent.PmdCampus.model.CampusFace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Emoji text turned into image spans and back to plain text, in the chat input and the message list. */
@RunWith(RobolectricTestRunner.class)
public class EmojiTextTest {

    private static int spans(CharSequence text) {
        return ((Spanned) text).getSpans(0, text.length(), EmojiSpan.class).length;
    }

    /** The tag of the first cell of the picker's first page: what a user picks. */
    private static String firstTag(Activity activity) {
        List<List<Emoji>> pages = EmojiManager.getInstance(activity).pages;
        assertFalse("the emoji palette is empty (res array 'face' needs \"file.ext,[tag]\" entries with drawables)",
                pages.isEmpty() || pages.get(0).get(0).getText() == null);
        return pages.get(0).get(0).getText();
    }

    @Test
    public void chatInputShowsPickedEmojiAsImagesAndSendsTheirTags() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageBar bar = new CommentBar(activity); // its emoji panel is in the bar itself, as the chat's is on its first face page
        final List<String> sent = new ArrayList<>();
        bar.setOnMessageSendListener(new MessageBar.MessageBarListener() {
            public void onMessageSend(String content) { sent.add(content); }
            public void onSelectFace(CampusFace face) { }
            public void onSelectPicture() { }
            public void onSelectGift() { }
            public void onTakePhoto() { }
            public void onSelectSound() { }
        });
        String tag = firstTag(activity);
        FaceView picker = (FaceView) bar.findViewById(R.id.fv_emoji);
        GridView page = (GridView) picker.pager.getAdapter().instantiateItem(picker.pager, 0);
        EmojiEditText input = (EmojiEditText) bar.findViewById(R.id.et_content);

        input.append("hi ");
        page.performItemClick(null, 0, 0);
        page.performItemClick(null, 0, 0);
        assertEquals("hi " + tag + tag, input.getText().toString());
        assertEquals(2, spans(input.getText())); // re-applied on each change, never stacked

        page.performItemClick(null, 20, 20); // the delete key closing every page
        String left = input.getText().toString();
        assertTrue(left, left.startsWith("hi " + tag) && left.length() < ("hi " + tag + tag).length());
        assertEquals(1, spans(input.getText())); // what is left of the second tag is plain text

        bar.findViewById(R.id.btn_send).performClick();
        assertEquals(input.getText().toString(), sent.get(0));
    }

    @Test
    public void messageListSpansKnownTagsAndCodePoints() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String tag = firstTag(activity);
        int codePoint = activity.getResources().getIntArray(R.array.emoji)[0];
        String emoji = new String(Character.toChars(codePoint));
        String text = "a" + tag + "[no such tag]" + emoji + "b";

        EmojiTextView view = new EmojiTextView(activity);
        view.setText(text);

        Spanned shown = view.getText();
        assertEquals(text, shown.toString());
        EmojiSpan[] spans = shown.getSpans(0, shown.length(), EmojiSpan.class);
        assertEquals(2, spans.length);
        int emojiStart = text.indexOf(emoji);
        for (EmojiSpan span : spans) {
            int start = shown.getSpanStart(span);
            int end = shown.getSpanEnd(span);
            assertTrue(start == 1 && end == 1 + tag.length()
                    || start == emojiStart && end == emojiStart + emoji.length()); // a whole surrogate pair
        }
    }
}

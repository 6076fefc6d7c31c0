/*
 * Turns plain text into styled text with emoji images and builds the paged emoji list for a
 * picker. One instance, created by the first getInstance call, reads two resource arrays. The face
 * entries fill codeToName (tag text to drawable name), emojiList and pages. The emoji int array
 * fills the static code point to name map. buildEmojiText, buildEmojiImageText and applyEmojis
 * each run two passes over the text: one spans every mapped code point, the other spans every
 * bracketed tag found in codeToName. Both passes resolve drawable names to resource ids through a
 * static cache.
 */
package com.tencent.PmdCampus.emoji;

import com.tencent.PmdCampus.R;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiManager {

    /**
     * Assigned only by getInstance, and later calls reuse it.
     */
    private static EmojiManager instance;

    /**
     * Maps a Unicode code point to a zero-padded drawable name such as emoji_007. It is static and
     * public, and initUnicodeMap fills it.
     */
    public static SparseArray<String> emojiNames;

    /**
     * Maps a drawable name to its resource id. Only non-zero ids are stored, so a name with no
     * drawable is looked up again on every call.
     */
    private static final HashMap<String, Integer> resIdCache;

    /**
     * Emojis per page, set to 20 in the constructor. The page count in parseEmojiList uses the
     * literal 20 rather than this field.
     */
    private int pageSize;

    /**
     * Every face entry whose drawable was found, in resource-array order; buildPage slices pages
     * from it.
     */
    private List<Emoji> emojiList;

    /**
     * Picker pages: each holds pageSize emojis, padded with blank Emoji objects, plus a trailing
     * delete entry.
     */
    public List<List<Emoji>> pages;

    /**
     * Maps bracketed tag text, such as "[赞]", to a drawable name. It also keeps entries whose
     * drawable was not found, so it can hold more keys than emojiList.
     */
    public HashMap<String, String> codeToName;

    static {
        emojiNames = new SparseArray<String>();
        resIdCache = new HashMap<String, Integer>();
    }

    /**
     * pageSize must be set before initState builds pages. The "[赞]" entry is put last so it
     * overrides any array entry for that tag. It is never added to emojiList, so it renders in
     * text but has no picker cell.
     */
    private EmojiManager(Context context) {
        pageSize = 20;
        initState(context);
        initUnicodeMap(context);
        codeToName.put("[赞]", "e_static_like");
    }


    /**
     * Lazy creation without synchronization; the context argument only matters on the first call.
     */
    public static EmojiManager getInstance(Context context) {
        if (instance == null) {
            instance = new EmojiManager(context);
        }
        return instance;
    }


    /**
     * Passes a null input, so a new builder is created around text.
     */
    public SpannableStringBuilder buildEmojiText(Context context, String text, int emojiSize) {
        return this.buildEmojiText(context, null, text, emojiSize);
    }

    /**
     * Empty or null text returns an empty builder and ignores input. Otherwise the unicode pass
     * reads offsets from text but sets spans on ssb, so a supplied input must hold text at the
     * same offsets, while the tag pass scans ssb itself. An exception in the tag pass is logged,
     * and ssb is returned with the spans already set.
     */
    public SpannableStringBuilder buildEmojiText(Context context,
                                                 SpannableStringBuilder input, String text, int emojiSize) {
        SpannableStringBuilder ssb;

        if (TextUtils.isEmpty(text)) {
            ssb = new SpannableStringBuilder();
        } else {
            if (input == null) {
                ssb = new SpannableStringBuilder(text);
            } else {
                ssb = input;
            }

            spanUnicodeEmojis(context, ssb, text, emojiSize);

            // Matches '[', one or more non-']' characters, then ']'. For example, in "x[ab]y" it
            // matches "[ab]" over 1..5, while "[]" never matches.
            Pattern emojiPattern = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE);
            try {
                spanTextEmojisAlt(context, ssb, emojiPattern, 0, emojiSize);
            } catch (Exception e) {
                ThrowableLogger.logThrowable(e);
            }
        }

        return ssb;
    }

    /**
     * Re-spans an existing Spannable in place. Old EmojiSpans are removed first so repeated calls
     * do not stack spans on the same characters; XXPlainEmojiDrawableSpan spans are left
     * untouched.
     */
    public void applyEmojis(Context context, Spannable text, int emojiSize) {
        EmojiSpan[] oldSpans = text.getSpans(0, text.length(), EmojiSpan.class);
        for (int i = 0; i < oldSpans.length; i++) {
            text.removeSpan(oldSpans[i]);
        }

        long start = System.currentTimeMillis();


        spanUnicodeEmojis(context, text, text.toString(), emojiSize);

        // Timings are logged only when the FaceTools tag is loggable at DEBUG, so the time reads
        // cost little otherwise.
        if (Log.isLoggable("FaceTools", Log.DEBUG)) {
            Log.d("FaceTools", "dealExpression costs=" + (System.currentTimeMillis() - start) + "ms");
        }
        Pattern emojiPattern = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE);

        start = System.currentTimeMillis();
        try {
            spanTextEmojisAlt(context, text, emojiPattern, 0, emojiSize);
            if (Log.isLoggable("FaceTools", Log.DEBUG)) {
                Log.d("FaceTools", "dealExpression with TextView costs=" + (System.currentTimeMillis() - start) + "ms");
            }
        } catch (Exception e) {
            ThrowableLogger.logThrowable(e);
        }

    }


    public SpannableStringBuilder buildEmojiImageText(Context context, String text, int emojiSize) {
        return this.buildEmojiImageText(context, null, text, emojiSize);
    }

    /**
     * Same flow as buildEmojiText, but both passes attach XXPlainEmojiDrawableSpan spans instead of
     * EmojiSpan.
     */
    public SpannableStringBuilder buildEmojiImageText(Context context,
                                                      SpannableStringBuilder input, String text, int emojiSize) {
        SpannableStringBuilder ssb;

        if (TextUtils.isEmpty(text)) {
            ssb = new SpannableStringBuilder();
        } else {
            if (input == null) {
                ssb = new SpannableStringBuilder(text);
            } else {
                ssb = input;
            }

            spanUnicodeEmojisAlt(context, ssb, text, emojiSize);

            Pattern emojiPattern = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE);
            try {
                spanTextEmojis(context, ssb, emojiPattern, 0, emojiSize);
            } catch (Exception e) {
                ThrowableLogger.logThrowable(e);
            }
        }

        return ssb;
    }

    /**
     * The three collections must exist before parseEmojiList fills them.
     */
    private void initState(Context context) {
        pages = new ArrayList<List<Emoji>>();
        emojiList = new ArrayList<Emoji>();
        codeToName = new HashMap<String, String>();

        List<String> names = loadFaceNames(context);
        parseEmojiList(names, context);
    }

    //从resource array里面读取表情名字
    public static List<String> loadFaceNames(Context context) {
        // Each entry is expected in the form name.ext,tag, which parseEmojiList splits apart.
        String[] faceNames = context.getResources().getStringArray(R.array.face);
        List<String> names = new ArrayList<String>();
        for (String name : faceNames) {
            names.add(name);
        }
        return names;
    }

    /**
     * Pairs each code point in the emoji array with a name built from its index, padded to three
     * digits. Index 7 gives emoji_007, 42 gives emoji_042 and 123 gives emoji_123. A duplicate
     * code point keeps the later index's name, because SparseArray.append replaces an existing
     * key.
     */
    private void initUnicodeMap(Context context) {
        int[] unicodeEmojis = context.getResources().getIntArray(R.array.emoji);
        for (int i = 0; i < unicodeEmojis.length; i++) {
            String name = "";
            if (i < 10) {
                name = "emoji_00" + i;
            } else if (10 <= i && i < 100) {
                name = "emoji_0" + i;
            } else {
                name = "emoji_" + i;
            }
            emojiNames.append(unicodeEmojis[i], name);
        }
    }

    /**
     * Walks rawText one char at a time and looks up the code point starting at each index. A code
     * point above 65535 is stored as a surrogate pair, so its span covers two chars; any other
     * gets one. For example, a mapped U+1F600 at index 3 is spanned over 3..5. Code points with no
     * name or no drawable stay as plain text.
     */
    private void spanUnicodeEmojis(Context context, Spannable text, String rawText, int emojiSize) {
        if (!TextUtils.isEmpty(rawText)) {
            for (int i = 0; i < rawText.length(); i++) {
                if (emojiNames.indexOfKey(rawText.codePointAt(i)) >= 0) {
                    String emojiName = emojiNames.get(rawText.codePointAt(i));
                    if (!TextUtils.isEmpty(emojiName)) {
                        int emojiResId = getDrawableId(context, emojiName);
                        if (emojiResId != 0) {
                            EmojiSpan emojiSpan = new EmojiSpan(context, emojiResId);
                            // code points above the BMP occupy a surrogate pair
                            if (rawText.codePointAt(i) > 65535) {
                                text.setSpan(emojiSpan, i, i + 2,
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            } else {
                                text.setSpan(emojiSpan, i, i + 1,
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Spans each known bracketed tag with an XXPlainEmojiDrawableSpan sized to emojiSize.
     */
    private void spanTextEmojis(Context context, Spannable text, Pattern emojiPattern,
                                int emojiResourceId, int emojiSize) throws Exception {
        Matcher matcher = emojiPattern.matcher(text.toString());
        while (matcher.find()) {
            String emojiText = matcher.group();
            String smallEmojiName = codeToName.get(emojiText);
            if (!TextUtils.isEmpty(smallEmojiName)) {
                int emojiResId = getDrawableId(context, smallEmojiName);
                if (emojiResId != 0) {
                    XXPlainEmojiDrawableSpan emojiSpan = new XXPlainEmojiDrawableSpan(context, emojiResId);
                    emojiSpan.setEmojiIconSize(emojiSize);
                    int start = matcher.start();
                    // end always equals matcher.end(); for example, "[ab]" starting at 1 is
                    // spanned over 1..5. Unknown tags, or tags whose drawable is not found, stay
                    // as plain text.
                    int end = start + emojiText.length();

                    text.setSpan(emojiSpan, matcher.start(), end,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }

            }

        }
    }

    /**
     * Same walk as spanUnicodeEmojis, but it creates XXPlainEmojiDrawableSpan spans and sets no
     * icon size on them.
     */
    private void spanUnicodeEmojisAlt(Context context, Spannable text, String rawText, int emojiSize) {
        if (!TextUtils.isEmpty(rawText)) {
            for (int i = 0; i < rawText.length(); i++) {
                if (emojiNames.indexOfKey(rawText.codePointAt(i)) >= 0) {
                    String emojiName = emojiNames.get(rawText.codePointAt(i));
                    if (!TextUtils.isEmpty(emojiName)) {
                        int emojiResId = getDrawableId(context, emojiName);
                        if (emojiResId != 0) {
                            XXPlainEmojiDrawableSpan emojiSpan = new XXPlainEmojiDrawableSpan(context, emojiResId);
                            // code points above the BMP occupy a surrogate pair
                            if (rawText.codePointAt(i) > 65535) {
                                text.setSpan(emojiSpan, i, i + 2,
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            } else {
                                text.setSpan(emojiSpan, i, i + 1,
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Tag pass used by buildEmojiText and applyEmojis. It works like spanTextEmojis but creates
     * EmojiSpan objects sized with setSize.
     */
    private void spanTextEmojisAlt(Context context, Spannable text, Pattern emojiPattern,
                                   int emojiResourceId, int emojiSize) throws Exception {
        Matcher matcher = emojiPattern.matcher(text.toString());
        while (matcher.find()) {
            String emojiText = matcher.group();
            String smallEmojiName = codeToName.get(emojiText);
            if (!TextUtils.isEmpty(smallEmojiName)) {
                int emojiResId = getDrawableId(context, smallEmojiName);
                if (emojiResId != 0) {
                    EmojiSpan emojiSpan = new EmojiSpan(context, emojiResId);
                    emojiSpan.setSize(emojiSize);
                    int start = matcher.start();
                    int end = start + emojiText.length();

                    text.setSpan(emojiSpan, matcher.start(), end,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }

            }

        }
    }

    /**
     * Takes entries from index*pageSize up to pageSize further, clamped to the list end, and pads
     * with blank Emoji objects. fromIndex must not exceed the list size, or subList throws. For
     * example, with 45 emojis, index 2 takes subList(40, 45), which is 5 items, then adds 15
     * blanks.
     */
    private List<Emoji> buildPage(int index) {
        int pageCapacity = pageSize;
        int fromIndex = index * pageSize;
        int toIndex = fromIndex + pageCapacity;
        toIndex = toIndex > emojiList.size() ? emojiList.size() : toIndex;
        List<Emoji> page = new ArrayList<Emoji>();
        page.addAll(emojiList.subList(fromIndex, toIndex));
        if (page.size() < pageCapacity) {
            for (int i = page.size(); i < pageCapacity; i++) {
                page.add(new Emoji());
            }
        }

        // After padding, the size always equals pageCapacity, so every page gets this delete entry
        // and holds 21 items.
        if (page.size() == pageCapacity) {
            Emoji deleteEmoji = new Emoji();
            deleteEmoji.setIconRes(R.drawable.igame_widget_face_btn_delete);
            page.add(deleteEmoji);
        }
        return page;
    }

    private void parseEmojiList(List<String> emojiNameRes, Context context) {
        try {
            if (emojiNameRes != null) {
                for (String emojiName : emojiNameRes) {
                    // For example, "abc.png,[x]" splits into "abc.png" and "[x]". The name is the
                    // file up to its last dot, "abc". codeToName gets [x] to abc even when no
                    // drawable abc exists; only found drawables become Emoji entries.
                    String[] emojiResource = emojiName.split(",");
                    String name = emojiResource[0].substring(0, emojiResource[0].lastIndexOf("."));
                    codeToName.put(emojiResource[1], name);
                    int drawableRes = getDrawableId(context, name);
                    if (drawableRes != 0) {
                        Emoji emoji = new Emoji();
                        emoji.setIconRes(drawableRes);
                        emoji.setText(emojiResource[1]);
                        emoji.setName(name);
                        emojiList.add(emoji);
                    }
                }
                // Page count is ceil(size/20 + 0.1). 45 emojis give ceil(2.35) = 3 pages. 40 give
                // ceil(2.1) = 3, the last made of 20 blanks. 0 give one page of blanks.
                int pageCount = (int) Math.ceil(emojiList.size()
                        / 20.0F + 0.1);
                for (int i = 0; i < pageCount; i++) {
                    pages.add(buildPage(i));
                }

            }

        } catch (Exception e) {
            // Any exception, such as an entry with no comma or no dot, stops parsing at that entry
            // and is only printed, so the lists and pages stay partly filled.
            e.printStackTrace();
        }

    }

    /**
     * Cache hits return directly. Otherwise getIdentifier looks the name up among drawables in
     * this app's package and returns 0 when none exists; a 0 result is returned but not cached.
     */
    private int getDrawableId(Context context, String drawableName) {
        Integer resId = resIdCache.get(drawableName);
        if (resId != null) {
            return resId;
        } else {
            resId = context.getResources().getIdentifier(drawableName, "drawable",
                    context.getPackageName());
            if (resId != 0) {
                resIdCache.put(drawableName, resId);
            }
            return resId;
        }
    }

}

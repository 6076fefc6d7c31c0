package com.tencent.PmdCampus.presenter.im;

import com.tencent.PmdCampus.comm.utils.CharacterParser;
import com.tencent.TIMUserProfile;

import java.util.Locale;

/**
 * A friend in the alphabetical friend list, or the header of one letter section.
 */
public class SortFriendProfile extends FriendProfile implements SortableContact {
    private final boolean header;
    private String sortKey;

    public SortFriendProfile(TIMUserProfile profile) {
        super(profile);
        header = false;
    }

    /** The header of the section of letter. */
    public SortFriendProfile(String letter) {
        super(letter);
        header = true;
        sortKey = letter;
    }

    public boolean isHeader() {
        return header;
    }

    /** The upper-cased pinyin of the name; "#" when it does not start with A-Z. */
    @Override
    public String getSortKey() {
        if (sortKey == null) {
            String pinyin = CharacterParser.getInstance().getSelling(getName()).toUpperCase(Locale.CHINA);
            sortKey = pinyin.length() > 0 && pinyin.charAt(0) >= 'A' && pinyin.charAt(0) <= 'Z' ? pinyin : "#";
        }
        return sortKey;
    }

    public char getFirstLetter() {
        return getSortKey().charAt(0);
    }
}

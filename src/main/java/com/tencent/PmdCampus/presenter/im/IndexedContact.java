/*
 * Contact entry, either a friend profile or a section header, with an index letter and sort key
 * taken from its title, computed together on first request and then cached.
 */
package com.tencent.PmdCampus.presenter.im;

import android.text.TextUtils;

import com.tencent.PmdCampus.comm.utils.CharacterParser;
import com.tencent.TIMUserProfile;

import java.util.Locale;

public class IndexedContact extends SpecialContact implements SortableContact {
  private boolean isHeader;

  private char sectionChar;
  private String sectionKey;

  public IndexedContact(TIMUserProfile friend) {
    super(friend);
  }

  public IndexedContact(String header) {
    super(header);
    isHeader = true;
  }

  /**
   * Fills both cache fields from getTitle. The CharacterParser.getSelling result is upper-cased
   * with the Chinese locale and kept whole as the key when it starts with A to Z, so "zhang" gives
   * key "ZHANG" and letter 'Z'. An empty title, an empty result or another first character such as
   * "1ab" gives "#" for both.
   */
  private void computeSection() {
    String content = this.getTitle();
    if (TextUtils.isEmpty(content)) {
      sectionKey = "#";
      sectionChar = '#';
      return;
    }
    String sortKey = CharacterParser.getInstance().getSelling(content);
    if (TextUtils.isEmpty(sortKey)) {
      sectionKey = "#";
      sectionChar = '#';
      return;
    }
    sortKey = sortKey.toUpperCase(Locale.CHINA);
    sectionChar = sortKey.charAt(0);
    if (sectionChar < 'A' || sectionChar > 'Z') {
      sectionKey = "#";
      sectionChar = '#';
    } else {
      sectionKey = sortKey;
    }
  }

  @Override
  public String getSortKey() {
    if (sectionKey == null) {
      computeSection();
    }
    return sectionKey;
  }

  public char getSectionLetter() {
    if (sectionChar == 0) {
      computeSection();
    }
    return sectionChar;
  }

  public boolean isHeader() {
    return isHeader;
  }

}

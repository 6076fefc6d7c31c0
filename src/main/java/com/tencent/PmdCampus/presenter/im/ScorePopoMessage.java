/*
 * Message wrapper for a score given to a popo feed: the constructor decodes the IM message's
 * custom payload once as UTF-8 JSON, and the getters serve the parsed fields.
 */
package com.tencent.PmdCampus.presenter.im;

import com.google.gson.Gson;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.User;
import com.tencent.TIMMessage;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class ScorePopoMessage extends BaseMessage {

  private TIMMessage message;
  private int score;
  private String scoreUid;
  private Gson gson;
  private com.tencent.TIMCustomElem payload;

  public ScorePopoMessage(TIMMessage msg, Gson gson) {
    this.message = msg;
    payload = ImUtils.getCustomElement(message);
    this.gson = gson;
    if (payload != null && payload.a() != null) {
      String dataStr = new String(payload.a(), Charset.forName("UTF-8"));
      try {
        JSONObject dataJson = new JSONObject(dataStr);
        // "popo" holds a JSON string that Gson turns into PoPoFeed; getString throws when the key
        // is absent, so score and scoreUid then keep 0 and null.
        this.popoFeed = this.gson.fromJson(dataJson.getString("popo"), PoPoFeed.class);
        this.score = dataJson.optInt("score");
        this.scoreUid = dataJson.optString("scoreuid");
      } catch (JSONException e) {
        LogUtils.logException("ScorePopoMessage", e);
      }
    }
  }

  @Override
  public long getTime() {
    if (message != null) {
      return message.c();
    }
    return 0;
  }

  @Override
  public User getUser() {
    User user = new User();
    user.setUid(scoreUid);
    return user;
  }

  /**
   * Shows 0 unless popoFeed, inherited from the base class, was parsed; a score of 7 gives "打分:
   * 7".
   */
  @Override
  public String getDisplayText() {
    if (popoFeed != null) {
      return "打分: " + score;
    } else {
      return "打分: " + 0;
    }
  }

}

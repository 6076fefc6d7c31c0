/*
 * Wraps the com.tencent.stat StatService in static helpers and holds the string event IDs that
 * callers pass as eventId. Callers forward activity pause and resume, plain, timed and key-value
 * events, and interface timings through these methods, which mostly hand their arguments straight
 * to StatService. reportAppMonitorStat builds a monitor record and marks it failed or successful
 * from the return code. trackCustomUserEvent, trackGenderCustomEvent and trackVideoEvent share the
 * static user field: the first of them to run loads the user from UserPref, and all later calls
 * reuse that same object.
 */
package com.tencent.PmdCampus.comm.utils;

import android.content.Context;

import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.model.User;
import com.tencent.stat.StatAppMonitor;
import com.tencent.stat.StatService;

import java.util.Properties;

/**
 * Every member is static, so callers use the class without an instance; its only mutable state is
 * the shared user field.
 */
public class StatUtils {
	/**
	 * 用户登录qq
	 */
	public static final String LONGIN_QQ = "LONGIN_QQ";
	/**
	 * 用户登录微信
	 */
	public static final String LOGIN_WECHAT = "LOGIN_WECHAT";
	/**
	 * 登录页停留时长
	 */
	public static final String LOGIN_STAY_TIME = "LOGIN_STAY_TIME";

	/**
	 * 进入注册流程之完善帐号信息
	 */
	public static final String REGISTER_CIMPLETE_MORE_INFO = "REGISTER_CIMPLETE_MORE_INFO";
	/**
	 * 未选择直接跳过完善帐号信息
	 */
	public static final String REGISTER_PASS_CIMPLETE_MORE_INFO = "REGISTER_PASS_CIMPLETE_MORE_INFO";
	/**
	 * 搜索学校
	 */
	public static final String REGISTER_SEARCH_SCHOOL = "REGISTER_SEARCH_SCHOOL";
	/**
	 * 附近的学校
	 */
	public static final String REGISTER_NEARBY_SCHOOL = "REGISTER_NEARBY_SCHOOL";
	/**
	 * 注册流程之完善帐号信息——选择学校完成
	 */
	public static final String REGISTER_SELECT_SCHOOL_FINISH = "REGISTER_SELECT_SCHOOL_FINISH";
	/**
	 * 选择学校页停留时长
	 */
	public static final String REGISTER_SELECT_SCHOOL_STAY_TIME = "REGISTER_SELECT_SCHOOL_STAY_TIME";
	/**
	 * 注册流程之完善帐号信息——选择性别
	 */
	public static final String REGISTER_CHOOSE_GENDER = "REGISTER_CHOOSE_GENDER";
	/**
	 * 注册流程之完善帐号信息——完善生日和故乡信息
	 */
	public static final String REGISTER_EDIT_BIRTHDAT_HOMETOWN = "REGISTER_EDIT_BIRTHDAT_HOMETOWN";

	/**
	 * 完成生日故乡
	 */
	public static final String REGISTER_FINISH_BIRTHDAT_HOMETOWN = "REGISTER_FINISH_BIRTHDAT_HOMETOWN";
	/**
	 * 注册流程之完善个人信息完成
	 */
	public static final String REGISTER_INTEREST_FINISH = "REGISTER_INTEREST_FINISH";
	/**
	 * 注册流程之完善个人信息停留时长
	 */
	public static final String REGISTER_SELECT_TAG_STAY_TIME = "REGISTER_SELECT_TAG_STAY_TIME";

	/**
	 * 身份认证
	 */
	/**
	 * 进入身份验证页
	 */
	public static final String REGISTER_AUTH_TAKE_PHOTO_GATE = "REGISTER_AUTH_TAKE_PHOTO_GATE";

	/**
	 * 学姐头像拍照
	 */
	public static final String REGISTER__AUTH_TAKE_PHOTO = "REGISTER__AUTH_TAKE_PHOTO";
	/**
	 * 学姐头像选择相片
	 */
	public static final String REGISTER__AUTH_SELECT_PHOTO = "REGISTER__AUTH_SELECT_PHOTO";
	/**
	 * 学姐头像选择取消
	 */
	public static final String REGISTER__AUTH_CANCEL = "REGISTER__AUTH_CANCEL";

	/**
	 * 注册页点击动态头像
	 */
	public static final String REGISTE_PAGE_CLICK_DYMIC_HEADER = "REGISTE_PAGE_CLICK_DYMIC_HEADER";
	/**
	 * 完善个人信息页停留时长
	 */
	public static final String REGISTER_PERSONAL_INFO_STAY_TIME = "REGISTER_PERSONAL_INFO_STAY_TIME";
	/**
	 * 拍照
	 */
	public static final String REGISTER_PERSONAL_INFO_PHOTO_CAMERA = "REGISTER_PERSONAL_INFO_PHOTO_CAMERA";
	/**
	 * 关闭
	 */
	public static final String REGISTER_PERSONAL_INFO_PHOTO_CLOSE = "REGISTER_PERSONAL_INFO_PHOTO_CLOSE";
	/**
	 * 走完
	 */
	public static final String REGISTER_PERSONAL_INFO_FINISH = "REGISTER_PERSONAL_INFO_FINISH";

	/**
	 * 录音 录音
	 */
	public static final String RECORD_DYMIC_BEGAIN_RECORD_CLICK = "RECORD_DYMIC_BEGAIN_RECORD_CLICK";
	/**
	 * 录音 停止录音
	 */
	public static final String RECORD_DYMIC_STOP_RECORD_CLICK = "RECORD_DYMIC_STOP_RECORD_CLICK";
	/**
	 * 录音 重新录制
	 */
	public static final String RECORD_DYMIC_TRY_AGIN_CLICK = "RECORD_DYMIC_TRY_AGIN_CLICK";
	/**
	 * 录音 使用
	 */
	public static final String RECORD_DYMIC_CLICK_USE = "RECORD_DYMIC_CLICK_USE";
	/**
	 * 录音 完成
	 */
	public static final String RECORD_DYMIC_CLICK_DONE = "RECORD_DYMIC_CLICK_DONE";

	/**
	 * 推荐页面长按头像
	 */
	public static final String RECOMENT_CARD_LONG_CLICK = "RECOMENT_CARD_LONG_CLICK";

	/**
	 * 推荐页面播放动态头像
	 */
	public static final String RECOMENT_DYMIC_HEADER_PLAY_CLICK = "RECOMENT_DYMIC_HEADER_PLAY_CLICK";

	/**
	 * 完成第一步
	 */
	public static final String RECOMENT_FISRT_TIME_FINISED_DYMIC_CLICK_TAKE = "RECOMENT_FISRT_TIME_FINISED_DYMIC_CLICK_TAKE";

	/**
	 * 以下是登录并进入主页之后的
	 */
	/**
	 * 无论是拍照还是存照片返回
	 */
	public static final String REGISTER_FINISED_FIRST_NOTICE_AUTH = "REGISTER_FINISED_FIRST_NOTICE_AUTH";

	/**
	 * 最近联系 添加好友
	 */
	public static final String XIAOLAI_CLICK_SOMEONE_LIKE_YOU = "XIAOLAI_CLICK_SOMEONE_LIKE_YOU";
	/**
	 * 最近联系 帮助增加认证
	 */
	public static final String XIAOLAI_MESSAGE_CLICK_HELP_AUTH = "XIAOLAI_MESSAGE_CLICK_HELP_AUTH";

	/**
	 * 主页 帮助增加认证
	 */
	public static final String HOMEPAGE_CLICK_HELP_AUTH = "HOMEPAGE_CLICK_HELP_AUTH";
	/**
	 * 發布 点击关闭蒙层
	 */
	public static final String QUICK_SEND_TWEET_CLOSE_OVER_LAY_CLICK = "QUICK_SEND_TWEET_CLOSE_OVER_LAY_CLICK";
	/**
	 * 进入圈子
	 */
	public static final String FIND_CLICK_INTO_BBS = "FIND_CLICK_INTO_BBS";
	/**
	 * 进入看他人
	 */
	public static final String FIND_CLICK_POPO = "FIND_CLICK_POPO";
	/**
	 * 猜中后点击喜欢
	 */
	public static final String GUESS_SUCCESS_CLICK_LIKE = "GUESS_SUCCESS_CLICK_LIKE";
	/**
	 * 点击第一条信息图片
	 */
	public static final String QUICK_SEND_TWEET_RECOMMEND_PHOTO_CLICK = "QUICK_SEND_TWEET_RECOMMEND_PHOTO_CLICK";
	
	
	/**
	 * 搓一搓，进入详情页
	 */
	public static final String GUESS_LIKE_TWEET_CLICK_TO_DETAIL = "GUESS_LIKE_TWEET_CLICK_TO_DETAIL";
	/**
	 * 直接心跳
	 */
	public static final String GUESS_LIKE_TWEET_CLICK_POPO_TAG = "GUESS_LIKE_TWEET_CLICK_POPO_TAG";
	/**
	 * 圈子，进入圈子主页
	 */
	public static final String GUESS_LIKE_TWEET_CLICK_BBS_TAG = "GUESS_LIKE_TWEET_CLICK_BBS_TAG";
	/**
	 * 进入他人主页
	 */
	public static final String GUESS_FAILED_CLICK_TO_HOMEPAGE = "GUESS_FAILED_CLICK_TO_HOMEPAGE";
	/**
	 * 增加缘分的点击
	 */
	public static final String GUESS_FAILED_CLICK_LIKE = "GUESS_FAILED_CLICK_LIKE";
	/**
	 * 录音界面，用来解蒙层的录音标识
	 */
	public static final String RECOMENT_CARD_SEND_BARRAGE_CLICK = "RECOMENT_CARD_SEND_BARRAGE_CLICK";
	/**
	 * 录音界面，点击屏幕让声音播放
	 */
	public static final String RECOMENT_BARRAGE_AREA_CLICK = "RECOMENT_BARRAGE_AREA_CLICK";
	/**
	 * 进入个人详情页面
	 */
	public static final String SCHOO_MATES_CLICK_ITEM_INTO_DETIAL = "SCHOO_MATES_CLICK_ITEM_INTO_DETIAL";
	/**
	 * 认识一下左侧栏点击入口
	 */
	public static final String HOMEPAGE_DRAWER_GATE_CLICK = "HOMEPAGE_DRAWER_GATE_CLICK";
	/**
	 * 认识一下，统计进入好友主页API
	 */
	public static final String HOMEPAGE_MAKE_FRIEND = "HOMEPAGE_MAKE_FRIEND";
	/**
	 * 打开聊天入口
	 */
	public static final String HOMEPAGE_TO_CHAT = "HOMEPAGE_TO_CHAT";
	/**
	 * 取消关注，也就是取消缘分
	 */
	public static final String HOMEPAGE_REMOVE_FRIEND = "HOMEPAGE_REMOVE_FRIEND";

	/**
	 * 点击更改推荐
	 */
	public static final String QUICK_SEND_TWEET_STATE_CLICK = "QUICK_SEND_TWEET_STATE_CLICK";
	/**
	 * Apart from the two BBS_DETAIL ones further down, every ID in this class has a value equal to
	 * its field name, so the string seen in reports can be searched for directly in the code.
	 */
	public static final String RECOMENT_CLICK_CLOSE_BARRAGE = "RECOMENT_CLICK_CLOSE_BARRAGE";
	public static final String RECOMENT_CLICK_OPEN_BARRAGE = "RECOMENT_CLICK_OPEN_BARRAGE";

	public static final String SCHOOL_MATES_AUTH_INVITE_AUTH_CLICK = "SCHOOL_MATES_AUTH_INVITE_AUTH_CLICK";
	/**
	 * 点击小图进入时间线
	 */
	public static final String MEAT_CLICK_SMALL_PHOTO_INTO_TIMELINE = "MEAT_CLICK_SMALL_PHOTO_INTO_TIMELINE";
	/**
	 * These IDs carry no comment; each is reported verbatim, and nothing in this class checks that
	 * an ID passed as eventId is one of these constants.
	 */
	public static final String AUTH_STYLE_CHOOSE_STUDENT_ID_AUTH_CLICK = "AUTH_STYLE_CHOOSE_STUDENT_ID_AUTH_CLICK";
	public static final String AUTH_STYLE_CHOOSE_SCHOOL_MATES_AUTH_CLICK = "AUTH_STYLE_CHOOSE_SCHOOL_MATES_AUTH_CLICK";
	public static final String HOMEPAGE_CLIKE_TAKE_DYMIC_HEADER = "HOMEPAGE_CLIKE_TAKE_DYMIC_HEADER";
	public static final String HOMEPAGE_DYMIC_HEADER_PLAY_CLICK = "HOMEPAGE_DYMIC_HEADER_PLAY_CLICK";
	public static final String PLANE_CHAT_SINGLE_MESSAGE_DELETE_CLICK = "PLANE_CHAT_SINGLE_MESSAGE_DELETE_CLICK";
	public static final String PLAINE_CHAT_ALL_MESSAGE_DELETE_CLICK = "PLAINE_CHAT_ALL_MESSAGE_DELETE_CLICK";
	/**
	 * The _SUM IDs are ordinary event IDs like the rest; nothing here counts or adds anything, so
	 * any total comes only from how many times callers report them.
	 */
	public static final String POPO_GRADE_SUM = "POPO_GRADE_SUM";
	public static final String POPO_COMMENT_SUM = "POPO_COMMENT_SUM";
	public static final String POPO_POST_SUM = "POPO_POST_SUM";
	public static final String HOMEPAGE_MINE_BBS_CLICK_POST = "HOMEPAGE_MINE_BBS_CLICK_POST";
	public static final String REPORT_STUDENT_INDENTITY_NOT_REAL_CLICK = "REPORT_STUDENT_INDENTITY_NOT_REAL_CLICK";
	public static final String PLANE_CHAT_MAKE_FRIENDS_SEND_CLICK = "PLANE_CHAT_MAKE_FRIENDS_SEND_CLICK";
	public static final String CREATE_PLANE_CLICK = "CREATE_PLANE_CLICK";
	public static final String MY_PLANE_CLICK = "MY_PLANE_CLICK";
	/**
	 * 主页进入我的圈子
	 */
	public static final String HOMEPAGE_CLICK_INTO_MINE_BBS = "HOMEPAGE_CLICK_INTO_MINE_BBS";
	// 发布
	/**
	 * 发布 打开匿名
	 */
	public static final String BBS_POST_OPEN_ANONY_CLICK = "BBS_POST_OPEN_ANONY_CLICK";
	/**
	 * 底部导航
	 */
	public static final String INDEX_FIND = "INDEX_FIND";
	/**
	 * Several IDs here share the INDEX_, HOMEPAGE_ or MESSAGE_ prefix with constants elsewhere in
	 * the class; the prefix is only part of the string and carries no meaning in code.
	 */
	public static final String INDEX_MESSAGE = "INDEX_MESSAGE";
	public static final String INDEX_GUESS_GATE_CLICK = "INDEX_GUESS_GATE_CLICK";
	public static final String HOMEPAGE_GUESS_GATE_CLICK = "HOMEPAGE_GUESS_GATE_CLICK";
	public static final String INDEX_MEET = "INDEX_MEET";
	/**
	 * 圈子列表 点击发布
	 */
	public static final String BBS_LIST_CLICK_TO_POST = "BBS_LIST_CLICK_TO_POST";
	/**
	 * 发布 点击添加照片事件
	 */
	public static final String BBS_POST_ADD_PHOTO_CLICK = "BBS_POST_ADD_PHOTO_CLICK";
	/**
	 * 发布 点击完成事件
	 */
	public static final String BBS_POST_CLICK_FINISHED = "BBS_POST_CLICK_FINISHED";
	/**
	 * 进入圈子主页
	 */
	public static final String BBS_DETIAL_CILCK_TO_HOMEPAGE = "BBS_DETIAL_CILCK_TO_HOMEPAGE";
	/**
	 * 圈子详情页点击评论事件
	 */
	public static final String BBS_DETAIL_CLICK_COMMENT = "BBS_DETAIL_CLICK_COMMENT";
	public static final String INDEX_MY = "INDEX_MY";
	public static final String INDEX_CLICK_SEND_GIFT = "INDEX_CLICK_SEND_GIFT";
	public static final String INDEX_CLICK_GIFT_TOP_SENDER = "INDEX_CLICK_GIFT_TOP_SENDER";
	/**
	 * 我的页面点击设置
	 */
	public static final String HOMEPAGE_SETTING = "HOMEPAGE_SETTING";
	/**
	 * 个人资料编辑入口
	 */
	public static final String SETTING_EDIT_PERSONAL_INFO = "SETTING_EDIT_PERSONAL_INFO";
	/**
	 * The PERSONAL_INFO_ IDs are plain labels; whether a given one is sent through report,
	 * trackCustomEvent or a key-value helper is decided at the call site, not here.
	 */
	public static final String PERSONAL_INFO_CLICK_HEADER = "PERSONAL_INFO_CLICK_HEADER";
	public static final String PERSONAL_INFO_EDIT_NAME_FINISH = "PERSONAL_INFO_EDIT_NAME_FINISH";
	public static final String PERSONAL_INFO_CLICK_NAME = "PERSONAL_INFO_CLICK_NAME";
	public static final String PERSONAL_INFO_CLICK_SEX = "PERSONAL_INFO_CLICK_SEX";
	public static final String PERSONAL_INFO_BIRTHDAY = "PERSONAL_INFO_BIRTHDAY";
	public static final String PERSONAL_INFO_CLICK_GRADE = "PERSONAL_INFO_CLICK_GRADE";
	public static final String PERSONAL_INFO_HOMETOWN = "PERSONAL_INFO_HOMETOWN";
	public static final String PERSONAL_INFO_CLICK_SCHOOL = "PERSONAL_INFO_CLICK_SCHOOL";
	public static final String PERSONAL_INFO_CLICK_COLLEGE = "PERSONAL_INFO_CLICK_COLLEGE";
	public static final String PERSONAL_INFO_INTEREST_TAG = "PERSONAL_INFO_INTEREST_TAG";
	public static final String PERSONAL_INFO_PERSONALITY_TAG = "PERSONAL_INFO_PERSONALITY_TAG";
	public static final String PERSONAL_INFO_HEADER_PHOTOGRAPH = "PERSONAL_INFO_HEADER_PHOTOGRAPH";
	public static final String PERSONAL_INFO_HEADER_SELECT_FROM_ALBUM = "PERSONAL_INFO_HEADER_SELECT_FROM_ALBUM";
	public static final String PERSONAL_INFO_HEADER_SAVE_PHOTO = "PERSONAL_INFO_HEADER_SAVE_PHOTO";
	public static final String PERSONAL_INFO_HEADER_DIALOG_CANCEL = "PERSONAL_INFO_HEADER_DIALOG_CANCEL";
	public static final String PERSONAL_INFO_HEADER_MORE = "PERSONAL_INFO_HEADER_MORE";
	public static final String HOMEPAGE_POPO_MORE = "HOMEPAGE_POPO_MORE";
	public static final String MY_ALBUM_SODOKU_SEND_PHOTO_CLICK = "MY_ALBUM_SODOKU_SEND_PHOTO_CLICK";
	public static final String MY_ALBUM_VISITOR_ALBUM_GATE_CLICK = "MY_ALBUM_VISITOR_ALBUM_GATE_CLICK";
	public static final String MESSAGE_GUESS_GATE_CLICK = "MESSAGE_GUESS_GATE_CLICK";
	public static final String MESSAGE_MY_FRIEND = "MESSAGE_MY_FRIEND";
	public static final String HOMEPAGE_MY_LIKED_PERSON = "HOMEPAGE_MY_LIKED_PERSON";
	public static final String MESSAGE_CONTACT_DOUBLE_LIKE_MESSAGE_CLICK = "MESSAGE_CONTACT_DOUBLE_LIKE_MESSAGE_CLICK";
	public static final String QUICK_SEND_TWEET_PHOTO_CLICK = "QUICK_SEND_TWEET_PHOTO_CLICK";
	
	
	/**
	 * Some values keep spellings such as GOUP and INOT; renaming the field is harmless, but
	 * changing the string starts a new event ID in the reports.
	 */
	public static final String FIND_SCHOOL_MATES_CLICK_MORE = "FIND_SCHOOL_MATES_CLICK_MORE";
	public static final String FIND_SCHOOL_MATES_CLICK_PHOTO_INOT_LIST = "FIND_SCHOOL_MATES_CLICK_PHOTO_INOT_LIST";
	public static final String FIND_GOUP_CHAT_LIST_CLICK_RANDOM = "FIND_GOUP_CHAT_LIST_CLICK_RANDOM";
	public static final String FIND_POPO_LIST_OF_NEW = "FIND_POPO_LIST_OF_NEW";
	public static final String FIND_POPO_NINE_OF_NEW = "FIND_POPO_NINE_OF_NEW";
	public static final String FIND_POPO_LIST_OF_HOT = "FIND_POPO_LIST_OF_HOT";
	public static final String FIND_POPO_NINE_OF_HOT = "FIND_POPO_NINE_OF_HOT";
	public static final String FIND_POPO_CLICK_COMMENT = "FIND_POPO_CLICK_COMMENT";
	public static final String FIND_POPO_CLICK_DETAIL = "FIND_POPO_CLICK_DETAIL";
	public static final String FIND_POPO_CLICK_COMMENT_HEADER = "FIND_POPO_CLICK_COMMENT_HEADER";
	public static final String FIND_POPO_CLICK_POSTER_HEADER = "FIND_POPO_CLICK_POSTER_HEADER";
	public static final String FIND_POPO_CLICK_GRADE = "FIND_POPO_CLICK_GRADE";
	public static final String FIND_POPO_CLICK_GRADER_HEADER = "FIND_POPO_CLICK_GRADER_HEADER";
	public static final String MY_FRIEND_LIST_NEW_FRIEND = "MY_FRIEND_LIST_NEW_FRIEND";
	/**
	 * Like the other _SUM IDs, this one accumulates nothing in this class; callers report it once
	 * per occurrence.
	 */
	public static final String MESSAGE_SEND_USER_SUM = "MESSAGE_SEND_USER_SUM";
	public static final String LIKE_AND_CHAT = "LIKE_AND_CHAT";
	public static final String LIKE_AND_CHAT_MESSAGE_SUM = "LIKE_AND_CHAT_MESSAGE_SUM";
	public static final String CHAT_SEND_PHOTO = "CHAT_SEND_PHOTO";
	public static final String MEET_CLICK_CHOOSE = "MEET_CLICK_CHOOSE";
	public static final String MATCH_SELECT_ALL = "MATCH_SELECT_ALL";
	public static final String MATCH_SELECT_MALE = "MATCH_SELECT_MALE";
	public static final String MATCH_SELECT_FEMALE = "MATCH_SELECT_FEMALE";
	public static final String MATCH_LIKE = "MATCH_LIKE";
	/**
	 * MATCH_LIKE and MATCH_LIKE_SUM, and the two MATCH_GLIDE_BACK IDs below, are separate strings,
	 * so reporting one does not report the other.
	 */
	public static final String MATCH_LIKE_SUM = "MATCH_LIKE_SUM";
	public static final String MATCH_GLIDE_BACK = "MATCH_GLIDE_BACK";
	public static final String MATCH_GLIDE_BACK_SUM = "MATCH_GLIDE_BACK_SUM";
	public static final String MATCH_LIKE_EACH_FOR_CHAT = "MATCH_LIKE_EACH_FOR_CHAT";
	public static final String MATCH_LIKE_EACH_FOR_HOMEPAGE = "MATCH_LIKE_EACH_FOR_HOMEPAGE";
	public static final String MATCH_GO_TO_HOMEPAGE = "MATCH_GO_TO_HOMEPAGE";
	public static final String MATCH_SUCCESS = "MATCH_SUCCESS";
	public static final String MATCH_CHAT_SEND_MESSAGE = "MATCH_CHAT_SEND_MESSAGE";
	public static final String MATCH_MY_LIKE_PERSON = "MATCH_MY_LIKE_PERSON";
	public static final String MATCH_FRIEND_CLICK_AD = "MATCH_FRIEND_CLICK_AD";
	public static final String SCHOOL_MATES_CLICK_SMALL_PHOTO_INTO_LARGE_SCOLL_MODE = "SCHOOL_MATES_CLICK_SMALL_PHOTO_INTO_LARGE_SCOLL_MODE";
	public static final String SCHOOL_MATE_CLICK_POST = "SCHOOL_MATE_CLICK_POST";
	public static final String SCHOOL_MATE_CLICK_ITEM_TOP_INTO_HOMEPAGE = "SCHOOL_MATE_CLICK_ITEM_TOP_INTO_HOMEPAGE";
	public static final String SCHOOL_MATE_CLICK_ITEM_TOP_MAKE_FRIENDS = "SCHOOL_MATE_CLICK_ITEM_TOP_MAKE_FRIENDS";
	public static final String GUESS_SUCCESS_CLICK_TO_HOMEPAGE = "GUESS_SUCCESS_CLICK_TO_HOMEPAGE";
	public static final String HOMEPAGE_CLICK_MINE_BARRAGE = "HOMEPAGE_CLICK_MINE_BARRAGE";
	public static final String HOMEPAGE_CLICK_DELETE_BARRAGE = "HOMEPAGE_CLICK_DELETE_BARRAGE";
	public static final String PICK_UP_PLANE_CLICK = "PICK_UP_PLANE_CLICK";
	public static final String PICK_UP_PLANE_ANSWER_CLICK = "PICK_UP_PLANE_ANSWER_CLICK";
	public static final String PICK_UP_PLANE_IGNORE_CLICK = "PICK_UP_PLANE_IGNORE_CLICK";
	public static final String PLANE_CHAT_MAKE_FRIENDS_CLICK = "PLANE_CHAT_MAKE_FRIENDS_CLICK";
	public static final String PLANE_CHAT_SINGLE_MESSAGE_REJECT_CLICK = "PLANE_CHAT_SINGLE_MESSAGE_REJECT_CLICK";
	public static final String PLANE_CHAT_ALL_MESSAGE_REJECT_CLICK = "PLANE_CHAT_ALL_MESSAGE_REJECT_CLICK";
	public static final String HOME_PAGE_CLICK_SEND_GIFT = "HOME_PAGE_CLICK_SEND_GIFT";
	public static final String GIFT_RANK_PAGE_CLICK_SEND_GIFT = "GIFT_RANK_PAGE_CLICK_SEND_GIFT";
	public static final String HOME_PAGE_CLICK_TOP_SENDER = "HOME_PAGE_CLICK_TOP_SENDER";
	public static final String HOMEPAGE_FOR_OTHERS_SAVE_HEADER = "HOMEPAGE_FOR_OTHERS_SAVE_HEADER";
	public static final String HOMEPAGE_FOR_OTHERS_SCAN_HEADER = "HOMEPAGE_FOR_OTHERS_SCAN_HEADER";
	public static final String HOME_PAGE_ALBUM_TIMELINE_CLICK = "HOME_PAGE_ALBUM_TIMELINE_CLICK";
	public static final String ALBUM_TIMELINE_VIEW_PHOTO_DETAIL = "ALBUM_TIMELINE_VIEW_PHOTO_DETAIL";
	public static final String ALBUM_TIMELINE_PRAISE_CLICK = "ALBUM_TIMELINE_PRAISE_CLICK";
	public static final String ALBUM_TIMELINE_UN_PRAISE_CLICK = "ALBUM_TIMELINE_UN_PRAISE_CLICK";
	public static final String ALBUM_TIMELINE_COMMENT_CLICK = "ALBUM_TIMELINE_COMMENT_CLICK";
	public static final String ALBUM_TIMELINE_COMMENT_NUM = "ALBUM_TIMELINE_COMMENT_NUM";
	public static final String ALBUM_TIMELINE_VIEW_LARGE_PHOTO_CLICK = "ALBUM_TIMELINE_VIEW_LARGE_PHOTO_CLICK";
	public static final String HOME_PAGE_POST_POPO_CLICK = "HOME_PAGE_POST_POPO_CLICK";
	public static final String ALBUM_TWEET_COMMENT_CLICK = "ALBUM_TWEET_COMMENT_CLICK";
	public static final String ALBUM_TWEET_PRAISE_CLICK = "ALBUM_TWEET_PRAISE_CLICK";
	public static final String ALBUM_TWEET_UN_PRAISE_CLICK = "ALBUM_TWEET_UN_PRAISE_CLICK";
	public static final String ALBUM_TIMELINE_VIEW_POPO_DETAIL = "ALBUM_TIMELINE_VIEW_POPO_DETAIL";
	public static final String ALBUM_TIMELINE_VIEW_CREATE_POPO = "ALBUM_TIMELINE_VIEW_CREATE_POPO";
	public static final String ALBUM_TIMELINE_POST_POPO_CLICK = "ALBUM_TIMELINE_POST_POPO_CLICK";
	public static final String MEET_CHOOSE_SCHOOL_CLICK = "MEET_CHOOSE_SCHOOL_CLICK";
	public static final String MEET_CHOOSE_SEARCH_SCHOOL = "MEET_CHOOSE_SEARCH_SCHOOL";
	public static final String MEET_CHOOSE_CONFIRM_CLICK = "MEET_CHOOSE_CONFIRM_CLICK";
	public static final String MEET_CHANGE_RANDOM_MEET = "MEET_CHANGE_RANDOM_MEET";
	public static final String MEET_CHANGE_RECOMMENT = "MEET_CHANGE_RECOMMENT";
	public static final String FIND_RECOMMEND_FRIENDS_CLICK = "FIND_RECOMMEND_FRIENDS_CLICK";
	public static final String ADD_FRIENDS_INVITE_QQ_FRIENDS_CLICK = "ADD_FRIENDS_INVITE_QQ_FRIENDS_CLICK";
	public static final String ADD_FRIENDS_INVITE_WECHAT_FRIENDS_CLICK = "ADD_FRIENDS_INVITE_WECHAT_FRIENDS_CLICK";
	public static final String FIND_PLANE_GATE = "FIND_PLANE_GATE";
	public static final String FIND_GUESS_GATE = "FIND_GUESS_GATE";
	public static final String MEET_CHOOSE_CLICK_HOMETOWN = "MEET_CHOOSE_CLICK_HOMETOWN";
	public static final String MEET_CHOOSE_GENDER_MALE = "MEET_CHOOSE_GENDER_MALE";
	public static final String MEET_CHOOSE_GENDER_FEMALE = "MEET_CHOOSE_GENDER_FEMALE";
	public static final String REGISTER_GO_TO_AUTH = "REGISTER_GO_TO_AUTH";
	public static final String REGISTER_DESCRIBE_NEXT = "REGISTER_DESCRIBE_NEXT";
	public static final String POPO_ADD = "POPO_ADD";
	public static final String MEET_RECOMMNED_INTRISTER_MATES_CHANGE = "MEET_RECOMMNED_INTRISTER_MATES_CHANGE";
	public static final String MEET_RECOMMEND_SCHOOLMATES_CHANGE = "MEET_RECOMMEND_SCHOOLMATES_CHANGE";
	public static final String MEET_RECOMMEND_INTRISTER_MATES_CLICK_TO_HOMEPAGE = "MEET_RECOMMEND_INTRISTER_MATES_CLICK_TO_HOMEPAGE";
	public static final String MEET_RECOMMEND_SCHOOLMATES_CLICK_TO_HOMEPAGE = "MEET_RECOMMEND_SCHOOLMATES_CLICK_TO_HOMEPAGE";
	public static final String MEET_RECOMMENT_NEW_JOIN_CLICK_TO_HOMEPAGE = "MEET_RECOMMENT_NEW_JOIN_CLICK_TO_HOMEPAGE";
	public static final String MEET_RECOMMNET_WEEKLY_POPULAR_CLICK_TO_HOMEPAGE = "MEET_RECOMMNET_WEEKLY_POPULAR_CLICK_TO_HOMEPAGE";
	public static final String MEET_RECOMMENT_NEW_JOIN_CLICK_MORE = "MEET_RECOMMENT_NEW_JOIN_CLICK_MORE";
	public static final String CLICK_RANDOM_CHAT_ROOM = "CLICK_RANDOM_CHAT_ROOM";
	public static final String FIND_RANDOM_GOUP_CHAT_EXCHANE = "FIND_RANDOM_GOUP_CHAT_EXCHANE";
	public static final String FIND_ENTER_GOUP_CHAT = "FIND_ENTER_GOUP_CHAT";
	public static final String FIND_MORE_GOUP_CHAT = "FIND_MORE_GOUP_CHAT";
	public static final String FIND_MORE_POPO = "FIND_MORE_POPO";
	public static final String CREATE_PLANE_SEND_CLICK = "CREATE_PLANE_SEND_CLICK";
	public static final String CREATE_PLANE_RANDOM_TEXT_CLICK = "CREATE_PLANE_RANDOM_TEXT_CLICK";
	public static final String CHAT_ROOM_ENTER_SUM = "CHAT_ROOM_ENTER_SUM";
	public static final String CHAT_ROOM_EXCHANGE_SUM = "CHAT_ROOM_EXCHANGE_SUM";
	public static final String CHAT_ROOM_CREATE_SUM = "CHAT_ROOM_CREATE_SUM";
	public static final String CHAT_ROOM_SEND_MESSAGE = "CHAT_ROOM_SEND_MESSAGE";
	public static final String BBS_LIST_SCHOOL_BBS_TAB_CLICK = "BBS_LIST_SCHOOL_BBS_TAB_CLICK";
	public static final String BBS_LIST_HOT_BBS_TAB_CLICK = "BBS_LIST_HOT_BBS_TAB_CLICK";
	/**
	 * The value here is "BBS_CLICK_ATTEND", and on the next line it is "BBS_CLICK_UNATTEND", not
	 * the field names; reports show these shorter strings, so a search by field name will not find
	 * them.
	 */
	public static final String BBS_DETAIL_CLICK_ATTEND = "BBS_CLICK_ATTEND";
	public static final String BBS_DETAIL_CLICK_UNATTEND = "BBS_CLICK_UNATTEND";
	public static final String BBS_LIST_CLICK_TO_DETAIL = "BBS_LIST_CLICK_TO_DETAIL";
	public static final String ENTER_CHAT_ROOM = "ENTER_CHAT_ROOM";
	public static final String OPEN_CHAT_ROOM = "OPEN_CHAT_ROOM";
	public static final String MORE_CHAT_ROOM = "MORE_CHAT_ROOM";
	public static final String POPO_POST = "POPO_POST";
	/**
	 * This is the last event ID; INTERFACE_STAT below is a name prefix, not an event ID, and no
	 * method in this class adds it to anything.
	 */
	public static final String JOIN_CHAT_ROOM = "JOIN_CHAT_ROOM";
	/**
	 * 接口监控统计前缀
	 */
	public static final String INTERFACE_STAT = "interface_stat_";

	/**
	 * Lazily filled cache of the current user, shared by the three user-based helpers. It is set
	 * only when null, so once loaded it keeps the first User read from UserPref until some other
	 * code assigns it, and every later event carries that user's uid or gender. Those helpers
	 * dereference it right after the check, so they rely on the UserPref lookup yielding a User.
	 */
	public static User user;

	/**
	 * Forwards the pause to StatService; call it from an activity's onPause, paired with onResume
	 * below for the same context.
	 */
	public static void onPause(final Context context) {
		StatService.onPause(context);
	}

	/**
	 * Forwards the resume to StatService; call it from the matching activity's onResume so that
	 * each pause has a resume before it.
	 */
	public static void onResume(final Context context) {
		StatService.onResume(context);
	}

	/**
	 * Reports one interface call as a StatAppMonitor record named by interfaceName. Callers supply
	 * the full name, including any INTERFACE_STAT prefix they want. Sizes, duration and return
	 * code are copied in as given, with no range checks, so negative or zero values are sent
	 * unchanged.
	 */
	public static void reportAppMonitorStat(Context context,
			String interfaceName, int reqSize, int respSize,
			long millisecondsConsume, int returnCode) {
		// A new monitor is built on each call, so no state carries over between reports.
		StatAppMonitor monitor = new StatAppMonitor(interfaceName);
		monitor.setReqSize(reqSize);
		monitor.setRespSize(respSize);
		monitor.setMillisecondsConsume(millisecondsConsume);
		// The raw code is kept in the record as well as the derived result type set below.
		monitor.setReturnCode(returnCode);
		// 5xx 返回码记为失败
		if (returnCode >= 500) {
			// Any code of 500 or above counts as a failure and gets result type 1; for example 503
			// and 500 both give 1.
			monitor.setResultType(1);
		} else {
			// Every other code, including 200, 404 and negative values, gets result type 0, so
			// client errors are reported as successes.
			monitor.setResultType(0);
		}
		// The fully filled monitor is sent only after both the raw code and the result type are
		// set.
		StatService.reportAppMonitorStat(context, monitor);
	}

	/**
	 * Starts a timed custom event. Pass the same eventId and labels to trackCustomEndEvent later
	 * so the library can pair the two calls.
	 */
	public static void trackCustomBeginEvent(Context context, String eventId,
			String... labels) {
		StatService.trackCustomBeginEvent(context, eventId, labels);
	}

	/**
	 * Ends a timed event that trackCustomBeginEvent started with the same eventId and labels.
	 */
	public static void trackCustomEndEvent(Context context, String eventId,
			String... labels) {
		StatService.trackCustomEndEvent(context, eventId, labels);
	}

	/**
	 * Sends a single custom event with optional labels. When called with no labels, Java passes an
	 * empty array rather than null.
	 */
	public static void trackCustomEvent(Context context, String eventId,
			String... labels) {
		StatService.trackCustomEvent(context, eventId, labels);
	}

	/**
	 * Sends a key-value event. The caller's Properties object is passed through as is, neither
	 * copied nor checked here, and must already hold every key to report.
	 */
	public static void trackCustomKVEvent(Context context, String eventId,
			Properties properties) {
		StatService.trackCustomKVEvent(context, eventId, properties);
	}

	/**
	 * Sends eventId with a single "uid" property taken from the cached user. No labels or extra
	 * keys can be added through this method.
	 */
	public static void trackCustomUserEvent(Context context, String eventId) {
		// The lookup runs only on the first call of any of the three user helpers; later calls
		// skip it even if the stored user info has since changed.
		if (user == null) {
			user = UserPref.getRemoteUserInfo(context);
		}
		// A fresh Properties is built per event, so the uid key from one event is never sent again
		// with another.
		Properties properties = new Properties();
		// Properties is a Hashtable, so a null uid value would be rejected by put; the uid is
		// whatever getUid returns, added with no conversion.
		properties.put("uid", user.getUid());
		StatService.trackCustomKVEvent(context, eventId, properties);
	}

	/**
	 * Sends eventId with one "gender" property derived from the cached user, loaded the same lazy
	 * way as in trackCustomUserEvent.
	 */
	public static void trackGenderCustomEvent(Context context, String eventId) {
		if (user == null) {
			user = UserPref.getRemoteUserInfo(context);
		}
		Properties properties = new Properties();
		// Only a gender value of exactly 1 maps to "男"; any other value falls to the else branch,
		// so for example 2 and also 0 or an unset default both report "女".
		if (user.getGender() == 1) {
			properties.put("gender", "男");
		} else {
			properties.put("gender", "女");
		}
		// The event carries only the gender key, not the uid.
		StatService.trackCustomKVEvent(context, eventId, properties);
	}

	/**
	 * Reports a video playback error under the fixed ID "PLAY_VIDEO_ERROR", so eventId cannot be
	 * chosen by the caller.
	 */
	public static void trackVideoEvent(Context context, String error) {
		if (user == null) {
			user = UserPref.getRemoteUserInfo(context);
		}
		Properties properties = new Properties();
		properties.put("uid", user.getUid());
		// error must not be null, because Properties, being a Hashtable, rejects null values in
		// put; an empty string is accepted and sent as is.
		properties.put("error", error);
		// The event carries both the cached user's uid and the error text under their own keys.
		StatService.trackCustomKVEvent(context, "PLAY_VIDEO_ERROR", properties);
	}

	/**
	 * Alias for trackCustomEvent with the same arguments; both lead to the same StatService call.
	 */
	public static void report(Context context, String eventId, String... labels) {
		// The labels array is passed on unchanged, including an empty one.
		trackCustomEvent(context, eventId, labels);
	}
}

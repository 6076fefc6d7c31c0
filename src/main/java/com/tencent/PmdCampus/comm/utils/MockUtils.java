/*
 * Builds fake model objects (ads, comments, content, feeds, plains, posts, users and tweets) from
 * fixed pools of sample strings, picking entries at random or in a cycle. The composite builders
 * reuse the small ones: mockFeed and mockPosts take text and pictures from mockConetnt, people
 * from mockUser or mockUserList, and comments from mockCommentList, while testGetAlbum and
 * testGetTweets assemble tweets the same way. Apart from those static arrays no state is kept, and
 * most picks create a new Random each time. mockConetnt and mockPlain read the application context
 * through CampusApplication, so that context must already exist when they are called.
 */
package com.tencent.PmdCampus.comm.utils;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.model.AdData;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.CommentWrapper;
import com.tencent.PmdCampus.model.Content;
import com.tencent.PmdCampus.model.Plain;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.RecommendTag;
import com.tencent.PmdCampus.model.SimpleUser;
import com.tencent.PmdCampus.model.Size;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserCollege;
import com.tencent.PmdCampus.model.UserSchool;
import com.tencent.PmdCampus.model.Voice;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Holds only static factories and sample pools, so callers never need an instance.
 */
public class MockUtils {
    /**
     * Name suffixes. mockUser() and mockSimpleUser append one random entry to "mock".
     */
    public static final String[] nammes = new String[]{
            "z", "w", "l", "j", "12", "ds", "fewf", "xcfds", "hhehe", "fesfsdf", "ffefsakfjk", "jlkfdse"
    };
    /**
     * Image URL pool used for user heads and content pictures. Each pick is independent, so one
     * content can show the same picture more than once.
     */
    public static final String[] header = new String[]{
            "http://ww2.sinaimg.cn/large/610dc034jw1f52pe9xxn5j20dw0kidh6.jpg",
            "http://ww1.sinaimg.cn/mw690/692a6bbcgw1f4fz6g6wppj20ms0xp13n.jpg",
            "http://ww1.sinaimg.cn/mw690/692a6bbcgw1f4fz7s830fj20gg0o00y5.jpg",
            "http://ww3.sinaimg.cn/mw690/81309c56jw1f4v6mic7r5j20m80wan5n.jpg",
            "http://ww4.sinaimg.cn/large/610dc034jw1f4vmdn2f5nj20kq0rm755.jpg",
            "http://ww3.sinaimg.cn/mw690/81309c56jw1f4sx4ybttdj20ku0vd0ym.jpg",
            "http://ww3.sinaimg.cn/large/610dc034jw1f4saelbb4oj20zk0qoage.jpg",
            "http://ww4.sinaimg.cn/mw690/9844520fjw1f4fqrpw1fvj21911wlb2b.jpg",
            "http://ww4.sinaimg.cn/mw690/9844520fjw1f4fqribdg1j21911w0kjn.jpg",
            "http://ww4.sinaimg.cn/large/610dc034jw1f4nog8tjfrj20eg0mgab7.jpg",
            "http://ww2.sinaimg.cn/large/610dc034jw1f4mi70ns1bj20i20vedkh.jpg",
            "http://ww1.sinaimg.cn/large/610dc034jw1f4kron1wqaj20ia0rf436.jpg",
            "http://ww2.sinaimg.cn/large/610dc034gw1f4hvgpjjapj20ia0ur0vr.jpg"};
    /**
     * Short-text pool for comment bodies, mockTags entries and the recommend tags on mock users.
     */
    public static final String[] tags = new String[]{
            "大傻逼", "白富美", "日本货", "马互通", "涛xx哥是俄日", "xxxdf", "见佛儿加我啊放", "新行你发动机卡", "发二娃佛教"
    };
    /**
     * Long-text pool. mockConetnt uses one random entry as the content text.
     */
    public static final String[] textContent = new String[]{
            "我觉得 OmniGraffle 不错，功能丰富、可以调整的图形属性很多，配合快捷键和复制黏贴，可以比较快的绘出流程图。配套网站中有一些流程图的模版（Stencils）可以供下载使用，如果形成了自己的风格，也可以自建一个常用模版，加快绘图速度。如果购买了 iPad 版，不仅可以方便向同事或合作伙伴展示流程图，也可以即时修改",
            "简欧风为奇偶及四埃及佛教问饿哦发交水电费",
            "均篇幅在万言左右的小说会被划归短篇小说。在它的特色中有所谓三一律——一人一地一时，也就是减少角色、缩小舞台、短化故事中流动的时间。另外，虽然它们时常惜墨如金，但一般认为短篇小说仍应符合小说的原始定义、也就是对细节有足够的刻划，绝非长篇故事的节略或纲要",
            "。如果作者打算表现人生中常见的错综复杂关系，则必须使用这么大的篇幅。通常就算是笔调轻松的长篇小说，也会有一个内里的严肃主题，否则很容易陷入无组织或是凌乱。初涉者在写作长篇时最需注意全局对主题的呼应、结构的严密性、以及避免重复矛盾或缺漏。",
            "来于被金代董解元改编为《西厢记》诸宫调，元王实甫再据之写成《西厢记》杂剧，所不同者为《莺莺传》以张生始乱终弃结尾，《西厢记》则以喜剧做收",
            "而对话是不是具有鲜明的个性，每个人物说的话是不是有独特的语言风格，是衡量小说水准的一个重要标准。",
            "自连灭韩、赵、魏三大王朝，大秦王朝已经迎来前所未有之盛世，强大的修行者层出不穷，人人都以身为秦人而荣，但丁宁，一个出身毫无疑问的秦国都长陵普通的市井少年，每天所想的，却是颠覆大秦王朝，杀死修行已至前所未有的第八境的秦皇帝",
            "不喜欢你，不要在来烦我。”奚禹说。",
            "叫我陈进，马上就是一家人了，还叫陈总，太过于见外了。”陈进抬头朝奚禹笑笑。",
            "陈总，跟您见外是应该的，您之前的条件我考虑过了，都能接受，只求您能让叶氏尽快撤销对张扬的起诉。”奚禹不卑不亢道，从来的那一刻她就告诉自己只要能就出张扬要她怎么样都可以"};

    /**
     * Video URL pool read by mockVideoUser. Some entries occur twice, so those URLs are drawn
     * twice as often as the others.
     */
    public static String[] videos = {
            "http://video.campus.example/EF249F6AEAA3786D4E0F7F6CD4E00CCEcampusx_rect_1480680459183.mp4",
            "http://video.campus.example/EF249F6AEAA3786D4E0F7F6CD4E00CCEcampusx_rect_1480733551113.mp4",
            "http://video.campus.example/EF249F6AEAA3786D4E0F7F6CD4E00CCEcampusx_rect_1480738137165.mp4",
            "http://video.campus.example/EF249F6AEAA3786D4E0F7F6CD4E00CCEcampusx_rect_1480752180251.mp4",
            "http://video.campus.example/ocLOLwOBqXoLhMYzzkH1vwkMgksYcampusx_rect_1480926991378.mp4",
            "http://video.campus.example/ocLOLwOBqXoLhMYzzkH1vwkMgksYcampusx_rect_1480928943571.mp4",
            "http://video.campus.example/11756092F649915CC68312A432A898B3campusx_rect_1480992884965.mp4",
            "http://video.campus.example/11756092F649915CC68312A432A898B3campusx_rect_1480992884965.mp4",
            "http://video.campus.example/11756092F649915CC68312A432A898B3campusx_rect_1480992762375.mp4",
            "http://video.campus.example/11756092F649915CC68312A432A898B3campusx_rect_1480992762375.mp4"

    };

    /**
     * Picture pool that, being private, is read only by mockAdDatas.
     */
    private static final String[] beauties = {
            "http://c.hiphotos.baidu.com/image/h%3D360/sign=33dcbfea5d82b2b7b89f3fc201accb0a/d009b3de9c82d1585e277e5f840a19d8bd3e42b2.jpg",
            "http://f.hiphotos.baidu.com/image/h%3D360/sign=d46211896e81800a71e58f08813533d6/d50735fae6cd7b899b6bd2850d2442a7d9330eb4.jpg",
            "http://b.hiphotos.baidu.com/image/pic/item/8326cffc1e178a82d0f9de03f303738da877e848.jpg",
            "http://g.hiphotos.baidu.com/image/pic/item/060828381f30e9244e3f894a49086e061d95f736.jpg",
            "http://g.hiphotos.baidu.com/image/pic/item/bf096b63f6246b603a009725e9f81a4c510fa250.jpg",
            "http://e.hiphotos.baidu.com/image/pic/item/1c950a7b02087bf4ce043fe5f0d3572c10dfcfd6.jpg"};

    /**
     * Returns exactly count ads, each with a random picture from beauties and the same link. A
     * zero or negative count yields an empty list. One Random instance serves the whole loop.
     */
    public static List<AdData> mockAdDatas(int count) {
        List<AdData> adDatas = new ArrayList<>();
        Random random = new Random();
        for (int i = 0; i < count; i++) {
            AdData adData = new AdData();
            adData.setPic(beauties[random.nextInt(beauties.length)]);
            adData.setUrl("http://campus.example/");
            adDatas.add(adData);
        }
        return adDatas;
    }

    /**
     * Every mock comment shares id "1112" and the same ctime, so code that keys on comment id will
     * treat them as equal. The reply-to user is set when nextInt(100) falls in 0..49, which is 50
     * of 100 values, so about half of all comments get one.
     */
    public static Comment mockComment(boolean hasReplys) {
        Comment comment = new Comment();
        comment.setContent(tags[new Random().nextInt(tags.length)]);
        comment.setCommentid(("1112"));
        comment.setCtime((1469689837L));
        if (new Random().nextInt(100) < 50) {
            comment.setReplyto(mockUser());
        }
        comment.setUser(mockUser());
        // Nested replies are built with hasReplys false, so nesting stops after one level and the
        // recursion ends.
        if (hasReplys) {
            // Kept equal to the number of replies built below; change both together.
            comment.setReplynum(10);
            comment.setReplys(mockCommentList(10));
        }
        return comment;
    }

    /**
     * Builds count top-level comments without nested replies; zero or a negative count gives an
     * empty list.
     */
    public static List<Comment> mockCommentList(int count) {
        List<Comment> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(mockComment(false));
        }
        return list;
    }

    /**
     * Fills a content with one random text, three random pictures and three sizes, so pics and
     * sizes always have the same length of three.
     */
    public static Content mockConetnt() {
        Content content = new Content();
        content.setText(textContent[new Random().nextInt(textContent.length)]);
        List<String> pics = new ArrayList<>();
        pics.add(header[new Random().nextInt(header.length)]);
        pics.add(header[new Random().nextInt(header.length)]);
        pics.add(header[new Random().nextInt(header.length)]);
        content.setPics(pics);
        List<Size> sizes = new ArrayList<>();
        // Each size is a square with the screen width as its side. For example, a width of 1080
        // gives three 1080x1080 sizes.
        int s = SystemUtils.getScreenWidth(CampusApplication.getCampusApplicationContext());
        sizes.add(new Size(s, s));
        sizes.add(new Size(s, s));
        sizes.add(new Size(s, s));
        content.setSizes(sizes);
        return content;
    }

    /**
     * Assembles a feed from mockConetnt, mockUserList, mockUser and ten comments. Topic, average
     * score, rule id and ctime are fixed, and only the popoid varies.
     */
    public static PoPoFeed mockFeed() {
        PoPoFeed feed = new PoPoFeed();
        feed.setContent(mockConetnt());
        feed.setTopic("今天上山打老虎");
        feed.setAverage(6.5f);
        feed.setRulepopoid("980932010321");
        // The id is drawn from 0..99999, so two feeds built in one list can share an id.
        String popoId = String.valueOf(new Random().nextInt(100000));
        feed.setCtime(1469689837L);
        feed.setPopoid(popoId);
        feed.setScoreusers(mockUserList());
        // The score count comes from the list just generated, which holds 0 to 19 users.
        feed.setScoreusernum(feed.getScoreusers().size());
        feed.setCreater(mockUser());
        // The call chain dereferences getComments() directly, so a freshly created PoPoFeed must
        // already hold a comments wrapper.
        feed.getComments().setData(mockCommentList(10));
        return feed;
    }


    /**
     * Returns count + 1 feeds. The first is a rule entry whose popoid equals its rulepopoid and
     * whose resourcetype is "poporule", followed by count ordinary feeds. For example, count 5
     * gives 6 feeds.
     */
    public static List<PoPoFeed> mockFeedList(int count) {
        List<PoPoFeed> feeds = new ArrayList<>();
        PoPoFeed poRule = mockFeed();
        poRule.setRulepopoid("980932010321");
        poRule.setPopoid("980932010321");
        poRule.setCtime(1469689837L);
        poRule.setScoreusernum(3);
        poRule.setResourcetype("poporule");
        feeds.add(poRule);
        for (int i = 0; i < count; i++) {
            feeds.add(mockFeed());
        }
        return feeds;
    }

    /**
     * User id pool cycled by mockMayKnowUser; it holds 16 entries.
     */
    private static final String[] uids = {
            "3AB4D047392CF777BE8EB7FF7ECD8705",
            "AFD0D907D5739DC37717B9892C92E41D",
            "41E77A569279D0A641A4B856092EA578",
            "ocLOLwPcVeAXyXO_d1LYWsgz52Co",
            "AD3BFFFD7E2C41AA487EC0379B6E12A0",
            "EEC28D2E9F232FB42FDB34261C54C27D",
            "8A026BE55830DDB1A3EF3BFA2B867466",
            "D8C8DFD86971B50442F93389C39C4A5A",
            "A39805172D70B2B6223218A4E29A5148",
            "F7282D5811F07C922B698ABD01D8805B",
            "746E86DE1763733B4E23BDE61B7928B8",
            "9FFBFCD7CE15C562DF204C63D53A5FDF",
            "ocLOLwL3pOZ941RgdbUpcU6G8z_Q",
            "C1B406D813968CA926F3367326CD85EB",
            "F444DE73B0309EC6393CD06A687017AE",
            "ocLOLwMWyOjzgBOEde5DsbrVfae0",
    };

    /**
     * Each user gets only a uid, taken in order with wrap-around through j % uids.length. With 16
     * ids, j = 17 picks index 1, so ids repeat once more than 16 users are requested.
     */
    public static List<User> mockMayKnowUser(int count) {
        List<User> users = new ArrayList<>();
        for (int j = 0; j < count; j++) {
            User user = new User();
            user.setUid(uids[j % uids.length]);
            users.add(user);
        }
        return users;
    }

    /**
     * Builds a plain with empty text and fixed id and ctime strings. Its creator is the stored
     * user info read through UserPref with the application context, not a generated user.
     */
    public static Plain mockPlain() {
        Content content = new Content();
        content.setText("");
        Voice voice = new Voice();
        voice.setSecs(10);
        voice.setUrl("http://files.campus.example/audio/6138B081C0AF048955775AF7DB8E0801/voice_3cefb72d7acc40b7e0ab8c10b9824087.amr");
        Plain plain = new Plain();
        plain.setContent(content);
        plain.setPlaneid("213123123");
        plain.setCreater(UserPref.getRemoteUserInfo(CampusApplication.getCampusApplicationContext()));
        plain.setCtime("12321312312");
        return plain;
    }

    /**
     * The comment count of 5 matches the five generated comments. The post id is the same for
     * every mock post.
     */
    public static Posts mockPosts() {
        Posts posts = new Posts();
        posts.setCreater(mockUser());
        posts.setPostid("Pjifoew23432423");
        posts.setContent(mockConetnt());
        posts.setCommentnum(5);
        posts.setPageview(100);
        posts.setComments(mockCommentList(5));
        return posts;
    }

    /**
     * Every simple user shares uid "mock_uid", so only the random name and head tell them apart.
     * Unlike mockUser, no tags, remark or visit time are set.
     */
    public static SimpleUser mockSimpleUser() {
        SimpleUser user = new SimpleUser();
        user.setUid("mock_uid");
        user.setName("mock" + nammes[new Random().nextInt(nammes.length)]);
        user.setHead(header[new Random().nextInt(header.length)]);
        user.setSchool(new UserSchool(1, "武汉大学"));
        user.setGrade(1212);
        user.setCollege(new UserCollege(1, "计算机学院"));
        return user;
    }

    /**
     * Draws count tags independently, so duplicates are possible; zero or a negative count yields
     * an empty list.
     */
    public static List<String> mockTags(int count) {
        List<String> tagsList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            tagsList.add(tags[new Random().nextInt(tags.length)]);
        }
        return tagsList;
    }

    /**
     * Every user from this method shares uid "mock_uid". The name and head are random, and the
     * visit time is the current time in milliseconds.
     */
    public static User mockUser() {
        User user = new User();
        user.setUid("mock_uid");
        user.setName("mock" + nammes[new Random().nextInt(nammes.length)]);
        user.setHead(header[new Random().nextInt(header.length)]);
        // This local list hides the static tags field, which is why the pool is reached as
        // MockUtils.tags in the lines below.
        List<RecommendTag> tags = new ArrayList<>();
        // The three tag picks are independent, so one user can carry the same tag text twice.
        tags.add(new RecommendTag("type", MockUtils.tags[new Random().nextInt(MockUtils.tags.length)]));
        tags.add(new RecommendTag("type", MockUtils.tags[new Random().nextInt(MockUtils.tags.length)]));
        tags.add(new RecommendTag("type", MockUtils.tags[new Random().nextInt(MockUtils.tags.length)]));
        user.setRecommenddesc(tags);
        user.setSchool(new UserSchool(1, "武汉大学"));
        user.setGrade(1212);
        user.setCollege(new UserCollege(1, "计算机学院"));
        user.setRemark("学生会主席");
        user.setVisittime(System.currentTimeMillis());
        return user;
    }

    /**
     * Gives a deterministic name built from time. The visit time is current epoch seconds minus
     * 3000 * time. For example, time 2 sets it 6000 seconds before now, so a larger index means an
     * earlier visit.
     */
    public static User mockUser(int time) {
        User user = new User();
        user.setUid("mock_uid");
        user.setName("mock" + time);
        user.setHead(header[new Random().nextInt(header.length)]);
        List<RecommendTag> tags = new ArrayList<>();
        tags.add(new RecommendTag("type", MockUtils.tags[new Random().nextInt(MockUtils.tags.length)]));
        tags.add(new RecommendTag("type", MockUtils.tags[new Random().nextInt(MockUtils.tags.length)]));
        tags.add(new RecommendTag("type", MockUtils.tags[new Random().nextInt(MockUtils.tags.length)]));
        user.setRecommenddesc(tags);
        user.setSchool(new UserSchool(1, "武汉大学"));
        user.setGrade(1212);
        user.setCollege(new UserCollege(1, "计算机学院"));
        user.setRemark("学生会主席");
        user.setVisittime(System.currentTimeMillis() / 1000 - 3000 * time);
        return user;
    }

    public static List<User> mockUserList() {
        List<User> users = new ArrayList<>();
        // nextInt(20) yields 0..19, so the returned list may be empty.
        int size = new Random().nextInt(20);
        for (int i = 0; i < size; i++) {
            users.add(mockUser());
        }
        return users;
    }

    /**
     * Builds users 0..size-1 through mockUser(int), giving names mock0, mock1 and so on, with
     * visit times stepping back 3000 seconds per index.
     */
    public static List<User> mockUserList(int size) {
        List<User> users = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            users.add(mockUser(i));
        }
        return users;
    }

    /**
     * Changes the given users in place and returns the same list. Only even indices (0, 2, 4, ...)
     * receive a random video as dynamic head, so five users get videos at 0, 2 and 4. A null
     * argument returns null.
     */
    public static List<User> mockVideoUser(List<User> users) {
        Random random = new Random();
        if (users == null) {
            users = null;
        } else {
            for (int i = 0; i < users.size(); i = i + 2) {
                users.get(i).setDynamichead(videos[random.nextInt(videos.length)]);
            }
        }
        return users;
    }

    /**
     * Returns six tweets that share the given user as creator and as all three thumb users. Each
     * tweet also has four fresh comments and a fixed ctime.
     */
    public static ArrayList<Tweet> testGetAlbum(User user) {

        ArrayList<Tweet> tweets = new ArrayList<>();

        for (int i = 0; i < 6; i++) {
            Tweet tweet = new Tweet();

            Content content = new Content();
            List<String> pics = new ArrayList<>();
            // The tweet index chooses the pictures, so the six tweets have 4, 1, 2, 1, 1 and 1
            // pictures in order. The default branch is never reached for i in 0..5.
            switch (i) {
                case 0:
                    pics.add("http://f.hiphotos.baidu.com/image/pic/item/3b87e950352ac65cad5ff279f9f2b21193138a66.jpg");
                    pics.add("http://b.hiphotos.baidu.com/image/pic/item/023b5bb5c9ea15cec72cb6d6b2003af33b87b22b.jpg");
                    pics.add("http://b.hiphotos.baidu.com/image/pic/item/8c1001e93901213f391481d456e736d12f2e9597.jpg");
                    pics.add("http://e.hiphotos.baidu.com/image/h%3D200/sign=7f74bb149745d688bc02b5a494c37dab/f703738da97739120f92f746fd198618367ae265.jpg");
                    break;

                case 1:
                    pics.add("http://h.hiphotos.baidu.com/image/pic/item/43a7d933c895d143b233160576f082025aaf074a.jpg");
                    break;

                case 2:
                    pics.add("http://g.hiphotos.baidu.com/image/pic/item/4a36acaf2edda3cce291552403e93901213f92b9.jpg");
                    pics.add("http://h.hiphotos.baidu.com/image/pic/item/8d5494eef01f3a2922e765c99b25bc315c607c8d.jpg");
                    break;

                case 3:
                    pics.add("http://a.hiphotos.baidu.com/image/pic/item/e850352ac65c10383b570cc6b0119313b07e898d.jpg");
                    break;

                case 4:
                    pics.add("http://e.hiphotos.baidu.com/image/h%3D200/sign=8deb18afd343ad4bb92e41c0b2035a89/7af40ad162d9f2d303f4c1e5abec8a136227ccd7.jpg");
                    break;

                case 5:
                    pics.add("http://f.hiphotos.baidu.com/image/pic/item/5366d0160924ab1802d29c2837fae6cd7a890bec.jpg");
                    break;

                default:
                    break;
            }

            content.setPics(pics);
            // The text ends with the index, which tells the six tweets apart.
            content.setText("美女哈哈" + i);
            tweet.setContent(content);
            // Thumb counts run 2, 4, 6, 8, 10, 12 for i = 0..5.
            tweet.setThumbnum((i + 1) * 2);
            // The long remainder alternates 0 and 1, so tweets with odd index (1, 3, 5) get
            // mythumb 1.
            tweet.setMythumb(i % 2L);
            tweet.setCreater(user);

            List<User> thumbusers = new ArrayList<>();
            thumbusers.add(user);
            thumbusers.add(user);
            thumbusers.add(user);
            tweet.setThumbusers(thumbusers);

            CommentWrapper commentWrapper = new CommentWrapper();
            List<Comment> list = mockCommentList(4);
            commentWrapper.setData(list);
            tweet.setComments(commentWrapper);
            tweet.setCtime(26736651451l);

            tweets.add(tweet);
        }

        return tweets;
    }

    /**
     * Builds one tweet with j pictures, cycling through three URLs by i % 3. For example, j = 4
     * gives the first, second, third and then the first URL again. The creator, ctime, text and
     * thumb count are fixed.
     */
    private static Tweet testGetTweet(int j) {
        Tweet tweet = new Tweet();

        User user = new User();
        user.setName("林小雨");
        user.setGender(1);
        user.setSchool(new UserSchool(110, "深圳大学"));
        user.setCollege(new UserCollege(111, "计算机科学与技术"));
        user.setHead("http://easyread.ph.126.net/0wRTuttc6nWdx7ygvPPpFw==/7916969704127512908.jpg");
        tweet.setCreater(user);
        tweet.setCtime(1473665145L);

        Content content = new Content();
        content.setText("美女图哈哈哈哈");

        ArrayList<String> pics = new ArrayList<>();
        for (int i = 0; i < j; i++) {
            switch (i % 3) {
                case 0:
                    pics.add("http://f.hiphotos.baidu.com/image/pic/item/3b87e950352ac65cad5ff279f9f2b21193138a66.jpg");
                    break;
                case 1:
                    pics.add("http://b.hiphotos.baidu.com/image/pic/item/023b5bb5c9ea15cec72cb6d6b2003af33b87b22b.jpg");
                    break;
                case 2:
                    pics.add("http://b.hiphotos.baidu.com/image/pic/item/8c1001e93901213f391481d456e736d12f2e9597.jpg");
                    break;
                default:
                    break;
            }
        }

        content.setPics(pics);
        tweet.setContent(content);
        tweet.setThumbnum(145);
        // A random UUID per call gives each tweet a distinct uniqid even though its other fields
        // repeat.
        tweet.setUniqid(UUID.randomUUID().toString());
        return tweet;
    }

    /**
     * Returns nine tweets whose picture counts run from 1 to 9 in list order.
     */
    public static List<Tweet> testGetTweets() {
        ArrayList<Tweet> tweets = new ArrayList<>();
        tweets.add(testGetTweet(1));
        tweets.add(testGetTweet(2));
        tweets.add(testGetTweet(3));
        tweets.add(testGetTweet(4));
        tweets.add(testGetTweet(5));
        tweets.add(testGetTweet(6));
        tweets.add(testGetTweet(7));
        tweets.add(testGetTweet(8));
        tweets.add(testGetTweet(9));
        return tweets;
    }
}

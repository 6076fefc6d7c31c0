/*
 * Tree of configuration sections, each held by a nested static class. Configs itself stores one
 * reference per section. Any section the data leaves out stays null, so callers must null-check
 * before reading into it. Some types are reused: BBsTags appears three times in BBS, AwardConfig
 * sits inside Invite, and lists of Entrance, AdData and KeywordsAnimation hang off their wrapper
 * sections.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class Configs {
    /**
     * banners is a Banners wrapper that in turn holds the List<AdData>; extra_discovery_entrances
     * likewise wraps a List<Entrance>.
     */
    private Banners banners;//banner
    private DiscoveryEntrance extra_discovery_entrances;
    private Tags tags;
    private Invite invites;
    private Redpacket redpackets;
    private PlaneTips planes;
    private POPOS popos;
    private TEAMS teams;
    private BBS bbs;
    private C2cim c2cim;

    public Banners getBanners() {
        return banners;
    }

    public BBS getBbs() {
        return bbs;
    }

    public C2cim getC2cim() {
        return c2cim;
    }

    public DiscoveryEntrance getExtra_discovery_entrances() {
        return extra_discovery_entrances;
    }

    public Invite getInvites() {
        return invites;
    }

    public PlaneTips getPlanes() {
        return planes;
    }

    public POPOS getPopos() {
        return popos;
    }

    public Redpacket getRedpackets() {
        return redpackets;
    }

    public Tags getTags() {
        return tags;
    }

    public TEAMS getTeams() {
        return teams;
    }

    /**
     * Setters replace the whole section reference; nothing is merged with an earlier value.
     */
    public void setBanners(Banners banners) {
        this.banners = banners;
    }

    public void setBbs(BBS bbs) {
        this.bbs = bbs;
    }

    public void setC2cim(C2cim c2cim) {
        this.c2cim = c2cim;
    }

    public void setExtra_discovery_entrances(DiscoveryEntrance extra_discovery_entrances) {
        this.extra_discovery_entrances = extra_discovery_entrances;
    }

    public void setInvites(Invite invites) {
        this.invites = invites;
    }

    public void setPlanes(PlaneTips planes) {
        this.planes = planes;
    }

    public void setPopos(POPOS popos) {
        this.popos = popos;
    }

    public void setRedpackets(Redpacket redpackets) {
        this.redpackets = redpackets;
    }

    public void setTags(Tags tags) {
        this.tags = tags;
    }

    public void setTeams(TEAMS teams) {
        this.teams = teams;
    }

    /**
     * max_select_num is a primitive int, so a missing value reads as 0, not null; callers cannot
     * tell "absent" apart from zero.
     */
    public static class Tags {
        private int max_select_num;

        public int getMax_select_num() {
            return max_select_num;
        }

        public void setMax_select_num(int max_select_num) {
            this.max_select_num = max_select_num;
        }
    }

    /**
     * Holds an icon, a link, a url, a keyword list and a probability. probability is a primitive
     * double that defaults to 0.0, and no range check is made here, so any value is kept as given.
     * keywords may be null.
     */
    public static class Redpacket {
        private String icon;
        private String link;
        private List<String> keywords;
        private double probability;
        private String url;

        public String getIcon() {
            return icon;
        }

        public List<String> getKeywords() {
            return keywords;
        }

        public String getLink() {
            return link;
        }

        public double getProbability() {
            return probability;
        }

        public String getUrl() {
            return url;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * Stores the given list reference itself, so later changes to that list show through
         * getKeywords.
         */
        public void setKeywords(List<String> keywords) {
            this.keywords = keywords;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setProbability(double probability) {
            this.probability = probability;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Holds only marked_words. PlaneTips below has the same list plus placeholder, but the two
     * classes share no type, so code written for one does not accept the other.
     */
    public static class POPOS {
        private List<String> marked_words;

        public List<String> getMarked_words() {
            return marked_words;
        }

        public void setMarked_words(List<String> marked_words) {
            this.marked_words = marked_words;
        }
    }

    /**
     * The two lists are independent: nothing ties the size or order of marked_words to
     * placeholder.
     */
    public static class PlaneTips {
        private List<String> marked_words;
        private List<String> placeholder;

        public List<String> getMarked_words() {
            return marked_words;
        }

        public List<String> getPlaceholder() {
            return placeholder;
        }

        public void setMarked_words(List<String> marked_words) {
            this.marked_words = marked_words;
        }

        public void setPlaceholder(List<String> placeholder) {
            this.placeholder = placeholder;
        }
    }

    /**
     * Icon and description pair; used here as Invite's auth_award_desc.
     */
    public static class AwardConfig {
        private String icon;
        private String desc;

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * show_when_register is a primitive boolean, so a missing value reads as false.
     * auth_award_desc may be null.
     */
    public static class Invite {
        private boolean show_when_register;
        private AwardConfig auth_award_desc;

        public AwardConfig getAuth_award_desc() {
            return auth_award_desc;
        }

        public boolean isShow_when_register() {
            return show_when_register;
        }

        public void setAuth_award_desc(AwardConfig auth_award_desc) {
            this.auth_award_desc = auth_award_desc;
        }

        public void setShow_when_register(boolean show_when_register) {
            this.show_when_register = show_when_register;
        }
    }

    /**
     * The accessors are named getAdDatas and setAdDatas but read and write the field named
     * banners; code that looks for getBanners on this class will not find it.
     */
    public static class Banners {
        private List<AdData> banners;

        /**
         * Returns the stored list itself, so edits made by the caller change this object.
         */
        public List<AdData> getAdDatas() {
            return banners;
        }

        public void setAdDatas(List<AdData> adDatas) {
            this.banners = adDatas;
        }
    }

    /**
     * Holds keywords and animations as two separate lists plus a desc. The class enforces no equal
     * lengths and no pairing between their entries.
     */
    public static class KeywordsAnimation {
        private List<String> keywords;
        private List<String> animations;
        private String desc;

        public List<String> getAnimations() {
            return animations;
        }

        public String getDesc() {
            return desc;
        }

        public List<String> getKeywords() {
            return keywords;
        }

        public void setAnimations(List<String> animations) {
            this.animations = animations;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setKeywords(List<String> keywords) {
            this.keywords = keywords;
        }
    }

    /**
     * Wraps a single TeamManagerConfig under manager; null if absent.
     */
    public static class TEAMS {
        private TeamManagerConfig manager;

        public TeamManagerConfig getManager() {
            return manager;
        }

        public void setManager(TeamManagerConfig manager) {
            this.manager = manager;
        }
    }

    /**
     * show is kept as a String, not a boolean, and this class gives it no meaning.
     */
    public static class SearchPlaceholder {
        private String show;
        private String text;

        public String getShow() {
            return show;
        }

        public String getText() {
            return text;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * num is a primitive int that defaults to 0, and type is a free-form String; nothing here
     * links the two.
     */
    public static class Recent_concern_tags {
        private int num;
        private String type;

        public int getNum() {
            return num;
        }

        public String getType() {
            return type;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Groups the BBS settings: three BBsTags sets (tags, teams_specific_tags,
     * search_recommend_tags), each with def, red and hot lists, plus the search placeholder, the
     * recent_concern_tags settings and a Discuss section.
     */
    public static class BBS {
       private BBsTags tags;
       private BBsTags teams_specific_tags;
       private BBsTags search_recommend_tags;
       private SearchPlaceholder search_placeholder;
       private Recent_concern_tags recent_concern_tags;
       private Discuss discuss;

        public Discuss getDiscuss() {
            return discuss;
        }

        public Recent_concern_tags getRecent_concern_tags() {
            return recent_concern_tags;
        }

        public SearchPlaceholder getSearch_placeholder() {
            return search_placeholder;
        }

        public BBsTags getSearch_recommend_tags() {
            return search_recommend_tags;
        }

        public BBsTags getTags() {
            // Each BBsTags getter returns the stored instance, so changing its lists changes this
            // config.
            return tags;
        }

        public BBsTags getTeams_specific_tags() {
            return teams_specific_tags;
        }

        public void setDiscuss(Discuss discuss) {
            this.discuss = discuss;
        }

        public void setRecent_concern_tags(Recent_concern_tags recent_concern_tags) {
            this.recent_concern_tags = recent_concern_tags;
        }

        public void setSearch_placeholder(SearchPlaceholder search_placeholder) {
            this.search_placeholder = search_placeholder;
        }

        public void setSearch_recommend_tags(BBsTags search_recommend_tags) {
            this.search_recommend_tags = search_recommend_tags;
        }

        public void setTags(BBsTags tags) {
            this.tags = tags;
        }

        public void setTeams_specific_tags(BBsTags teams_specific_tags) {
            this.teams_specific_tags = teams_specific_tags;
        }
    }

    /**
     * One entry with title, icon, url and desc strings, all null until set.
     */
    public static class Entrance {

        private String title;
        private String icon;
        private String url;
        private String desc;

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Wraps the list of Entrance items; the list itself and its elements may be null.
     */
    public static class DiscoveryEntrance {
        private List<Entrance> entrances;

        public List<Entrance> getEntrances() {
            return entrances;
        }

        public void setEntrances(List<Entrance> entrances) {
            this.entrances = entrances;
        }
    }

    /**
     * Wraps a list of KeywordsAnimation entries; each entry carries its own keywords, animations
     * and desc.
     */
    public static class C2cim {
        private List<KeywordsAnimation> keywords_animations;

        /**
         * Returns the stored list directly, or null when keywords_animations was never set.
         */
        public List<KeywordsAnimation> getKeywords_animations() {
            return keywords_animations;
        }

        public void setKeywords_animations(List<KeywordsAnimation> keywords_animations) {
            this.keywords_animations = keywords_animations;
        }
    }
}

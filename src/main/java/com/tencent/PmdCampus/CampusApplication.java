/*
 * Application class that owns process-wide state: a copy of the signed-in user, lazily built
 * caches and helpers, the HTTP service provider, global configs and the video caching proxy. All
 * of it is reached through the static instance set in onCreate. onCreate runs start-up in a fixed
 * order: IM, storage, device and face setup happen only in the main process, and crash-report
 * setup happens only in release builds. Many getters are aliases that delegate to one lazy
 * accessor, so each underlying object is created once and then reused.
 */
package com.tencent.PmdCampus;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.multidex.MultiDex;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.danikula.videocache.HttpProxyCacheServer;
import com.tencent.PmdCampus.api.HttpClientFactory;
import com.tencent.PmdCampus.comm.config.AppConfig;
import com.tencent.PmdCampus.comm.config.EnvConfig;
import com.tencent.PmdCampus.comm.pref.ChannelPref;
import com.tencent.PmdCampus.comm.pref.MeetChoicePref;
import com.tencent.PmdCampus.comm.pref.NotifyPrefs;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.AppForegroundTracker;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.PerformanceTimer;
import com.tencent.PmdCampus.face.FaceCacheManager;
import com.tencent.PmdCampus.face.PhotoMapStore;
import com.tencent.PmdCampus.intercepter.AuthorizationInterceptor;
import com.tencent.PmdCampus.model.Configs;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.im.ConversationCache;
import com.tencent.PmdCampus.presenter.im.ImUtils;
import com.tencent.PmdCampus.presenter.im.NameCache;
import com.tencent.PmdCampus.presenter.im.UserCache;
import com.tencent.PmdCampus.presenter.im.UserDbHelper;
import com.tencent.PmdCampus.presenter.im.event.FriendshipEvent;
import com.tencent.PmdCampus.presenter.im.event.FriendshipEventInitializer;
import com.tencent.PmdCampus.presenter.im.event.GroupEvent;
import com.tencent.PmdCampus.presenter.im.event.GroupEventInitializer;
import com.tencent.PmdCampus.presenter.im.a.ImInitializer;
import com.tencent.TIMConversationType;
import com.tencent.TIMLogLevel;
import com.tencent.TIMManager;
import com.tencent.bg;
import com.tencent.bh;
import com.tencent.qalsdk.sdk.MsfSdkUtils;

import java.io.File;
import java.util.HashSet;
import java.util.List;

import okhttp3.Cache;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * The bg interface is met by the a(bh) method further down, which handles the message passed to
 * it.
 */
public class CampusApplication extends IGameApplication implements bg {

    /**
     * Lives only as long as the process, and nothing in this class saves or clears it.
     */
    public static HashSet<String> pendingKeywords = new HashSet<>();
    /**
     * The same set as pendingKeywords: uids a friend request was sent to in this process.
     */
    public static HashSet<String> mAddBuddlyList = pendingKeywords;
    /**
     * A static slot shared across the process, null until some other code assigns it.
     */
    public static List<PoPoFeed> feeds = null;
    /**
     * Set at the start of onCreate. Every static accessor below returns or dereferences it, so
     * calling them before onCreate yields null or a NullPointerException.
     */
    private static CampusApplication instance;
    /**
     * Holds a private copy made by setUser, never the caller's object. Null means getCurrentUser
     * will reload the user from UserPrefs.
     */
    private User user;
    private UserDbHelper imManager;
    private UserCache userCache;
    private NameCache nameCache;
    private ConversationCache conversationCache;
    private PrefManager prefManager;
    private ApiServiceProvider serviceProvider;
    private ServiceLocator serviceLocator;
    // 全局配置
    private Configs configs;
    /**
     * Created on the first getVideoProxy call, then reused for the rest of the process.
     */
    private HttpProxyCacheServer videoProxy;
    /**
     * False until setReady(true) is called; isSplashing reports the opposite value.
     */
    private boolean ready;
    /**
     * Null until the first animation requested by setConfigs finishes loading, then keyed by that
     * animation's URL.
     */
    private ArrayMap<String, Drawable> drawableCache;

    /**
     * Casts the application context, so the given context must belong to this app. The proxy is
     * built on the first call and kept in the instance field.
     */
    public static HttpProxyCacheServer getVideoProxy(Context context) {
        CampusApplication application = (CampusApplication) context.getApplicationContext();
        return application.videoProxy == null ? (application.videoProxy = application.createVideoProxy()) : application.videoProxy;
    }

    public static String getProxyUrl(Context context, String videoUrl) {
        return getVideoProxy(context).getProxyUrl(videoUrl);
    }

    /**
     * Plain alias of getProxyUrl, so every video URL is routed through the local caching proxy.
     */
    public static String getVideoUrl(Context context, String videoUrl) {
        return getProxyUrl(context, videoUrl);
    }

    /**
     * Drops one leading "[" and one trailing "]" only when both are present. For example,
     * "[smile]" becomes "smile", while "[smile" is returned unchanged.
     */
    static String stripBrackets(String originText) {
        return originText.startsWith("[") && originText.endsWith("]") ? originText.substring(1, originText.length() - 1) : originText;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static CampusApplication getInstance() {
        return instance;
    }

    public static CampusApplication getCampusApplication() {
        return instance;
    }

    public static Context getCampusApplicationContext() {
        return getAppContext();
    }

    /**
     * The signed-in user's session: getCurrentUser and getAuthStatus answer for it.
     */
    public static CampusApplication getUserSession() {
        return instance;
    }

    public static CampusApplication getAccount() {
        return instance;
    }

    /**
     * Writes -1 as the stored launch count. onCreate calls this only when the installed version
     * code is higher than the one saved before.
     */
    private void resetVersionPrefs() {
        UserPrefs.setAppLaunchTimes(this, -1);
    }

    private HttpProxyCacheServer createVideoProxy() {
        return new HttpProxyCacheServer(this);
    }

    /**
     * Called from the main-process branch of onCreate. TIMManager crash reporting is disabled and
     * the IM layer is initialised with log level OFF before the friendship and group event objects
     * register.
     */
    private void initIm() {
        TIMManager.getInstance().disableCrashReport();
        ImInitializer.initWithLogLevel(getApplicationContext(), TIMLogLevel.OFF.ordinal());
        FriendshipEvent.getInstance().register();
        GroupEvent.getInstance().register();
        FriendshipEventInitializer.getInstance();
        GroupEventInitializer.getInstance();
    }

    /**
     * While no animation has loaded yet, the fixed drawable is returned for any URL. Once
     * drawableCache exists, a URL that has not finished loading gives null.
     */
    public Drawable getCachedDrawable(String imageUrl) {
        return drawableCache != null ? drawableCache.get(imageUrl) : ContextCompat.getDrawable(this, R.drawable.ic_red_packet_dropping4);
    }

    /**
     * Lazily restores the user from UserPrefs through setUser, so the cached value is always a
     * copy. After clearUser, the next call reloads it the same way.
     */
    public User getCurrentUser() {
        if (user == null)
            setUser(UserPrefs.getUserInfo(getAppContext()));
        return user;
    }


    /**
     * Same as setUser: keeps a copy of the listed fields of the user.
     */
    public void initUser(User user) {
        setUser(user);
    }

    /**
     * The first call builds the provider: an OkHttp Cache of 10 MiB (10 * 1024 * 1024 = 10485760
     * bytes) in the "camp" folder under the cache dir, the certificate from R.raw.campus, and
     * AppConfig.baseUrl. If loading the certificate throws, the error is only logged and the
     * client is built anyway. Later calls reuse that provider, so these settings stay fixed for
     * the process.
     */
    public <T> T getService(Class<T> cls) {
        if (null == serviceProvider) {
            serviceProvider = new ApiServiceProvider();
            HttpClientFactory httpClientFactory = new HttpClientFactory(this);
            httpClientFactory.setCookieJar(new Cache(new File(getCacheDir(), "camp"), 10 * 1024 * 1024));
            try {
                httpClientFactory.setCertificate(
                        HttpClientFactory.loadCertificate(this, R.raw.campus)
                );
            } catch (Throwable e) {
                LogUtils.logException("CampusApplication", e);
            }
            serviceProvider.setHttpClient(httpClientFactory.createDefaultClient());
            serviceProvider.setBaseUrl(AppConfig.baseUrl);
        }
        return serviceProvider.getService(cls);
    }

    public <T> T getRestfulService(Class<T> cls) {
        return getService(cls);
    }

    /**
     * Stores the configs, then starts one Glide load per animation URL of every keyword animation.
     * Each successful load puts its drawable into drawableCache under that URL, and each failure
     * is only logged. The configs are then saved to UserPrefs even when null, which is where
     * getConfigs reads them back from.
     */
    public void setConfigs(Configs config) {
        this.configs = config;
        if (configs != null && configs.getC2cim() != null) {
            List<Configs.KeywordsAnimation> keywordsAnimations = configs.getC2cim().getKeywords_animations();
            for (Configs.KeywordsAnimation keywordsAnimation : keywordsAnimations) {
                List<String> animations = keywordsAnimation.getAnimations();
                for (String animationUrl : animations) {
                    Glide.with(this)
                            .load(animationUrl)
                            .into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable animationResource,
                                        GlideAnimation<? super GlideDrawable> transition) {
                                    // Created lazily on the first successful load. That also stops
                                    // getCachedDrawable from returning its fallback drawable.
                                    if (drawableCache == null) {
                                        drawableCache = new ArrayMap<>();
                                    }
                                    LogUtils.logInfo("CampusApplication", "onResourceReady: url=" + animationUrl);
                                    drawableCache.put(animationUrl, animationResource);
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    LogUtils.logException("CampusApplication", e);
                                }
                            });
                }
            }
        }
        UserPrefs.setGlobalConfigs(this, config);
    }

    /**
     * Copies eleven fields into a new User, so later changes to the argument do not reach the
     * stored user. Fields not listed keep the new User's defaults.
     */
    public void setUser(User user) {
        this.user = new User();
        this.user.setUid(user.getUid());
        this.user.setName(user.getName());
        this.user.setGender(user.getGender());
        this.user.setHead(user.getHead());
        this.user.setDynamichead(user.getDynamichead());
        this.user.setJobauth(user.getJobauth());
        this.user.setSchool(user.getSchool());
        this.user.setCollege(user.getCollege());
        this.user.setGrade(user.getGrade());
        this.user.setDegree(user.getDegree());
        this.user.setMobile(user.getMobile());
    }

    /**
     * The message is changed by applyNotificationTitle and then passed to a(this, R.mipmap.logo)
     * only when NotifyPrefs.isNotify is true. Otherwise it is left untouched.
     */
    @Override
    public void a(bh msg) {
        if (NotifyPrefs.isNotify(getAppContext())) {
            applyNotificationTitle(msg);
            msg.a(this, R.mipmap.logo);
        }
    }

    /**
     * Reads c() and d() into locals, then passes the app name to b. For C2C, c receives
     * "sender:text", with text stripped of brackets when g() is a special uid. For Group, text is
     * split at its first colon: sender "S" and text "A:hi" give "A(S):hi". With no colon, or a
     * colon at position 0, nothing more is changed.
     */
    private void applyNotificationTitle(bh msg) {
        String sender = msg.c();
        String text = msg.d();
        msg.b(getApplicationContext().getString(R.string.app_name));
        if (msg.f() == TIMConversationType.C2C) {
            msg.c(sender + ":" + (ImUtils.isSpecialUid(msg.g()) ? stripBrackets(text) : text));
        } else if (msg.f() == TIMConversationType.Group) {
            int colon = text.indexOf(":");
            if (colon > 0) {
                String body = text.substring(colon + 1);
                text = text.substring(0, colon) + "(" + sender + ")" + ":" + body;
                msg.c(text);
            }
        }
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * MultiDex has to be installed here, before onCreate runs, so classes in secondary dex files
     * can load during start-up.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    /**
     * Goes through getCurrentUser, so it may trigger loading the user from UserPrefs. getJobauth,
     * getAuthState and getAuthStatus all return this same value.
     */
    public int getJobAuth() {
        return getCurrentUser().getJobauth();
    }

    public int getJobauth() {
        return getJobAuth();
    }

    public int getAuthState() {
        return getJobAuth();
    }

    public int getAuthStatus() {
        return getJobAuth();
    }

    /**
     * Only forgets the in-memory copy. The user saved in UserPrefs stays and is reloaded by the
     * next getCurrentUser.
     */
    public void clearUser() {
        this.user = null;
    }

    /**
     * Builds the UserCache over the shared UserDbHelper, creating that helper too if it does not
     * exist yet.
     */
    public UserCache getFriendshipManagerCache() {
        if (userCache == null) {
            userCache = new UserCache(getUserDbHelper());
        }
        return userCache;
    }

    public UserCache getCampusUserCache() {
        return getFriendshipManagerCache();
    }

    /**
     * Created on first use and then shared by every caller for the life of the process.
     */
    public NameCache getFriendshipManager() {
        if (nameCache == null) {
            nameCache = new NameCache();
        }
        return nameCache;
    }

    public UserDbHelper getUserDbHelper() {
        if (imManager == null) {
            imManager = new UserDbHelper(this);
        }
        return imManager;
    }

    public UserDbHelper getImManager() {
        return getUserDbHelper();
    }

    /**
     * Group names and last messages of the conversations, kept for the life of the process.
     */
    public ConversationCache getConversationCache() {
        if (conversationCache == null) {
            conversationCache = new ConversationCache();
        }
        return conversationCache;
    }

    public ConversationCache getGroupManager() {
        return getConversationCache();
    }

    /**
     * Created once with this application as its context and reused afterwards.
     */
    public PrefManager getPrefManager() {
        if (prefManager == null) {
            prefManager = new PrefManager(this);
        }
        return prefManager;
    }

    /**
     * Created once with this application as the context that every located object receives.
     */
    public ServiceLocator getServiceLocator() {
        if (serviceLocator == null) {
            serviceLocator = new ServiceLocator(this);
        }
        return serviceLocator;
    }

    /**
     * Falls back to the copy that setConfigs saved in UserPrefs. If that also gives null, configs
     * stays null and the next call tries again.
     */
    public Configs getConfigs() {
        if (configs == null) {
            configs = UserPrefs.getGlobalConfigs(this);
        }
        return configs;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Until the app is ready, the splash screen is still showing.
     */
    public boolean isSplashing() {
        return !ready;
    }

    @Override
    public void onCreate() {
        // set before the older version's start-up in IGameApplication.onCreate, which reaches it
        instance = this;
        super.onCreate();
        // Each PerformanceTimer.start label is paired with a logCost call on the same label,
        // timing one start-up step.
        PerformanceTimer.start("CampusApplication.onCreate");
        PerformanceTimer.start("LogcatManager.init");
        // Logcat capture starts in every process, before the main-process check.
        LogManager.startLogcat(this);
        PerformanceTimer.logCost("LogcatManager.init");
        PerformanceTimer.start("MeetPref.clear");
        // 清空匹配的选择
        MeetChoicePref.clearMeetChoice(getApplicationContext());
        PerformanceTimer.logCost("MeetPref.clear");
        PerformanceTimer.start("MsfSdkUtils.isMainProcess");
        // The block below runs only in the main process.
        boolean isMainProcess = MsfSdkUtils.isMainProcess(this);
        PerformanceTimer.logCost("MsfSdkUtils.isMainProcess");
        if (isMainProcess) {
            instance = this;
            PerformanceTimer.start("Env.initEnv");
            EnvConfig.init(this);
            PerformanceTimer.logCost("Env.initEnv");
            PerformanceTimer.start("ChannelPref.initChannel");
            ChannelPref.initChannel(this);
            PerformanceTimer.logCost("ChannelPref.initChannel");
            PerformanceTimer.start("Foregrounds.init");
            AppForegroundTracker.register(this);
            PerformanceTimer.logCost("Foregrounds.init");
            PerformanceTimer.start("initIM");
            initIm();
            PerformanceTimer.logCost("initIM");
            PerformanceTimer.start("Reservoir.init");
            try {
                // If setting up the Reservoir store with a 16777216-byte (16 MiB) limit fails,
                // start-up aborts with a RuntimeException whose message asks the user to free
                // phone storage.
                com.anupcowkur.reservoir.Reservoir.init(this, 16777216L);
            } catch (Exception e) {
                throw new RuntimeException("手机存储空间不足，请清理");
            }
            PerformanceTimer.logCost("Reservoir.init");
            PerformanceTimer.start("SystemUtils.getDeviceId");
            DeviceUtils.getMid(this);
            PerformanceTimer.logCost("SystemUtils.getDeviceId");
            PerformanceTimer.start("AuthorizationInterceptor.getXClient");
            String xClient = AuthorizationInterceptor.getXClient(this, "android");
            LogUtils.logInfo("CampusApplication", xClient);
            PerformanceTimer.logCost("AuthorizationInterceptor.getXClient");

            PerformanceTimer.start("QbSdk.initX5Environment");
            // Emits a single value on an io thread, so the d.b call in onNext runs off the main
            // thread and onCreate does not wait for it. The logCost below therefore measures only
            // the scheduling.
            Observable.just(0).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.logException("CampusApplication", e);
                }

                @Override
                public void onNext(Object time) {
                    com.tencent.smtt.sdk.d.b(CampusApplication.this, null);
                }

            });
            PerformanceTimer.logCost("QbSdk.initX5Environment");
            PerformanceTimer.start("face init");
            // Both face steps run synchronously on the main thread, as the last part of the
            // main-process branch.
            FaceCacheManager.getInstance().init();
            PhotoMapStore.getInstance().load();
            PerformanceTimer.logCost("face init");
        }
        PerformanceTimer.start("CrashReport");
        // Only release builds make the three feedback.eup d.a calls. They pass whether this is the
        // main process, the uid of the locally stored user, and the absolute path of the private
        // "tomb" directory.
        if (BuildConfig.BUILD_TYPE.equals("release")) {
            com.tencent.feedback.eup.d.a(this, isMainProcess);
            com.tencent.feedback.eup.d.a(this, UserPrefs.getLocalUserInfo(this).getUid());
            com.tencent.feedback.eup.d.a(this, this.getDir("tomb", Context.MODE_PRIVATE).getAbsolutePath(), false);
        }
        PerformanceTimer.logCost("CrashReport");

        PerformanceTimer.start("ChannelPref.setVersionCode");
        try {
            // Example: a stored code of 40 with 41 installed resets the launch count. The current
            // code is then saved, so a downgrade to 39 just stores 39 without a reset.
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            int currentVersionCode = pi.versionCode;
            int lastVersionCode = ChannelPref.getVersionCode(this);
            if (currentVersionCode > lastVersionCode) {
                resetVersionPrefs();
            }
            ChannelPref.setVersionCode(this, currentVersionCode);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logException("CampusApplication", e);
        }
        PerformanceTimer.logCost("ChannelPref.setVersionCode");

        PerformanceTimer.logCost("CampusApplication.onCreate");
    }
}

/*
 * Stand-in for the advisor back end (servant fscTgAccess) of the production system, used by the
 * advisor module com.velrodor.upadv through com.velrodor.sdk.{gateway,live,portfolio,product,http},
 * and for the advisor web pages (https://app.broker.example/tgh5/...).
 */
package stubs.server.advisor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.tormetra.protocol.FOUNDERSC.AdverBanner;
import com.tormetra.protocol.FOUNDERSC.BasicInfo;
import com.tormetra.protocol.FOUNDERSC.BasicReq;
import com.tormetra.protocol.FOUNDERSC.BasicRsp;
import com.tormetra.protocol.FOUNDERSC.CheckProductBuyRsp;
import com.tormetra.protocol.FOUNDERSC.FavoriteStageLiveReq;
import com.tormetra.protocol.FOUNDERSC.FollowTgReq;
import com.tormetra.protocol.FOUNDERSC.GetAdverBannerRsp;
import com.tormetra.protocol.FOUNDERSC.GetGroupRec4AppRsp;
import com.tormetra.protocol.FOUNDERSC.GetGroupRecListReq;
import com.tormetra.protocol.FOUNDERSC.GetMsgDetailListRsp;
import com.tormetra.protocol.FOUNDERSC.GetProductInfoListRsp;
import com.tormetra.protocol.FOUNDERSC.GetRecommendLiveReq;
import com.tormetra.protocol.FOUNDERSC.GetRecommendLiveRsp;
import com.tormetra.protocol.FOUNDERSC.GetStageLiveDetailListRsp;
import com.tormetra.protocol.FOUNDERSC.GetStageLiveDetailRsp;
import com.tormetra.protocol.FOUNDERSC.GetStageLiveListByTypeReq;
import com.tormetra.protocol.FOUNDERSC.GetStageLiveListByUidBatchReq;
import com.tormetra.protocol.FOUNDERSC.GetStageLiveListByUidReq;
import com.tormetra.protocol.FOUNDERSC.GetTgBannerListReq;
import com.tormetra.protocol.FOUNDERSC.GetTgDetailRsp;
import com.tormetra.protocol.FOUNDERSC.GetTgInfoListRsp;
import com.tormetra.protocol.FOUNDERSC.GetTipsRecommendListRsp;
import com.tormetra.protocol.FOUNDERSC.GetViewInfoListRsp;
import com.tormetra.protocol.FOUNDERSC.GroupRec4App;
import com.tormetra.protocol.FOUNDERSC.InsertIdRsp;
import com.tormetra.protocol.FOUNDERSC.JoinStageLiveReq;
import com.tormetra.protocol.FOUNDERSC.LiveBasicInfo;
import com.tormetra.protocol.FOUNDERSC.LiveContent;
import com.tormetra.protocol.FOUNDERSC.Msg;
import com.tormetra.protocol.FOUNDERSC.MsgDetail;
import com.tormetra.protocol.FOUNDERSC.MsgDetailList;
import com.tormetra.protocol.FOUNDERSC.MsgUser;
import com.tormetra.protocol.FOUNDERSC.PageGatewayReq;
import com.tormetra.protocol.FOUNDERSC.PortfolioBasicInfo;
import com.tormetra.protocol.FOUNDERSC.PortfolioDetail;
import com.tormetra.protocol.FOUNDERSC.PortfolioList;
import com.tormetra.protocol.FOUNDERSC.PortfolioListRsp;
import com.tormetra.protocol.FOUNDERSC.PortfolioVarInfo;
import com.tormetra.protocol.FOUNDERSC.ProductInfo;
import com.tormetra.protocol.FOUNDERSC.ProductInfoList;
import com.tormetra.protocol.FOUNDERSC.PullMsgReq;
import com.tormetra.protocol.FOUNDERSC.PullStageContentReq;
import com.tormetra.protocol.FOUNDERSC.PullStageContentRsp;
import com.tormetra.protocol.FOUNDERSC.PushMsgReq;
import com.tormetra.protocol.FOUNDERSC.QueryIdReq;
import com.tormetra.protocol.FOUNDERSC.QueryKeyReq;
import com.tormetra.protocol.FOUNDERSC.QueryProduct;
import com.tormetra.protocol.FOUNDERSC.QueryProductByTypeReq;
import com.tormetra.protocol.FOUNDERSC.QueryProductByTypeRsp;
import com.tormetra.protocol.FOUNDERSC.QueryProductList;
import com.tormetra.protocol.FOUNDERSC.QueryProductTop;
import com.tormetra.protocol.FOUNDERSC.QueryProductTopReq;
import com.tormetra.protocol.FOUNDERSC.QueryProductTopRsp;
import com.tormetra.protocol.FOUNDERSC.RecommendLiveDetail;
import com.tormetra.protocol.FOUNDERSC.RecommendLiveListRsp;
import com.tormetra.protocol.FOUNDERSC.SaveUserAgreeRecordReq;
import com.tormetra.protocol.FOUNDERSC.StageLiveBasicInfo;
import com.tormetra.protocol.FOUNDERSC.StageLiveContent;
import com.tormetra.protocol.FOUNDERSC.StageLiveDetail;
import com.tormetra.protocol.FOUNDERSC.StageLiveDetailList;
import com.tormetra.protocol.FOUNDERSC.StageLiveNotice;
import com.tormetra.protocol.FOUNDERSC.StageLiveNoticeReq;
import com.tormetra.protocol.FOUNDERSC.StageLiveNoticeRsp;
import com.tormetra.protocol.FOUNDERSC.StageMaxId;
import com.tormetra.protocol.FOUNDERSC.TgDetail;
import com.tormetra.protocol.FOUNDERSC.TgInfo;
import com.tormetra.protocol.FOUNDERSC.TgInfoList;
import com.tormetra.protocol.FOUNDERSC.TipsRecommendInfo;
import com.tormetra.protocol.FOUNDERSC.ViewInfo;
import com.tormetra.protocol.FOUNDERSC.ViewInfoList;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.StubServer;
import stubs.server.WupCall;

/**
 * fscTgAccess: advisors, banners, lives with their stages, contents and messages, portfolios,
 * circles, tips, viewpoints and the live agreement, read from stubs/data/advisor/advisor.tsv and
 * kept in memory. Lists come by type and page, details by id; follows, likes, joins and agreements
 * are kept per user (BasicInfo.userId); messages are pushed and pulled in id order; searches match
 * a keyword in names and titles. checkProductBuy answers not bought (hasBuy 0): the purchase gate
 * stays. pushMsgApp refuses an empty or over-long message (iRet -1), a gagged user (-1001) and
 * a message with a sensitive word (-1002). Images under /tgh5/img/ are the small placeholder PNGs
 * of stubs/data/advisor/img/.
 */
public final class AdvisorServants {

    static final String SERVANT = "fscTgAccess";
    static final int MAX_MESSAGE = 200;

    /** Records of the data file by kind, in file order. */
    private static final Map<String, List<Map<String, String>>> DATA = new LinkedHashMap<>();
    private static final List<Map<String, String>> MESSAGES = new ArrayList<>();
    private static final Map<Long, Set<Long>> FOLLOWS = new HashMap<>();
    private static final Map<Long, Set<Long>> LIKES = new HashMap<>();
    private static final Map<Long, Set<Long>> JOINS = new HashMap<>();
    private static final Map<Long, Map<Integer, Integer>> AGREEMENTS = new HashMap<>();
    private static long nextMessageId = 1000;

    private AdvisorServants() {
    }

    public static void register(StubServer s) throws IOException {
        load(new File(StubServer.dataDir(), "advisor/advisor.tsv"));
        s.register(SERVANT, AdvisorServants::handle);
        s.route("/tgh5/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String path = ex.getRequestURI().getPath();
                StubServer.log("advisor page " + ex.getRequestURI());
                if (path.startsWith("/tgh5/img/")) {
                    File img = new File(StubServer.dataDir(), "advisor/img/" + new File(path).getName());
                    StubServer.reply(ex, img.isFile() ? 200 : 404, "image/png", img.isFile() ? Files.readAllBytes(img.toPath()) : new byte[0]);
                    return;
                }
                byte[] page = ("<html><head><meta charset=\"utf-8\"><title>投顾</title></head><body><p>" + path
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                StubServer.reply(ex, 200, "text/html; charset=utf-8", page);
            }
        });
    }

    static synchronized void load(File file) throws IOException {
        DATA.clear();
        MESSAGES.clear();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\t");
            Map<String, String> rec = new HashMap<>();
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                if (eq > 0) {
                    rec.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
                }
            }
            if ("message".equals(parts[0])) {
                MESSAGES.add(rec);
                nextMessageId = Math.max(nextMessageId, num(rec, "id") + 1);
            } else {
                List<Map<String, String>> list = DATA.get(parts[0]);
                if (list == null) {
                    list = new ArrayList<>();
                    DATA.put(parts[0], list);
                }
                list.add(rec);
            }
        }
    }

    static synchronized void handle(WupCall call) {
        String f = call.func();
        StubServer.log(SERVANT + "." + f);
        switch (f) {
            case "getAdverBanner": banners(call); break;
            case "getTgRecommendListForApp": recommendAdvisors(call); break;
            case "getTgDetail": advisorDetail(call); break;
            case "followTg": follow(call); break;
            case "getRecommendLive": recommendLives(call); break;
            case "getStageLiveListByType": stagesByType(call); break;
            case "getStageLiveListByUid": stagesOfAdvisor(call); break;
            case "getStageLiveListByUidBatch": latestStages(call); break;
            case "getStageLiveInfo": stageDetail(call); break;
            case "joinStageLive": join(call); break;
            case "favoriteStageLive": like(call); break;
            case "pullStageContent": contents(call); break;
            case "stageLiveNotice": notices(call); break;
            case "pullMsg": pullMessages(call); break;
            case "pushMsgApp": pushMessage(call); break;
            case "getUserAgreeRecord": agreeRecord(call); break;
            case "saveUserAgreeRecord": saveAgreeRecord(call); break;
            case "getPortfolioForIndex":
            case "getPortfolioListByTgId": portfolios(call); break;
            case "getGroupRecIds4App": recommendCircles(call); break;
            case "getGroupListByUid": products(call, "circle"); break;
            case "getTipsListByTgId": products(call, "tip"); break;
            case "getTipsRecommendListForApp": recommendTips(call); break;
            case "getTgViewInfoList": viewpoints(call); break;
            case "queryProductTop": searchTop(call); break;
            case "queryProductByType": searchByType(call); break;
            case "checkProductBuy": checkBuy(call); break;
            default:
                StubServer.log(SERVANT + " has no function " + f);
                call.ret(-1);
        }
    }

    // ---------------------------------------------------------------- helpers

    static List<Map<String, String>> all(String kind) {
        List<Map<String, String>> list = DATA.get(kind);
        return list == null ? new ArrayList<Map<String, String>>() : list;
    }

    static Map<String, String> byId(String kind, long id) {
        for (Map<String, String> r : all(kind)) {
            if (num(r, "id") == id) {
                return r;
            }
        }
        return null;
    }

    static long num(Map<String, String> r, String key) {
        String v = r.get(key);
        if (v == null || v.isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            return (long) Double.parseDouble(v);
        }
    }

    static String str(Map<String, String> r, String key) {
        String v = r.get(key);
        return v == null ? "" : v;
    }

    /** The page [offset, offset + size) of a list; an empty list past its end. */
    static <T> List<T> page(List<T> list, int offset, int size) {
        if (offset < 0 || size <= 0 || offset >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(offset, Math.min(list.size(), offset + size)));
    }

    static long user(BasicInfo info) {
        return info == null ? 0 : info.userId;
    }

    static Set<Long> set(Map<Long, Set<Long>> map, long user) {
        Set<Long> s = map.get(user);
        if (s == null) {
            s = new HashSet<>();
            map.put(user, s);
        }
        return s;
    }

    static int countOf(Map<Long, Set<Long>> map, long id) {
        int n = 0;
        for (Set<Long> s : map.values()) {
            if (s.contains(id)) {
                n++;
            }
        }
        return n;
    }

    static boolean matches(String keyword, String... texts) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return false;
        }
        String k = keyword.trim().toLowerCase();
        for (String t : texts) {
            if (t != null && t.toLowerCase().contains(k)) {
                return true;
            }
        }
        return false;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---------------------------------------------------------------- builders

    static TgInfo tgInfo(Map<String, String> a) {
        return new TgInfo(num(a, "id"), 1, str(a, "name"), str(a, "nick"), str(a, "company"), "",
                "https://app.broker.example/tgh5/img/tg" + num(a, "id") + ".png", 1, "", "");
    }

    static TgDetail tgDetail(Map<String, String> a, long user) {
        long id = num(a, "id");
        return new TgDetail(tgInfo(a), str(a, "branch"), str(a, "intro"), str(a, "license"),
                set(FOLLOWS, user).contains(id) ? 1 : 0, num(a, "fans") + countOf(FOLLOWS, id), 0,
                (int) num(a, "recommend"), 0);
    }

    static LiveBasicInfo liveInfo(Map<String, String> l) {
        return new LiveBasicInfo(num(l, "id"), num(l, "tg"), str(l, "title"), str(l, "summary"), 0, 0d,
                (int) num(l, "status"), "", "", "");
    }

    static int messageCount(long stageId) {
        int n = 0;
        for (Map<String, String> m : MESSAGES) {
            if (num(m, "stage") == stageId) {
                n++;
            }
        }
        return n;
    }

    static List<Map<String, String>> contentsOf(long stageId) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> c : all("content")) {
            if (num(c, "stage") == stageId) {
                list.add(c);
            }
        }
        return list;
    }

    static StageLiveDetail stageDetail(Map<String, String> s, long user) {
        long id = num(s, "id");
        StageLiveBasicInfo basic = new StageLiveBasicInfo(id, num(s, "tg"), num(s, "live"), str(s, "summary"),
                (int) num(s, "status"), str(s, "time"), str(s, "time"));
        Map<String, String> advisor = byId("advisor", num(s, "tg"));
        Map<String, String> live = byId("live", num(s, "live"));
        return new StageLiveDetail(basic, messageCount(id), (int) num(s, "likes") + countOf(LIKES, id),
                (int) num(s, "joins") + countOf(JOINS, id), 0, 0, contentsOf(id).size(),
                advisor == null ? null : tgDetail(advisor, user), set(LIKES, user).contains(id) ? 1 : 0,
                live == null ? null : liveInfo(live));
    }

    /** Stages, newest first. */
    static List<Map<String, String>> stagesByTime() {
        List<Map<String, String>> list = new ArrayList<>(all("stage"));
        Collections.sort(list, new Comparator<Map<String, String>>() {
            @Override
            public int compare(Map<String, String> a, Map<String, String> b) {
                return str(b, "time").compareTo(str(a, "time"));
            }
        });
        return list;
    }

    static StageLiveDetailList stageList(List<Map<String, String>> all, int offset, int size, long user) {
        List<StageLiveDetail> out = new ArrayList<>();
        for (Map<String, String> s : page(all, offset, size)) {
            out.add(stageDetail(s, user));
        }
        return new StageLiveDetailList(all.size(), out.toArray(new StageLiveDetail[0]));
    }

    static LiveContent content(Map<String, String> c) {
        Map<String, String> s = byId("stage", num(c, "stage"));
        return new LiveContent(num(c, "id"), s == null ? 0 : num(s, "tg"), s == null ? 0 : num(s, "live"), num(c, "stage"),
                0, str(c, "text"), new String[0], new String[0], 1, str(c, "time"), str(c, "time"));
    }

    static ProductInfo product(Map<String, String> p) {
        Map<String, String> a = byId("advisor", num(p, "tg"));
        return new ProductInfo(num(p, "id"), str(p, "name"), str(p, "summary"), a == null ? "" : str(a, "name"),
                "https://app.broker.example/tgh5/img/p" + num(p, "id") + ".png", (int) num(p, "buyers"), 0, "",
                num(p, "tg"), 1, num(p, "price"));
    }

    // ---------------------------------------------------------------- home, advisors

    static void banners(WupCall call) {
        List<AdverBanner> out = new ArrayList<>();
        int w = 0;
        for (Map<String, String> b : all("banner")) {
            out.add(new AdverBanner(str(b, "id"), 1, str(b, "url"), str(b, "name"), "", str(b, "img"), w++));
        }
        call.put("stRsp", new GetAdverBannerRsp(0, "", out.toArray(new AdverBanner[0])));
    }

    static void recommendAdvisors(WupCall call) {
        GetTgBannerListReq req = call.get("stReq", new GetTgBannerListReq());
        List<TgInfo> out = new ArrayList<>();
        for (Map<String, String> a : all("advisor")) {
            if (num(a, "recommend") == req.type) {
                out.add(tgInfo(a));
            }
        }
        call.put("stRsp", new GetTgInfoListRsp(0, "", new TgInfoList(out.toArray(new TgInfo[0]))));
    }

    static void advisorDetail(WupCall call) {
        QueryIdReq req = call.get("stReq", new QueryIdReq());
        Map<String, String> a = byId("advisor", req.id);
        if (a == null) {
            call.put("stRsp", new GetTgDetailRsp(-1, "投顾不存在", null));
            return;
        }
        call.put("stRsp", new GetTgDetailRsp(0, "", tgDetail(a, user(req.basicInfo))));
    }

    static void follow(WupCall call) {
        FollowTgReq req = call.get("stReq", new FollowTgReq());
        long user = user(req.basicInfo);
        if (user == 0 || byId("advisor", req.tgId) == null) {
            call.put("stRsp", new BasicRsp(-1, user == 0 ? "请先登录" : "投顾不存在"));
            return;
        }
        if (req.flag == 1) {
            set(FOLLOWS, user).add(req.tgId);
        } else {
            set(FOLLOWS, user).remove(req.tgId);
        }
        StubServer.log("advisor follow user=" + user + " tg=" + req.tgId + " flag=" + req.flag);
        call.put("stRsp", new BasicRsp(0, ""));
    }

    // ---------------------------------------------------------------- lives

    static void recommendLives(WupCall call) {
        GetRecommendLiveReq req = call.get("stReq", new GetRecommendLiveReq());
        long user = user(req.basicInfo);
        List<RecommendLiveDetail> out = new ArrayList<>();
        for (Map<String, String> l : all("live")) {
            Map<String, String> latest = null;
            for (Map<String, String> s : stagesByTime()) {
                if (num(s, "live") == num(l, "id")) {
                    latest = s;
                    break;
                }
            }
            out.add(new RecommendLiveDetail(liveInfo(l), latest == null ? null : stageDetail(latest, user), 0));
        }
        List<RecommendLiveDetail> p = page(out, req.offset, req.size);
        call.put("stRsp", new GetRecommendLiveRsp(0, "", new RecommendLiveListRsp(out.size(), p.toArray(new RecommendLiveDetail[0]))));
    }

    /**
     * Type 2 most interaction (messages), 3 most likes, 4 most viewpoints (contents); any other
     * type all stages, newest first.
     */
    static void stagesByType(WupCall call) {
        GetStageLiveListByTypeReq req = call.get("stReq", new GetStageLiveListByTypeReq());
        final long user = user(req.basicInfo);
        final int type = req.type;
        List<Map<String, String>> list = stagesByTime();
        if (type >= 2 && type <= 4) {
            Collections.sort(list, new Comparator<Map<String, String>>() {
                @Override
                public int compare(Map<String, String> a, Map<String, String> b) {
                    return Long.compare(score(b), score(a));
                }

                long score(Map<String, String> s) {
                    long id = num(s, "id");
                    return type == 2 ? messageCount(id) : type == 3 ? num(s, "likes") + countOf(LIKES, id) : contentsOf(id).size();
                }
            });
        }
        StubServer.log("advisor stages type=" + type + " offset=" + req.offset + " size=" + req.size);
        call.put("stRsp", new GetStageLiveDetailListRsp(0, "", stageList(list, req.offset, req.size, user)));
    }

    static void stagesOfAdvisor(WupCall call) {
        GetStageLiveListByUidReq req = call.get("stReq", new GetStageLiveListByUidReq());
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> s : stagesByTime()) {
            if (num(s, "tg") == req.tgId) {
                list.add(s);
            }
        }
        call.put("stRsp", new GetStageLiveDetailListRsp(0, "", stageList(list, req.offset, req.size, user(req.basicInfo))));
    }

    /** The newest stage of each advisor asked for. */
    static void latestStages(WupCall call) {
        GetStageLiveListByUidBatchReq req = call.get("stReq", new GetStageLiveListByUidBatchReq());
        List<Map<String, String>> list = new ArrayList<>();
        if (req.tgIds != null) {
            for (long tg : req.tgIds) {
                for (Map<String, String> s : stagesByTime()) {
                    if (num(s, "tg") == tg) {
                        list.add(s);
                        break;
                    }
                }
            }
        }
        call.put("stRsp", new GetStageLiveDetailListRsp(0, "", stageList(list, 0, list.size(), user(req.basicInfo))));
    }

    static void stageDetail(WupCall call) {
        QueryIdReq req = call.get("stReq", new QueryIdReq());
        Map<String, String> s = byId("stage", req.id);
        if (s == null) {
            call.put("stRsp", new GetStageLiveDetailRsp(-1, "直播不存在", null));
            return;
        }
        call.put("stRsp", new GetStageLiveDetailRsp(0, "", stageDetail(s, user(req.basicInfo))));
    }

    static void join(WupCall call) {
        JoinStageLiveReq req = call.get("stReq", new JoinStageLiveReq());
        if (byId("stage", req.stageId) == null) {
            call.put("stRsp", new BasicRsp(-1, "直播不存在"));
            return;
        }
        set(JOINS, user(req.basicInfo)).add(req.stageId);
        call.put("stRsp", new BasicRsp(0, ""));
    }

    static void like(WupCall call) {
        FavoriteStageLiveReq req = call.get("stReq", new FavoriteStageLiveReq());
        long user = user(req.basicInfo);
        if (user == 0 || byId("stage", req.stageId) == null) {
            call.put("stRsp", new BasicRsp(-1, user == 0 ? "请先登录" : "直播不存在"));
            return;
        }
        if (req.flag == 1) {
            set(LIKES, user).add(req.stageId);
        } else {
            set(LIKES, user).remove(req.stageId);
        }
        StubServer.log("advisor like user=" + user + " stage=" + req.stageId + " flag=" + req.flag);
        call.put("stRsp", new BasicRsp(0, ""));
    }

    /**
     * Flag 1: newer than start (the newest page when start is 0); else older than start. Newest
     * first either way.
     */
    static <T> List<T> cursor(List<T> newestFirst, List<Long> ids, int flag, long start, int size) {
        List<T> out = new ArrayList<>();
        for (int i = 0; i < newestFirst.size(); i++) {
            long id = ids.get(i);
            if (start == 0 || (flag == 1 ? id > start : id < start)) {
                out.add(newestFirst.get(i));
            }
        }
        if (flag == 1 && start != 0) {
            // the ones right after start
            return page(out, Math.max(0, out.size() - size), size);
        }
        return page(out, 0, size);
    }

    static void contents(WupCall call) {
        PullStageContentReq req = call.get("stReq", new PullStageContentReq());
        List<Map<String, String>> list = contentsOf(req.stageId);
        Collections.reverse(list);
        List<Long> ids = new ArrayList<>();
        for (Map<String, String> c : list) {
            ids.add(num(c, "id"));
        }
        List<LiveContent> out = new ArrayList<>();
        for (Map<String, String> c : cursor(list, ids, req.flag, req.start, req.size)) {
            out.add(content(c));
        }
        call.put("stRsp", new PullStageContentRsp(0, "", new StageLiveContent(list.size(), out.toArray(new LiveContent[0]))));
    }

    static void notices(WupCall call) {
        StageLiveNoticeReq req = call.get("stReq", new StageLiveNoticeReq());
        List<StageLiveNotice> out = new ArrayList<>();
        if (req.stageMaxId != null) {
            for (StageMaxId m : req.stageMaxId) {
                int n = 0;
                Map<String, String> latest = null;
                for (Map<String, String> c : contentsOf(m.stageId)) {
                    if (num(c, "id") > m.maxId) {
                        n++;
                    }
                    latest = c;
                }
                out.add(new StageLiveNotice(n, latest == null ? null : content(latest)));
            }
        }
        call.put("stRsp", new StageLiveNoticeRsp(0, "", out.toArray(new StageLiveNotice[0])));
    }

    // ---------------------------------------------------------------- messages

    static MsgUser msgUser(Map<String, String> m) {
        Map<String, String> a = byId("advisor", num(m, "user"));
        return new MsgUser(num(m, "user"), str(m, "nick"), a == null ? "" : tgInfo(a).avatar, (int) num(m, "admin"), 0);
    }

    static Msg msg(Map<String, String> m) {
        return new Msg(num(m, "id"), num(m, "reply"), num(m, "user"), "", num(m, "live"), num(m, "stage"), str(m, "text"),
                0, 1, str(m, "time"), str(m, "time"), (int) num(m, "admin"));
    }

    static void pullMessages(WupCall call) {
        PullMsgReq req = call.get("stReq", new PullMsgReq());
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> m : MESSAGES) {
            if (num(m, "stage") == req.stageId) {
                list.add(0, m);
            }
        }
        List<Long> ids = new ArrayList<>();
        for (Map<String, String> m : list) {
            ids.add(num(m, "id"));
        }
        List<MsgDetail> out = new ArrayList<>();
        for (Map<String, String> m : cursor(list, ids, req.flag, req.start, req.size)) {
            Map<String, String> reply = null;
            for (Map<String, String> r : MESSAGES) {
                if (num(m, "reply") != 0 && num(r, "id") == num(m, "reply")) {
                    reply = r;
                }
            }
            out.add(new MsgDetail(msg(m), msgUser(m), reply == null ? new Msg() : msg(reply), reply == null ? new MsgUser() : msgUser(reply)));
        }
        call.put("stRsp", new GetMsgDetailListRsp(0, "", new MsgDetailList(list.size(), out.toArray(new MsgDetail[0]))));
    }

    static void pushMessage(WupCall call) {
        PushMsgReq req = call.get("stReq", new PushMsgReq());
        Msg m = req.msg == null ? new Msg() : req.msg;
        long user = user(req.basicInfo) != 0 ? user(req.basicInfo) : m.userId;
        String text = m.content == null ? "" : m.content;
        if (text.trim().isEmpty() || text.length() > MAX_MESSAGE || byId("stage", m.stageId) == null) {
            call.put("stRsp", new InsertIdRsp(-1, "消息无效", 0));
            return;
        }
        for (Map<String, String> g : all("gagged")) {
            if (num(g, "user") == user) {
                call.put("stRsp", new InsertIdRsp(-1001, "您已被禁言", 0));
                return;
            }
        }
        for (Map<String, String> w : all("sensitive")) {
            if (text.contains(str(w, "word"))) {
                call.put("stRsp", new InsertIdRsp(-1002, "消息包含敏感词", 0));
                return;
            }
        }
        Map<String, String> rec = new HashMap<>();
        long id = nextMessageId++;
        rec.put("id", String.valueOf(id));
        rec.put("stage", String.valueOf(m.stageId));
        rec.put("live", String.valueOf(m.liveId));
        rec.put("user", String.valueOf(user));
        rec.put("nick", m.userPhone == null || m.userPhone.isEmpty() ? "用户" + user : m.userPhone);
        rec.put("text", text);
        rec.put("time", now());
        rec.put("reply", String.valueOf(m.replyId));
        MESSAGES.add(rec);
        StubServer.log("advisor message " + id + " stage=" + m.stageId + " user=" + user + " reply=" + m.replyId + " text=" + text);
        call.put("stRsp", new InsertIdRsp(0, "", id));
    }

    // ---------------------------------------------------------------- agreement

    static void agreeRecord(WupCall call) {
        QueryIdReq req = call.get("stReq", new QueryIdReq());
        Map<Integer, Integer> rec = AGREEMENTS.get(user(req.basicInfo));
        Integer status = rec == null ? null : rec.get((int) req.id);
        if (status != null && status == 1) {
            call.put("stRsp", new BasicRsp(0, ""));
        } else {
            call.put("stRsp", new BasicRsp(1, "未签署"));
        }
    }

    static void saveAgreeRecord(WupCall call) {
        SaveUserAgreeRecordReq req = call.get("stReq", new SaveUserAgreeRecordReq());
        long user = user(req.basicInfo);
        Map<Integer, Integer> rec = AGREEMENTS.get(user);
        if (rec == null) {
            rec = new HashMap<>();
            AGREEMENTS.put(user, rec);
        }
        rec.put(req.type, req.status);
        StubServer.log("advisor agreement user=" + user + " type=" + req.type + " status=" + req.status);
        call.put("stRsp", new BasicRsp(0, ""));
    }

    // ---------------------------------------------------------------- portfolios, circles, tips, viewpoints

    /** pageIndex counts from 1 in the gateway requests (0 is taken as 1). */
    static int offset(int pageIndex, int pageSize) {
        return (Math.max(pageIndex, 1) - 1) * pageSize;
    }

    static int totalPages(int count, int pageSize) {
        return pageSize <= 0 ? 0 : (count + pageSize - 1) / pageSize;
    }

    static void portfolios(WupCall call) {
        PageGatewayReq req = call.get("stReq", new PageGatewayReq());
        boolean ofAdvisor = "getPortfolioListByTgId".equals(call.func());
        long user = user(req.basicInfo);
        List<PortfolioDetail> list = new ArrayList<>();
        for (Map<String, String> p : all("portfolio")) {
            if (ofAdvisor && num(p, "tg") != req.tgId) {
                continue;
            }
            long id = num(p, "id");
            PortfolioBasicInfo basic = new PortfolioBasicInfo();
            basic.id = id;
            basic.tgId = num(p, "tg");
            basic.portfolioName = str(p, "name");
            basic.intro = str(p, "intro");
            basic.status = 1;
            PortfolioVarInfo var = new PortfolioVarInfo();
            var.id = id;
            var.totalProfitRate = str(p, "rate");
            var.totalProfit = str(p, "profit");
            var.dayNetValue = str(p, "day");
            var.monthNetValue = str(p, "month");
            var.yearNetValue = str(p, "year");
            Map<String, String> a = byId("advisor", basic.tgId);
            list.add(new PortfolioDetail(basic, var, a == null ? null : tgDetail(a, user)));
        }
        List<PortfolioDetail> p = page(list, offset(req.pageIndex, req.pageSize), req.pageSize);
        call.put("stRsp", new PortfolioListRsp(0, "", new PortfolioList(req.pageIndex, totalPages(list.size(), req.pageSize),
                p.toArray(new PortfolioDetail[0]))));
    }

    static void recommendCircles(WupCall call) {
        GetGroupRecListReq req = call.get("stReq", new GetGroupRecListReq());
        List<GroupRec4App> list = new ArrayList<>();
        for (Map<String, String> c : all("circle")) {
            ProductInfo p = product(c);
            list.add(new GroupRec4App(String.valueOf(p.productId), p.productName, p.summary, p.tgName, p.avatar, p.buyNums, 0,
                    "", p.tgId, 1, p.price));
        }
        List<GroupRec4App> p = page(list, offset(req.pNo, req.pSize), req.pSize);
        call.put("stRsp", new GetGroupRec4AppRsp(list.size(), p.toArray(new GroupRec4App[0]), 0, ""));
    }

    static void products(WupCall call, String kind) {
        PageGatewayReq req = call.get("stReq", new PageGatewayReq());
        List<ProductInfo> list = new ArrayList<>();
        for (Map<String, String> r : all(kind)) {
            if (num(r, "tg") == req.tgId) {
                list.add(product(r));
            }
        }
        int pages = totalPages(list.size(), req.pageSize);
        List<ProductInfo> p = page(list, offset(req.pageIndex, req.pageSize), req.pageSize);
        int next = Math.max(req.pageIndex, 1) < pages ? Math.max(req.pageIndex, 1) + 1 : 0;
        call.put("stRsp", new GetProductInfoListRsp(0, "", new ProductInfoList(p.toArray(new ProductInfo[0]), pages, next)));
    }

    /** Tips by weight, highest first (QueryKeyReq.keyName "highProfit"). */
    static void recommendTips(WupCall call) {
        call.get("stReq", new QueryKeyReq());
        List<Map<String, String>> list = new ArrayList<>(all("tip"));
        Collections.sort(list, new Comparator<Map<String, String>>() {
            @Override
            public int compare(Map<String, String> a, Map<String, String> b) {
                return Long.compare(num(b, "weight"), num(a, "weight"));
            }
        });
        List<TipsRecommendInfo> out = new ArrayList<>();
        for (Map<String, String> t : list) {
            out.add(new TipsRecommendInfo(product(t), num(t, "weight")));
        }
        call.put("stRsp", new GetTipsRecommendListRsp(0, "", out.toArray(new TipsRecommendInfo[0])));
    }

    static void viewpoints(WupCall call) {
        PageGatewayReq req = call.get("stReq", new PageGatewayReq());
        List<ViewInfo> list = new ArrayList<>();
        for (Map<String, String> v : all("point")) {
            if (num(v, "tg") != req.tgId) {
                continue;
            }
            ViewInfo info = new ViewInfo();
            info.id = num(v, "id");
            info.title = str(v, "title");
            info.content = str(v, "content");
            info.publishTime = str(v, "time");
            info.createTime = str(v, "time");
            info.tgId = num(v, "tg");
            info.readCount = (int) num(v, "read");
            info.status = 1;
            info.thumbnailUrl1 = str(v, "thumb1");
            info.attachmentUrl1 = str(v, "image1");
            info.thumbnailUrl2 = str(v, "thumb2");
            info.attachmentUrl2 = str(v, "image2");
            info.thumbnailUrl3 = str(v, "thumb3");
            info.attachmentUrl3 = str(v, "image3");
            list.add(info);
        }
        int pages = totalPages(list.size(), req.pageSize);
        List<ViewInfo> p = page(list, offset(req.pageIndex, req.pageSize), req.pageSize);
        int next = Math.max(req.pageIndex, 1) < pages ? Math.max(req.pageIndex, 1) + 1 : 0;
        call.put("stRsp", new GetViewInfoListRsp(0, "", new ViewInfoList(p.toArray(new ViewInfo[0]), pages, next)));
    }

    // ---------------------------------------------------------------- search, purchase

    /** Product type as RouteHelper.openByType reads it: 1 advisor, 2 portfolio, 3 tips, 4 circle, 5 live. */
    static List<QueryProduct> search(String keyword, int type) {
        List<QueryProduct> out = new ArrayList<>();
        if (type == 1) {
            for (Map<String, String> a : all("advisor")) {
                if (matches(keyword, str(a, "name"), str(a, "nick"))) {
                    out.add(new QueryProduct(num(a, "id"), str(a, "name"), num(a, "id")));
                }
            }
        } else if (type == 2) {
            for (Map<String, String> p : all("portfolio")) {
                if (matches(keyword, str(p, "name"))) {
                    out.add(new QueryProduct(num(p, "id"), str(p, "name"), num(p, "tg")));
                }
            }
        } else if (type == 3 || type == 4) {
            for (Map<String, String> p : all(type == 3 ? "tip" : "circle")) {
                if (matches(keyword, str(p, "name"))) {
                    out.add(new QueryProduct(num(p, "id"), str(p, "name"), num(p, "tg")));
                }
            }
        } else if (type == 5) {
            for (Map<String, String> s : stagesByTime()) {
                Map<String, String> live = byId("live", num(s, "live"));
                String title = live == null ? "" : str(live, "title");
                if (matches(keyword, title, str(s, "summary"))) {
                    out.add(new QueryProduct(num(s, "id"), title + " " + str(s, "summary"), num(s, "tg")));
                }
            }
        }
        return out;
    }

    static QueryProductList top(List<QueryProduct> all, int n) {
        return new QueryProductList(page(all, 0, n).toArray(new QueryProduct[0]), all.size());
    }

    static void searchTop(WupCall call) {
        QueryProductTopReq req = call.get("stReq", new QueryProductTopReq());
        int n = req.topN;
        StubServer.log("advisor search top '" + req.keyword + "'");
        call.put("stRsp", new QueryProductTopRsp(0, "", new QueryProductTop(top(search(req.keyword, 5), n),
                top(search(req.keyword, 3), n), top(search(req.keyword, 4), n), top(search(req.keyword, 1), n),
                top(search(req.keyword, 2), n))));
    }

    static void searchByType(WupCall call) {
        QueryProductByTypeReq req = call.get("stReq", new QueryProductByTypeReq());
        List<QueryProduct> all = search(req.keyword, req.type);
        call.put("stRsp", new QueryProductByTypeRsp(0, "", new QueryProductList(all.toArray(new QueryProduct[0]), all.size())));
    }

    /** Nothing is sold here: every product answers not bought, so the purchase gate stays. */
    static void checkBuy(WupCall call) {
        QueryIdReq req = call.get("stReq", new QueryIdReq());
        int hasBuy = 0;
        StubServer.log("advisor checkProductBuy user=" + user(req.basicInfo) + " id=" + req.id + " hasBuy=" + hasBuy);
        call.put("stRsp", new CheckProductBuyRsp(0, "", hasBuy));
    }
}

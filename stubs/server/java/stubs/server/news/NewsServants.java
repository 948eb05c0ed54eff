/*
 * Stand-ins for three servants of the production back end used by the app shell: the news broker
 * (htzq_news_broker), the upgrade check (upgrade) and the file store (fzhks_fileupload).
 */
package stubs.server.news;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.tormetra.protocol.News.NewsBannerInfo;
import com.tormetra.protocol.News.NewsBaseInfo;
import com.tormetra.protocol.News.NewsIdListReq;
import com.tormetra.protocol.News.NewsIdListRsp;
import com.tormetra.protocol.News.NewsListInfo;
import com.tormetra.protocol.News.NewsListReq;
import com.tormetra.protocol.News.NewsListRsp;
import com.velrodor.taf.protocol.COMM.GetFileReq;
import com.velrodor.taf.protocol.COMM.GetFileRsp;
import com.velrodor.taf.protocol.COMM.UploadFileReq;
import com.velrodor.taf.protocol.COMM.UploadFileRsp;
import com.zalronor.securities.upgrade.check.CheckUpgradeReq;
import com.zalronor.securities.upgrade.check.CheckUpgradeRsp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.StubServer;
import stubs.server.WupCall;

/**
 * <ul>
 * <li>htzq_news_broker: getBriefList (a page of a type, beginning after beginId, or a stock's news
 * when extData holds a code), getIdList (the ids of
 * a stock's news; the stock code comes as beginId), getNewsList (the items of given ids), from
 * stubs/data/news/news.tsv.</li>
 * <li>upgrade: checkUpgrade compares the app's version code (in its XUA) with the releases in
 * stubs/data/news/releases.tsv and offers the newest one above it, forced when a forced release
 * lies above it; the package is downloadable at /upgrade/hksecurities-VERSION.apk on this server.</li>
 * <li>fzhks_fileupload: uploadFile keeps the bytes in memory under a new object path; getFile returns
 * them (iRet -1 for an unknown path).</li>
 * <li>GET /files/NAME serves the documents in stubs/data/news (the PDF viewer's downloads).</li>
 * </ul>
 */
public final class NewsServants {

    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    private NewsServants() {
    }

    public static void register(StubServer s) {
        s.register("htzq_news_broker", NewsServants::news);
        s.register("upgrade", NewsServants::upgrade);
        s.register("fzhks_fileupload", NewsServants::files);
        s.route("/files/", NewsServants::file);
        s.route("/upgrade/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String name = ex.getRequestURI().getPath().replaceAll(".*/hksecurities-(.*)\\.apk$", "$1");
                boolean known = false;
                for (String[] r : releases()) {
                    known |= r[1].equals(name);
                }
                StubServer.log("upgrade download " + ex.getRequestURI() + (known ? "" : " (no such release)"));
                StubServer.reply(ex, known ? 200 : 404, "application/vnd.android.package-archive",
                        (known ? "stand-in package " + name : "").getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    /** GET /files/NAME: a document from stubs/data/news (e.g. report.pdf), 404 when missing. */
    static void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        File f = new File(StubServer.dataDir(), "news/" + name);
        StubServer.log("file download /files/" + name + (f.isFile() && !name.contains("..") ? "" : " (missing)"));
        if (!f.isFile() || name.contains("..") || name.contains("/")) {
            StubServer.reply(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StubServer.reply(ex, 200, name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream", Files.readAllBytes(f.toPath()));
    }

    // ---------------------------------------------------------------- news

    static final class Item {
        String id;
        int type;
        List<String> codes;
        long time;
        String source, title, summary, url;
        boolean banner;
    }

    static List<Item> items() throws IOException {
        List<Item> list = new ArrayList<>();
        File f = new File(StubServer.dataDir(), "news/news.tsv");
        long now = System.currentTimeMillis() / 1000;
        for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] c = line.split("\t", -1);
            Item it = new Item();
            it.id = c[0];
            it.type = Integer.parseInt(c[1]);
            it.codes = c[2].isEmpty() ? new ArrayList<String>() : Arrays.asList(c[2].split(","));
            it.time = now - Long.parseLong(c[3]) * 60;
            it.source = c[4];
            it.title = c[5];
            it.summary = c[6];
            it.url = c[7];
            it.banner = "1".equals(c[8]);
            list.add(it);
        }
        return list;
    }

    static NewsListInfo info(Item it) {
        NewsBaseInfo b = new NewsBaseInfo();
        b.newsId = it.id;
        b.title = it.title;
        b.source = it.source;
        b.timestamp = it.time;
        b.listType = it.type;
        b.summary = it.summary;
        b.toUrl = it.url;
        b.imageUrl = new String[0];
        b.newsType = it.type;
        b.updateTime = it.time;
        NewsListInfo info = new NewsListInfo();
        info.baseInfo = b;
        return info;
    }

    static NewsBannerInfo banner(Item it) {
        NewsBannerInfo b = new NewsBannerInfo();
        b.baseInfo = info(it).baseInfo;
        return b;
    }

    static void news(WupCall call) throws Exception {
        List<Item> all = items();
        if ("getIdList".equals(call.func())) {
            NewsIdListReq req = call.get("req", new NewsIdListReq());
            List<String> ids = new ArrayList<>();
            for (Item it : all) {
                if (req.beginId != null && it.codes.contains(req.beginId)) {
                    ids.add(it.id);
                }
            }
            NewsIdListRsp rsp = new NewsIdListRsp();
            rsp.ret = 0;
            rsp.msgInfo = "";
            rsp.vList = ids.toArray(new String[0]);
            rsp.version = "1";
            StubServer.log("news getIdList code=" + req.beginId + " -> " + ids);
            call.ret(0).put("rsp", rsp);
        } else if ("getBriefList".equals(call.func())) {
            NewsIdListReq req = call.get("req", new NewsIdListReq());
            List<NewsListInfo> page = new ArrayList<>();
            List<NewsBannerInfo> banners = new ArrayList<>();
            boolean after = req.beginId == null || req.beginId.isEmpty() || "-1".equals(req.beginId) || "0".equals(req.beginId);
            int max = req.reqNum > 0 ? req.reqNum : 20;
            // A stock's news (the app puts the stock code in extData) is listed whatever its type.
            String code = null;
            if (req.extData != null) {
                for (String v : req.extData.values()) {
                    code = v;
                }
            }
            for (Item it : all) {
                if (code != null ? !it.codes.contains(code) : it.type != req.listType) {
                    continue;
                }
                if (it.banner) {
                    banners.add(banner(it));
                }
                if (after && page.size() < max) {
                    page.add(info(it));
                }
                if (it.id.equals(req.beginId)) {
                    after = true;
                }
            }
            call.ret(0).put("rsp", listRsp(page, banners));
            StubServer.log("news getBriefList type=" + req.listType + " code=" + code + " begin=" + req.beginId + " -> " + page.size());
        } else if ("getNewsList".equals(call.func())) {
            NewsListReq req = call.get("req", new NewsListReq());
            List<String> want = req.baseInfo == null || req.baseInfo.vNewsList == null
                    ? new ArrayList<String>() : Arrays.asList(req.baseInfo.vNewsList);
            List<NewsListInfo> found = new ArrayList<>();
            for (Item it : all) {
                if (want.contains(it.id)) {
                    found.add(info(it));
                }
            }
            call.ret(0).put("rsp", listRsp(found, new ArrayList<NewsBannerInfo>()));
            StubServer.log("news getNewsList " + want + " -> " + found.size());
        } else {
            call.ret(-1);
        }
    }

    static NewsListRsp listRsp(List<NewsListInfo> list, List<NewsBannerInfo> banners) {
        NewsListRsp rsp = new NewsListRsp();
        rsp.ret = 0;
        rsp.vList = list.toArray(new NewsListInfo[0]);
        rsp.vBannerList = banners.toArray(new NewsBannerInfo[0]);
        rsp.bannerVersion = "1";
        rsp.msgInfo = "";
        return rsp;
    }

    // ---------------------------------------------------------------- upgrade

    /** The releases in stubs/data/news/releases.tsv: version code, name, forced (1/0), what is new. */
    static List<String[]> releases() throws IOException {
        List<String[]> list = new ArrayList<>();
        for (String line : Files.readAllLines(new File(StubServer.dataDir(), "news/releases.tsv").toPath(), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                list.add(line.split("\t", -1));
            }
        }
        return list;
    }

    static void upgrade(WupCall call) throws IOException {
        if (!"checkUpgrade".equals(call.func())) {
            call.ret(-1);
            return;
        }
        CheckUpgradeReq req = call.get("req", new CheckUpgradeReq());
        String host = call.header("Host");
        if (host == null) {
            host = System.getProperty("stub.host", "127.0.0.1") + ":" + Integer.getInteger("stub.port", 18080);
        }
        // the app's version code is the first number of its XUA's VN field (VN=code_name_code_...)
        String xua = req != null && req.baseInfo != null && req.baseInfo.xua != null ? req.baseInfo.xua : "";
        long app = xua.matches("(.*&)?VN=\\d+.*") ? Long.parseLong(xua.replaceAll("(.*&)?VN=(\\d+).*", "$2")) : 0;
        // the newest release above it; the upgrade is forced when any release above it is
        String[] newest = null;
        boolean forced = false;
        for (String[] r : releases()) {
            if (Long.parseLong(r[0]) > app) {
                forced |= "1".equals(r[2]);
                newest = newest == null || Long.parseLong(r[0]) > Long.parseLong(newest[0]) ? r : newest;
            }
        }
        CheckUpgradeRsp rsp = new CheckUpgradeRsp();
        if (newest != null) {
            rsp.title = "发现新版本 " + newest[1];
            rsp.upgradeInfo = newest[3].replace("\\n", "\n");
            rsp.downURL = "http://" + host + "/upgrade/hksecurities-" + newest[1] + ".apk";
            rsp.verCode = Long.parseLong(newest[0]);
            rsp.verName = newest[1];
            rsp.upgradeType = (byte) (forced ? 1 : 0);
        }
        StubServer.log("upgrade checkUpgrade guid=" + (req != null && req.baseInfo != null ? req.baseInfo.guid : "")
                + " version " + app + " -> " + (newest == null ? "newest already" : rsp.verName + (forced ? " forced " : " ") + rsp.downURL));
        call.ret(0).put("rsp", rsp);
    }

    // ---------------------------------------------------------------- files

    static void files(WupCall call) {
        if ("uploadFile".equals(call.func())) {
            UploadFileReq req = call.get("req", new UploadFileReq());
            UploadFileRsp rsp = new UploadFileRsp();
            if (req == null || req.vContent == null || req.vContent.length == 0) {
                rsp.iRet = -1;
                rsp.sObjPath = "";
            } else {
                String path = req.sPath + "/" + System.nanoTime() + "_" + req.sOrgFileName;
                FILES.put(req.sBucket + ":" + path, req.vContent);
                rsp.iRet = 0;
                rsp.sObjPath = path;
            }
            StubServer.log("fileupload uploadFile " + (req == null ? "" : req.sOrgFileName) + " -> " + rsp.sObjPath);
            call.ret(0).put("rsp", rsp);
        } else if ("getFile".equals(call.func())) {
            GetFileReq req = call.get("req", new GetFileReq());
            byte[] data = req == null ? null : FILES.get(req.sBucket + ":" + req.sObjPath);
            GetFileRsp rsp = new GetFileRsp();
            rsp.iRet = data == null ? -1 : 0;
            rsp.vContent = data == null ? new byte[0] : data;
            StubServer.log("fileupload getFile " + (req == null ? "" : req.sObjPath) + " -> " + (data == null ? "missing" : data.length + " bytes"));
            call.ret(0).put("rsp", rsp);
        } else {
            call.ret(-1);
        }
    }
}

/*
 * Stand-in for the TAF base servants of the production back end: "login" (guest login that hands
 * out device GUIDs), "appstat" (usage statistics) and "fileupload" (log file upload).
 */
package stubs.server.taf;

import com.velrodor.taf.protocol.Base.EventStreamReq;
import com.velrodor.taf.protocol.Base.IPListInfo;
import com.velrodor.taf.protocol.Base.LoginReq;
import com.velrodor.taf.protocol.Base.LoginRsp;
import com.velrodor.taf.protocol.Base.Session;
import com.velrodor.taf.protocol.Base.StatEvent;
import com.velrodor.taf.protocol.Base.StatEventList;
import com.velrodor.taf.protocol.Base.StatValue;
import com.velrodor.taf.protocol.COMM.UploadFileReq;
import com.velrodor.taf.protocol.COMM.UploadFileRsp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.Servant;
import stubs.server.StubServer;
import stubs.server.WupCall;

/**
 * login.login: "i" LoginReq -&gt; "o" LoginRsp with the device's GUID (the one the app sends, else
 * the one kept for the device, else a new non-zero 16-byte GUID) and no address list.
 * appstat.report / reportEventStream: keeps every event in the log ("appstat event bid=.. key=..").
 * fileupload.uploadFile: "req" UploadFileReq -&gt; "rsp" UploadFileRsp; the file is kept under
 * the work directory (stub.workDir/fileupload/&lt;path&gt;/&lt;name&gt;).
 */
public final class TafServants {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, byte[]> GUIDS = new ConcurrentHashMap<>();

    private TafServants() {
    }

    public static void register(StubServer server) {
        server.register("login", new Servant() {
            @Override
            public void handle(WupCall call) {
                login(call);
            }
        });
        server.register("appstat", new Servant() {
            @Override
            public void handle(WupCall call) {
                appstat(call);
            }
        });
        server.register("fileupload", new Servant() {
            @Override
            public void handle(WupCall call) throws IOException {
                fileupload(call);
            }
        });
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        if (b != null) {
            for (byte x : b) {
                sb.append(String.format("%02x", x & 0xFF));
            }
        }
        return sb.toString();
    }

    private static boolean isZero(byte[] b) {
        if (b == null || b.length == 0) {
            return true;
        }
        for (byte x : b) {
            if (x != 0) {
                return false;
            }
        }
        return true;
    }

    static void login(WupCall call) {
        if (!"login".equals(call.func())) {
            call.ret(-1);
            return;
        }
        LoginReq req = call.get("i", new LoginReq());
        String device = req != null && req.stBaseInfo != null
                ? req.stBaseInfo.sIMEI + "|" + req.stBaseInfo.sMAC : "|";
        byte[] sent = req != null && req.stBaseInfo != null ? req.stBaseInfo.vGUID : null;
        byte[] guid;
        if (!isZero(sent)) {
            guid = sent;
            GUIDS.put(device, guid);
        } else {
            guid = GUIDS.get(device);
            if (guid == null) {
                guid = new byte[16];
                do {
                    RANDOM.nextBytes(guid);
                } while (isZero(guid));
                GUIDS.put(device, guid);
            }
        }
        LoginRsp rsp = new LoginRsp();
        rsp.vGUID = guid;
        rsp.vInfoList = new IPListInfo[0];
        rsp.vExtData = new byte[0];
        rsp.vToken = new byte[0];
        call.put("o", rsp).ret(0);
        StubServer.log("login guid=" + hex(guid) + " device=" + device + " reason=" + (req != null ? req.sReason : ""));
    }

    static void appstat(WupCall call) {
        if ("report".equals(call.func())) {
            StatEventList list = call.get("data", new StatEventList());
            if (list != null && list.mapEvents != null) {
                for (Map.Entry<String, Map<String, StatEvent>> bid : list.mapEvents.entrySet()) {
                    for (Map.Entry<String, StatEvent> ev : bid.getValue().entrySet()) {
                        StringBuilder values = new StringBuilder();
                        if (ev.getValue().vtValues != null) {
                            for (StatValue v : ev.getValue().vtValues) {
                                values.append(' ').append(v.sName).append('=').append(v.iValue).append('x').append(v.iCount);
                            }
                        }
                        StubServer.log("appstat event guid=" + hex(list.vGuid) + " uid=" + list.uid + " bid=" + bid.getKey()
                                + " key=" + ev.getKey() + " type=" + ev.getValue().eType + values);
                    }
                }
            }
            call.ret(0);
        } else if ("reportEventStream".equals(call.func())) {
            EventStreamReq req = call.get("req", new EventStreamReq());
            int sessions = req != null && req.vtLists != null ? req.vtLists.length : 0;
            int events = 0;
            if (sessions > 0) {
                for (Session s : req.vtLists) {
                    events += s.vtEvents != null ? s.vtEvents.length : 0;
                }
            }
            StubServer.log("appstat sessions=" + sessions + " events=" + events + " guid=" + hex(req != null ? req.vGuid : null));
            call.ret(0);
        } else {
            call.ret(-1);
        }
    }

    static void fileupload(WupCall call) throws IOException {
        if (!"uploadFile".equals(call.func())) {
            call.ret(-1);
            return;
        }
        UploadFileReq req = call.get("req", new UploadFileReq());
        UploadFileRsp rsp = new UploadFileRsp();
        if (req == null || req.vContent == null || req.sOrgFileName == null || req.sOrgFileName.isEmpty()) {
            rsp.iRet = -1;
            call.put("rsp", rsp).ret(-1);
            return;
        }
        String path = req.sPath == null ? "" : req.sPath.replace("..", "_");
        File dir = new File(new File(System.getProperty("stub.workDir", "target/stub-work"), "fileupload"), path);
        dir.mkdirs();
        File file = new File(dir, new File(req.sOrgFileName).getName());
        try (OutputStream os = new FileOutputStream(file)) {
            os.write(req.vContent);
        }
        rsp.iRet = 0;
        rsp.sObjPath = path + "/" + file.getName();
        call.put("rsp", rsp).ret(0);
        StubServer.log("fileupload bus=" + req.sBusId + " bucket=" + req.sBucket + " file=" + file.getAbsolutePath()
                + " bytes=" + req.vContent.length);
    }
}

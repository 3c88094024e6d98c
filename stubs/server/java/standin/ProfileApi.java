// Part of the stand-in backend: the profile (nickname, gender, avatar), the password change and
// feedback; the avatar also through the SOAP 1.1 service MobileService.asmx.
package standin;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import static standin.Api.fail;
import static standin.Api.obj;
import static standin.Api.ok;

class ProfileApi {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String SOAP_NS = "http://www.service.example/";
    private final Store store;
    private final Media media;
    private int photos;

    ProfileApi(StandInServer server) {
        store = server.store;
        media = server.media;
        server.route("account/UpdateUserInfo", this::updateInfo);
        server.route("account/UpdatePassword", this::updatePassword);
        server.route("Account/InsertFeedback", this::feedback);
        server.route("Account/UploadPhoto", this::uploadPhoto);
    }

    /** type 1: the nickname; type 2: the gender, sent "0" man / "1" woman, kept 1 / 2 as login answers it. */
    private Object updateInfo(Req req) {
        JSONObject user = store.signedIn(req);
        String content = req.str("content");
        if (user != null && req.num("type") == 1 && !content.isEmpty()) {
            user.put("NickName", content);
        } else if (user != null && req.num("type") == 2 && content.matches("[01]")) {
            user.put("Sex", Integer.parseInt(content) + 1);
        } else {
            return fail("0");
        }
        return ok("1");
    }

    /** Message is read as a number: 1 changed; 0 when the old password is wrong or the new one short. */
    private Object updatePassword(Req req) {
        JSONObject user = store.signedIn(req);
        if (user == null || !user.getString("Password").equals(req.str("oldPwd")) || req.str("newPwd").length() < 6) {
            return fail("0");
        }
        user.put("Password", req.str("newPwd"));
        return ok("1");
    }

    /** Kept with the sender's id, or -1 when no signed-in user sent it. */
    private Object feedback(Req req) {
        if (req.str("description").isEmpty()) return fail("意见内容不能为空");
        JSONObject user = store.signedIn(req);
        store.feedback.add(obj("UserId", user == null ? -1 : user.getIntValue("ID"),
                "Description", req.str("description"), "AddDate", store.now()));
        return ok("提交成功");
    }

    /** Message: the URL the new avatar is served at. */
    private Object uploadPhoto(Req req) throws IOException {
        JSONObject user = store.signedIn(req);
        String path = user == null ? null : savePhoto(user, req.str("photoStream"));
        return path == null ? fail("头像上传失败") : ok(req.media(path));
    }

    /** Keeps a Base64 picture as the user's avatar (as PNG); its media path, or null if it is none. */
    private String savePhoto(JSONObject user, String base64) throws IOException {
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (image == null) return null;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        String path = "photo/" + user.getIntValue("ID") + "-" + (++photos) + ".png";
        media.files.put(path, png.toByteArray());
        user.put("HeadImg", path);
        return path;
    }

    /** MobileService.asmx: UploadPhoto(stream, t_UserID, code) answers 1 when stored, 0 when refused. */
    void soap(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Node body = factory.newDocumentBuilder().parse(exchange.getRequestBody())
                    .getElementsByTagNameNS(ENV, "Body").item(0);
            Node call = body.getFirstChild();
            while (call != null && !(call instanceof Element)) call = call.getNextSibling();
            String action = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
            if (call == null || !SOAP_NS.equals(call.getNamespaceURI()) || !"UploadPhoto".equals(call.getLocalName())
                    || !action.equals(SOAP_NS + "UploadPhoto")) {
                throw new IllegalArgumentException("no such method: " + action);
            }
            JSONObject params = new JSONObject();
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) params.put(n.getLocalName(), n.getTextContent());
            }
            int result;
            synchronized (store) {
                JSONObject user = store.signedIn(new Req(new JSONObject(obj("userId", params.get("t_UserID"),
                        "code", params.get("code"))), ""));
                result = user != null && savePhoto(user, params.getString("stream")) != null ? 1 : 0;
            }
            answer = "<UploadPhotoResponse xmlns=\"" + SOAP_NS + "\"><UploadPhotoResult>" + result
                    + "</UploadPhotoResult></UploadPhotoResponse>";
        } catch (Exception e) {
            status = 500;
            answer = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Server was unable to process request."
                    + "</faultstring></soap:Fault>";
        }
        byte[] reply = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV
                + "\"><soap:Body>" + answer + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }
}

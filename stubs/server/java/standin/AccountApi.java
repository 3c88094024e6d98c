// Part of the stand-in backend: accounts, SMS codes, login and password recovery.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import static standin.Api.fail;
import static standin.Api.obj;
import static standin.Api.ok;
import static standin.Api.reply;

class AccountApi {
    private final Store store;

    AccountApi(StandInServer server) {
        store = server.store;
        server.route("Account/LoginInfo", this::login);
        server.route("Account/CheckMobile", req -> ok(store.userByMobile(req.str("mobile")) == null ? 0 : 1));
        server.route("Account/GetVerifyCode", this::sendRegisterCode);
        server.route("Account/register", this::register);
        server.route("Account/GetPassword", this::sendPasswordCode);
        server.route("Account/GetPaGetPasswordLog", this::passwordLog);
        server.route("Account/GetUserRegTime", this::regTime);
        server.route("account/FindPasswordNew", this::findPassword);
        server.route("Account/ResetPassword", this::resetPassword);
        server.route("Account/UpdatePaGetPasswordLogIsReset", this::markReset);
    }

    private Object login(Req req) {
        JSONObject user = store.userByMobile(req.str("mobile"));
        if (user == null || !user.getString("Password").equals(req.str("passWord"))) {
            return fail("用户名或密码错误");
        }
        return ok("登录成功", userInfo(user, req));
    }

    static Map<String, Object> userInfo(JSONObject user, Req req) {
        String headImg = user.getString("HeadImg");
        return obj("ID", user.getIntValue("ID"), "Code", Store.code(user),
                "HeadImg", headImg.startsWith("http") ? headImg : req.media(headImg),
                "RealName", user.getString("RealName"), "Sex", user.getIntValue("Sex"),
                "NickName", user.getString("NickName"), "Mobile", user.getString("Mobile"),
                "Type", user.getIntValue("Type"), "CompanyName", user.getString("CompanyName"),
                "PositionName", user.getString("PositionName"), "DeptName", user.getString("DeptName"),
                "Tag", user.getJSONArray("Tag"));
    }

    private Object sendRegisterCode(Req req) {
        String mobile = req.str("mobile");
        if (!mobile.matches("1\\d{10}")) return fail("手机号格式不正确");
        String code = store.newVerifyCode();
        store.smsCodes.put(mobile, code);
        store.sms(mobile, "您的注册验证码是" + code + "，请勿泄露。");
        return ok("验证码已发送");
    }

    /** Message: the new user's id; 0 for a wrong code; -1 when the account cannot be made. */
    private Object register(Req req) {
        String mobile = req.str("mobile");
        String code = store.smsCodes.get(mobile);
        if (code == null || !code.equals(req.str("mobileCheckCode"))) return ok(0);
        if (store.userByMobile(mobile) != null || req.str("password").length() < 6) return reply(false, -1, null);
        store.smsCodes.remove(mobile);
        JSONObject user = new JSONObject(true);
        int id = 1;
        for (JSONObject u : store.users) id = Math.max(id, u.getIntValue("ID") + 1);
        user.put("ID", id);
        user.put("Mobile", mobile);
        user.put("Password", req.str("password"));
        user.put("NickName", mobile.substring(0, 3) + "****" + mobile.substring(7));
        user.put("RealName", "");
        user.put("Sex", 0);
        user.put("Type", 1);
        user.put("CompanyName", "");
        user.put("PositionName", "");
        user.put("DeptName", "");
        user.put("HeadImg", "img/head" + id + ".png");
        user.put("Tag", new ArrayList<>());
        user.put("RegTime", store.now());
        store.users.add(user);
        return ok(id);
    }

    /** Starts a recovery: texts a code and answers the recovery's UniqueID after the ':'. */
    private Object sendPasswordCode(Req req) {
        JSONObject user = store.userByMobile(req.str("mobile"));
        if (user == null) return fail("该手机号未注册");
        String code = store.newVerifyCode();
        JSONObject log = new JSONObject(true);
        log.put("ID", store.passwordLogs.size() + 1);
        log.put("T_UserId", user.getIntValue("ID"));
        log.put("Mobile", user.getString("Mobile"));
        log.put("VerifyCode", code);
        log.put("UniqueId", UUID.randomUUID().toString().replace("-", ""));
        log.put("ActivateCode", code);
        log.put("IsReset", false);
        log.put("AddDate", store.now());
        store.passwordLogs.add(log);
        store.sms(user.getString("Mobile"), "您正在找回密码，验证码是" + code + "。");
        return ok("验证码已发送:" + log.getString("UniqueId"));
    }

    private JSONObject log(String uniqueId) {
        for (JSONObject log : store.passwordLogs) {
            if (log.getString("UniqueId").equals(uniqueId)) return log;
        }
        return null;
    }

    private Object passwordLog(Req req) {
        JSONObject log = log(req.str("uniqueID"));
        if (log == null) return fail("找回密码记录不存在");
        // The texted code stays on the server: FindPasswordNew checks what the user typed.
        JSONObject shown = (JSONObject) log.clone();
        shown.remove("VerifyCode");
        shown.remove("ActivateCode");
        return ok("", obj("PasswordLogInfos", new Object[]{shown}));
    }

    private Object regTime(Req req) {
        JSONObject user = store.userById(req.num("userId"));
        return user == null ? fail("用户不存在") : ok(user.getString("RegTime"));
    }

    /** The code must be that of the number's latest recovery not yet used. */
    private Object findPassword(Req req) {
        JSONObject latest = null;
        for (JSONObject log : store.passwordLogs) {
            if (log.getString("Mobile").equals(req.str("mobile"))) latest = log;
        }
        String password = req.str("newPwd");
        if (latest == null || latest.getBooleanValue("IsReset") || password.isEmpty()
                || !latest.getString("ActivateCode").equals(req.str("mobileCheckCode"))) {
            return fail("0");
        }
        store.userById(latest.getIntValue("T_UserId")).put("Password", password);
        latest.put("IsReset", true);
        return ok("1");
    }

    private Object resetPassword(Req req) {
        JSONObject user = store.signedIn(req);
        if (user == null || req.str("password").length() < 6) return reply(false, 0, null);
        user.put("Password", req.str("password"));
        return ok(1);
    }

    private Object markReset(Req req) {
        JSONObject log = log(req.str("uniqueID"));
        if (log == null) return reply(false, 0, null);
        log.put("IsReset", true);
        return ok(1);
    }
}

package com.ixvonia.glocalmesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixvonia.glocalmesdk.business_app.appmodol.LoggedInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.RegisteredInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.SMSInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.UserInfo;
import com.ixvonia.glocalmesdk.common.http.exception.ServerException;

import org.junit.Test;

public class AccountTest extends SdkTestBase {

    @Test
    public void registerByPhoneThenLoginCarriesToken() throws Exception {
        Result<SMSInfo> sms = new Result<>();
        LansaTraClient.APP.getSmsCodeForReg("13800000001", "86", sms);
        assertNull(sms.await().error);
        Result<RegisteredInfo> reg = new Result<>();
        LansaTraClient.APP.registerUserMobile("86", "CN", "13800000001", server.lastSmsCode("8613800000001"), "secret1", reg);
        assertNull(reg.await().error);

        Result<LoggedInfo> login = new Result<>();
        LansaTraClient.APP.loginMobile("13800000001", "secret1", "86", login);
        assertNull(login.await().error);
        assertEquals(server.user("8613800000001").userId, LansaTraDataManger.getInstance().getUserId());
        assertEquals(login.data.getAccessToken(), LansaTraDataManger.getInstance().getAccessToken());

        Result<UserInfo> info = new Result<>();
        LansaTraClient.APP.getUser(info);
        assertEquals("13800000001", info.await().data.getPhone()); // QueryUserInfo answers only with a valid token cookie
    }

    @Test
    public void wrongPasswordGivesServerCode() throws Exception {
        server.createUser("a@example.com", "right1", "US", true);
        Result<LoggedInfo> r = login("a@example.com", "wrong1");
        assertEquals("01131025", r.code);
        assertTrue(r.error instanceof ServerException);
        // A failed login must leave the stored access token as the empty string, not null.
        assertEquals("", LansaTraDataManger.getInstance().getAccessToken());
    }
}

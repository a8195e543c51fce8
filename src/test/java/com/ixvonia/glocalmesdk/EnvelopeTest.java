package com.ixvonia.glocalmesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.SMSInfo;
import com.ixvonia.glocalmesdk.common.basebean.BaseResponseData;
import com.ixvonia.glocalmesdk.common.func.BaseBeanDataFunc;
import com.ixvonia.glocalmesdk.common.http.exception.RxNetException;
import com.ixvonia.glocalmesdk.common.http.exception.ServerException;
import com.ixvonia.glocalmesdk.common.http.exception.TokenTimeOutException;

import org.junit.Test;

/** The envelope rules: success, server error, token time-out (with the re-login retry), empty code. */
public class EnvelopeTest extends SdkTestBase {

    @Test
    public void successGivesData() throws Exception {
        server.createUser("b@example.com", "pw1234", "JP", true);
        server.addBalance("b@example.com", 500);
        login("b@example.com", "pw1234");
        Result<BalanceInfo> r = new Result<>();
        LansaTraClient.APP.queryBalance(r);
        assertNull(r.await().error);
        assertEquals(500, r.data.getBalance(), 0);
    }

    @Test
    public void serverCodeGivesServerException() throws Exception {
        Result<SMSInfo> r = new Result<>();
        LansaTraClient.APP.getSmsCodeForForgetPwd("5550001", "1", r);
        assertEquals("01020204", r.await().code);
        // The error must be a ServerException but not a TokenTimeOutException, which keeps this
        // server code apart from the token case.
        assertTrue(r.error instanceof ServerException && !(r.error instanceof TokenTimeOutException));
    }

    @Test
    public void tokenCodeWithoutStoredUserGivesTokenTimeOut() throws Exception {
        // Nothing logs in first, so there is no stored user to log in again, and the token code
        // reaches the callback unchanged.
        Result<BalanceInfo> r = new Result<>();
        LansaTraClient.APP.queryBalance(r);
        assertEquals("00000006", r.await().code);
        assertTrue(r.error instanceof TokenTimeOutException);
    }

    @Test
    public void expiredTokenIsRenewedByFreshLogin() throws Exception {
        server.createUser("c@example.com", "pw1234", "US", true);
        login("c@example.com", "pw1234");
        String old = LansaTraDataManger.getInstance().getAccessToken();
        server.expireToken("c@example.com");
        Result<BalanceInfo> r = new Result<>();
        LansaTraClient.APP.queryBalance(r);
        assertNull(r.await().error);
        // The account's home country is US, and the balance must come back in USD.
        assertEquals("USD", r.data.getCurrencyType());
        assertNotEquals(old, LansaTraDataManger.getInstance().getAccessToken());
    }

    @Test(expected = RxNetException.class)
    public void emptyResultCodeGivesRxNetException() throws Exception {
        // No server is involved: the response is built by hand, and its empty result code alone
        // must make apply throw.
        BaseResponseData<Object> empty = new BaseResponseData<>();
        empty.setResultCode("");
        new BaseBeanDataFunc<Object>().apply(empty);
    }
}

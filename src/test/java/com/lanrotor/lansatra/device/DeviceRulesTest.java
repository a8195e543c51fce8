package com.lanrotor.lansatra.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.ixvonia.glocalmesdk.business_app.appmodol.TerminalActivationVo;
import com.ixvonia.glocalmesdk.business_device.deviceservice.DeviceService;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.mina.msg.G2DeviceInfoRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SupportFerturesRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2TrafficProtectSetRsp;
import com.lanrotor.lansatra.Driver;
import com.lanrotor.lansatra.util.UriParseUtil;
import com.lanrotor.lansatra.view.device.UserDeviceActivity;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.device.DeviceStandin;

/** The rules the device jobs rest on: replies read from the link, feature codes to rows, scanned URLs. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRulesTest {
    private Driver d;
    /**
     * One slot for each outcome; JUnit makes a new instance per test, so each test starts with an
     * empty array.
     */
    private final Object[] got = new Object[2];

    @Before
    public void setUp() throws Exception {
        d = new Driver();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /**
     * Stores rather than asserts, so a test can check afterwards which callback fired and with
     * what value.
     */
    private <T> UCCallback<T> keep() {
        return new UCCallback<T>() {
            public void onSuccess(T t) { got[0] = t; }
            public void onError(String code, Throwable e) { got[1] = code; }
            public void onCompleted() { }
        };
    }

    @Test
    public void repliesAreReadFromTheDataPartAndARefusalCarriesItsCode() {
        DeviceStandin.dataState = 1;
        DeviceStandin.tipCode = 1613;
        DeviceService.deviceInfo(this.<G2DeviceInfoRsp>keep());
        d.waitFor(1);
        G2DeviceInfoRsp info = (G2DeviceInfoRsp) got[0];
        assertEquals(DeviceStandin.imei, info.getDeviceIMEI());
        assertEquals(1, info.getDataState());
        assertEquals(1613, info.getTipCode());
        assertEquals(80, info.getBatteryLevel());
        // An argument of 7 is refused, and the error callback receives the code "5" as a string.
        DeviceService.trafficProtectSet(7, this.<G2TrafficProtectSetRsp>keep());
        d.waitFor(1);
        assertEquals("5", got[1]);
    }

    @Test
    public void featureCodesShowOnlyTheirRowsAndMoreSettingsNeedsAllSevenOnAUType() {
        // A real activity is built and set up so its views exist; showHasDevice gives it a "U2"
        // terminal before the feature reply is applied.
        UserDeviceActivity a = Robolectric.buildActivity(UserDeviceActivity.class).setup().get();
        TerminalActivationVo vo = new TerminalActivationVo();
        vo.setImei("864000000000001");
        vo.setTerminalType("U2");
        a.showHasDevice(vo);
        JSONObject rsp = new JSONObject();
        rsp.put("data", new JSONObject());
        // supportFertures is a JSON array written as a string inside the data object.
        rsp.getJSONObject("data").put("supportFertures", "[66,82]");
        a.showSupportFunction(new G2SupportFerturesRsp(rsp));
        assertTrue(a.findViewById(com.lanrotor.lansatra.R.id.layout_wifi).isShown());
        assertTrue(a.findViewById(com.lanrotor.lansatra.R.id.tv_restart_device).isShown());
        assertFalse(a.findViewById(com.lanrotor.lansatra.R.id.tv_shutdown_device).isShown());
        assertFalse(a.findViewById(com.lanrotor.lansatra.R.id.layout_one).isShown());
        assertFalse(a.findViewById(com.lanrotor.lansatra.R.id.tv_more_settings).isShown());
        // Only the full set of seven codes, on this U-type terminal, shows More settings; the
        // two-code reply showed just the Wi-Fi and restart rows.
        rsp.getJSONObject("data").put("supportFertures", "[66,68,72,25,82,83,51]");
        a.showSupportFunction(new G2SupportFerturesRsp(rsp));
        assertTrue(a.findViewById(com.lanrotor.lansatra.R.id.tv_more_settings).isShown());
    }

    @Test
    public void scannedUrlsGiveTheirQueryParameters() {
        // The pwd value keeps everything after its first '=', and the #top fragment is not part of
        // it; text that is not a URL gives an empty map.
        Map<String, String> p = UriParseUtil.URLRequest("https://label.example/b?imei=864000000000001&pwd=a1=b#top");
        assertEquals("864000000000001", p.get("imei"));
        assertEquals("a1=b", p.get("pwd"));
        assertTrue(UriParseUtil.URLRequest("plain text").isEmpty());
    }
}

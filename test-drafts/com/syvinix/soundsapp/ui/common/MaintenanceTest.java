package com.syvinix.soundsapp.ui.common;

import com.sun.net.httpserver.HttpServer;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.data.maintenance.MaintenanceData;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 18, maintenance screen: retry stays while the failed request still answers 503 and closes once it does not. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    private static MaintenanceActivity maintenance(String url) {
        return TestApp.open(n -> n.openMaintenance(new MaintenanceData(true, url, 503, "GET")));
    }

    @Test
    public void retryClosesOnlyWhenTheBackendAnswersAgain() throws Exception {
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        down.createContext("/", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        down.start();
        try {
            MaintenanceActivity stillDown = maintenance("http://127.0.0.1:" + down.getAddress().getPort() + "/context");
            TestApp.click(stillDown, R.id.retryBtn);
            TestApp.waitFor("the retry answer", () -> stillDown.findViewById(R.id.retryBtn).getVisibility() == android.view.View.VISIBLE);
            ShadowLooper.idleMainLooper();
            assertFalse(stillDown.isFinishing());
        } finally {
            down.stop(0);
        }

        MaintenanceActivity backUp = maintenance(System.getProperty("sounds.api.url") + "context");
        TestApp.click(backUp, R.id.retryBtn);
        TestApp.waitFor("the screen to close", backUp::isFinishing);

        MaintenanceActivity noUrl = maintenance("");
        TestApp.click(noUrl, R.id.retryBtn);
        assertTrue(noUrl.isFinishing());
    }
}

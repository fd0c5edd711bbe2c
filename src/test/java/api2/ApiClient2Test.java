package api2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.ServerSocket;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Response;
import plugin.PluginHost;

/** A request of the plugin host's HTTP client ends in its listener, also when no answer comes. */
@RunWith(RobolectricTestRunner.class)
public class ApiClient2Test {

    @Test
    public void refusedConnectionReachesTheListenersFailure() throws Exception {
        ApiClient2 client = new ApiClient2();
        client.init(new PluginHost(), null);
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        boolean[] failed = {false};
        client.get("https://127.0.0.1:" + port + "/status", Collections.<String, String>emptyMap(), new ApiListener() {
            @Override
            public void onSuccess(String data, Response response) {
            }

            @Override
            public void onFailure(Response response) {
                failed[0] = true;
            }
        });
        for (int i = 0; i < 100 && !failed[0]; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(failed[0]);
    }
}

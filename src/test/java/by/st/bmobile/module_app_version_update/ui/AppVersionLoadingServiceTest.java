package by.st.bmobile.module_app_version_update.ui;

import by.st.bmobile.AppTest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.core.AppVersionUpdateEntity;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

/** The update download ends by handing the downloaded package to the installer. */
public class AppVersionLoadingServiceTest extends AppTest {

    private static final byte[] APK = "not really an apk, but bytes to install".getBytes();

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        ShadowEnvironment.addExternalDir(storage.getRoot().getPath());
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(APK);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void downloadedPackageIsOfferedToTheInstallerThroughTheFileProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://localhost:" + server.getAddress().getPort() + "/app.apk";
        AppVersionDownloadModel model = new AppVersionDownloadModel(
                new AppVersionUpdateEntity.Info(70, Collections.emptyList(), APK.length, "2.0", url),
                AppVersionDownloadModel.DownloadMode.ALL);
        Intent start = new Intent(app, AppVersionLoadingService.class)
                .putExtra("DOWNLOAD_MODEL", new Gson().toJson(model, new ModelTypeToken().getType()));

        ServiceController<AppVersionLoadingService> service =
                Robolectric.buildService(AppVersionLoadingService.class, start).create().startCommand(0, 1);

        Intent install = null;
        long deadline = System.currentTimeMillis() + 20000;
        while (install == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(app).getNextStartedActivity();
            if (install == null) {
                Thread.sleep(50);
            }
        }
        service.destroy();

        assertNotNull("no install intent", install);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        Uri uri = install.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("by.st.vtb.business.provider", uri.getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File apk = new File(app.getExternalMediaDirs()[0], "SampleApk/" + uri.getLastPathSegment());
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
    }
}

/*
 * Calls each GameUpdateContext function through GameUpdateExample.call and checks the results:
 * status events, returned values, files on disk and the intents the activity started. Downloads
 * come from a local HttpServer, and files live in a TemporaryFolder that is emptied after each
 * test. The arguments for UPDATE_GAME_APK and INSTALL_DOWN_APK are, in order: the save folder, the
 * URL, the temporary download path and the final APK path.
 */
package com.prisafen.cd.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class GameUpdateTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The code must match exactly but the level only by its start, so a message prefix matches
	 * whatever text the function appends to it.
	 */
	private static boolean hasEvent(GameUpdateExample run, String code, String level) {
		for (String[] event : run.context.statusEvents) {
			if (event[0].equals(code) && event[1].startsWith(level)) {
				return true;
			}
		}
		return false;
	}

	private static void assertInstallerOpened(GameUpdateExample run, File apk) {
		assertEquals(1, run.started.size());
		Intent intent = run.started.get(0);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("file://" + apk, intent.getData().toString());
		assertEquals("application/vnd.android.package-archive", intent.getType());
	}

	@Test
	public void updateGameApkDownloadsThenOpensTheInstaller() throws Exception {
		final byte[] served = new byte[5000];
		// A fixed seed gives the same 5000 bytes on every run, so the byte-by-byte comparison
		// after download can be repeated.
		new Random(1).nextBytes(served);
		// Port 0 lets the system choose a free port, which getAddress reads back for the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/game.apk", exchange -> {
			exchange.sendResponseHeaders(200, served.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(served);
			}
		});
		server.start();
		try {
			// The test never creates the save folder, so the download itself must make it before
			// writing.
			File save = new File(folder.getRoot(), "save");
			File tmp = new File(save, "game.tmp");
			File apk = new File(save, "game.apk");
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
			GameUpdateExample run = GameUpdateExample.call(GameUpdateContext.UPDATE_GAME_APK,
					save.getPath(), url + "game.apk", tmp.getPath(), apk.getPath());
			// Success means progress reached 100, the completion message appeared, the temporary
			// file is gone and the APK holds exactly the served bytes.
			assertTrue(hasEvent(run, "UPDATE_GAME_PROGRESS", "100"));
			assertTrue(hasEvent(run, "UPDATE_DEBUG_MSG", "下载完成!"));
			assertFalse(tmp.exists());
			assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
			assertInstallerOpened(run, apk);

			// a failed download or a malformed URL is reported, and nothing is installed
			run = GameUpdateExample.call(GameUpdateContext.UPDATE_GAME_APK, save.getPath(),
					url + "missing.apk", tmp.getPath(), new File(save, "other.apk").getPath());
			// No context handles /missing.apk, so the server answers 404.
			assertTrue(hasEvent(run, "UPDATE_DEBUG_MSG", "出错了:"));
			assertTrue(run.started.isEmpty());
			// Both failure cases use a fresh other.apk, because game.apk now exists and an
			// existing APK is installed without downloading, as the next test shows.
			run = GameUpdateExample.call(GameUpdateContext.UPDATE_GAME_APK, save.getPath(),
					"no url", tmp.getPath(), new File(save, "other.apk").getPath());
			assertTrue(hasEvent(run, "UPDATE_DEBUG_MSG", "出错了:"));
			assertTrue(run.started.isEmpty());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void updateGameApkInstallsAnApkThatIsThereOrAlertsOnMissingArguments() throws Exception {
		File apk = folder.newFile("game.apk");
		// The APK already exists, though empty, and the URL is unusable, so only the
		// direct-install path can open the installer.
		GameUpdateExample run = GameUpdateExample.call(GameUpdateContext.UPDATE_GAME_APK,
				folder.getRoot().getPath(), "no url", apk.getPath() + ".tmp", apk.getPath());
		assertTrue(hasEvent(run, "UPDATE_DEBUG_MSG", "直接安装!"));
		assertInstallerOpened(run, apk);

		// With no arguments, the failure shows as an alert dialog rather than a status event.
		run = GameUpdateExample.call(GameUpdateContext.UPDATE_GAME_APK);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertTrue(shadowOf(alert).getMessage().toString().startsWith("错误:"));
		assertTrue(run.started.isEmpty());
	}

	@Test
	public void getAppVersionNameReturnsTheManifestVersion() throws Exception {
		GameUpdateExample run = GameUpdateExample.call(GameUpdateContext.GET_APP_VERSION_NAME);
		// Must match the version that GetVersionCodeTest expects to be printed.
		assertEquals("1.2.0", run.result.getAsString());
	}

	@Test
	public void checkApkExistsTellsWhetherTheFileIsThere() throws Exception {
		File apk = folder.newFile("game.apk");
		assertTrue(GameUpdateExample.call(GameUpdateContext.CHECK_APK_EXISTS, apk.getPath())
				.result.getAsBool());
		// The same path with a suffix names a file that was never created.
		assertFalse(GameUpdateExample.call(GameUpdateContext.CHECK_APK_EXISTS, apk.getPath() + ".x")
				.result.getAsBool());
	}

	@Test
	public void installDownApkRenamesTheDownloadOrReportsItMissing() throws Exception {
		File tmp = folder.newFile("game.tmp");
		File apk = new File(folder.getRoot(), "game.apk");
		// The temporary file exists and the APK does not, so success moves the download to the APK
		// path and opens the installer on it.
		GameUpdateExample run = GameUpdateExample.call(GameUpdateContext.INSTALL_DOWN_APK,
				folder.getRoot().getPath(), "no url", tmp.getPath(), apk.getPath());
		assertFalse(tmp.exists());
		assertTrue(apk.exists());
		assertInstallerOpened(run, apk);

		// The first call used up the temporary file, so this call finds no download, reports it
		// and starts nothing.
		run = GameUpdateExample.call(GameUpdateContext.INSTALL_DOWN_APK, folder.getRoot().getPath(),
				"no url", tmp.getPath(), new File(folder.getRoot(), "other.apk").getPath());
		assertTrue(hasEvent(run, "UPDATE_DEBUG_MSG", "文件不存在"));
		assertTrue(run.started.isEmpty());
	}

	@Test
	public void checkWifiExistsFollowsTheWifiConnection() throws Exception {
		// Robolectric's default network state has no connected Wi-Fi; once the shadow reports
		// Wi-Fi as connected, the answer turns true.
		assertFalse(GameUpdateExample.call(GameUpdateContext.CHECK_WIFI_EXISTS).result.getAsBool());
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(GameUpdateExample.call(GameUpdateContext.CHECK_WIFI_EXISTS).result.getAsBool());
	}
}

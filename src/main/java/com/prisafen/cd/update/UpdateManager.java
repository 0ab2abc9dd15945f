/*
 * Downloads an APK on a background thread and hands it to the system installer, reporting progress
 * and debug text as status events. downloadApk installs at once if the final file exists;
 * otherwise it starts the thread, which streams into the temporary file and posts messages to
 * mHandler. On completion the handler calls installdownApk, which renames the file and launches
 * the install intent.
 */
package com.prisafen.cd.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.adobe.fre.FREContext;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdateManager {

	/**
	 * Written by the download thread and read by the handler. It only increases, so each
	 * DOWN_UPDATE reports a higher percent.
	 */
	private int progress;

	private Context mContext;

	public FREContext freContext;

	private String savePath;
	private String apkdownUrl;
	private String saveFiName;
	private String apkName;

	private boolean interceptFlag = false;

	private static final String UPDATE_GAME_PROGRESS = "UPDATE_GAME_PROGRESS";
	private static final String UPDATE_DEBUG_MSG = "UPDATE_DEBUG_MSG";

	private static final int DOWN_UPDATE = 1;

	private static final int DOWN_OVER = 2;

	/**
	 * Created with no looper argument, so it delivers messages on the thread that constructs the
	 * manager, and that thread must have a looper.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				sendMsgToFlash(progress + "", UPDATE_GAME_PROGRESS);
				break;
			case DOWN_OVER:
				sendMsgToFlash("下载完成!", UPDATE_DEBUG_MSG);
				installdownApk();
				break;
			default:
				break;
			}
		};
	};

	private Runnable mdownApkRunnable = new Runnable() {
		@Override
		public void run() {
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				URL url = new URL(apkdownUrl);
				conn = (HttpURLConnection) url
						.openConnection();
				conn.connect();
				int length = conn.getContentLength();
				is = conn.getInputStream();

				File file = new File(savePath);
				// Only the last directory level is created. The output file path comes from
				// saveFiName, not from savePath.
				if (!file.exists()) {
					file.mkdir();
					sendMsgToFlash("文件存在删除!", UPDATE_DEBUG_MSG);
				}
				fos = new FileOutputStream(new File(saveFiName));
				int count = 0;
				byte buf[] = new byte[1024];

				do {
					int numread = is.read(buf);
					count += numread;
					// This is the percent of the reported content length: 512 of 2048 bytes gives
					// 25. A message is posted only when the value rises.
					int tempProgress = (int) (((float) count / length) * 100);
					if (tempProgress > progress) {
						progress = tempProgress;
						mHandler.sendEmptyMessage(DOWN_UPDATE);
					}
					// End of stream posts DOWN_OVER, which triggers installation on the handler's
					// thread.
					if (numread <= 0) {
						mHandler.sendEmptyMessage(DOWN_OVER);
						break;
					}
					fos.write(buf, 0, numread);
				} while (!interceptFlag);
				fos.close();
				is.close();
			} catch (MalformedURLException e) {
				sendMsgToFlash("出错了:" + e.getMessage(), UPDATE_DEBUG_MSG);
				e.printStackTrace();
			} catch (IOException e) {
				sendMsgToFlash("出错了:" + e.getMessage(), UPDATE_DEBUG_MSG);
			} finally {
				// The streams are closed again here to cover the error paths. close ignores nulls
				// and exceptions, so closing twice does no harm.
				close(fos);
				close(is);
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
	};

	private static void close(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
			}
		}
	}

	private Thread downLoadThread;

	public UpdateManager(Context context, FREContext freContext,
			String savePath, String apkdownUrl, String saveFiName,
			String apkName) {
		this.mContext = context;
		this.savePath = savePath;
		this.freContext = freContext;
		this.apkdownUrl = apkdownUrl;
		this.saveFiName = saveFiName;
		this.apkName = apkName;
		sendMsgToFlash("updatemanager初始化成功", UPDATE_DEBUG_MSG);
	}

	private void sendMsgToFlash(String msg, String code) {
		freContext.dispatchStatusEventAsync(code, msg);
	}

	public void downloadApk() {
		// 先判断存不存在
		File apkfile = new File(apkName);

		if (apkfile.exists()) {
			sendMsgToFlash("直接安装!", UPDATE_DEBUG_MSG);
			installapk();
		} else {
			sendMsgToFlash("开始下载!", UPDATE_DEBUG_MSG);
			downLoadThread = new Thread(mdownApkRunnable);
			downLoadThread.start();
		}
	}

	/**
	 * Installation proceeds only if a file exists at apkName after the rename; otherwise a message
	 * is sent.
	 */
	void installdownApk() {
		File saveFile = new File(saveFiName);
		saveFile.renameTo(new File(apkName));
		File apkfile = new File(apkName);
		sendMsgToFlash("apkname:" + apkfile.getPath(), UPDATE_DEBUG_MSG);
		if (!apkfile.exists()) {
			sendMsgToFlash("文件不存在", UPDATE_DEBUG_MSG);
		} else {
			installapk();
		}
	}

	private void installapk() {
		File apkfile = new File(apkName);
		// Opens the APK by file URI with the package-archive MIME type, so the system's installer
		// activity handles it.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");
		mContext.startActivity(i);
	}

}

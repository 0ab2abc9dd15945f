/*
 * Exposes the update feature's native functions to ActionScript under fixed string names.
 * getFunctions builds a new name-to-function map on every call, pairing each constant with a fresh
 * function instance.
 */
package com.prisafen.cd.update;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class GameUpdateContext extends FREContext {

	/**
	 * Holds no resources, so there is nothing to release.
	 */
	@Override
	public void dispose() {
	}

	/**
	 * Callers invoke each function by these exact keys.
	 */
	public static final String GET_APP_VERSION_NAME = "GET_APP_VERSION_NAME";
	public static final String CHECK_APK_EXISTS = "CHECK_APK_EXISTS";
	public static final String INSTALL_DOWN_APK = "INSTALL_DOWN_APK";
	public static final String UPDATE_GAME_APK = "UPDATE_GAME_APK";
	public static final String CHECK_WIFI_EXISTS = "CHECK_WIFI_EXISTS";

	@Override
	public Map<String, FREFunction> getFunctions() {

		Map<String, FREFunction> map = new HashMap<String, FREFunction>();

		map.put(UPDATE_GAME_APK, new UpdateFunction());
		map.put(GET_APP_VERSION_NAME, new GetAppVersionNameFunction());
		map.put(CHECK_APK_EXISTS, new CheckApExistsFunction());
		map.put(INSTALL_DOWN_APK, new InstalldownApkFunction());
		map.put(CHECK_WIFI_EXISTS, new CheckWifiExistsFunction());
		return map;

	}

}

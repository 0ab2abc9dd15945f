/*
 * Supplies UpdateFunction's start step, which only calls installdownApk on the given manager.
 */
package com.prisafen.cd.update;

public class InstalldownApkFunction extends UpdateFunction {

	@Override
	void start(UpdateManager updatemanager) {
		updatemanager.installdownApk();
	}

}

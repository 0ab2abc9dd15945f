/*
 * Reports whether a file exists at the path given as the first argument, as an FREObject boolean.
 */
package com.prisafen.cd.update;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.io.File;

public class CheckApExistsFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		try {
			File apkfile = new File(args[0].getAsString());
			result = FREObject.newObject(apkfile.exists());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}

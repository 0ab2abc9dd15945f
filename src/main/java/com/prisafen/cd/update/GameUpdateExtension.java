/*
 * Extension entry point that returns a new update context for every request, ignoring the type
 * string.
 */
package com.prisafen.cd.update;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class GameUpdateExtension implements FREExtension {

	@Override
	public FREContext createContext(String arg0) {
		return new GameUpdateContext();
	}

	@Override
	public void dispose() {

	}

	@Override
	public void initialize() {

	}

}

// Stand-in for the Adobe AIR runtime's extension API (no registry serves it): a function
// that the runtime registers by name and calls with ActionScript's arguments.
package com.adobe.fre;

public interface FREFunction {

	FREObject call(FREContext context, FREObject[] args);
}

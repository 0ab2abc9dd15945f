// Stand-in for the Adobe AIR runtime's extension API (no registry serves it): the
// interface of the class that the runtime creates when it loads the extension.
package com.adobe.fre;

public interface FREExtension {

	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}

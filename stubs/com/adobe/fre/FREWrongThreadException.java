// Stand-in for the Adobe AIR runtime's extension API (no registry serves it).
package com.adobe.fre;

public class FREWrongThreadException extends Exception {

	private static final long serialVersionUID = 1L;
}

/* Stand-in for the OMID SDK's event owner (plain stand-in). */
package adsession;

public enum Owner {
    NATIVE, JAVASCRIPT, NONE
}

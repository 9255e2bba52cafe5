// Stand-in for the Octane SDK.
package com.impinj.octane;

public class OctaneSdkException extends Exception {
    OctaneSdkException(String message) { super(message); }
}

// Stand-in for the Octane SDK.
package com.impinj.octane;

public class AntennaConfig {
    final int port;
    boolean enabled = true;

    public AntennaConfig(int port) { this.port = port; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}

// Stand-in for the Octane SDK.
package com.impinj.octane;

import java.util.ArrayList;

/**
 * Holds per-port antenna configs; getAntenna throws NoSuchElementException when no config has the
 * port.
 */
public class AntennaConfigGroup {
    final ArrayList<AntennaConfig> antennaConfigs = new ArrayList<>();
    boolean isMaxTxPower = true;
    boolean isMaxRxSensitivity = true;
    double txPowerinDbm;
    double rxSensitivityinDbm;

    public ArrayList<AntennaConfig> getAntennaConfigs() { return antennaConfigs; }

    public AntennaConfig getAntenna(short port) {
        return antennaConfigs.stream().filter(a -> a.port == port).findFirst().orElseThrow();
    }

    public void disableAll() { antennaConfigs.forEach(a -> a.enabled = false); }

    public void setIsMaxTxPower(boolean isMax) { isMaxTxPower = isMax; }

    public void setIsMaxRxSensitivity(boolean isMax) { isMaxRxSensitivity = isMax; }

    public void setTxPowerinDbm(double dbm) { txPowerinDbm = dbm; }

    public void setRxSensitivityinDbm(double dbm) { rxSensitivityinDbm = dbm; }
}

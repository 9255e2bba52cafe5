// Stand-in for the Octane SDK.
package com.impinj.octane;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.List;

// Talks to the reader on port 5084: it sends its model and antenna count, then a line a tag read.
public class ImpinjReader {
    private PrintWriter out;
    private String[] model;
    private volatile TagReportListener listener;
    private volatile ReportSettings report;

    public void connect(String hostname) throws OctaneSdkException {
        try {
            // Port 5084 is the LLRP port, but this stub exchanges plain text lines with
            // StandInReader where the SDK speaks LLRP.
            Socket socket = new Socket(hostname, 5084);
            out = new PrintWriter(socket.getOutputStream(), true);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            model = in.readLine().split(" ");
            Thread thread = new Thread(() -> {
                try {
                    for (String line; (line = in.readLine()) != null; ) {
                        listener.onTagReported(this, new TagReport(List.of(new Tag(line.split(" "), report))));
                    }
                } catch (IOException e) {
                    // Disconnected.
                }
            });
            thread.setDaemon(true);
            thread.start();
        } catch (IOException e) {
            throw new OctaneSdkException("Could not connect to " + hostname + ": " + e.getMessage());
        }
    }

    public void setTagReportListener(TagReportListener listener) { this.listener = listener; }

    public FeatureSet queryFeatureSet() { return new FeatureSet(Short.parseShort(model[1])); }

    public boolean isXArray() { return model[0].equals("XArray"); }

    public Settings queryDefaultSettings() {
        Settings settings = new Settings();
        for (int port = 1; port <= Short.parseShort(model[1]); port++) {
            settings.antennas.antennaConfigs.add(new AntennaConfig(port));
        }
        return settings;
    }

    // Sends the reader mode, search mode, session and each enabled port as PORT:POWER:SENSITIVITY.
    public void applySettings(Settings settings) {
        report = settings.report;
        AntennaConfigGroup group = settings.antennas;
        String line = settings.readerMode + " " + settings.searchMode + " " + settings.session;
        for (AntennaConfig a : group.antennaConfigs) {
            if (a.enabled) {
                line += " " + a.port + ":" + (group.isMaxTxPower ? "max" : group.txPowerinDbm)
                        + ":" + (group.isMaxRxSensitivity ? "max" : group.rxSensitivityinDbm);
            }
        }
        out.println(line);
    }

    public void start() { out.println("START"); }

    public void stop() { out.println("STOP"); }

    public void disconnect() { out.close(); }
}

/*
 * Connects to a reader, configures it, then runs a console command loop. The host comes from the
 * first argument, otherwise a built-in default. A tag listener is attached before connecting, and
 * report and antenna settings are applied before any start. After that, integers read from
 * standard input drive the reader: 1 starts reading, 2 stops it, and 3 disconnects and exits. Each
 * of these actions prints a JSON line with a "cmd" field, while tag data is printed separately by
 * the listener.
 */
package br.com.zenbevo.reader.impinj;

import com.google.gson.JsonObject;
import com.impinj.octane.AntennaConfig;
import com.impinj.octane.AntennaConfigGroup;
import com.impinj.octane.AntennaUtilities;
import com.impinj.octane.FeatureSet;
import com.impinj.octane.ImpinjReader;
import com.impinj.octane.OctaneSdkException;
import com.impinj.octane.ReaderMode;
import com.impinj.octane.ReaderModel;
import com.impinj.octane.ReportMode;
import com.impinj.octane.SearchMode;
import com.impinj.octane.Settings;

import java.util.ArrayList;
import java.util.Scanner;

public class Main {

    public static void main(String[] argv) {
        String hostname = "192.168.0.99";
        Scanner s = new Scanner(System.in);
        ImpinjReader reader = new ImpinjReader();
        try {
            // Only the first argument is used; with no arguments the default host stays in place.
            if (argv.length > 0)
                hostname = argv[0];
        } catch (Exception e) {
            System.out.println(e);
        }

        try {
            TagReportListenerImplementation rep = new TagReportListenerImplementation();
            reader.setTagReportListener(rep);
            reader.connect(hostname);

            JsonObject item = new JsonObject();
            item.addProperty("cmd", "connected");
            System.out.println( item );

            FeatureSet features = reader.queryFeatureSet();
            Settings settings = reader.queryDefaultSettings();
            // Individual mode sends a report for each tag, and the included fields are what make
            // the listener's presence checks succeed.
            settings.getReport().setMode(ReportMode.Individual);
            settings.getReport().setIncludeAntennaPortNumber(true);
            settings.getReport().setIncludeFirstSeenTime(true);
            settings.getReport().setIncludeLastSeenTime(true);
            settings.getReport().setIncludeSeenCount(true);
            settings.getReport().setIncludeDopplerFrequency(true);
            settings.setReaderMode(ReaderMode.AutoSetDenseReader);
            settings.setSearchMode(SearchMode.SingleTarget);
            settings.setSession(1);
            // Set the Transmit Power and Receive Sensitivity for the configured antennas.
            // Here, we're setting the max power and sensitivity.
            AntennaConfigGroup ac = settings.getAntennas();
            // All ports are turned off first so that only the ports chosen below end up active.
            ac.disableAll();
            // On an xArray the antenna list is replaced wholesale by the SDK's optimized list
            // rather than toggling numbered ports.
            if (reader.isXArray()) {
                System.out.println("enabling optimized antenna list");
                ArrayList<AntennaConfig> listAntennaConfig = ac.getAntennaConfigs();
                listAntennaConfig.clear();
                for(Integer antenna : AntennaUtilities.GetOptimizedAntennaList(ReaderModel.XArray)) {
                    listAntennaConfig.add(new AntennaConfig(antenna));
                }
            } else {
                // For example, a reported count of 2 enables ports 1 and 2, and any count above 4
                // still enables only ports 1 to 4.
                short aCount = features.getAntennaCount();
                // Ports 1 to 4 are enabled, up to the reported antenna count.
                ac.getAntenna((short)1).setEnabled(true);
                if (aCount >= 2) ac.getAntenna((short)2).setEnabled(true);
                if (aCount >= 3) ac.getAntenna((short)3).setEnabled(true);
                if (aCount >= 4) ac.getAntenna((short)4).setEnabled(true);
            }
            ac.setIsMaxTxPower(true);
            ac.setIsMaxRxSensitivity(true);
            ac.setTxPowerinDbm(32.5);
            // Passing -DpowerDbm=30 switches off max power and uses 30.0 dBm; a value that is not
            // a number makes parseDouble throw NumberFormatException, which the OctaneSdkException
            // handler does not catch.
            String power = System.getProperty(SampleProperties.powerDbm);
            if( power != null){
                double pwr = Double.parseDouble(power);
                ac.setIsMaxTxPower(false);
                ac.setTxPowerinDbm(pwr);
            }
            // The sensitivity override works the same way as the power override, through
            // -DsensitivityDbm.
            String rxSens = System.getProperty(SampleProperties.sensitivityDbm);
            if( rxSens != null) {
                double rx = Double.parseDouble(rxSens);
                ac.setIsMaxRxSensitivity(false);
                ac.setRxSensitivityinDbm(rx);
            }
            reader.applySettings(settings);
            reader.setTagReportListener(new TagReportListenerImplementation());

            // The loop ends only through command 3 or an exception.
            while(true){
                // nextInt blocks until a token arrives, and any integer other than 1 to 3 matches
                // no case and is ignored. Input that is not an integer throws
                // InputMismatchException from Scanner.
                int command = s.nextInt();
                switch(command){
                    case 1:
                        reader.start();
                        // The same JSON object is reused, so each command overwrites its single
                        // "cmd" value.
                        item.addProperty("cmd", "started");
                        System.out.println( item.toString() );
                        break;
                    case 2:
                        reader.stop();
                        item.addProperty("cmd", "stopped");
                        System.out.println( item.toString() );
                        break;
                    case 3:
                        reader.disconnect();
                        item.addProperty("cmd", "disconnect");
                        System.out.println( item.toString() );
                        System.exit(0);
                        break;
                }
            }
        } catch (OctaneSdkException ex) {
            System.out.println(ex.getMessage());
        }
    }
}

// Stand-in for the RFID reader, a device that can't be had here.
package reader;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;

// Args: FIELD [MODEL ANTENNAS]. Serves port 5084, printing the lines it gets. While started, it
// reads each tag of FIELD (EPC PORT DOPPLER) on an enabled port every half second.
public class StandInReader {
    static volatile PrintWriter out;
    static volatile String settings = "";
    static volatile boolean started;

    public static void main(String[] args) throws Exception {
        List<String> field = Files.readAllLines(Path.of(args[0]));
        String model = args.length > 2 ? args[1] + " " + args[2] : "Speedway 4";
        new Timer(true).schedule(new TimerTask() {
            public void run() {
                for (String tag : field) {
                    if (started && settings.contains(" " + tag.split(" ")[1] + ":")) {
                        // Times are milliseconds times 1000, so their last three digits are always
                        // zero, unlike a reader's microsecond clock.
                        out.println(tag + " " + System.currentTimeMillis() * 1000);
                    }
                }
            }
        }, 500, 500);
        ServerSocket server = new ServerSocket(5084);
        System.out.println("listening on port 5084 as " + model);
        while (true) {
            Socket client = server.accept();
            out = new PrintWriter(client.getOutputStream(), true);
            out.println(model);
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
            for (String line; (line = in.readLine()) != null; ) {
                System.out.println(line);
                if (line.equals("START") || line.equals("STOP")) {
                    started = line.equals("START");
                } else {
                    settings = line;
                }
            }
            started = false;
            client.close();
        }
    }
}

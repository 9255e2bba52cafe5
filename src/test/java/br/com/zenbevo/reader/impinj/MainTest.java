/*
 * Runs StandInReader and Main as separate JVMs on the test's own classpath, pumps each one's
 * merged output into a queue, and drives Main through its standard input. Each test starts the
 * reader first and waits for its listening line, because Main connects as soon as it starts. Every
 * process is killed after each test so the next reader can bind port 5084 again.
 */
package br.com.zenbevo.reader.impinj;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.io.*;
import java.util.*;
import java.util.concurrent.*;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.*;

// Runs Main as a user does: a java process against the stand-in reader on stubs/field.txt.
class MainTest {
    static final String MAIN = "br.com.zenbevo.reader.impinj.Main 127.0.0.1";
    /**
     * Every started process, so endProcesses kills both of them even when an assertion fails
     * midway.
     */
    final List<Process> processes = new ArrayList<>();
    final BlockingQueue<String> readerLines = new LinkedBlockingQueue<>();
    final BlockingQueue<String> mainLines = new LinkedBlockingQueue<>();

    @AfterEach
    void endProcesses() throws Exception {
        for (Process process : processes) {
            process.destroyForcibly().waitFor();
        }
    }

    Process start(BlockingQueue<String> lines, String arguments) throws Exception {
        Process process = new ProcessBuilder(("java -cp " + System.getProperty("java.class.path") + " " + arguments).split(" "))
                .redirectErrorStream(true).start();
        processes.add(process);
        new Thread(() -> new BufferedReader(new InputStreamReader(process.getInputStream())).lines().forEach(lines::add)).start();
        return process;
    }

    // Skips lines until one starts with the prefix.
    static String await(BlockingQueue<String> lines, String prefix) throws Exception {
        for (String line; (line = lines.poll(10, SECONDS)) != null; ) {
            if (line.startsWith(prefix)) {
                return line;
            }
        }
        return fail("no line starting with " + prefix);
    }

    // A tag line with its EPC, antenna and doppler, first equal to last, time, time_int and count 1.
    static void assertTag(String line, String epc, int antenna, double doppler) {
        // The backreference makes last equal to first. The EPC is expected as one unbroken hex
        // string, whereas the stub's getEpc spaces it in groups of four.
        assertTrue(line.matches("\\{\"tag\":\"" + epc + "\",\"antenna\":" + antenna + ",\"first\":\"(\\d+)\",\"last\":\"\\1\","
                + "\"time\":\"[^\"]+\",\"time_int\":\\d+,\"count\":1,\"doppler\":" + doppler + "}"), line);
    }

    @Test
    void wholeSessionWithPowerAndSensitivity() throws Exception {
        start(readerLines, "reader.StandInReader stubs/field.txt");
        await(readerLines, "listening");
        Process main = start(mainLines, "-DpowerDbm=30 -DsensitivityDbm=-70 " + MAIN);
        PrintStream commands = new PrintStream(main.getOutputStream(), true);
        // This uses poll rather than await, because connected must be the very first line Main
        // prints.
        assertEquals("{\"cmd\":\"connected\"}", mainLines.poll(10, SECONDS));
        // Speedway 4, the reader's default model, gives ports 1 to 4, each with power 30.0 and
        // sensitivity -70.0 from the -D options.
        assertEquals("AutoSetDenseReader SingleTarget 1 1:30.0:-70.0 2:30.0:-70.0 3:30.0:-70.0 4:30.0:-70.0",
                await(readerLines, "AutoSetDenseReader"));

        commands.println(1);
        assertEquals("{\"cmd\":\"started\"}", mainLines.poll(10, SECONDS));
        // The stand-in reads its field in file order, the tag on port 30 first.
        assertTag(mainLines.poll(10, SECONDS), "E2003412013C0123456789AB", 1, -12.5);
        // The port-30 tag is skipped here: the four-port settings line holds no " 30:", and " 3:"
        // does not match inside " 30:".
        assertTag(mainLines.poll(10, SECONDS), "E2801160600002054E2B1C3D", 3, 7.25);

        commands.println(9);
        commands.println(2);
        // await skips tag lines still arriving, and any line printed for 9 that does not start
        // with {"cmd".
        assertEquals("{\"cmd\":\"stopped\"}", await(mainLines, "{\"cmd\""));
        // The 600 ms sleep outlasts one 500 ms read tick, so reads sent before STOP arrive and are
        // cleared. The 1 second poll then shows that no reads follow.
        Thread.sleep(600);
        mainLines.clear();
        assertNull(mainLines.poll(1, SECONDS));

        commands.println(3);
        assertEquals("{\"cmd\":\"disconnect\"}", mainLines.poll(10, SECONDS));
        assertTrue(main.waitFor(10, SECONDS));
        assertEquals(0, main.exitValue());
    }

    @Test
    void xArrayEnablesItsOptimizedAntennaList() throws Exception {
        start(readerLines, "reader.StandInReader stubs/field.txt XArray 52");
        await(readerLines, "listening");
        Process main = start(mainLines, MAIN);
        await(mainLines, "enabling optimized antenna list");
        String settings = await(readerLines, "AutoSetDenseReader");
        for (int port = 1; port <= 52; port++) {
            // The leading space keeps " 1:max:max" from matching inside " 11:max:max". Only the
            // bare prefix may remain, so every enabled port lies in 1 to 52 at max power and
            // sensitivity.
            settings = settings.replace(" " + port + ":max:max", "");
        }
        assertEquals("AutoSetDenseReader SingleTarget 1", settings);

        new PrintStream(main.getOutputStream(), true).println(1);
        // Port 30 exists only on the 52-port XArray, so this tag shows the high ports were
        // enabled.
        assertTag(await(mainLines, "{\"tag\":\"3008"), "300833B2DDD9014000000000", 30, 0.0);
    }

    @Test
    void twoPortReaderEnablesItsTwoPorts() throws Exception {
        start(readerLines, "reader.StandInReader stubs/field.txt Speedway 2");
        await(readerLines, "listening");
        start(mainLines, MAIN);
        assertEquals("AutoSetDenseReader SingleTarget 1 1:max:max 2:max:max", await(readerLines, "AutoSetDenseReader"));
    }

    @Test
    void noReaderPrintsTheConnectErrorAndEnds() throws Exception {
        Process main = start(mainLines, MAIN);
        assertTrue(main.waitFor(10, SECONDS));
        assertTrue(mainLines.poll(10, SECONDS).contains("127.0.0.1"));
    }
}

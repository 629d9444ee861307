import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * Runs a test's probe class in a JVM of its own, the way the program runs: in a new temp folder
 * that holds the named rule files of the jar, so that each start begins from a clean folder.
 */
public class ProgramRun {
    public final int exitValue;
    public final String output;

    /** In a probe: starts the program in this JVM with the given arguments and waits until it has loaded. */
    public static void start(String... args) throws InterruptedException {
        // main runs on its own thread, so the probe goes on while the program keeps running.
        new Thread(() -> BridgeGameMain.main(args)).start();
        // Waits at most 30 seconds (300 × 100 ms). After that it returns even if the program is
        // still loading.
        for (int i = 0; i < 300 && (BridgeGameMain.gameView == null || BridgeGameMain.loading); i++)
            Thread.sleep(100);
    }

    public ProgramRun(Class<?> probe, String[] ruleFiles, String... args) throws Exception {
        File dir = Files.createTempDirectory("run").toFile();
        for (String name : ruleFiles)
            try (InputStream in = ProgramRun.class.getResourceAsStream("/" + name)) {
                Files.copy(in, new File(dir, name).toPath());
            }
        // The same java binary and class path, so the probe sees the same classes as the test.
        String[] command = new String[4 + args.length];
        command[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
        command[1] = "-cp";
        command[2] = System.getProperty("java.class.path");
        command[3] = probe.getName();
        System.arraycopy(args, 0, command, 4, args.length);
        File out = new File(dir, "out.txt");
        // Output goes to a file with stderr merged in, so a full pipe can never block the child
        // process.
        Process p = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).redirectOutput(out).start();
        // A run longer than 90 seconds is killed. Its exit value is then that of a killed process.
        if (!p.waitFor(90, TimeUnit.SECONDS))
            p.destroyForcibly();
        exitValue = p.waitFor();
        output = new String(Files.readAllBytes(out.toPath()));
    }
}

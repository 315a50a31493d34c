import com.sun.management.OperatingSystemMXBean;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.io.File;
import java.lang.management.ManagementFactory;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

import net.runelite.client.RuneLite;

/**
 * Launcher that can relaunch the JVM with a 2048 MB heap before handing control to RuneLite.main
 * with the same arguments.
 */
public class Application {

    public static void main(String[] args) {
        // Check current memory allocation against the 2GB target
        Runtime runtime = Runtime.getRuntime();
        long maxMemory = runtime.maxMemory();
        // The final factor is long, so the last multiply is done in long: 2*1024*1024 = 2,097,152
        // fits in int, and 2,097,152 * 1024L = 2,147,483,648, which would overflow int.
        long targetMemory = 2 * 1024 * 1024 * 1024L; // 2GB in bytes
        // maxMemory returns Long.MAX_VALUE when the heap has no limit, so this figure can be very
        // large.
        long currentMemoryMB = maxMemory / 1024 / 1024;
        
        // Let the user choose whether to restart with 2GB
        boolean use2GB = showMemorySelectionDialog(currentMemoryMB);
        
        // A restart happens only when the user says yes and the current cap is below 2 GiB; saying
        // yes with a larger heap just continues.
        if (use2GB && maxMemory < targetMemory) {
            // User chose 2GB, restart with that memory. If it fails we'll inform and fall back
            try {
                restartWithMemoryOptimized(args);
                return; // New process will be launched, exit this one
            } catch (Exception e) {
                // Surface the failure to the user and fall back to running with current memory
                JOptionPane.showMessageDialog(null, "Failed to restart with 2GB memory: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                System.err.println("Failed to restart with 2GB memory: " + e.getMessage());
                e.printStackTrace();
                // Continue without restart
            }
        }
        
        // Continue with normal RuneLite startup
        try {
            // RuneLite.main declares checked exceptions, so they are rethrown unchecked.
            RuneLite.main(args);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns true only for the first option; the second option (1) and closing the dialog
     * (CLOSED_OPTION, -1) both give false.
     */
    private static boolean showMemorySelectionDialog(long currentMemoryMB) {
        try {
            // Use system look and feel for better integration
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            // Fall back to default look and feel
        }

        JPanel panel = new JPanel(new BorderLayout(10, 10));
        panel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));

        // Title
        JLabel titleLabel = new JLabel("ExampleScape Client - Memory Configuration", JLabel.CENTER);
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, 16f));
        panel.add(titleLabel, BorderLayout.NORTH);

        // Get system information
        long totalPhysicalMemory = 0;
        try {
            // The cast throws on JVMs without the com.sun bean; the value then stays 0 and the RAM
            // lines below are skipped.
            totalPhysicalMemory = ((OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getTotalPhysicalMemorySize();
        } catch (Exception e) {
            // Fallback if com.sun.management is not available
        }
        // Integer division truncates, so 3.9 GiB shows as 3 and gets the low-RAM line, and under 1
        // GiB gives 0 and hides both RAM lines.
        long systemMemoryGB = totalPhysicalMemory / 1024 / 1024 / 1024;

        // Information panel
        JPanel infoPanel = new JPanel(new GridLayout(5, 1, 5, 5));
        infoPanel.add(new JLabel("Current Memory Allocation: " + currentMemoryMB + "MB"));
        infoPanel.add(new JLabel("Recommended Memory: 2048MB (2GB)"));
        if (systemMemoryGB > 0) {
            infoPanel.add(new JLabel("Your System RAM: " + systemMemoryGB + "GB"));
            if (systemMemoryGB < 4) {
                infoPanel.add(new JLabel("⚠️ Low system RAM detected - optimizations will be applied"));
            } else {
                infoPanel.add(new JLabel("✓ System RAM adequate"));
            }
        }
        infoPanel.add(new JLabel("Would you like to restart with 2GB RAM for better performance?"));
        panel.add(infoPanel, BorderLayout.CENTER);

        // Options panel
        String[] options = {"Yes, use 2GB RAM", "No, continue with " + currentMemoryMB + "MB"};
        
        // Show dialog with custom options
        int choice = JOptionPane.showOptionDialog(
            null,
            panel,
            "ExampleScape - Memory Selection",
            JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE,
            null,
            options,
            options[0]
        );

        return choice == JOptionPane.YES_OPTION;
    }

        /**
         * Starts a new JVM with the same classpath, main class and arguments, then ends this one;
         * if start fails it throws before System.exit is reached.
         */
        private static void restartWithMemoryOptimized(String[] args) throws Exception {
        // Get the current java executable
        String javaHome = System.getProperty("java.home");
        String javaBin = javaHome + File.separator + "bin" + File.separator + "java";
        
        // Get the current classpath
        String classpath = System.getProperty("java.class.path");
        
        // Get the main class name from the system property
        String className = System.getProperty("sun.java.command");
        if (className == null || className.isEmpty()) {
            // Fallback to the default main class
            className = "Application";
        } else {
            // Keep only the first token (main class or jar), dropping arguments
            String[] parts = className.split("\\s+");
            className = parts[0];
        }
        
        // Build the ProcessBuilder command with 2GB memory and low-RAM optimizations
        ProcessBuilder builder = new ProcessBuilder();
        // Order matters: JVM options must come before the class name, and everything after the
        // class name is passed to main.
        builder.command().add(javaBin);
        
        // Memory allocation
        builder.command().add("-Xmx2048m");
        builder.command().add("-Xms512m");
        
        // Low-RAM optimizations
        builder.command().add("-XX:MaxMetaspaceSize=256m");        // Limit metaspace
        builder.command().add("-XX:CompressedClassSpaceSize=64m"); // Limit compressed class space
        builder.command().add("-XX:ReservedCodeCacheSize=128m");   // Limit code cache
        builder.command().add("-XX:+UseG1GC");                     // G1 GC for better low-memory performance
        builder.command().add("-XX:G1HeapRegionSize=16m");         // Larger heap regions for reduced overhead
        builder.command().add("-XX:MaxGCPauseMillis=100");         // Target lower GC pause times
        // This must come before the G1 young generation flags in the list, or the JVM rejects them
        // and exits at startup.
        builder.command().add("-XX:+UnlockExperimentalVMOptions"); // Required for the G1 young generation sizing flags
        builder.command().add("-XX:G1NewSizePercent=20");          // Minimum young generation size
        builder.command().add("-XX:G1MaxNewSizePercent=30");       // Cap young generation growth
        builder.command().add("-XX:InitiatingHeapOccupancyPercent=45"); // Start GC earlier
        builder.command().add("-XX:+UseCompressedOops");           // Compress object pointers
        builder.command().add("-XX:+UseCompressedClassPointers"); // Compress class pointers
        builder.command().add("-XX:-UsePerfData");                 // Disable performance counters to save memory
        
        // Make sure the client runs with a display
        builder.command().add("-Djava.awt.headless=false");
        
        System.out.println("Applying low-RAM optimizations for systems with limited memory...");
        
        builder.command().add("-cp");
        builder.command().add(classpath);
        // A jar is started with -jar. The class name or jar ends the JVM options; the loop below
        // appends the program arguments after it.
        if (className.endsWith(".jar")) {
            builder.command().add("-jar");
        }
        builder.command().add(className);
        
        // Add original arguments
        for (String arg : args) {
            builder.command().add(arg);
        }
        
        // Inherit IO
        builder.inheritIO();
        
        System.out.println("Restarting with 2GB memory...");
        // The child shares this console through inheritIO; exit(0) does not wait for it, so it
        // keeps running on its own.
        builder.start();
        System.exit(0);
    }
}

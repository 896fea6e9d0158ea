package startup;

/**
 * The work App runs at the end of its main-process start, after the LUID and attribution set-up.
 * The code names no task for this step, so it has nothing to run.
 */
public class StartupTasks {

    public static void run() {
    }
}

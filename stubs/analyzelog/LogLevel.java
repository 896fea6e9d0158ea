// Stand-in for the attribution SDK's log level (an SDK no registry serves).
package analyzelog;

public enum LogLevel {
    SILENCE, DEBUG
}

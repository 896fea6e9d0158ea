package wrapper;

/**
 * Results of a remote ad config update: an error, or an event with two values (code and message).
 */
public class WrapperBase {

    public interface Callback {
        void onError(ErrorInfo errorInfo);

        void onEvent(Event event);
    }

    public static class ErrorInfo {
        private final String message;

        public ErrorInfo(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class Event {
        private final String first;
        private final String second;

        public Event(String first, String second) {
            this.first = first;
            this.second = second;
        }

        public String getFirst() {
            return first;
        }

        public String getSecond() {
            return second;
        }
    }
}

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
        private final String code;
        private final String message;

        public Event(String code, String message) {
            this.code = code;
            this.message = message;
        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}

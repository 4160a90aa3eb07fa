// Stand-in for a shrunk-build helper that makes the pigeon-generated FlutterError
// (errors.ErrorReporter.report), which is made and returned, not thrown.
package util;

public final class Support {
    private Support() {
    }

    /** Pigeon's FlutterError: an error code, a message and details for Dart. */
    public static final class FlutterError extends RuntimeException {
        public final String code;
        public final Object details;

        FlutterError(String code, String message, Object details) {
            super(message);
            this.code = code;
            this.details = details;
        }
    }

    public static FlutterError createError(String code, String message, Object details) {
        return new FlutterError(code, message, details);
    }
}

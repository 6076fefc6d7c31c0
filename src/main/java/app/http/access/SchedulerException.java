package app.http.access;

/**
 * An access scheduler could not be made.
 */
final class SchedulerException extends Exception {

    SchedulerException(String message) {
        super(message);
    }
}

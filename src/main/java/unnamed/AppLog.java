package unnamed;

/**
 * The log under the name some files call it by.
 */
public class AppLog extends Logger {
}

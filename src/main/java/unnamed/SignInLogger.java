package unnamed;

/**
 * The Google sign-in log.
 */
public class SignInLogger extends Logger {
}

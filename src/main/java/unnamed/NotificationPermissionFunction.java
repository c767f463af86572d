package unnamed;

/**
 * The music widgets' prompt for notification access (PermissionDialogActivity).
 */
public class NotificationPermissionFunction extends PermissionDialogActivity {
}

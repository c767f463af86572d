package unnamed;

/**
 * The music widgets' prompt for notification access (PermissionDialogActivity).
 */
public class NotificationAccessActivity extends PermissionDialogActivity {
}

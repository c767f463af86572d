package unnamed;

/**
 * PermissionDialogActivity under the name some widgets use.
 */
public class NotificationPermissionFunction extends PermissionDialogActivity {
}

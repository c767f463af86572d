package unnamed;

/**
 * PermissionDialogActivity under the name some widgets use.
 */
public class NotificationAccessActivity extends PermissionDialogActivity {
}

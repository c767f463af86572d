package unnamed;

/**
 * The music widgets' prompt for notification access (PermissionDialogActivity).
 */
public class MusicDialogActivity extends PermissionDialogActivity {
}

package unnamed;

/**
 * AddTodoItemActivity under the name the MIUI to-do widgets open it by.
 */
public class TodoItemClickActivity extends AddTodoItemActivity {
}

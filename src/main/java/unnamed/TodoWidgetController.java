/*
 * An empty class with no fields or methods; nothing here holds state or runs.
 */
package unnamed;

public class TodoWidgetController {}

/*
 * Declares an empty class that has no fields, constructors or methods.
 */
package unnamed;

public class TargetWidgetProvider {}

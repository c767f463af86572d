/*
 * Empty class with no members; nothing here reads or draws data.
 */
package unnamed;

public class CardWidgetPresenter {}

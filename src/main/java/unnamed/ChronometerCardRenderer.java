/*
 * Empty class with no members; it holds no state or logic.
 */
package unnamed;

public class ChronometerCardRenderer {}

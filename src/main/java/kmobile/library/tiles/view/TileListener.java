/*
 * Marker interface with no methods, passed to the QuickTile constructor.
 */
package kmobile.library.tiles.view;

public interface TileListener {
}

package kmobile.library.tiles.view;

/**
 * What the host that lays out tiles hands to them.
 */
public interface TileListener {
}

/*
 * Callback that the points-to-length field pair calls after a user edit updates one field from the
 * other.
 */
package kb.gui;

public interface KBTxGroupPointsToLengthInterface {
	public static final int version = 0;
	
	public void updateFromGroupPointsToLength();
}

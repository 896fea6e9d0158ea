/*
 * Combines the IntQueue contract with stream.Signaling and adds no members.
 */
package reactive;

import stream.Signaling;

public interface SignalingQueue<T> extends IntQueue<T>, Signaling {
}

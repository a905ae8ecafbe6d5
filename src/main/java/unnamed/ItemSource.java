/*
 * A Sequence that can also produce another sequence for an integer position.
 */
package unnamed;

import kotlin.sequences.Sequence;

public interface ItemSource extends Sequence {
    Sequence itemAt(int i);
}

/*
 * Plain mutable holder pairing a header with untyped entries and a payload.
 */
package unnamed;

import java.util.List;

public final class Envelope2 {
	public EnvelopeHeader header;
	public List entries;
	public Object payload;
}

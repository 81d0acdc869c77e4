package unnamed;

/**
 * The header slot of Envelope2, which is all that names it; nothing reads a member of it.
 */
public class EnvelopeHeader {
}

package unnamed;

/**
 * What an activity that hosts BookedFragment is; the fragment calls nothing on it.
 */
public interface FragmentInteractionListener {
}

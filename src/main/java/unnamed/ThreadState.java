/*
 * Three run states: stopped, running, and stopping.
 */
package unnamed;

enum ThreadState {
	
	STOPPED,
	RUNNING,
	STOPPING
	
}

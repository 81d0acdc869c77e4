/*
 * Stages SetupTask publishes as progress, in order TOTAL, TICKET, STATE.
 */
package unnamed;

public enum SetupStep {
	STATE,
	TICKET,
	TOTAL
};

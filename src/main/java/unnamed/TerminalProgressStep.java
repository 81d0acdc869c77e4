package unnamed;

/**
 * Progress stages for TerminalDetectionTask. The two key-load kinds both publish DLL.
 */
public enum TerminalProgressStep {
	STATE,
	TICKET,
	TOTAL,
	CLOSURE,
	DLL,
	LOGS,
	ALIGN
};

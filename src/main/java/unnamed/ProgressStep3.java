package unnamed;

/**
 * Progress stages for TerminalDetectionTask. The two key-load kinds both publish DLL.
 */
public enum ProgressStep3 {
	STATE,
	TICKET,
	TOTAL,
	CLOSURE,
	DLL,
	LOGS,
	ALIGN
};

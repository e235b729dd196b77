/*
 * Records the stack trace of an uncaught exception in a file, then passes the exception on to the
 * handler that was the default when this one was constructed.
 */
package org.telegram.messenger;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashLogHandler implements Thread.UncaughtExceptionHandler {
	
	private String logDirectory;
	private Thread.UncaughtExceptionHandler defaultHandler;
	
	/**
	 *
	 * Creates a CrashLogHandler.
	 *
	 * @param logDirectory Path to write the error log.
	 *
	 */
	
	public CrashLogHandler(String logDirectory) {
		// Captured at construction, so this object must be created before it is installed as the
		// default handler, or it would chain to itself.
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		this.logDirectory = logDirectory;
	}
	
	private void writeStackTrace(String stacktrace) {		
		try {
			// FileWriter is opened without append, so each crash overwrites error_log.stacktrace
			// in the given directory. Any I/O failure is swallowed, so the crash still reaches the
			// chained handler.
			BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(this.logDirectory + "/error_log.stacktrace"));
			bufferedWriter.write(stacktrace);
			bufferedWriter.flush();
			bufferedWriter.close();
		} catch(Exception e) {}
	}
	
	@Override
	public void uncaughtException(Thread t, Throwable e) {
		
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		
		e.printStackTrace(printWriter);
		
		String stacktrace = stringWriter.toString();
		
		printWriter.close();
		
		// Written before delegating, since the chained handler may end the process and nothing
		// after it would run.
		this.writeStackTrace(stacktrace);
		
		defaultHandler.uncaughtException(t, e);
		
	}
	
}

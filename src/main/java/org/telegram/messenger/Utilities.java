/*
 * Holds one process-wide serial DispatchQueue, created when the class first loads.
 */
package org.telegram.messenger;

public class Utilities {

    public static final DispatchQueue stageQueue = new DispatchQueue("stageQueue");
}

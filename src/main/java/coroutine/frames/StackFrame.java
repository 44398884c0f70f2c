/*
 * Points to the calling frame so a chain can be walked upward.
 */
package coroutine.frames;

public interface StackFrame {
    StackFrame getCallerFrame();
}

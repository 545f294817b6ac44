/*
 * Stand-in for DSBridge's CompletionHandler (com.github.wendux:DSBridge-Android, JitPack only): how a
 * native method answers an asynchronous call from the page.
 */
package wendu.dsbridge;

public interface CompletionHandler<T> {

    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}

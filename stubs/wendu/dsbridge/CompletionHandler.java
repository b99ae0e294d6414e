package wendu.dsbridge;

/** STAND-IN for DSBridge's wendu.dsbridge.CompletionHandler (served only by JitPack): answers an asynchronous call of the page. */
public interface CompletionHandler<T> {

    void complete(T retValue);
}

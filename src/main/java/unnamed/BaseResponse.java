/*
 * Pairs a result code with an arbitrary result object; only the result has a getter.
 */
package unnamed;

/**
 * 一次请求的结果：结果码和结果内容
 */
public class BaseResponse {

    private int resultCode;
    private Object result;

    /**
     * Leaves resultCode at 0 and result null.
     */
    public BaseResponse() {
    }

    public BaseResponse(int resultCode) {
        this(resultCode, null);
    }

    public BaseResponse(int resultCode, Object result) {
        this.resultCode = resultCode;
        this.result = result;
    }

    public Object getResult() {
        return result;
    }
}

/*
 * A checked exception that carries a string error code and a code message separately from the
 * Throwable message; the two-argument constructor leaves getMessage() null, and the three-argument
 * constructor passes its message to Exception.
 */
package app.net;

public class ApiException extends Exception {
    /**
     * This holds either a server-supplied code or one of the ExceptionHandler ERR_ constants.
     */
    public String code;
    public String codeMsg;

    public ApiException(String code, String codeMsg) {
        this.code = code;
        this.codeMsg = codeMsg;
    }

    public String getCode() {
        return code;
    }

    public String getCodeMsg() {
        return codeMsg;
    }

    @Override
    public String toString() {
        return "ApiException{" +
                "code='" + code + '\'' +
                ", codeMsg='" + codeMsg + '\'' +
                '}';
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeMsg(String codeMsg) {
        this.codeMsg = codeMsg;
    }

    public ApiException(String code, String message, String codeMsg) {
        super(message);
        this.code = code;
        this.codeMsg = codeMsg;
    }
}

/*
 * Generic holder for a String code, its message and a payload of type T. Every field stays null
 * until it is set.
 */
package com.dalterix.whatbuytoday.bean;

public class Response<T> {

    public String code;
    public String codeMsg;
    public T data;

    public String getCode() {
        return code;
    }

    public String getCodeMsg() {
        return codeMsg;
    }

    public T getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeMsg(String codeMsg) {
        this.codeMsg = codeMsg;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The label printed is BaseModel rather than the class name, so logs show that text.
        return "BaseModel{" +
                "code='" + code + '\'' +
                ", codeMsg='" + codeMsg + '\'' +
                ", data=" + data +
                '}';
    }
}

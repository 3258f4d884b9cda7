/*
 * Extends Parameter with a parameter name, a list of Parameter choices and the index of the chosen
 * one, which starts at 0.
 */
package com.dalterix.whatbuytoday.bean;

import java.io.Serializable;
import java.util.List;

public class SelectParameter extends Parameter implements Serializable {


    public String par;                     //参数
    public List<Parameter> parameters;     //可选的参数
    /**
     * Nothing checks it against parameters.size(), so a bad value throws only when code reads the
     * list at that index.
     */
    public int index = 0;                  //选择哪个


    public SelectParameter(String id, String value, String icon, String par, List<Parameter> parameters) {
        super(id, value, icon);
        this.par = par;
        // Keeps a reference to the caller's list, so later changes to that list show up here.
        this.parameters = parameters;
    }

    public int getIndex() {
        return index;
    }

    public String getPar() {
        return par;
    }

    public List<Parameter> getParameters() {
        return parameters;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPar(String par) {
        this.par = par;
    }

    public void setParameters(List<Parameter> parameters) {
        this.parameters = parameters;
    }
}

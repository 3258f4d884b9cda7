/*
 * Gson type token for a List of Parameter, whose generic element type fromJson needs.
 */
package app.support;

import com.google.gson.reflect.TypeToken;
import com.dalterix.whatbuytoday.bean.Parameter;

import java.util.List;

public final class ParameterListToken extends TypeToken<List<Parameter>> {
}
